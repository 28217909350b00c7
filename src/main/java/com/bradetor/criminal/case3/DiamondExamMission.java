/*
 * A common-exam task that plays conversation 174 with a callback made from id 175. When that
 * closes it advances saved progress to INVESTIGATE_GARAGE and gives the chapter a mission to
 * investigate the garage again.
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

public final class DiamondExamMission extends InvestigationTask {
    private CaseThreeChapter menu;

    public DiamondExamMission(CaseThreeChapter menu) {
        super("ExamDiamond", true, 7200,
                ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("diamond"));
        this.menu = menu;
        monitorGroup = CaseBoard.commonExam;
    }

    @Override
    public void progressDoneCallback() {
        DialogManager.showConversation(174, ConversationDialog.createCallback(175, new ConversationDialog.Callback() {
            @Override
            public void close() {
                // Needs INVESTIGATE_GARAGE progress and a CaseThreeChapter as the current screen. The menu
                // is then read from that screen rather than the stored one.
                if (SaveData.advanceProgress(MansionProgress.INVESTIGATE_GARAGE)
                        && MainGame.getInstance().screen instanceof CaseThreeChapter) {
                    menu = (CaseThreeChapter) MainGame.getInstance().screen;
                    menu.clearMission();
                    menu.addMission(2, "Investigate the garage AGAIN", "INVESTIGATE", true,
                            20, 0, 3);
                    // switchTab(3) is the same tab the other case-three tasks switch to after
                    // adding their mission.
                    menu.switchTab(3);
                }
            }
        }));
    }
}
