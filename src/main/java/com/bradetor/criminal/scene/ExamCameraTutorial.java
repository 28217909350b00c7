/*
 * A camera-examination task on the case board that, once its progress is done, plays a chain of
 * conversations and then sets up the talk stage of the tutorial case. The constructor keeps a
 * CrisisCase reference and places the task in CaseBoard.commonExam. The last dialog callback swaps
 * that reference for the current screen when it is a CrisisCase, so later moveToDoneEntrance calls
 * reach that screen's tutorial.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;

final public class ExamCameraTutorial extends InvestigationTask {

    private CrisisCase menu;

    public ExamCameraTutorial(CrisisCase menu) {
        // Passes the task id, a true flag, 20 and the "camera" region of "ui/CaseMain.atlas", so
        // that atlas must already be loaded when the task is built.
        super("ExamCamera", true, 20, ((TextureAtlas) MainGame.getInstance().assetManager.a("ui/CaseMain.atlas")).a("camera"));
        this.menu = menu;
        this.monitorGroup = CaseBoard.commonExam;
    }

    @Override
    public final void progressDoneCallback() {
        // Conversation 24 opens the chain and 27, 28 and 29 are nested inside it, so the anonymous
        // Callback sits at the very end of the chain.
        DialogManager.showConversation(24, ConversationDialog.createCallback(27,
                ConversationDialog.createCallback(28,
                ConversationDialog.createCallback(29, new ConversationDialog.Callback() {
                    @Override
                    public final void close() {
                        // The setup runs only when advancing to TALK succeeds and the current
                        // screen is a CrisisCase; otherwise the missions stay as they were.
                        if (SaveData.advanceProgress(HouseProgress.TALK)
                                && (MainGame.getInstance().screen instanceof CrisisCase)) {
                            menu = (CrisisCase) MainGame.getInstance().screen;
                            menu.clearMission();
                            // The killer and suspect must be added before the missions, because
                            // the mission texts read menu.killer.name and menu.suspect.name.
                            menu.addKiller();
                            menu.addSuspect();
                            menu.addMission("Talk to suspect " + menu.killer.name, "GO", false, 1, 2);
                            menu.addMission("Talk to suspect " + menu.suspect.name, "GO", false, 1, 2);
                            menu.switchTab(3);
                            menu.addBlueShirtClue();
                        }
                    }
                }))));
    }

    @Override
    public final void moveToDoneEntrance() {
        super.moveToDoneEntrance();
        menu.showTutorial();
    }
}
