/*
 * Defines the blackmail exam task on the case board's common exam group; finishing it shows
 * conversation 79 with no follow-up callback.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.MainGame;

public final class BlackMailExam extends InvestigationTask {

    public BlackMailExam() {
        super("ExamBlackMail", true, 20, MainGame.getInstance().assetManager.<TextureAtlas> a("ui/CaseMain.atlas").a("blackMail"));
        monitorGroup = CaseBoard.commonExam;
        // Any state below 3, such as 0 or 1, becomes 2; a state of 3 or higher is left unchanged.
        if(getState()<3)
            setState(2);
    }

    @Override
    public final void progressDoneCallback() {
        DialogManager.showConversation(79, null);
    }

}
