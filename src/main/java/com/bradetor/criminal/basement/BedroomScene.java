/*
 * Builds the bedroom investigation room from the bedroom.json layout and the TracingBedroom atlas.
 * It then turns each listed name that has a matching actor in the "bedroom" group into draggable
 * evidence. Unlike the other rooms here, init attaches no CameraZoomListener to the stage.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class BedroomScene extends InvestigationScene {

    public BedroomScene() {
        super(DangerousGameScreen.class, 3);
    }

    @Override
    public void initNamesArray() {
        names.a("crowbar");
        names.a("glasses");
        names.a("key");
        names.a("landscape");
        names.a("newspaper");
        names.a("portrait");
        names.a("scarf");
        names.a("boot");
        names.a("clock");
        names.a("mug");
        names.a("belt");
        names.a("dolphin");
        names.a("shorts");
        names.a("sock");
        names.a("pills");
        names.a("camera");
        names.a("bowknot");
        names.a("greeting card");
        names.a("sellotape");
        names.a("cigar");
        names.a("matches");
        names.a("star");
    }

    @Override
    public void loadAssets() {
        // Queued under the same path that init later reads back, so the two strings must match.
        loadList.put("case/Case2/TracingBedroom.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingBedroom.atlas");
        List list = new ArrayList();
        list.add(atlas);
        evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case2/bedroom.json"), list).createGroup().findActor("bedroom");
        stage.addActor(evidences);
        for(String name: names) {
            Image evidence = evidences.findActor(name);
            // Names with no matching actor come back null from findActor and are skipped, so the
            // list may hold entries that the layout lacks.
            if(evidence!=null)
                new DraggableEvidence(evidence, this);
        }
    }

}
