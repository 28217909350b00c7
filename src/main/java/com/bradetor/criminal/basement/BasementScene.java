/*
 * Builds the basement investigation room. loadAssets queues the TracingBasement atlas, and init
 * builds the basement.json layout against it and keeps the "basement" group. Each listed name that
 * has a matching actor in that group becomes draggable evidence, and a CameraZoomListener on the
 * stage is given the group. The name list is split by blank lines in the source but is read as one
 * flat sequence.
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

public class BasementScene extends InvestigationScene {

    public BasementScene() {
        super(DangerousGameScreen.class, 5);
    }

    @Override
    public void initNamesArray() {
        names.a("notebook");
        names.a("map");
        names.a("pencil");

        names.a("revolver");
        names.a("grenade");
        names.a("barrett M82");
        names.a("sako trg");
        names.a("RPD machine gun");

        names.a("pendant lamp");
        names.a("target");
        names.a("chair");
        names.a("dumbbells");
        names.a("push-up bars");
        names.a("sit up bench");
        names.a("holster");
        names.a("mural");
        names.a("journal");

        names.a("snake");
        names.a("telescope");
        names.a("electric fan");
        names.a("bullets");
        names.a("giraffe");
        names.a("retort");
        names.a("broom");
        names.a("star");
        names.a("can");
        names.a("syringe");
        names.a("wine");
        names.a("wire");
        names.a("knuckle");
        names.a("wrench");
        names.a("bullet holes");
        names.a("bloodstain");
        names.a("clock");
        names.a("glasses");
        names.a("camera");
        names.a("cloth");
        names.a("watch");
        names.a("smile face");
        names.a("CD");
        names.a("glass bottle");
    }

    @Override
    public void loadAssets() {
        // This path must stay equal to the one init reads from the asset manager, because both
        // refer to the same atlas.
        loadList.put("case/Case2/TracingBasement.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingBasement.atlas");
        List list = new ArrayList();
        list.add(atlas);
        // Only the descendant named "basement" is kept from the built layout; the cast fails with
        // ClassCastException if that actor is not a Group.
        evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case2/basement.json"), list).createGroup().findActor("basement");
        stage.addActor(evidences);
        for(String name: names) {
            Image evidence = evidences.findActor(name);
            // findActor returns null for a name with no actor in the group, so such a name is
            // skipped instead of failing. For example, a misspelled entry simply produces no
            // evidence.
            if(evidence!=null)
                new DraggableEvidence(evidence, this);
        }
        switchGroupListener = new CameraZoomListener(evidences);
        stage.addListener(switchGroupListener);
    }

}
