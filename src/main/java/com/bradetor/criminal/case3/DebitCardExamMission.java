/*
 * A short common-exam task that plays conversation 292 with no callback when its progress
 * completes, so no progress step or menu change follows.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.MainGame;

public final class DebitCardExamMission extends InvestigationTask {
    public DebitCardExamMission() {
        super("ExamDebitCard", true, 20,
                ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("debitCard"));
        monitorGroup = CaseBoard.commonExam;
        // States 3 and above are kept; any lower state is raised to 2 each time the task is built.
        if (getState() < 3) {
            setState(2);
        }
    }

    @Override
    public void progressDoneCallback() {
        DialogManager.showConversation(292, null);
    }
}
