/*
 * Builds a living-room puzzle scene from a CocoStudio layout. The room has four close-up
 * sub-scenes, for the bookshelf, table, fireplace and fan, each revealed by tapping a trigger in
 * the room. Loose images become ToolItems the player picks up, and listeners consume the held item
 * when it is used on the right target. Three lockers hold the puzzles: a three-ring dial on the
 * secure box, a clock whose minute hand drags the hour hand, and a sixteen-tile rotating puzzle on
 * the table's box. Solving a locker reveals a hidden group. The listeners share the fireOn flag,
 * the ring actors and the piece array, which judgePuzzle and judgeClock read back. init fetches
 * the atlas from the asset manager, so it needs the assets queued in loadAssets to be loaded
 * first.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.GameUtils;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MainGame;
import com.bradetor.util.ParticleEffectActor;
import com.bradetor.util.PhysicsBodies;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LivingRoomScene2 extends TracingScene {
	
	Group bookshelfScene, tableScene, fireplaceScene, fanScene;
	Group secureBoxLocker, clockLocker, puzzleBoxLocker;
	Group secureBoxOpen, puzzleBoxOpen, drawer;
	Actor round_0,  round_1, round_2;
	
	TextureAtlas textureAtlas;
	
	/**
	 * The sixteen tiles of the puzzle-box locker, filled in init; judgePuzzle only opens the box
	 * when every tile's rotation rounds to a multiple of 360.
	 */
	Actor[] piece = new Actor[16];
	
	/**
	 * Stays true until the glass is used on the fire; the fireplace reveal runnable checks it so
	 * an extinguished fire is not shown again.
	 */
	boolean fireOn = true;
	
	public LivingRoomScene2() {
		super(DangerousGameScreen.class, 4);
		className = getClass().getName();
	}
	
	@Override
	public void loadAssets() {
		loadList.put("sfx/SFX_uvlight.ogg", Sound.class);
		loadList.put("sfx/SFX_firedie.ogg", Sound.class);
		loadList.put("sfx/SFX_fire.ogg", Sound.class);
		loadList.put("sfx/SFX_fire.ogg", Sound.class);
		loadList.put("case/Case2/TracingLivingRoom.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
		// The atlas must already be loaded by the asset manager; every ToolItem region and both
		// particle effects below read from it.
		textureAtlas = MainGame.getInstance().assetManager.get("case/Case2/TracingLivingRoom.atlas");
		List<TextureAtlas> list = new ArrayList<TextureAtlas>();
		list.add(textureAtlas);
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.internal("case/Case2/livingRoom.json"), list);
		editor.createGroup();
		rootScene = (Group) editor.findActor("livingRoom");
		bookshelfScene = (Group) editor.findActor("bookshelf");
		tableScene = (Group) editor.findActor("tableScene");
		fireplaceScene = (Group) editor.findActor("fireplaceScene");
		fanScene = (Group) editor.findActor("fanScene");
		addChildScene(bookshelfScene);
		addChildScene(tableScene);
		addChildScene(fireplaceScene);
		addChildScene(fanScene);
		
		rootScene.findActor("bookshelfTrigger").addListener(new RevealOnTapListener(rootScene, bookshelfScene));
		rootScene.findActor("tableTrigger").addListener(new RevealOnTapListener(rootScene, tableScene));
		// keyUp hides the fire whenever the fireplace close-up is not visible, so this runnable
		// relights it and restarts its sound on each reveal while fireOn holds.
		rootScene.findActor("fireplaceTrigger").addListener(new RevealOnTapListener(rootScene, fireplaceScene, new Runnable() {
			
			@Override
			public final void run() {
				if(fireOn){
					fireplaceScene.findActor("fire").setVisible(true);
					
					SoundPlayer.playFire();
				}
			}
		}));
		rootScene.findActor("fanTrigger").addListener(new RevealOnTapListener(rootScene, fanScene));
		
		stage.addActor(rootScene);
		
		secureBoxLocker = (Group) bookshelfScene.findActor("locker");
		puzzleBoxLocker = (Group) tableScene.findActor("puzzleBoxLocker");
		secureBoxOpen = (Group) bookshelfScene.findActor("secureBoxOpen");
		clockLocker = (Group) fireplaceScene.findActor("clockLocker");
		drawer = (Group) fireplaceScene.findActor("drawer");
		puzzleBoxOpen = (Group) tableScene.findActor("puzzleBoxOpen");
		
		// tool items
		Image circle = (Image) fanScene.findActor("circle");
		// Each pickable Image is swapped for a ToolItem: the item is inserted right after the
		// image in the same group, so it keeps the image's draw order, and then the image is
		// removed.
		ToolItem circleItem = new ToolItem(toolUtil, circle);
		circleItem.addListener(new ClickListener() {
			
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// Picking the circle up hides its copy in the room view, so the overview matches
				// the close-up.
				rootScene.findActor("circleInScene").setVisible(false);
			}
		});
		fanScene.addActorAfter(circle, circleItem);
		circle.remove();
		
		Image puzzleKey = (Image) puzzleBoxOpen.findActor("key");
		// The third argument gives the item a separate atlas region, here keyInBox, instead of
		// reusing the image's own drawable.
		ToolItem puzzleKeyItem = new ToolItem(toolUtil, puzzleKey, new TextureRegionDrawable(textureAtlas.findRegion("keyInBox")));
		puzzleBoxOpen.addActorAfter(puzzleKey, puzzleKeyItem);
		puzzleKey.remove();
		
		Image firePiece_9 = (Image) fireplaceScene.findActor("piece_9");
		ToolItem firePiece_9Item = new ToolItem(toolUtil, firePiece_9, new TextureRegionDrawable(textureAtlas.findRegion("piece", 9)));
		fireplaceScene.addActorAfter(firePiece_9, firePiece_9Item);
		firePiece_9.remove();
		
		Image drawerPiece_13 = (Image) drawer.findActor("piece_13");
		ToolItem drawerPiece_13Item = new ToolItem(toolUtil, drawerPiece_13, new TextureRegionDrawable(textureAtlas.findRegion("piece", 13)));
		drawer.addActorAfter(drawerPiece_13, drawerPiece_13Item);
		drawerPiece_13.remove();
		
		Image secureBoxPiece_3 = (Image) secureBoxOpen.findActor("piece_3");
		ToolItem secureBoxPiece_3Item = new ToolItem(toolUtil, secureBoxPiece_3, new TextureRegionDrawable(textureAtlas.findRegion("piece", 3)));
		secureBoxOpen.addActorAfter(secureBoxPiece_3, secureBoxPiece_3Item);
		secureBoxPiece_3.remove();
		
		Image tablePiece_4 = (Image) tableScene.findActor("piece_4");
		ToolItem tablePiece_4Item = new ToolItem(toolUtil, tablePiece_4, new TextureRegionDrawable(textureAtlas.findRegion("piece", 4)));
		tableScene.addActorAfter(tablePiece_4, tablePiece_4Item);
		tablePiece_4.remove();
	
		Image fireShovel = (Image) fireplaceScene.findActor("shovel");
		ToolItem fireShovelItem = new ToolItem(toolUtil, fireShovel, new TextureRegionDrawable(textureAtlas.findRegion("shovelInBox")));
		fireShovelItem.addListener(new ClickListener() {
			
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// Unlike the circle and triangle, the shovel's room copy is removed from the
				// group, not just hidden.
				rootScene.findActor("shovel").remove();
			}
		});
		fireplaceScene.addActorAfter(fireShovel, fireShovelItem);
		fireShovel.remove();
		
		Image bookTriangle = (Image) bookshelfScene.findActor("triangle");
		ToolItem bookTriangleItem = new ToolItem(toolUtil, bookTriangle);
		bookTriangleItem.addListener(new ClickListener() {
			
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				rootScene.findActor("triangleInScene").setVisible(false);
			}
		});
		bookshelfScene.addActorAfter(bookTriangle, bookTriangleItem);
		bookTriangle.remove();
		
		Image sceneGlass = (Image) rootScene.findActor("glass");
		ToolItem sceneGlassItem = new ToolItem(toolUtil, sceneGlass, new TextureRegionDrawable(textureAtlas.findRegion("glassInBox")));
		rootScene.addActorAfter(sceneGlass, sceneGlassItem);
		sceneGlass.remove();
		
		// Hints come in two runs: label 2 with the triangle, circle and shovel, each tied to its
		// close-up group, then label 3 with the glass.
		hint.addHintLabel(rootScene, HintQueue.getHintContent(2));
		hint.enqueueInGroup(bookTriangleItem, bookshelfScene);
		hint.enqueueInGroup(circleItem, fanScene);
		hint.enqueueInGroup(fireShovelItem, fireplaceScene);
		hint.addHintLabel(rootScene, HintQueue.getHintContent(3));
		hint.enqueue(sceneGlassItem);
		
