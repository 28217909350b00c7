/*
 * Sets up the case-three living-room scene. init builds the scene from livingRoom.json and the
 * living-room atlas and turns each name with a matching actor into DraggableEvidence, keeping the
 * corpse only while the mansion evidence count equals INVESTIGATE_LIVING_ROOM's ordinal. In that
 * same state loadComplete locks the scene and plays a chain of three conversations before the
 * player can act. Finishing the scene advances progress to AUTOPSY.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class LivingRoomScene extends InvestigationScene {
    /**
     * Created only in the opening-conversation branch of loadComplete to hold the dialog, and left
     * null otherwise.
     */
    private PausableStage conversationStage;

    public LivingRoomScene() {
        super(CaseThreeChapter.class, 0);
    }

    @Override
    public void initNamesArray() {
        // These strings are matched by findActor against the livingRoom layout in init; a name
        // with no actor there is skipped.
        names.a("blood stain");
        names.a("revolver");
        names.a("landscape");
        names.a("magic cube");
        names.a("floor lamp"); //4
        names.a("folding fan");
        names.a("book");
        names.a("beads");
        names.a("boat"); //8
        names.a("cash");
        names.a("cheese");
        names.a("radio");
        names.a("fried egg"); //12
        names.a("cellphone");
        names.a("lighter");
        names.a("ashtray");
        names.a("sock"); //16
        names.a("smile face");
        names.a("hand print");
        names.a("soccer");
        names.a("drawing board"); //20
        names.a("cat");
        names.a("palette");
        names.a("car");
        names.a("baseball"); //24
        names.a("snake");
        names.a("knife");
        names.a("vase");
        names.a("dumbbell"); //28
        names.a("panda");
        names.a("clock");
        names.a("speaker");
        names.a("handset"); //32
        names.a("phonograph");
        names.a("ox head");
        names.a("sandwich");
        names.a("christmas hat"); //36
        names.a("cushion");
        names.a("candlestick");
        names.a("wall lamp");
    }

    @Override
    public void loadAssets() {
        loadList.put("case/Case3/LivingRoom.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = (TextureAtlas) MainGame.getInstance()
                .assetManager
                .a("case/Case3/LivingRoom.atlas");
        List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
        atlases.add(atlas);
        evidences = ((Group) (new CocoStudioUIEditor(Gdx.files.b("case/Case3/livingRoom.json"), atlases))
                .createGroup()
                .findActor("livingRoom"));
        stage.a(evidences);

        if (SaveData.getEvidenceCountForClass(MansionProgress.class) ==
                MansionProgress.INVESTIGATE_LIVING_ROOM.ordinal()) {
            names.b(4, "corpse");
            names.a();
        } else {
            // Outside that state the corpse is removed from the layout, so the loop below only
            // reaches it while it is still present.
            evidences.findActor("corpse").remove();
        }

        for (String string : names) {
            if (string.equals("corpse")) {
                // The corpse alone gets the extra true flag.
                new DraggableEvidence(evidences.findActor(string), this, true);
            } else {
                com.badlogic.gdx.scenes.scene2d.ui.Image actor = evidences.findActor(string);
                if (actor != null) {
                    new DraggableEvidence(actor, this);
                }
            }
        }

        switchGroupListener = new CameraZoomListener(evidences);
        stage.a(switchGroupListener);
    }

    @Override
    public void loadComplete() {
        // The parent's loadComplete runs before the conversation setup.
        super.loadComplete();
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) ==
                MansionProgress.INVESTIGATE_LIVING_ROOM.ordinal()) {
            // Hiding the seal group, pausing the main stage and disabling touch on its root
            // together block interaction with the scene while the dialog plays.
            sealGroup.setVisible(false);
            stage.paused = true;
            stage.getRoot().setTouchable(Touchable.disabled);

            // The dialog gets its own PausableStage, separate from the paused main stage, and is
            // registered with addStage after the conversation is queued.
            conversationStage = new PausableStage();
            conversationStage.a(DialogManager.getInstance());
            // Conversations 135, 136 and 137 are chained through createCallback; only the
            // innermost callback restores the seal group, the stage and touch input.
            DialogManager.showConversation(135,
                    ConversationDialog.createCallback(136,
                            ConversationDialog.createCallback(137, new ConversationDialog.Callback() {
                                @Override
                                public void close() {
                                    // These three steps undo the lock above one for one; leaving
                                    // any of them out keeps the scene hidden, paused or
                                    // untouchable.
                                    sealGroup.setVisible(true);
                                    stage.paused = false;
                                    stage.getRoot().setTouchable(Touchable.enabled);
                                }
                            })));

            addStage(conversationStage);
        }
    }

    @Override
    public void complete() {
        super.complete();
        // Completing the living room moves saved progress to AUTOPSY after the parent's completion
        // has run.
        SaveData.advanceProgress(MansionProgress.AUTOPSY);
    }
}
