/*
 * Hangar scene loaded from a CocoStudio layout, where each click target reacts only to the
 * matching selected tool. Cutting the rope with the blade opens the toolbox, which holds the
 * cutter, and the cutter breaks the chain to open the door. At the EXPLORER stage the same path
 * becomes a guided tutorial: an arrow moves to each next target, and dialogs plus a naming prompt
 * lead to the TABLET stage. keyUp blocks the back key during that tutorial until the return light
 * appears.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class HangarScene extends TracingScene {

	/**
	 * A child scene that appears only after the rope is cut, through the toolbox trigger's
	 * RevealOnTapListener.
	 */
	private Group toolboxScene;
	/**
	 * Hidden until the cutter is picked up in the tutorial; keyUp reads its visibility to decide
	 * whether back is allowed.
	 */
	private Actor returnButtonLight;
	private Actor office;
	private Group lidOpen;
	private Group arm;
	/**
	 * Stays null outside the EXPLORER stage; every place that uses it is behind that same stage
	 * check.
	 */
	private Actor arrow;

	public HangarScene() {
		super(CrisisCase.class, 0);
		className = getClass().getName();
	}
	
	@Override
	public void loadAssets() {
		loadList.put("sfx/SFX_chain.ogg", com.badlogic.gdx.audio.Sound.class);
		loadList.put("case/CaseTutorial/hangar.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
		// Init files
		TextureAtlas atlas = (TextureAtlas)MainGame.getInstance().assetManager.a("case/CaseTutorial/hangar.atlas");
		List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
		atlases.add(atlas);
		// The layout is read from hangar.json, with the hangar atlas as its only image source.
		CocoStudioUIEditor uiEditor = new CocoStudioUIEditor(Gdx.files.b("case/CaseTutorial/hangar.json"), atlases);
		uiEditor.createGroup();
		rootScene = (Group)uiEditor.findActor("hangar");
		toolboxScene = (Group)uiEditor.findActor("toolboxScene");
		addChildScene(toolboxScene);
		lidOpen = toolboxScene.findActor("lidOpen");
		arm = rootScene.findActor("arm");
		arm.findActor("bg").setX(282.5f);
		
		// Add cutter to lid
		Image cutter = lidOpen.findActor("cutter");
		ToolItem cutterTool = new ToolItem(toolUtil,
				cutter,
				new TextureRegionDrawable(atlas.a("cutterInBox")));
		// The tool is inserted right after the original image in child order, and then the image
		// is removed, so the tool takes its place in the drawing order.
		lidOpen.addActorAfter(cutter, cutterTool);
		cutter.remove();
    
		// Add blade to arm
		Image blade = arm.findActor("blade");
		ToolItem bladeTool = new ToolItem(toolUtil,
				blade,
				new TextureRegionDrawable(atlas.a("bladeInBox")));
		arm.addActorAfter(blade, bladeTool);
		blade.remove();
		
		// Return button lights around
		returnButtonLight = rootScene.findActor("ReturnButtonLight");
		returnButtonLight.setVisible(false);
		
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER.ordinal()) {
			arrow = new Image(atlas.a("arrow"));
			arrow.addAction(
					Actions.b(
							Actions.a(
									Actions.b(0, 20, 0.3f, Interpolation.pow2Out),
									Actions.b(0, -20, 0.3f, Interpolation.d)
									)
							));
			rootScene.addActor(arrow);
			arrow.setPosition(bladeTool.getX() - 55, bladeTool.getY() + 45);
			bladeTool.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					arrow.setPosition(190, 180);
				}
			});
			
			// Adds the arrow back to rootScene because the toolbox handler moved it into
			// toolboxScene. Picking the cutter also starts the blinking return-button light.
			cutterTool.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					rootScene.addActor(arrow);
					returnButtonLight.setVisible(true);
					stageUI.a(returnButtonLight);
					returnButtonLight.addAction(
				    		Actions.b(
				    			Actions.a(
				    				Actions.a(0.0f, 0.5f),
				    				Actions.a(1.0f, 0.5f)
				    			)
				    		)
				    	);
					arrow.setPosition(50, 280);
				}
			});
  
			// Chains conversations 5, 6 and 7, each one opening when the previous one closes.
			DialogManager.showConversation(5, ConversationDialog.createCallback(6, ConversationDialog.createCallback(7, null)));
		}

		office = rootScene.findActor("office");
		// Works only while the blade is the selected tool. It puts the blade back, removes the
		// trigger and the rope, and only then lets the toolbox trigger open toolboxScene.
		rootScene.findActor("ropeTrigger").addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (toolUtil.getCurrentItemName().equals("blade")) {
					toolUtil.returnCurrentItem();
					event.c.remove();
					rootScene.findActor("rope").remove();
					rootScene.findActor("toolboxTrigger").addListener(new RevealOnTapListener(rootScene, toolboxScene));
					if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER.ordinal()) {
						arrow.setPosition(360, 380);
						rootScene.findActor("toolboxTrigger").addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								arrow.setPosition(265, 400);
								toolboxScene.addActor(arrow);
							}
						});
					}
				}
			}
		});
		
		// Needs the cutter. Outside the tutorial the door opens at once. In the tutorial the
		// office fades in, then conversation 10 and the naming dialog must close before the door
		// opens.
		rootScene.findActor("chain").addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (toolUtil.getCurrentItemName().equals("cutter")) {
					SoundPlayer.playChainSound();
					toolUtil.returnCurrentItem();
					rootScene.findActor("chain").remove();
				    if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER.ordinal()) {
				    	arrow.remove();
				    	setDelayVisibleAndFadeIn(office, 0.5f);
				    	stage.a(Actions.a(
				    				Actions.a(0.5f),
				    				Actions.run(new Runnable() {
				    					public void run() {
				    						DialogManager.showConversation(10, new ConversationDialog.Callback() {
				    							public void close() {
				    								DialogManager.showName(HangarScene.this, new Runnable() {
				    									public void run() {
				    										doorOpen();
				    										// The stage moves to TABLET only after the name is
				    										// entered, so CrisisCase's TABLET branch runs on the
				    										// next menu visit.
				    										SaveData.advanceProgress(HouseProgress.TABLET);
				    									}
				    								});
				    							}
				    						});
				    					}
				    				})
						));
				    } else {
				    	doorOpen();
				    }
				}
			}
		});
	    	
		// Opening the lid swaps the closed lid for the lidOpen group, which holds the cutter tool.
		toolboxScene.findActor("lid").addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				event.c.remove();
				setVisibleAndFadeIn(toolboxScene.findActor("lidOpen"));
			}
		});
		// The root is added to the stage after every listener is attached.
		stage.a(rootScene);
	}

	/**
	 * Swallows back or delete while the naming dialog is open, and lets other open dialogs use the
	 * default handling. During the tutorial it also swallows the key until the return light is
	 * showing. In every other case the light is hidden before the base class handles the key.
	 */
	@Override
	public boolean keyUp(int keycode) {
		// Android back key or delete key
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
			if (DialogManager.nameDialog.isVisible())
				return true;
			else if (DialogManager.conversationDialog.isVisible() || DialogManager.notificationDialog.isVisible() || DialogManager.pauseGameDialog.isVisible())
				return super.keyUp(keycode);
			else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER.ordinal() && !returnButtonLight.isVisible())
				return true;
			returnButtonLight.setVisible(false);
		}
		return super.keyUp(keycode);
	}
  
}
