/*
 * Hidden-object search of the senator's house, the location CaseMenu unlocks at
 * EXPLORER_SENATOR_HOUSE. It registers its atlas for loading, builds the layout from the house
 * JSON with that atlas, and turns each listed name that has a matching actor into draggable
 * evidence. Camera zoom is then attached over the group.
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

public class SenatorsHouseScene extends InvestigationScene {

	public SenatorsHouseScene() {
		// Index 2 matches the Seeking Justice item that CaseMenu.init creates.
		super(CaseMenu.class, 2);
	}
	
	@Override
	public void initNamesArray() {
		// Each name is looked up as an actor in the layout; names with no actor are skipped, so
		// the list may name more than the layout places.
		names.add("blanket");
		names.add("poster");
		names.add("tea table");
		names.add("puppy");
		names.add("bear");
		names.add("Spade A");
		names.add("pen");
		names.add("replica gun");
		names.add("newspaper");
		names.add("cigar");
		names.add("knife");
		names.add("scarf");
		names.add("gloves");
		names.add("mug");
		names.add("wallet");
		names.add("knuckle");
		names.add("sock");
		names.add("glasses");
		names.add("whiskey");
		names.add("tap");
		names.add("bowling ball");
		names.add("hand print");
		names.add("frog");
		names.add("smile face");
		names.add("target");
		names.add("winter hat");
		names.add("dolphin");
		names.add("soccer");
		names.add("ashtray");
		names.add("heart");
		names.add("bullets");
		names.add("plant");
		names.add("watch");
		names.add("dinosaur");
		names.add("slipper");
		names.add("underwear");
		names.add("teapot");
		names.add("grapes");
		names.add("rabbit");
	}

	@Override
	public void loadAssets() {
		// init reads this atlas back by the same path, so loading must finish before it runs.
		this.loadList.put("case/Case5/SenatorsHouse.atlas", TextureAtlas.class);
	}

	@Override
	public void init() {
		TextureAtlas atlas = MainGame.getInstance().assetManager.get("case/Case5/SenatorsHouse.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		this.evidences = (Group) new CocoStudioUIEditor(Gdx.files.internal("case/Case5/senatorsHouse.json"), atlases).createGroup().findActor("senatorsHouse");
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
