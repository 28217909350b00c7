/*
 * A gun-examination task on the case board that opens the gun examination scene behind a loading
 * screen when begun and not yet done. When its progress is done, it plays conversation 45 followed
 * by 50.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.util.MainGame;

final public class ExamGunTutorial extends InvestigationTask {
    CrisisCase menu;
    public ExamGunTutorial(CrisisCase menu) {
        // Unlike the camera task, this one passes false as its second argument; it also uses the
        // "gun" region of the already loaded case atlas.
        super("ExamGunTutorial", false, 20, ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("gun"));
        this.monitorGroup = CaseBoard.commonExam;
        this.menu = menu;
    }

    @Override
    public final void progressDoneCallback() {
        DialogManager.showConversation(45, ConversationDialog.createCallback(50, null));
    }

    @Override
    public final void begin() {
        super.begin();
        // The check comes after super.begin(), so a task that is already done stays on the current
        // screen instead of reloading the scene.
        if(!isDone()) {
            CommonLoadingScreen loadingScreen = new CommonLoadingScreen(new ExamGunScene(this));
            MainGame.getInstance().setScreen(loadingScreen);
        }
    }
}
