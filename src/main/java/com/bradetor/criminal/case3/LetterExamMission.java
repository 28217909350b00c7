/*
 * A common-exam task like the debit-card one: when built it sets any state below 3 to 2, and once
 * its progress completes it plays conversation 293 with no callback.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.MainGame;

public final class LetterExamMission extends InvestigationTask {
    public LetterExamMission() {
        super("ExamLetter", true, 20,
                ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("blackMail"));

        monitorGroup = CaseBoard.commonExam;
        if (getState() < 3) setState(2);
    }

    @Override
    public void progressDoneCallback() {
        DialogManager.showConversation(293, null);
    }

}
