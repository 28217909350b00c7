/*
 * Builds the corridor search screen for CaseMainScene's case. The names listed in initNamesArray
 * are matched against actors in the "aisle" group of a CocoStudio layout built from the aisle
 * atlas, and each match becomes a DraggableEvidence. A CameraZoomListener is then attached over
 * the group. init depends on loadAssets having queued the atlas it fetches.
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

public class AisleScene extends InvestigationScene {

	public AisleScene() {
		// Index 2 lines up with the "Before the night ends" entry, which CaseMainScene.init
		// creates with a trailing 2 and which unlockAisle opens.
		super(CaseMainScene.class, 2);
	}
	
	@Override
	public void initNamesArray() {
		names.a("knife");
		names.a("toilet paper");
		names.a("broom");
		names.a("explosives");
		names.a("feeder");
		names.a("water tank");
		names.a("banana");
		names.a("lipstick");
		names.a("apple");
		names.a("pencil");
		names.a("candy");
		names.a("capsule");
		names.a("pizza");
		names.a("high heel");
		names.a("can");
		names.a("lighter");
		names.a("grenade");
		names.a("electric drill");
		names.a("crab");
		names.a("bulb");
		names.a("eye ball");
		names.a("flash disk");
		names.a("baseball");
		names.a("lip print");
		names.a("syringe");
		names.a("first-aid kit");
		names.a("stethoscope");
		names.a("mask");
		names.a("star");
		names.a("bear");
		names.a("teapot");
		names.a("hat");
		names.a("balloon");
		names.a("flag");
		names.a("B");
		names.a("watch");
		names.a("wings");
		names.a("glasses");
		names.a("axe");
	}

	@Override
	public void loadAssets() {
		loadList.put("case/Case4/Aisle.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case4/Aisle.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		
		evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case4/aisle.json"), atlases).createGroup().findActor("aisle");
		stage.a(evidences);
		
		// A name with no actor in the layout yields null and is skipped, so a misspelled entry
		// silently drops that object instead of failing.
		for(String name : names) {
			Image evidence = evidences.findActor(name);
			if(evidence != null)
				new DraggableEvidence(evidence, this);
		}
		
		switchGroupListener = new CameraZoomListener(evidences);
		stage.a(switchGroupListener);
	}
}
