/*
 * Builds the living-room investigation room. It queues the TracingLivingRoom atlas, builds
 * livingRoom.json with it and keeps the "livingRoom" group. Each listed name that has a matching
 * actor becomes draggable evidence, and a CameraZoomListener on the stage is given the group, in
 * that order within init.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class LivingRoomScene extends InvestigationScene {

    public LivingRoomScene() {
        super(DangerousGameScreen.class, 4);
    }

    @Override
    public void initNamesArray() {
        names.a("football");
        names.a("floor lamp");
        names.a("telescope");
        names.a("gloves");
        names.a("coffee cup");
        names.a("glass");
        names.a("skull");
        names.a("cap");
        names.a("clock");
        names.a("flowers");
        names.a("necklace");
        names.a("lollipop");
        names.a("mask");
        names.a("knife");
        names.a("zebras");
        names.a("snowflake");
        names.a("bear");
        names.a("bell");
        names.a("tennis ball");
        names.a("hand print");
        names.a("bullets");
        names.a("gun");
        names.a("spider web");
        names.a("banana");
        names.a("guitar");
        names.a("cube");
        names.a("shovel");
        names.a("capsule");
        names.a("razor");
        names.a("cellphone");
        names.a("butterfly");
        names.a("bag");
        names.a("racket");
    }
    @Override
    public void loadAssets() {
        // Must name the same atlas path that init reads back, since the two are linked only by
        // this string.
        loadList.put("case/Case2/TracingLivingRoom.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingLivingRoom.atlas");
        List list = new ArrayList();
        list.add(atlas);
        // From the built layout, only the descendant named "livingRoom" is kept; the cast throws
        // ClassCastException if it is not a Group.
        evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case2/livingRoom.json"), list).createGroup().findActor("livingRoom");
        stage.addActor(evidences);
        for(String name: names) {
            Image evidence = evidences.findActor(name);
            // findActor returns null for names the group lacks, and those names are skipped rather
            // than causing a failure.
            if(evidence!=null)
                new DraggableEvidence(evidence, this);
        }
        // The zoom listener is attached only after every evidence wrapper has been created.
        switchGroupListener = new CameraZoomListener(evidences);
        stage.addListener(switchGroupListener);
    }

}
