/*
 * The house stage, index 3, of the tutorial case as a hidden-object investigation scene.
 * loadAssets queues the house atlas; init reads that atlas, builds the "house" group from the
 * CocoStudio layout, turns each listed name found there into draggable evidence and attaches a
 * CameraZoomListener. init therefore depends on the atlas from loadAssets being loaded first.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;
import com.bradetor.util.MainGame;

import java.util.ArrayList;
import java.util.List;

public class HouseTutorial extends InvestigationScene{

	public HouseTutorial() {
		super(CrisisCase.class, 3);
	}


	@Override
	public void initNamesArray() {
		// Each entry becomes evidence only if an Image with exactly this name exists in the
		// "house" group of house.json. Entries with no match are skipped in init.
		names.a("banana peel");
		names.a("basket");
		names.a("belt");
		names.a("box");
		names.a("bucket");
		names.a("cat");    
		names.a("chair");
		names.a("pendant lamp");
		names.a("cola cup");
		names.a("vinegar bottle");
		names.a("dustbin");

		names.a("plant");
		names.a("oil painting");   
		names.a("electric fan");
		names.a("envelope");    
		names.a("rose");
		names.a("fork");
		names.a("hat");
		names.a("keys");

		names.a("lamborghini");    
		names.a("lollipop");
		names.a("microphone");
		names.a("mirror");
		names.a("syringe");
		names.a("orange juice");
		names.a("pizza");
		names.a("potato chips");

		names.a("refrigerator");
		names.a("shorts");
		names.a("slipper");
		names.a("sock");
		names.a("sofa");
		names.a("speaker");
		names.a("sellotape");

		names.a("kettle");
		names.a("tie");
		names.a("tissue");
		names.a("TV");
		names.a("vase");
		names.a("clock");

	}

	@Override
	public void loadAssets() {
		loadList.put("case/CaseTutorial/house.atlas", TextureAtlas.class);
	}

	@Override
	public void init() {
		TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/CaseTutorial/house.atlas");
		List<TextureAtlas> atlases = new ArrayList<>();
		atlases.add(atlas);
		// The node named "house" in the built layout is cast to Group, so the layout must hold a
		// group under that name.
		evidences = (com.badlogic.gdx.scenes.scene2d.Group) new CocoStudioUIEditor(Gdx.files.b("case/CaseTutorial/house.json"), atlases).createGroup().findActor("house");
		stage.a(evidences);
		for(String s: names) {
			Image evidence = evidences.findActor(s);
			// A name with no matching actor is ignored, so the list may hold names the layout
			// lacks.
			if (evidence != null) {
				new DraggableEvidence(evidence, this);
			}
		}

		// This house scene has no tutorial branch, so the zoom listener is always attached.
		switchGroupListener = new CameraZoomListener(evidences);
		stage.a(switchGroupListener);
	}
}
