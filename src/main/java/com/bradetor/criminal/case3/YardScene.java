/*
 * Sets up the case-three yard scene and passes 2 to InvestigationScene. loadAssets queues the yard
 * atlas, and init reads it back under the same path. init then builds the layout from yard.json,
 * takes its "yard" group and wraps each listed name that has a matching actor in
 * DraggableEvidence. No evidence depends on saved progress, and complete is left to the parent.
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

public class YardScene extends InvestigationScene {
	
	public YardScene() {
		super(CaseThreeChapter.class, 2);
	}

	@Override
	public void loadAssets() {
    	loadList.put("case/Case3/Yard.atlas", TextureAtlas.class);
	}

	@Override
	public void initNamesArray() {
		// Each string must equal an actor name in the yard layout, spaces and case included, for
		// init to find it; names such as "on tree" are matched as written.
		names.a("axe");
		names.a("squirrel");
		names.a("watering can"); //2
    	names.a("table");
		names.a("pumpkin"); 
		names.a("kite");
		names.a("washer");
		names.a("chair");
		names.a("hat");
		names.a("eagle");
		names.a("water tank");
		names.a("on tree");
		names.a("national flag");
		names.a("toy train");
		names.a("banana");
		names.a("crown");
		names.a("saw");
		names.a("shovel");
		names.a("skull");
		names.a("plant");
		names.a("tripod");
		names.a("CD");
		names.a("sunflower");
		names.a("tire");
		names.a("target");
		names.a("arrow");
		names.a("rake");
		names.a("rag");
		names.a("ladder");
		names.a("jump rope");
		names.a("magnet");
		names.a("carrot");
		names.a("football");
		names.a("glove");
		names.a("brush");
		names.a("moon");
		names.a("pineapple");
		names.a("tricycle");
		names.a("baseball bat");
		names.a("soccer");
		names.a("knife");
	}

	@Override
	public void init() {
		TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/Case3/Yard.atlas");
    	List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    	atlases.add(atlas);
    	evidences = (Group) (new CocoStudioUIEditor(Gdx.files.b("case/Case3/yard.json"), atlases))
					.createGroup()
					.findActor("yard");
    	stage.a(evidences);

        for (String string : names) {
            com.badlogic.gdx.scenes.scene2d.ui.Image actor = evidences.findActor(string);
            // Names with no actor in the layout are skipped instead of failing.
            if (actor != null) {
                new DraggableEvidence(actor, this);
            }
        }
        // The camera zoom listener is created over the evidence group only after the evidence loop
        // has finished.
        switchGroupListener = new CameraZoomListener(evidences);
        stage.a(switchGroupListener);
	}

}
