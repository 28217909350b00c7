/*
 * Builds the hospital search screen for CaseMainScene's case, opened when the save reaches
 * EXPLORE_HOSPITAL. The listed names are looked up in the "hospital" group of a CocoStudio layout
 * built from the hospital atlas, and found images become DraggableEvidence. A CameraZoomListener
 * is added over that group.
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

public class HospitalScene extends InvestigationScene {

	public HospitalScene() {
		// Index 1 matches the "Strange Hospital" entry, created in CaseMainScene.init with a
		// trailing 1.
		super(CaseMainScene.class, 1);
	}
	
	@Override
	public void initNamesArray() {
		names.a("blood bag");
		names.a("dentures");
		names.a("frog");
		names.a("saw");
		names.a("tray");
		names.a("syringe");
		names.a("book");
		names.a("scissors");
		names.a("gloves");
		names.a("hammer");
		names.a("cookie");
		names.a("snake");
		names.a("trash bag");
		names.a("skull");
		names.a("matchbox");
		names.a("magnifier");
		names.a("pocket watch");
		names.a("gun");
		names.a("hat");
		names.a("capsules");
		names.a("glasses");
		names.a("bird");
		names.a("insecticide");
		names.a("down");
		names.a("spring");
		names.a("coffee");
		names.a("clock");
		names.a("hand");
		names.a("mouse");
		names.a("clover");
		names.a("beads");
		names.a("feather");
		names.a("bone");
		names.a("radio");
		names.a("tape");
		names.a("apple");
		names.a("sun");
		names.a("plunger");
		names.a("X-ray photo");
		names.a("tie");
		names.a("gas mask");
		
	}

	@Override
	public void loadAssets() {
		loadList.put("case/Case4/Hospital.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case4/Hospital.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		
		// The cast assumes the layout holds a Group named "hospital"; if findActor returns null,
		// the loop's evidences.findActor call throws.
		evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case4/hospital.json"), atlases).createGroup().findActor("hospital");
		stage.a(evidences);
		
		for(String name : names) {
			Image evidence = evidences.findActor(name);
			if(evidence != null)
				new DraggableEvidence(evidence, this);
		}
		
		switchGroupListener = new CameraZoomListener(evidences);
		stage.a(switchGroupListener);
	}

}
