/*
 * A case-three task shown in CaseBoard.autopsy. When its progress completes it plays conversation
 * 138, and on close it moves saved progress to EXPLORE_SWIMMING_POOL and rebuilds the chapter menu
 * around a swimming-pool mission.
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

public final class AutopsyMission extends InvestigationTask {
    private CaseThreeChapter menu;

    public AutopsyMission(CaseThreeChapter menu) {
        super("Case3 Autopsy", true, 7200,
                ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("victim", 2));
        monitorGroup = CaseBoard.autopsy;
        this.menu = menu;
    }

    @Override
    public void progressDoneCallback() {
        DialogManager.showConversation(138, new ConversationDialog.Callback() {
            @Override
            public void close() {
                // advanceProgress runs before the screen test, so it is called even when the
                // chapter is not on screen; the menu changes happen only when both conditions
                // hold.
                if (SaveData.advanceProgress(MansionProgress.EXPLORE_SWIMMING_POOL)
                        && MainGame.getInstance().screen instanceof CaseThreeChapter) {
                    // The current screen replaces the menu passed at construction, so the mission
                    // changes go to the chapter actually shown.
                    menu = (CaseThreeChapter) MainGame.getInstance().screen;
                    menu.clearMission();
                    menu.unlockSwimmingPool();
                    menu.addMission(2, "Investigate Mr.Anderson's Pool", "INVESTIGATE",
                            true, 20, 0, 1);
                    menu.switchTab(3);
                }
            }
        });
    }
}
