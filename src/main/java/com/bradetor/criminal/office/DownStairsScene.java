/*
 * Crime-scene search for case 4, index 0 of the case menu. It loads the scene atlas and layout,
 * turns each listed item into draggable evidence and, on completion, moves the saved stage to
 * AUTOPSY. While the stage is INVESTIGATE, the body joins the search and the scene stays locked
 * behind a chain of four conversations run on their own stage.
 */
package com.bradetor.criminal.office;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class DownStairsScene extends InvestigationScene {
	private PausableStage conversationStage;

	public DownStairsScene() {
		super(CaseMenu.class, 0);
	}
	
	@Override
	public void initNamesArray() {
		names.add("62");
		names.add("beer");
		names.add("hat");
		names.add("sausage");
		names.add("cards");
		names.add("dice");
		names.add("goblet");
		names.add("cheese");
		names.add("pumpkin");
		names.add("soccer");
		names.add("duster");
		names.add("flag");
		names.add("little man");
		names.add("violin");
		names.add("dog");
		names.add("pipe");
		names.add("airplane");
		names.add("shorts");
		names.add("horseshoe");
		names.add("chair");
		names.add("football");
		names.add("rabbit");
		names.add("elephant");
		names.add("monkey");
		names.add("pigeon");
		names.add("ice cream");
		names.add("bowknot");
		names.add("duck");
		names.add("shoe");
		names.add("butterfly");
		names.add("star");
		names.add("umbrella");
		names.add("petals");
		names.add("candy");
		names.add("camera");
		names.add("knife");
		names.add("welcome");
		names.add("detonators");
		names.add("buckhorn");
		names.add("bloodstain");
	}
	
	@Override
	public void loadAssets() {
		// init fetches this atlas by the same path, so it must already be loaded.
		this.loadList.put("case/Case5/DownStairs.atlas", TextureAtlas.class);
	}

	@Override
	public void init() {
		TextureAtlas atlas = MainGame.getInstance().assetManager.get("case/Case5/DownStairs.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		this.evidences = (Group) new CocoStudioUIEditor(Gdx.files.internal("case/Case5/downStairs.json"), atlases).createGroup().findActor("downStairs");
		this.stage.addActor(evidences);
		
		// the body is only part of the scene while the crime scene is being investigated
		int progress = SaveData.getEvidenceCountForClass(SenatorProgress.class);
		if (progress == SenatorProgress.INVESTIGATE.ordinal()) {
			// Inserted at the front so the body is handled first, and max grows by one for the
			// added name.
			this.names.insert(0, "body");
			max ++;
		} else {
			// Outside that stage the body actor is removed from the layout, so no lookup can find
			// it.
			evidences.findActor("body").remove();
		}
		
		for (String name : names) {
			if (name.equals("body")) {
				// No null check is needed because "body" is only listed when its actor was kept;
				// it also gets the extra true flag.
				new DraggableEvidence(evidences.findActor(name), this, true);
			} else {
				Image actor = evidences.findActor(name);
				if (actor != null) {
					new DraggableEvidence(actor, this);
				}
			}
		}
		// Registered on the stage, so pinch and pan reach it wherever the scene is touched.
		switchGroupListener = new CameraZoomListener(evidences);
		this.stage.a(switchGroupListener);
	}

	@Override
	public void loadComplete() {
		super.loadComplete();
		// on the first visit the scene stays locked until the opening conversation is closed
		int progress = SaveData.getEvidenceCountForClass(SenatorProgress.class);
		if (progress == SenatorProgress.INVESTIGATE.ordinal()) {
			// Hiding the seal, pausing the stage and disabling its root keep the scene inert until
			// the dialogs end.
			sealGroup.setVisible(false);
			stage.paused = true;
			stage.getRoot().setTouchable(Touchable.disabled);
			// The dialog sits on a separate added stage, so it still takes input while the main
			// root is disabled.
			conversationStage = new PausableStage();
			conversationStage.addActor(DialogManager.getInstance());
			DialogManager.showConversation(63, 
					ConversationDialog.createCallback(64,
						ConversationDialog.createCallback(65,
							ConversationDialog.createCallback(66,
								new ConversationDialog.Callback() {

									@Override
									public final void close() {
										// Undoes the three lock steps once the last conversation,
										// 66, is closed.
										sealGroup.setVisible(true);
										stage.paused = false;
										stage.getRoot().setTouchable(Touchable.enabled);
									}
								
							}
				))));
			this.addStage(conversationStage);
			
		}
	}

	@Override
	public void complete() {
		super.complete();
		// Runs after the base completion; CaseMenu.init reads AUTOPSY on return and swaps in the
		// Autopsy mission.
		SaveData.advanceProgress(SenatorProgress.AUTOPSY);
	}
}
