/*
 * The yard stage, index 2, of the tutorial case as a hidden-object investigation scene. loadAssets
 * queues the yard atlas; init reads it, builds the "yard" group from the CocoStudio layout, hands
 * each listed name to the inherited initEvidence and attaches a CameraZoomListener. Unlike the
 * house and street scenes, the per-name lookup is left to initEvidence, and there is no tutorial
 * branch.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class YardTutorial extends InvestigationScene{

	public YardTutorial() {
		super(CrisisCase.class, 2);
	}

	@Override
	public void initNamesArray() {
		// Each entry is meant to match an actor name inside the "yard" group of yard.json. What
		// happens to a missing name is decided by initEvidence.
		names.a("awl");    
		names.a("axe");
		names.a("backpack");
		names.a("baseball bat");
		names.a("bird");
		names.a("boomerang");    
		names.a("glass bottle");
		names.a("bow");
		names.a("bracelet");
		names.a("door mat");

		names.a("cd");    
		names.a("centipede");
		names.a("monkey");
		names.a("dropper");
		names.a("folding fan");
		names.a("football");
		names.a("fork");
		names.a("cap");

		names.a("high-heel");    
		names.a("jump rope");
		names.a("kettle");
		names.a("key");
		names.a("kite");
		names.a("kitchen knife");
		names.a("leafs");
		names.a("mailbox");

		names.a("sweep net");    
		names.a("flower pot");
		names.a("pumpkin");
		names.a("mower");
		names.a("racket");
		names.a("rope");
		names.a("boat");
		names.a("surfboard");

		names.a("spoon");    
		names.a("toothbrush");
		names.a("umbrella");
		names.a("pinwheel");
		names.a("wrench");
		names.a("dog food dish");
		names.a("dog");
	}

	@Override
	public void loadAssets() {
		loadList.put("case/CaseTutorial/yard.atlas", TextureAtlas.class);
	}

	@Override
	public void init() {
		TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/CaseTutorial/yard.atlas");
		List<TextureAtlas> atlases = new ArrayList<>();
		atlases.add(atlas);
		// The node named "yard" in the built layout is cast to Group, so the layout must hold a
		// group under that name.
		evidences = (com.badlogic.gdx.scenes.scene2d.Group) new CocoStudioUIEditor(Gdx.files.b("case/CaseTutorial/yard.json"), atlases).createGroup().findActor("yard");
		stage.a(evidences);
		for(String s: names) {
			// Names are passed in list order, one call for each entry.
			initEvidence(s);
		}
		// The listener is built after every evidence entry has been set up on the group, and it is
		// always a zoom listener here.
		switchGroupListener = new CameraZoomListener(evidences);
		stage.a(switchGroupListener);
	}

}
