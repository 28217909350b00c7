/*
 * Builds the kitchen investigation room. loadAssets queues the TracingKitchen atlas, and init
 * builds kitchen.json against that atlas and keeps only the "kitchen" group. Each listed name with
 * a matching actor in the group becomes draggable evidence, and a CameraZoomListener on the stage
 * is given the group. The order of the name list is the order in which evidence is created.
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

public class KitchenScene extends InvestigationScene {

    public KitchenScene() {
        super(DangerousGameScreen.class, 2);
    }

    @Override
    public void initNamesArray() {
        names.a("purple cabbage");
        names.a("chair");
        names.a("broom");
        names.a("tray");
        names.a("napkin");
        names.a("onion");
        names.a("apple");
        names.a("pears");
        names.a("microwave oven");
        names.a("knife");
        names.a("hanger");
        names.a("pot");
        names.a("toaster");
        names.a("wine");
        names.a("decanter");
        names.a("eggplant");
        names.a("goblet");
        names.a("handle");
        names.a("cabbage");
        names.a("spinach");
        names.a("spoon");
        names.a("fork");
        names.a("detergent");
        names.a("ladle");
        names.a("sandwich");
        names.a("milk");
        names.a("juice extractor");
        names.a("painting");
        names.a("cookbook");
        names.a("shopping bag");
        names.a("egg");
        names.a("shallots");
        names.a("banana");
        names.a("roast chicken");
        names.a("tomato");
        names.a("doughnut");
        names.a("garlic");
        names.a("cookie");
        names.a("grapes");
        names.a("jam");
    }

    @Override
    public void loadAssets() {
        // Queued under the same path that init reads from the asset manager, so the two strings
        // must stay identical.
        loadList.put("case/Case2/TracingKitchen.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingKitchen.atlas");
        List list = new ArrayList();
        list.add(atlas);
        // The layout is built with the atlas as its only texture source, and only the descendant
        // named "kitchen" is kept; the cast throws ClassCastException if that actor is not a
        // Group.
        evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case2/kitchen.json"), list).createGroup().findActor("kitchen");
        stage.addActor(evidences);
        for(String name: names) {
            Image evidence = evidences.findActor(name);
            // A name with no actor in the group yields null and is skipped, so adding a name here
            // has no effect unless the layout contains it.
            if(evidence!=null)
                new DraggableEvidence(evidence, this);
        }
        // The listener is added to the whole stage, with the kitchen group as its argument.
        switchGroupListener = new CameraZoomListener(evidences);
        stage.addListener(switchGroupListener);
    }

}
