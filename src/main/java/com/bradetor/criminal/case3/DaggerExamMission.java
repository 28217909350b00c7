/*
 * A common-exam task that, once its progress completes, plays conversation 179 with a callback
 * built from id 180. On close it advances saved progress to ARREST_KILLER and switches the chapter
 * menu into the arrest step with a single "GO" mission.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;

public final class DaggerExamMission extends InvestigationTask {
    private CaseThreeChapter menu;

    public DaggerExamMission(CaseThreeChapter menu) {
        super("ExamDagger", true, 300,
                ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("dagger"));
        this.menu = menu;
        monitorGroup = CaseBoard.commonExam;
    }

    @Override
    public void progressDoneCallback() {
        // The inner Callback is wrapped by ConversationDialog.createCallback with id 180 rather
        // than passed straight to showConversation, the same chaining the living-room scene uses
        // for its opening conversations.
        DialogManager.showConversation(179, ConversationDialog.createCallback(180, new ConversationDialog.Callback() {
            @Override
            public void close() {
                // Requires ARREST_KILLER progress and a CaseThreeChapter on screen. The instanceof check
                // keeps the cast below from failing once the player has left the menu.
                if (SaveData.advanceProgress(MansionProgress.ARREST_KILLER)
                        && MainGame.getInstance().screen instanceof CaseThreeChapter) {
                    menu = (CaseThreeChapter) MainGame.getInstance().screen;
                    menu.clearMission();
                    menu.beginArrest();
                    // This addMission overload takes five arguments, unlike the seven-argument
                    // form the investigation missions use.
                    menu.addMission("Arrest killer", "GO", false, 1, 2);
                    menu.switchTab(3);
                }
            }
        }));
    }
}
