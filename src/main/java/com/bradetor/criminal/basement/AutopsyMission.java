/*
 * Defines the autopsy task for case 2, attached to the case board's autopsy monitor group and
 * built with the "victim" region from the case atlas. When its progress finishes, it plays a
 * three-step conversation. When that conversation closes, the task may move saved progress to the
 * office step and rebuild the mission list of the current menu screen.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;

public final class AutopsyMission extends InvestigationTask {

    /**
     * Overwritten in close() with whichever DangerousGameScreen is current, so the calls that
     * follow act on the live screen rather than the one passed to the constructor.
     */
    private DangerousGameScreen menu;

    public AutopsyMission(DangerousGameScreen menu) {
        super("Case2 Autopsy", true, 1800, MainGame.getInstance().assetManager.<TextureAtlas> a("ui/CaseMain.atlas").a("victim", 1));
        monitorGroup = CaseBoard.autopsy;
        this.menu = menu;
    }

    @Override
    public final void progressDoneCallback() {
        DialogManager.showConversation(69, ConversationDialog.createCallback(70, ConversationDialog.createCallback(71, new ConversationDialog.Callback() {
            @Override
            public final void close() {
                // This runs when the dialog closes. It acts only if advanceProgress returns
                // true and the screen showing at that moment is a DangerousGameScreen.
                if(SaveData.advanceProgress(ApartmentProgress.EXPLORER_OFFICE)&&MainGame.getInstance().screen instanceof DangerousGameScreen) {
                    menu = (DangerousGameScreen)MainGame.getInstance().screen;
                    menu.clearMission();
                    menu.unlockOffice();
                    menu.addMission(1, "Explore office", "EXPLORE", true, 20, 0, 1);
                    menu.switchTab(3);
                }
            }
        })));
    }

}
