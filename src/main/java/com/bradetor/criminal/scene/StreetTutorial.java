/*
 * The street stage, index 1, of the tutorial case, where the first investigation tutorial runs.
 * init builds the "street" group and makes the listed actors draggable. While saved progress sits
 * at INVESTIGATE, it also adds the bowknot and a hint hand and arrow with a SceneDragListener;
 * otherwise it attaches a CameraZoomListener. In the same state, loadComplete pauses the scene
 * behind a chain of conversations and restores input and shows the hint when the chain closes.
 * complete detaches the listener, stops evidence input and advances progress to EXAM_CAMERA.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class StreetTutorial extends InvestigationScene {

	/**
	 * Only created in the tutorial branch of loadComplete; it stays null otherwise.
	 */
	private PausableStage conversationStage;
	/**
	 * arrow and hand are built only in the tutorial branch of init, and they are added to
	 * evidences only when the intro conversation closes.
	 */
	private Actor arrow;
	private Actor hand;

	public StreetTutorial() {
		super(CrisisCase.class, 1);
	}

	
	@Override
	public void initNamesArray() {
		names.a("rope knot");    
		names.a("fire hydrant");
		names.a("keys");
		names.a("lipstick");
		names.a("road sign");
		names.a("air conditioner");    
		names.a("bloodstain");
		names.a("tire");
		names.a("bucket");
		names.a("car");

		names.a("crow");
		names.a("ladder");    
		names.a("dustbin");
		names.a("lizard");
		names.a("female body");
		names.a("male body");
		names.a("no smoking");
		names.a("flower pot");

		names.a("satchel");
		names.a("cactus");
		names.a("tire marks");    
		names.a("fire escape");
		names.a("trash bag");
		names.a("wall lamp");
		names.a("skateboard");
		names.a("leaf");

		names.a("snail");
		names.a("can");    
		names.a("shoe print");
		names.a("spider");
		names.a("shovel");
		names.a("butterfly");
		names.a("bear");
		names.a("rat");

		names.a("lighter");
		names.a("watch");    
		names.a("cola");
	}

	@Override
	public void loadAssets() {
		loadList.put("case/CaseTutorial/street.atlas", TextureAtlas.class);
	}

	@Override
	public void init() {
		TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/CaseTutorial/street.atlas");
		List<TextureAtlas> atlases = new ArrayList<>();
		atlases.add(atlas);
		evidences = (com.badlogic.gdx.scenes.scene2d.Group) new CocoStudioUIEditor(Gdx.files.b("case/CaseTutorial/street.json"), atlases).createGroup().findActor("street");
		stage.a(evidences);
		// the camera only joins the evidence list while the case has no score yet
		if (SaveData.getCaseScore(0, 1) == 0) {
			names.b(6, "camera");
			names.a();
		}
		// The "camera" entry takes the extra true flag and has no null check, so when that entry
		// is present the layout must contain a "camera" actor. Other names without a matching
		// Image are skipped.
		for (String s : names) {
			if (s.equals("camera")) {
				new DraggableEvidence(evidences.findActor(s), this, true);
			} else {
				Image evidence = evidences.findActor(s);
				if (evidence != null) {
					new DraggableEvidence(evidence, this);
				}
			}

		}

		// tutorial step: add the bowknot and an animated hand hinting the drag
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.INVESTIGATE.ordinal()) {
			// The bowknot is looked up without a null check, so street.json must contain a
			// "bowknot" actor for the tutorial to start.
			names.b(0, "bowknot");
			names.a();
			new DraggableEvidence(evidences.findActor("bowknot"), this);
			arrow = new Image(atlas.a("arrow"));
			hand = new Image(atlas.a("hand"));
			// This position is in the coordinates of evidences, the group the hand is later added
			// to.
			hand.setPosition(320, 340);
			// The action is attached now but only plays once the hand is put in the scene when the
			// dialog closes.
			hand.addAction(com.badlogic.gdx.f.a.a.a.b(com.badlogic.gdx.f.a.a.a.a(
					com.badlogic.gdx.f.a.a.a.b(com.badlogic.gdx.f.a.a.a.a(1f, 0.3f),
							com.badlogic.gdx.f.a.a.a.b(-60f, 0f, 0.3f, null)),
					com.badlogic.gdx.f.a.a.a.b(com.badlogic.gdx.f.a.a.a.a(0f, 0.8f),
							com.badlogic.gdx.f.a.a.a.b(-180f, 0f, 0.8f, null)),
					com.badlogic.gdx.f.a.a.a.b(240f, 0, 0, null)
			)));
			arrow.setVisible(false);
			// Both hint actors go to SceneDragListener, which takes the place of the zoom listener
			// in the tutorial.
			switchGroupListener = new SceneDragListener(evidences, hand, arrow);
		} else {
			switchGroupListener = new CameraZoomListener(evidences);
		}
		// Whichever listener was chosen is stored in switchGroupListener, which complete detaches
		// again.
		stage.a(switchGroupListener);
	}

	@Override
	public void loadComplete() {
		super.loadComplete();
		// This is the same INVESTIGATE test as in init, so the dialog runs in the same state in
		// which the hand and arrow were built.
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.INVESTIGATE.ordinal()) {
			// While the conversations run, the seal group is hidden, the scene stage is paused and
			// touch is disabled, so the scene cannot be played underneath.
			sealGroup.setVisible(false);
			stage.paused = true;
			stage.c.setTouchable(Touchable.disabled);
			// A separate PausableStage hosts the DialogManager, because the main stage is paused
			// during the intro.
			conversationStage = new PausableStage();
			conversationStage.a(DialogManager.getInstance());
			// Conversations 15 to 20 are nested, so close runs at the end of the chain. It undoes
			// the hiding, pausing and touch lock, then adds the arrow and hand so the hint appears
			// only after the talk.
			DialogManager.showConversation(15, ConversationDialog.createCallback(16,
					                                                                     ConversationDialog.createCallback(17,
					                                                                                                              ConversationDialog.createCallback(18,
					                                                                                                                                               ConversationDialog.createCallback(19,
					                                                                                                                                                                                        ConversationDialog.createCallback(20, new ConversationDialog.Callback() {
						                                                                                                                                                                                        @Override
						                                                                                                                                                                                        public final void close() {
							                                                                                                                                                                                        sealGroup.setVisible(true);
							                                                                                                                                                                                        stage.paused = false;
							                                                                                                                                                                                        stage.c.setTouchable(Touchable.enabled);
							                                                                                                                                                                                        evidences.addActor(arrow);
							                                                                                                                                                                                        evidences.addActor(hand);
						                                                                                                                                                                                        }
					                                                                                                                                                                                        }))))));
			// Registers the conversation stage with the scene so the dialog is handled while the
			// main stage is paused.
			addStage(conversationStage);
		}
	}

	@Override
	public void complete() {
		// The listener is detached and evidence input is disabled before super.complete(), so no
		// drag or zoom acts on the finished scene.
		stage.b(switchGroupListener);
		evidences.setTouchable(Touchable.disabled);
		super.complete();
		// Progress is advanced only after super.complete(), which moves the case on to the camera
		// examination.
		SaveData.advanceProgress(HouseProgress.EXAM_CAMERA);
	}
}
