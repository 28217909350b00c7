/*
 * Builds the abandoned-factory search screen for the case run by CaseMainScene. initNamesArray
 * fixes which objects count and loadAssets queues the factory atlas. init needs that atlas already
 * loaded: it pulls the "abandonFactory" group out of a CocoStudio layout, wraps each listed image
 * in a DraggableEvidence and attaches a CameraZoomListener to the same group. The saved
 * FactoryProgress step decides whether a keys object takes part, and complete moves that step
 * forward.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class AbandonFactoryScene extends InvestigationScene {

	public AbandonFactoryScene() {
		// The 0 pairs this scene with the Abandoned Factory entry, which CaseMainScene.init
		// creates with the same trailing 0.
		super(CaseMainScene.class, 0);
	}
	
	@Override
	public void initNamesArray() {
		names.a("ruler");
		names.a("shoe print");
		names.a("basin");
		names.a("scissors");
		names.a("cleaver");
		names.a("monkey");
		names.a("rolling brush");
		names.a("shovel");
		names.a("cue");
		names.a("shell");
		names.a("knife");
		names.a("radio");
		names.a("guitar");
		names.a("towel");
		names.a("yellow pigment");
		names.a("watermelon");
		names.a("waterpipe");
		names.a("wrench");
		names.a("bread");
		names.a("lobster");
		names.a("flag");
		names.a("cards");
		names.a("bird");
		names.a("wheel");
		names.a("STOP");
		names.a("football");
		names.a("warning post");
		names.a("snail");
		names.a("turtle");
		names.a("spider");
		names.a("goblet");
		names.a("ladybug");
		names.a("tennis ball");
		names.a("gas mask");
		names.a("helmet");
		names.a("frame");
		names.a("thermometer");
		names.a("grass");
		names.a("watering can");
	}

	@Override
	public void loadAssets() {
		loadList.put("case/Case4/AbandonFactory.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case4/AbandonFactory.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		
		evidences = (Group) new CocoStudioUIEditor(Gdx.files.b("case/Case4/AbandonFactory.json"), atlases).createGroup().findActor("abandonFactory");
		stage.a(evidences);
		
		// the keys are only searchable while the factory investigation is the current step
		if(SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.INVESTIGATE_ABANDON_FACTORY.ordinal()) {
			// The test is an exact ordinal match, so once complete has moved the save on to
			// EXPLORE_HOSPITAL this branch no longer runs.
			names.b(4, "keys");
			names.a();
		} else {
			// initNamesArray lists no "keys", so in this branch the loop below has no keys to
			// wrap.
			evidences.findActor("keys").remove();
		}
		
		for(String name : names) {
			// continue keeps the keys from also getting the plain two-argument wrapper below.
			if(name.equals("keys")) {
				new DraggableEvidence(evidences.findActor(name), this, true);
				continue;
			}
			Image evidence = evidences.findActor(name);
			if(evidence != null)
				new DraggableEvidence(evidence, this);
		}
		
		switchGroupListener = new CameraZoomListener(evidences);
		stage.a(switchGroupListener);
	}
	
	@Override
	public void complete() {
		super.complete();

		SaveData.advanceProgress(FactoryProgress.EXPLORE_HOSPITAL);
	}

}
