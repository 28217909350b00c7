/*
 * Builds the factory search screen for CaseMainScene's case, whose entry CaseMainScene unlocks
 * only at the EXPLORER_FACTORY step. The listed names are matched to actors in the "factory" group
 * of a CocoStudio layout, and each match becomes a DraggableEvidence. A CameraZoomListener is
 * added over the group.
 */
package com.bradetor.criminal.aisle;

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

public class FactoryScene extends InvestigationScene {

	public FactoryScene() {
		// Index 3 matches the "When the dawn comes" entry that CaseMainScene.init creates with a
		// trailing 3.
		super(CaseMainScene.class, 3);
	}
	
	@Override
	public void initNamesArray() {
		names.a("envelope");
		names.a("helmet");
		names.a("cask");
		names.a("saw");
		names.a("spade");
		names.a("scorpion");
		names.a("screwdriver");
		names.a("cleaver");
		names.a("flashlight");
		names.a("bowling ball");
		names.a("wrench");
		names.a("hammer");
		names.a("boot");
		names.a("television");
		names.a("cat");
		names.a("cross");
		names.a("book");
		names.a("bone");
		names.a("clock");
		names.a("ladybug");
		names.a("billiard ball");
		names.a("number plate");
		names.a("stool");
		names.a("broom");
		names.a("gloves");
		names.a("dustpan");
		names.a("umbrella");
		names.a("bowknot");
		names.a("EXIT");
		names.a("mop");
		names.a("bulb");
		names.a("paper crane");
		names.a("popcorn");
		names.a("bird");
		names.a("butterfly");
		names.a("dragonfly");
		names.a("rope");
		names.a("feather");
		names.a("boomerang");
		names.a("spitball");
		names.a("iron tank");
	}

	@Override
	public void loadAssets() {
		loadList.put("case/Case4/Factory.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
        // The path must match loadAssets exactly, since the atlas is fetched from the shared asset
        // manager rather than loaded here.
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case4/Factory.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		
		evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case4/factory.json"), atlases).createGroup().findActor("factory");
		stage.a(evidences);
		
		for(String name : names) {
			Gdx.app.a("MyLog", name);
			Image evidence = evidences.findActor(name);
			// Null means the layout has no actor by that name; that object is then left out rather
			// than causing an error.
			if(evidence != null)
				new DraggableEvidence(evidence, this);
		}
		
		switchGroupListener = new CameraZoomListener(evidences);
		stage.a(switchGroupListener);
	}
}