//		particle
		ParticleEffect fireEffect = new ParticleEffect();
		fireEffect.load(Gdx.files.internal("fire.p"), textureAtlas);
		fireEffect.setPosition(250, 185);
		ParticleEffectActor fire = new ParticleEffectActor(fireEffect);
		fire.setName("fire");
		fire.setWidth(400);
		fire.setHeight(400);
		fire.setTouchable(Touchable.enabled);
		// The fire is inserted after fireplaceX, so it draws above it. It is touchable so the
		// glass listener added later, which finds it by the name "fire", can receive clicks.
		fireplaceScene.addActorAfter(fireplaceScene.findActor("fireplaceX"), fire);
		
		ParticleEffect fireEffect_2 = new ParticleEffect();
		fireEffect_2.load(Gdx.files.internal("fireSmall.p"), textureAtlas);
		fireEffect_2.setPosition(125, 285);
		ParticleEffectActor fire_2 = new ParticleEffectActor(fireEffect_2);
		fire_2.setName("fireSmall");
		fire_2.setWidth(200);
		fire_2.setHeight(200);
		fire_2.setTouchable(Touchable.enabled);
		// The small fire in the room view goes out together with the big one when the glass is
		// used.
		rootScene.addActorAfter(rootScene.findActor("puzzleBox"), fire_2);
		
		// set event
		bookshelfScene.findActor("lockerTrigger").addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				secureBoxLocker.setVisible(true);
			}
		});
		
		round_0 = secureBoxLocker.findActor("round_0");
		round_1 = secureBoxLocker.findActor("round_1");
		round_2 = secureBoxLocker.findActor("round_2");
		
		// Setting originX to 240 minus each ring's x puts every ring's pivot at x = 240 in the
		// locker, so the rings turn about a shared centre; a ring at x = 90 gets originX 150.
		round_0.setOriginX(240 - round_0.getX());
		round_1.setOriginX(240 - round_1.getX());
		round_2.setOriginX(240 - round_2.getX());
		
		final Random random = new Random(System.currentTimeMillis());
		// Java's % keeps the sign of nextInt, so the remainder is -79..79. Adding 10 gives
		// -69..89, and multiplying by 3.6 gives a start angle of -248.4..320.4 degrees.
		round_0.setRotation((random.nextInt() % 80 + 10) * 3.6f);
		round_1.setRotation((random.nextInt() % 80 + 10) * 3.6f);
		round_2.setRotation((random.nextInt() % 80 + 10) * 3.6f);
		
		secureBoxLocker.findActor("bg").addListener(new DragListener() {
			// -1 means the touch hit no ring. Otherwise the value selects which ring or rings the
			// drag turns.
			int startTag = -1;
			float fromX, fromY;
			// The centre of the bg actor in its own coordinates; drag angles are measured about
			// this point.
			float centerX = secureBoxLocker.findActor("bg").getWidth() / 2;
			float centerY = secureBoxLocker.findActor("bg").getHeight() / 2;
			
			Polygon locker_0 = PhysicsBodies.getInstance().getBody("locker_0");
			Polygon locker_1 = PhysicsBodies.getInstance().getBody("locker_1");
			Polygon locker_2 = PhysicsBodies.getInstance().getBody("locker_2");
			
			@Override
			public final void dragStart(InputEvent event, float x, float y, int pointer) {
				Actor actor = event.getListenerActor();
				// the ring shapes are nested, so test from the outermost one inward
				if (!locker_2.a(x / actor.getWidth(), y / actor.getHeight())) {
					startTag = -1;
					cancel();
				} else if (!locker_1.a(x / actor.getWidth(), y / actor.getHeight())) {
					startTag = 2;
				} else if (!locker_0.a(x / actor.getWidth(), y / actor.getHeight())) {
					startTag = 1;
				} else {
					startTag = 0;
				}
				
				// fromX and fromY are only recorded when a ring was chosen, because a cancelled
				// drag reports no further moves.
				if(startTag != -1){
					fromX = x;
					fromY = y;
				}
			}
			
			@Override
			public final void drag(InputEvent event, float x, float y, int pointer) {
				// Each event turns by the change in angle about the centre. A touch moving from
				// (centre + 100, centre) to (centre, centre + 100) goes from 0 to 90 degrees, so
				// the ring turns +90.
				float prevAngle = (MathUtils.atan2(fromY - centerY, fromX - centerX) * MathUtils.radiansToDegrees);
				float currentAngle = (MathUtils.atan2(y - centerY, x - centerX) * MathUtils.radiansToDegrees);

				SoundPlayer.playDialTurn();
				
				// The rings are linked: a tag-0 drag turns rings 0 and 1 together, a tag-1 drag
				// turns ring 1 alone, and a tag-2 drag turns rings 0 and 2. The player has to
				// combine moves to zero all three.
				switch (startTag){
				case 0:
					round_0.setRotation(round_0.getRotation() + currentAngle - prevAngle);
					round_1.setRotation(round_1.getRotation() + currentAngle - prevAngle);
					break;
				case 1:
					round_1.setRotation(round_1.getRotation() + currentAngle - prevAngle);
					break;
				case 2:
					round_0.setRotation(round_0.getRotation() + currentAngle - prevAngle);
					round_2.setRotation(round_2.getRotation() + currentAngle - prevAngle);
					break;
				}
				
				// Storing the latest point makes each call add only the motion since the previous
				// event.
				fromX = x;
				fromY = y;
			}
			
			@Override
			public final void dragStop(InputEvent event, float x, float y, int pointer) {
				// After normalising, any ring above 340 or below 20 degrees is snapped to exactly
				// 0; for example 347 becomes 0, while 25 stays 25.
				round_0.setRotation(GameUtils.normalizeAngle(round_0.getRotation()));
				Gdx.app.log("MyLog", "Round 0 Rotation: " + round_0.getRotation());
				if(round_0.getRotation() > 340 || round_0.getRotation() < 20){
					round_0.setRotation(0);
				}
				round_1.setRotation(GameUtils.normalizeAngle(round_1.getRotation()));
				Gdx.app.log("MyLog", "Round 1 Rotation: " + round_1.getRotation());
				if(round_1.getRotation() > 340 || round_1.getRotation() < 20){
					round_1.setRotation(0);
				}
				round_2.setRotation(GameUtils.normalizeAngle(round_2.getRotation()));
				Gdx.app.log("MyLog", "Round 2 Rotation: " + round_2.getRotation());
				if(round_2.getRotation() > 340 || round_2.getRotation() < 20){
					round_2.setRotation(0);
				}
				
				// All three rings must sit at 0, within 1 degree, to open the box. A ring caught
				// by the snap window above is exactly 0.
				if(GameUtils.approxEqualsWithin(round_0.getRotation(), 0, 1)
						&& GameUtils.approxEqualsWithin(round_1.getRotation(), 0, 1)
						&& GameUtils.approxEqualsWithin(round_2.getRotation(), 0, 1)){
					Gdx.app.log("MyLog", "unlock!");
					
					// The dial is hidden, the room's secure-box copy is shown, and the open box's
					// contents fade in.
					secureBoxLocker.setVisible(false);
					rootScene.findActor("secureBoxOpen").setVisible(true);
					setVisibleAndFadeIn(secureBoxOpen);
				}
			}
		});
		
		fanScene.findActor("UVSwitch").addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// The close-up lamp's visibility is the on/off state; the lamp in the room view is
				// set to mirror it in both branches.
				if(!fanScene.findActor("UVLamp").isVisible()){
					
					SoundPlayer.playUvLight();
					
					setVisibleAndFadeIn(fanScene.findActor("UVLamp"));
					rootScene.findActor("UVLamp").setVisible(true);
				}
				else{
					fanScene.findActor("UVLamp").setVisible(false);
					rootScene.findActor("UVLamp").setVisible(false);
				}
			}
		});
		
		fireplaceScene.findActor("fireplaceX").addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// Only a held shovel has an effect: the item goes back through returnCurrentItem
				// and fireplaceX is hidden.
				if(toolUtil.getCurrentItemName().equals("shovel")){
					toolUtil.returnCurrentItem();
					fireplaceScene.findActor("fireplaceX").setVisible(false);
				}
			}
		});
		
		fireplaceScene.findActor("fire").addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// The glass puts out both fires and clears fireOn. It is also the last hinted
				// item, so the current hint is dismissed here.
				if(toolUtil.getCurrentItemName().equals("glass")){
					toolUtil.returnCurrentItem();
					
					hint.dismissHint();
					
					SoundPlayer.playFireDie();
					
					fireplaceScene.findActor("fire").setVisible(false);
					rootScene.findActor("fireSmall").setVisible(false);
					fireOn = false;
				}
			}
		});
		
		fireplaceScene.findActor("clock").addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				clockLocker.setVisible(true);
			}
		});
		
		// A repeat count of -1 runs the action without end: one full clockwise turn every 60
		// seconds, as decoration.
		clockLocker.findActor("secondHand").addAction(Actions.repeat(-1, Actions.rotateBy(-360, 60)));
		clockLocker.findActor("minuteHand").addListener(new DragListener() {
			float fromX, fromY;
			Actor hourHand = clockLocker.findActor("hourHand");
			// The clock centre is fixed at (240, 400) in the minute hand's coordinates, not
			// derived from the actor's size.
			float centerX = 240;
			float centerY = 400;
			
			@Override
			public final void dragStart(InputEvent event, float x, float y, int pointer) {
				fromX = x;
				fromY = y;
			}
			
			@Override
			public final void drag(InputEvent event, float x, float y, int pointer) {
				float prevAngle = (MathUtils.atan2(fromY - centerY, fromX - centerX) * MathUtils.radiansToDegrees);
				float currentAngle = (MathUtils.atan2(y - centerY, x - centerX) * MathUtils.radiansToDegrees);
				
				event.getListenerActor().setRotation(event.getListenerActor().getRotation() + currentAngle - prevAngle);
				// The hour hand turns one twelfth of the minute hand's change, so a full
				// 360-degree turn of the minute hand moves the hour hand 30 degrees.
				hourHand.setRotation(hourHand.getRotation() + (currentAngle - prevAngle) / 12);
			}
			
			@Override
			public final void dragStop(InputEvent event, float x, float y, int pointer) {
				Actor actor = event.getListenerActor();
				// Rounds to the nearest 30 degrees on either side of zero. 50 has remainder 20, so
				// it becomes 60; -50 has remainder -20, so it becomes -60; 40 has remainder 10, so
				// it becomes 30.
				float rotation = normalizeRotation(actor.getRotation());
				// snap the minute hand to the nearest multiple of 30 degrees
				actor.setRotation(Math.abs(rotation % 30) > 15 ? (rotation < 0 ? rotation - 30 - rotation % 30 : rotation + 30 - rotation % 30) : rotation - rotation % 30);
				// The hour hand is only folded into range, never snapped, so judgeClock checks it
				// against a window rather than an exact value.
				hourHand.setRotation(normalizeRotation(hourHand.getRotation()));
				
				judgeClock();
			}
			
			// Folds a rotation into roughly -180..180 so judgeClock can compare signed angles: 200
			// becomes -160, -270 becomes 90, and an exact 180 becomes -180.
			float normalizeRotation(float rotation) {
				float r = rotation % 360;
				if (Math.abs(r) > 179.999) {
					if (r < 0) {
						r += 360;
					} else {
						r -= 360;
					}
				}
				
				return r;
			}
		});
		
		tableScene.findActor("triangleTrigger").addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// Placing the triangle calls judgePuzzle because the box only opens once both
				// shapes and the tile puzzle are done, in whichever order they happen.
				if(toolUtil.getCurrentItemName().equals("triangle")){
					toolUtil.returnCurrentItem();
					setVisibleAndFadeIn(tableScene.findActor("triangleInScene"));
					rootScene.findActor("triangle").setVisible(true);
					
					judgePuzzle();
				}
			}
		});
		
		tableScene.findActor("circleTrigger").addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				if(toolUtil.getCurrentItemName().equals("circle")){
					toolUtil.returnCurrentItem();
					setVisibleAndFadeIn(tableScene.findActor("circleInScene"));
					rootScene.findActor("circle").setVisible(true);
					
					judgePuzzle();
				}
			}
		});
		
		tableScene.findActor("puzzleBoxTrigger").addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				puzzleBoxLocker.setVisible(true);
			}
		});
		
		tableScene.findActor("pillow").addListener(new ClickListener() {
			// Each click slides the pillow 100 units over 0.1 seconds, alternately right and back
			// left; the direction state lives in this listener.
			boolean left = true;
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				if(left){
					event.getListenerActor().addAction(Actions.moveBy(100, 0, 0.1f));
					left = false;
				}
				else{
					event.getListenerActor().addAction(Actions.moveBy(-100, 0, 0.1f));
					left = true;
				}
			}
		});
		
		for(int i = 0; i < 16; i++){
			piece[i] = puzzleBoxLocker.findActor("piece_" + i);
			// The absolute remainder is 0..3, so each tile starts at 0, 90, 180 or 270 degrees.
			piece[i].setRotation(Math.abs(random.nextInt() % 4) * 90);
			// Tiles that are 1 wide are grown to 80 by 80 with a centred origin and moved back by
			// 40. The old position becomes the centre, so a tile at x = 200 moves to 160.
			if(piece[i].getWidth() == 1){
				piece[i].setSize(80, 80);
				piece[i].setOrigin(40, 40);
				piece[i].setPosition(piece[i].getX() - 40, piece[i].getY() - 40);
			}
			piece[i].addListener(new ClickListener() {
				@Override
				public final void clicked(InputEvent event, float x, float y) {
					// A held missing piece is drawn into the slot of the same name, whichever tile
					// was clicked. The clicked tile still turns below.
					if (toolUtil.getCurrentItemName().equals("piece_3")){
						((Image) puzzleBoxLocker.findActor("piece_3")).setDrawable(toolUtil.getCurrentItem().getDrawable());
						
						toolUtil.returnCurrentItem();
						
						tableScene.findActor("piece_3InScene").setVisible(true);
						rootScene.findActor("piece_3").setVisible(true);
					}
					if (toolUtil.getCurrentItemName().equals("piece_4")){
						((Image) puzzleBoxLocker.findActor("piece_4")).setDrawable(toolUtil.getCurrentItem().getDrawable());
						
						toolUtil.returnCurrentItem();
						
						tableScene.findActor("piece_4InScene").setVisible(true);
						rootScene.findActor("piece_4").setVisible(true);
					}
					if (toolUtil.getCurrentItemName().equals("piece_9")){
						((Image) puzzleBoxLocker.findActor("piece_9")).setDrawable(toolUtil.getCurrentItem().getDrawable());
						
						toolUtil.returnCurrentItem();
						
						tableScene.findActor("piece_9InScene").setVisible(true);
						rootScene.findActor("piece_9").setVisible(true);
					}
					if (toolUtil.getCurrentItemName().equals("piece_13")){
						((Image) puzzleBoxLocker.findActor("piece_13")).setDrawable(toolUtil.getCurrentItem().getDrawable());
						
						toolUtil.returnCurrentItem();
						
						tableScene.findActor("piece_13InScene").setVisible(true);
						rootScene.findActor("piece_13").setVisible(true);
					}
					
					// Every click turns the tile a quarter turn clockwise. The check runs after
					// the 0.1-second turn and a 0.1-second delay, so it reads the finished angle.
					event.getListenerActor().addAction(
							Actions.sequence(
									Actions.rotateBy(-90, 0.1f),
									Actions.delay(0.1f),
									Actions.run(new Runnable() {
										
										@Override
										public final void run() {
											judgePuzzle();
										}
									})));
				}
			});
		}
		
