/*
 * Sets up the case-three swimming-pool scene and passes 1 to InvestigationScene. loadAssets queues
 * the pool atlas, and init reads it back under the same path. init then builds the layout from
 * swimmingPool.json, takes its "swimmingPool" group and wraps every listed name that has a
 * matching actor in DraggableEvidence. Unlike the garage and living room, no evidence here depends
 * on saved progress, and complete is not overridden.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class SwimmingPoolScene extends InvestigationScene {
	
	public SwimmingPoolScene() {
		super(CaseThreeChapter.class, 1);
	}
	@Override
	public void initNamesArray() {
		// Each name must match an actor name in the swimmingPool layout exactly, such as "Spade A"
		// or "NO PETS" with their spacing and case; unmatched names are skipped in init.
		names.a("box"); 
		names.a("key");
		names.a("puppet");
		names.a("club"); // 3
		names.a("lighter");
		names.a("hedgehog");
		names.a("bells");
		names.a("Spade A"); // 7
		names.a("comb");
		names.a("duck");
		names.a("handrail");
		names.a("towel"); // 11
		names.a("bread");
		names.a("denture");
		names.a("camera");
		names.a("vase"); // 15
		names.a("detergent");
		names.a("broom");
		names.a("feather");
		names.a("rose"); // 19
		names.a("speaker"); 
		names.a("lizard");
		names.a("dragonfly");
		names.a("sock");//23
		names.a("swim cap");
		names.a("goggles");
		names.a("screwdriver");
		names.a("ashtray");//27
		names.a("underpants");
		names.a("flip flops");
		names.a("belt");
		names.a("beach ball");//31
		names.a("life ring");
		names.a("mug");
		names.a("tree");
		names.a("S");//35
		names.a("flippers");
		names.a("NO PETS");
		names.a("toad");
	}

	@Override
	public void loadAssets() {
    	loadList.put("case/Case3/SwimmingPool.atlas", TextureAtlas.class);
	}


	@Override
	public void init() {
    	TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/Case3/SwimmingPool.atlas");
    	List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    	atlases.add(atlas);
    	evidences = (Group) (new CocoStudioUIEditor(Gdx.files.b("case/Case3/swimmingPool.json"), atlases))
					.createGroup()
					.findActor("swimmingPool");
    	stage.a(evidences);

        for (String string : names) {
            com.badlogic.gdx.scenes.scene2d.ui.Image actor = evidences.findActor(string);
            // The null check lets the list name objects the layout lacks without failing.
            if (actor != null) {
                new DraggableEvidence(actor, this);
            }
        }
        // The camera zoom listener is built over the same evidence group after every evidence
        // actor has been wrapped.
        switchGroupListener = new CameraZoomListener(evidences);
        stage.a(switchGroupListener);
	}
}
