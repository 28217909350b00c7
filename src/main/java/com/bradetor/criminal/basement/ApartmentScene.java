/*
 * Sets up the apartment investigation room: it queues one atlas, builds the room's actor group
 * from a CocoStudio layout and turns each listed name into evidence. Saved progress is checked
 * with the same comparison in both init and loadComplete. While it equals the
 * INVESTIGATE_APARTMENT ordinal, the body stays in the room as draggable evidence, and an opening
 * conversation locks the room until that conversation closes. Finishing the scene advances saved
 * progress to the autopsy step.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class ApartmentScene extends InvestigationScene {

    /**
     * Holds the dialog manager's actor. It is created only when the opening conversation plays and
     * is otherwise left null.
     */
    private PausableStage conversationStage;

    public ApartmentScene() {
        super(DangerousGameScreen.class, 0);
    }

    @Override
    public void initNamesArray() {
        names.a("chair");
        names.a("wine");
        names.a("apple");
        names.a("banana peel");
        names.a("band");
        names.a("baseball bat");
        names.a("billiard ball");
        names.a("broom");
        names.a("cd");
        names.a("mirror");
        names.a("clip");
        names.a("clock");
        names.a("toy duck");
        names.a("feather");
        names.a("floor lamp");
        names.a("high-heel");
        names.a("glasses");
        names.a("glove");
        names.a("goblet");
        names.a("hat");
        names.a("knife");
        names.a("lollipop");
        names.a("mask");
        names.a("mug");
        names.a("newspaper");
        names.a("pen");
        names.a("paper crane");
        names.a("flower pot");
        names.a("baseball");
        names.a("tie");
        names.a("toilet paper");
        names.a("trash bag");
        names.a("umbrella");
        names.a("tablecloth");
        names.a("pendant lamp");
        names.a("rest stool");
        names.a("satchel");
        names.a("painting");
        names.a("roses");
    }

    @Override
    public void loadAssets() {
        // Queued under the same path that init reads back, so the two strings must stay equal.
        loadList.put("case/Case2/InvestigationCrimeScene.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/InvestigationCrimeScene.atlas");
        List list = new ArrayList();
        list.add(atlas);
        // Only the descendant named "livingRoom" is kept from the built layout; the cast throws
        // ClassCastException if that actor is not a Group.
        evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case2/crimeScene.json"), list).createGroup().findActor("livingRoom");
        stage.addActor(evidences);
        // The body is only part of the scene while the apartment is first investigated
        if(SaveData.getEvidenceCountForClass(ApartmentProgress.class)==ApartmentProgress.INVESTIGATE_APARTMENT.ordinal()) {
            names.b(6, "body");
            names.a();
        } else
            evidences.findActor("body").remove();
        for(String name: names) {
            // The body is wrapped directly with the extra true flag instead of going through
            // initEvidence, and continue keeps it from reaching that call.
            if(name.equals("body")) {
                new DraggableEvidence(evidences.findActor(name), this, true);
                continue;
            }
            initEvidence(name);
        }
        switchGroupListener = new CameraZoomListener(evidences);
        stage.addListener(switchGroupListener);
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        if(SaveData.getEvidenceCountForClass(ApartmentProgress.class)==ApartmentProgress.INVESTIGATE_APARTMENT.ordinal()) {
            // Hiding the seal group, pausing the stage and disabling touch on its root keep the
            // room from being used beneath the dialog.
            sealGroup.setVisible(false);
            stage.paused = true;
            stage.getRoot().setTouchable(Touchable.disabled);
            conversationStage = new PausableStage();
            conversationStage.addActor(DialogManager.getInstance());
            // Conversation 63 opens a chain of callbacks nested around 64, 65 and 66; the
            // innermost close() reverses the three lock steps above.
            DialogManager.showConversation(63, ConversationDialog.createCallback(64, ConversationDialog.createCallback(65, ConversationDialog.createCallback(66, new ConversationDialog.Callback() {
                @Override
                public final void close() {
                    sealGroup.setVisible(true);
                    stage.paused = false;
                    stage.getRoot().setTouchable(Touchable.enabled);
                }
            }))));
            addStage(conversationStage);
        }
    }

    @Override
    public void complete() {
        // The boolean that advanceProgress returns is not checked here.
        super.complete();
        SaveData.advanceProgress(ApartmentProgress.AUTOPSY);
    }

}