//		door
		rootScene.findActor("doorTrigger").addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				// The key is consumed and the trigger removed, so it can unlock only once. After
				// that the faded-in open door itself calls doorOpen.
				if(toolUtil.getCurrentItemName().equals("key")){
					toolUtil.returnCurrentItem();
					
					SoundPlayer.playDoorUnlock();
					
					final Actor door = rootScene.findActor("doorOpen");
					event.getListenerActor().remove();
					
					door.addListener(new ClickListener() {
						@Override
						public final void clicked(InputEvent event, float x, float y) {
							doorOpen();
						}
					});
					
					setVisibleAndFadeIn(door);
				}
			}
		});
		
		// gestures
		switchGroupListener = new CameraZoomListener(rootScene);
		stage.addListener(switchGroupListener);
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean result = true;
		// Back first closes whichever locker is open, checked in this order, and consumes the key
		// without reaching the base handler.
		if(keycode == Keys.BACK || keycode == Keys.BACKSPACE){
			if(secureBoxLocker.isVisible()){
				secureBoxLocker.setVisible(false);
				return result;
			}
			if(clockLocker.isVisible()){
				clockLocker.setVisible(false);
				return result;
			}
			if(puzzleBoxLocker.isVisible()){
				puzzleBoxLocker.setVisible(false);
				return result;
			}
		}
		result = super.keyUp(keycode);
		// After the base handler runs, leaving the fireplace close-up silences and hides the fire,
		// which the reveal runnable restores later.
		if(!fireplaceScene.isVisible()){
			SoundPlayer.stopFire();
			
			fireplaceScene.findActor("fire").setVisible(false);
		}
		return result;
	}
	
	private void judgePuzzle(){
		// First, each of the four missing slots must show its own atlas region, which the piece
		// listeners copy in from the held item. Then every tile's rounded rotation must be a
		// multiple of 360; -90 fails the check, while -360 gives remainder 0 and passes.
		if(((TextureRegionDrawable) ((Image) puzzleBoxLocker.findActor("piece_3")).getDrawable()).getRegion().equals(textureAtlas.findRegion("piece", 3))
				&& ((TextureRegionDrawable) ((Image) puzzleBoxLocker.findActor("piece_4")).getDrawable()).getRegion().equals(textureAtlas.findRegion("piece", 4))
				&& ((TextureRegionDrawable) ((Image) puzzleBoxLocker.findActor("piece_9")).getDrawable()).getRegion().equals(textureAtlas.findRegion("piece", 9))
				&& ((TextureRegionDrawable) ((Image) puzzleBoxLocker.findActor("piece_13")).getDrawable()).getRegion().equals(textureAtlas.findRegion("piece", 13))){
			for(int i = 0; i < 16; i++){
				if(GameUtils.round(piece[i].getRotation()) % 360 != 0){
					return;
				}
			}
			
			SoundPlayer.playPuzzleSolved();
			
			// The locker closes once the tiles are solved, but the box only opens if the circle
			// and triangle are also placed. Otherwise the shape listeners call judgePuzzle again
			// later, and the tiles still pass.
			puzzleBoxLocker.setVisible(false);
			if(tableScene.findActor("circleInScene").isVisible() && tableScene.findActor("triangleInScene").isVisible()){
				rootScene.findActor("puzzleBoxOpen").setVisible(true);
				tableScene.findActor("puzzleBoxTrigger").setVisible(false);
				setVisibleAndFadeIn(puzzleBoxOpen);
			}
		}
	}
	
	private void judgeClock() {
		float min = clockLocker.findActor("minuteHand").getRotation();
		Gdx.app.log("MyLog", "Minute Hand Rotation: " + min);
		// The minute hand must be within 15 degrees of 0, and the hour hand between -180 and -150.
		// From a zero start, that takes 1800 to 2160 degrees of clockwise minute-hand winding,
		// which is 5 to 6 turns.
		if(!(min < -15 || min > 15)){
			float hour = clockLocker.findActor("hourHand").getRotation();
			Gdx.app.log("MyLog", "Hour Hand Rotation: " + hour);
			if((hour > -150) || (hour < -180))
				return;
			
			clockLocker.setVisible(false);
			// Clearing the clock's listeners stops the solved locker from being opened again.
			fireplaceScene.findActor("clock").clearListeners();
			
			SoundPlayer.playClockSolved();
			
			rootScene.findActor("drawer").setVisible(true);
			setVisibleAndFadeIn(drawer);
		}
	}
	
	@Override
	public void doorOpen() {
		// Progress advances only when the evidence count equals the living-room step's ordinal.
		// Conversations 109, 110 and 111 then play in a chain, and the base door action runs when
		// the last one closes; otherwise the base door action runs at once.
		if(SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_LIVING_ROOM.ordinal()){
			SaveData.advanceProgress(ApartmentProgress.EXPLORER_BASEMENT);
			DialogManager.showConversation(109, ConversationDialog.createCallback(110, ConversationDialog.createCallback(111, new ConversationDialog.Callback() {
				@Override
				public final void close() {
					LivingRoomScene2.super.doorOpen();
				}
			})));
		}else{
			super.doorOpen();
		}
	}
	
	@Override
	public void loadComplete() {
		super.loadComplete();
	}
}
