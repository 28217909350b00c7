/*
 * Hidden-object search of the mayor's office, the location CaseMenu unlocks at EXPLORE_OFFICE. It
 * registers its atlas for loading, builds the layout from the office JSON with that atlas, and
 * turns each listed name that has a matching actor into draggable evidence. Camera zoom is then
 * attached over the group.
 */
package com.bradetor.criminal.office;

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

public class MayorOfficeScene extends InvestigationScene {

	public MayorOfficeScene() {
		// Index 1 matches the Mayor's Office item that CaseMenu.init creates.
		super(CaseMenu.class, 1);
	}
	
	@Override
	public void initNamesArray() {
		// Each name is looked up as an actor in the layout; names with no actor are skipped, so
		// the list may name more than the layout places.
		names.add("scarf");
		names.add("phone");
		names.add("glasses");
		names.add("newspaper");
		names.add("high-heel");
		names.add("snail");
		names.add("plant");
		names.add("table lamp");
		names.add("gloves");
		names.add("up");
		names.add("monkey");
		names.add("milk");
		names.add("tennis ball");
		names.add("giraffe");
		names.add("bread");
		names.add("food wrapper");
		names.add("burger");
		names.add("apple");
		names.add("monitor");
		names.add("briefcase");
		names.add("flash disk");
		names.add("stapler");
		names.add("magnifier");
		names.add("tape");
		names.add("scissors");
		names.add("clock");
		names.add("wallet");
		names.add("envelope");
		names.add("dumbbell");
		names.add("plastic bag");
		names.add("flyswatter");
		names.add("parrot");
		names.add("bottle opener");
		names.add("skate");
		names.add("cap");
		names.add("shrimp");
		names.add("CD");
		names.add("painting");
		names.add("flashlight");
		names.add("cat");
	}
	
	@Override
	public void loadAssets() {
		// init reads this atlas back by the same path, so loading must finish before it runs.
		this.loadList.put("case/Case5/MayorOffice.atlas", TextureAtlas.class);
	}

	@Override
	public void init() {
		TextureAtlas atlas = MainGame.getInstance().assetManager.get("case/Case5/MayorOffice.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		this.evidences = (Group) new CocoStudioUIEditor(Gdx.files.internal("case/Case5/mayorOffice.json"), atlases).createGroup().findActor("mayorOffice");
		this.stage.addActor(evidences);
		for (String name : names) {
			Image actor = evidences.findActor(name);
			if(actor != null) {
				new DraggableEvidence(actor, this);
			}
		}
		// Registered on the stage, so pinch and pan reach it wherever the scene is touched.
		switchGroupListener = new CameraZoomListener(evidences);
		this.stage.a(switchGroupListener);
	}
}
