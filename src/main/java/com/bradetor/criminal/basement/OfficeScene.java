/*
 * Builds the office investigation room. loadAssets queues the TracingOffice atlas, and init builds
 * office.json from it and keeps the "office" group. Three named actors are detached from that
 * group before it reaches the stage. Each listed name that has a matching actor then becomes
 * draggable evidence, and a CameraZoomListener on the stage is given the group.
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

public class OfficeScene extends InvestigationScene {

    public OfficeScene() {
        super(DangerousGameScreen.class, 1);
    }

    @Override
    public void initNamesArray() {
        names.a("printer");
        names.a("laptop");
        names.a("key");
        names.a("chair");
        names.a("spitball");
        names.a("stapler");
        names.a("rotten carton");
        names.a("lamp");
        names.a("video camera");
        names.a("newspaper");
        names.a("pencil");
        names.a("tie");
        names.a("hanger");
        names.a("wallet");
        names.a("coat");
        names.a("telephone");
        names.a("flash disk");
        names.a("clip");
        names.a("binder clip");
        names.a("scissors");
        names.a("tape");
        names.a("marker pen");
        names.a("date stamp");
        names.a("ink");
        names.a("sharpener");
        names.a("ruler");
        names.a("envelope");
        names.a("hat");
        names.a("stain");
        names.a("clock");
        names.a("painting");
        names.a("umbrella");
        names.a("bowknot");
        names.a("pin");
        names.a("photo");
        names.a("glasses");
        names.a("mug");
        names.a("earphones");
    }

    @Override
    public void loadAssets() {
        // The same path is read back in init, so the two strings must stay equal.
        loadList.put("case/Case2/TracingOffice.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingOffice.atlas");
        List list = new ArrayList();
        list.add(atlas);
        // Only the descendant named "office" is kept from the built layout; the cast throws
        // ClassCastException if that actor is not a Group.
        evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case2/office.json"), list).createGroup().findActor("office");
        // These three actors are detached before the group goes on the stage, and none of them is
        // in the name list, so they never appear or become evidence.
        evidences.findActor("screen").remove();
        evidences.findActor("printedCover").remove();
        evidences.findActor("printed").remove();
        stage.addActor(evidences);
        for(String name: names) {
            Image evidence = evidences.findActor(name);
            // Names without a matching actor come back null and are skipped rather than throwing.
            if(evidence!=null)
                new DraggableEvidence(evidence, this);
        }
        switchGroupListener = new CameraZoomListener(evidences);
        stage.addListener(switchGroupListener);
    }

}
