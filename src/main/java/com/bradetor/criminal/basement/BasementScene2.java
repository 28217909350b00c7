/*
 * Builds a basement puzzle room from a CocoStudio layout and chains its puzzles through tap
 * listeners. Tapping triggers zooms into three child scenes: the secure box, the password box and
 * the table. Found objects become ToolItems that the player carries between them. Gear pieces
 * placed on lockerBg feed lockerJudge, which fades in the open secure box holding the key. The key
 * plus the code "196" opens the password box and starts a shooting duel run by the inner
 * ShootingListener, which shares the blood counters and duel actors with the outer class. Flipping
 * all five bomb switches in index order calls doorOpen.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.DigitClickListener;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.UnlockListener;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.PhysicsBodies;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A TracingScene that also implements UnlockListener, whose secureBoxUnLocker hook is overridden
 * below.
 */
public class BasementScene2 extends TracingScene implements UnlockListener{

	/**
	 * Seven gear actors from secureBoxScene, indexed by the number in their names. lockerJudge
	 * walks them in index order.
	 */
	private Actor [] locker;
	private Actor handle;
	private com.badlogic.gdx.scenes.scene2d.Group passwordBoxScene;
	private com.badlogic.gdx.scenes.scene2d.Group murdererScene;
	private Actor crosshairs;
	private Actor gun;
	private Actor murderer;
	private Actor murdererFire;
	private Actor fire;
	private Actor playerBloodCurrent;
	private Actor playerBloodLose;
	private Actor murdererBloodCurrent;
	private Actor murdererBloodLose;
	private ShootingListener shootingListener;
	private com.badlogic.gdx.scenes.scene2d.Group passwordPanel;
	private com.badlogic.gdx.scenes.scene2d.Group bombPanel;
	/**
	 * Filled with the actors named switchOff0 to switchOff4. A visible entry here means that
	 * switch has not yet been flipped.
	 */
	private Actor[] bombSwitchOns;
	/**
	 * Filled with the actors named switchOn0 to switchOn4. A click on switch i makes entry i
	 * visible.
	 */
	private Actor[] bombSwitchOffs;
	/**
	 * The red, green and blue labels whose texts, joined in that order, are compared with the box
	 * code.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Label[] password;
	private com.badlogic.gdx.scenes.scene2d.Group secureBoxScene;
	private com.badlogic.gdx.scenes.scene2d.Group secureBoxOpen;
	com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas;
	private Actor passwordBoxOpen;
	private com.badlogic.gdx.scenes.scene2d.Group target;
	private com.badlogic.gdx.scenes.scene2d.Group tableScene;


	/**
	 * The array sizes match the loops in init: seven gears, three code labels and five bomb
	 * switches.
	 */
	public BasementScene2() {
		super(DangerousGameScreen.class, 5);
		locker = new Actor[7];
		password = new com.badlogic.gdx.scenes.scene2d.ui.Label[3];
		bombSwitchOns = new Actor[5];
		bombSwitchOffs = new Actor[5];
		className = this.getClass().getName();
	}
	
	@Override
	public void loadAssets() {
		// Queues three sound effects and the atlas. init later reads the atlas through the same
		// path.
		loadList.put("sfx/SFX_timebomb.ogg", com.badlogic.gdx.audio.Sound.class);
		loadList.put("sfx/SFX_bombexplode.ogg", com.badlogic.gdx.audio.Sound.class);
		loadList.put("sfx/SFX_gear.ogg", com.badlogic.gdx.audio.Sound.class);
		loadList.put("case/Case2/TracingBasement.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
	}
	
	/**
	 * Counts pencil taps on BEACDTrigger. It is never reset, so its thresholds apply once per
	 * scene instance.
	 */
	private int pencilCount = 0;
	@Override
	public void init() {
		// Supplies the regions for the basement.json layout, which is built next.
		textureAtlas = MainGame.getInstance().assetManager.a("case/Case2/TracingBasement.atlas");
		List<com.badlogic.gdx.graphics.g2d.TextureAtlas> list = new ArrayList<com.badlogic.gdx.graphics.g2d.TextureAtlas>();
		list.add(textureAtlas);
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("case/Case2/basement.json"), list);
		editor.createGroup();
		rootScene = editor.findActor("basement");
		secureBoxScene = editor.findActor("secureBoxScene");
		passwordBoxScene = editor.findActor("passwordBoxScene");
		tableScene = editor.findActor("tableScene");
		// The three zoomable sub-scenes are registered here. Each is opened by a
		// RevealOnTapListener on its trigger in rootScene.
		addChildScene(secureBoxScene);
		addChildScene(passwordBoxScene);
		addChildScene(tableScene);
		// Opening the secure box also starts the gear sound. keyUp stops it when leaving with back
		// or delete.
		this.rootScene.findActor("secureBoxTrigger").addListener(new RevealOnTapListener(rootScene, secureBoxScene, new Runnable(){
			@Override
			public void run() {
				SoundPlayer.playGear();
			}
		}));
		this.rootScene.findActor("case").addListener(new RevealOnTapListener(rootScene, passwordBoxScene));
		this.rootScene.findActor("tableTrigger").addListener(new RevealOnTapListener(rootScene, tableScene));
		secureBoxOpen = this.secureBoxScene.findActor("secureBoxOpen");
		passwordPanel = this.passwordBoxScene.findActor("passwordPanel");
		bombPanel = this.passwordBoxScene.findActor("bombPanel");
		murdererScene = this.rootScene.findActor("murdererScene");
		this.passwordBoxOpen = this.passwordBoxScene.findActor("passwordBoxOpen");
		initUI();
		ToolItem ti = null;
		// Each pickable image is wrapped in a ToolItem, inserted right after the original in the
		// same parent, and the original is removed. This keeps its place in the draw order.
		com.badlogic.gdx.scenes.scene2d.ui.Image b = this.rootScene.findActor("locker_1");
		ti = new ToolItem(this.toolUtil, b);
		this.rootScene.addActorAfter(b, ti);
		b.remove();
		b =  this.rootScene.findActor("locker_2");
		// locker_2 gets its own drawable, locker_2InBox; the other ToolItems are built from the
		// image alone.
		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable drawable = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(this.textureAtlas.a("locker_2InBox"));
		ti = new ToolItem(this.toolUtil, b, drawable);
		this.rootScene.addActorAfter(b, ti);
		b.remove();
		b = this.rootScene.findActor("locker_3");
		ti = new ToolItem(this.toolUtil, b);
		this.rootScene.addActorAfter(b, ti);
		b.remove();
		b = this.rootScene.findActor("locker_5");
		ti = new ToolItem(this.toolUtil, b);
		this.rootScene.addActorAfter(b, ti);
		b.remove();
		b = this.secureBoxOpen.findActor("key");
		ti = new ToolItem(this.toolUtil, b);
		this.secureBoxOpen.addActorAfter(b, ti);
		b.remove();
		b = this.tableScene.findActor("pencil");
		ti = new ToolItem(this.toolUtil, b);
		ti.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clearing the rootScene actor named pencil once the table's pencil is picked up.
				rootScene.findActor("pencil").remove();
			}
		});
		this.tableScene.addActorAfter(b, ti);
		b.remove();
		this.hint.enqueueInGroup(ti, tableScene);
		
		password[0] = this.passwordPanel.findActor("passwordRed");
		password[1] = this.passwordPanel.findActor("passwordGreen");
		password[2] = this.passwordPanel.findActor("passwordBlue");
		
		// Added after each digit listener on the same actor. Listeners fire in the order they were
		// added, so this check reads the label after the digit has changed. Example: labels "1",
		// "9", "6" join to "196" and the panel is hidden.
		final com.badlogic.gdx.scenes.scene2d.utils.ClickListener passwordCheck =  new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				String pwd = password[0].b_3.toString()
						+ password[1].b_3.toString()
						+ password[2].b_3.toString();
				if(pwd.equals("196")){
					hideGroup(passwordPanel);
				}
			}
		};
		this.passwordPanel.findActor("password_0").addListener(new DigitClickListener(password[0], this));
		this.passwordPanel.findActor("password_0").addListener(passwordCheck);
		this.passwordPanel.findActor("password_1").addListener(new DigitClickListener(password[1], this));
		this.passwordPanel.findActor("password_1").addListener(passwordCheck);
		this.passwordPanel.findActor("password_2").addListener(new DigitClickListener(password[2], this));
		this.passwordPanel.findActor("password_2").addListener(passwordCheck);
		// Switch i may only be flipped while every lower-index switch is already flipped. Example:
		// clicking switch 2 while switch 0 is still visible calls gameOver. Flipping switch 4 last
		// calls doorOpen.
		for(int i = 0; i < 5; i++){
			this.bombSwitchOns[i] = this.bombPanel.findActor("switchOff" + i);
			final int index = i; 
			this.bombSwitchOns[index].addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					for(int j = 0; j < index; j++){
						if(bombSwitchOns[j].isVisible()){
							gameOver();
							return;
						}
					}
					bombSwitchOns[index].setVisible(false);
					bombSwitchOffs[index].setVisible(true);
					if(index == 4){
						doorOpen();
					}
				}
			});
			// The click listener reads bombSwitchOffs[index] only when clicked, by which time this
			// loop has filled the array.
			bombSwitchOffs[i] = this.bombPanel.findActor("switchOn" + i);
		}
		
		this.target = this.rootScene.findActor("targetScene");
		
		for(int i = 0; i < 7; i++){
			this.locker[i] = this.secureBoxScene.findActor("locker_" + i);
		}
		
		this.locker[0].addAction(a.b(a.b(45, 1, null)));
		// If the carried item is locker_1, 2, 3 or 5, it is returned and the matching gear in the
		// box is shown. lockerJudge runs on every tap, even when nothing was placed.
		this.secureBoxScene.findActor("lockerBg").addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(toolUtil.getCurrentItemName().equals("locker_1")){
					toolUtil.returnCurrentItem();
					locker[1].setVisible(true);
				}else if(toolUtil.getCurrentItemName().equals("locker_2")){
					toolUtil.returnCurrentItem();
					locker[2].setVisible(true);
				}else if(toolUtil.getCurrentItemName().equals("locker_3")){
					toolUtil.returnCurrentItem();
					locker[3].setVisible(true);
				}else if(toolUtil.getCurrentItemName().equals("locker_5")){
					toolUtil.returnCurrentItem();
					locker[5].setVisible(true);
				}
				lockerJudge();
			}
		});
		handle = this.secureBoxScene.findActor("handle");

		// Tapping the cover hides it and fades in the open floor.
		final Actor floorCover = this.rootScene.findActor("floorCover");
		floorCover.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				floorCover.setVisible(false);
				setVisibleAndFadeIn(rootScene.findActor("floorOpen"));
			}
		});
		
		// Tapping floorCase swaps it for the case actor, which carries the passwordBoxScene reveal
		// listener added above.
		final Actor floorCase = this.rootScene.findActor("floorCase");
		floorCase.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				floorCase.setVisible(false);
				setVisibleAndFadeIn(rootScene.findActor("case"));
			}
		});
		
		// Only reacts while the pencil is the current item. Each tap bumps the pencil and
		// increments pencilCount. The light appears from the 2nd tap (count > 1), and BEACD
		// appears from the 6th tap (count > 5), when the pencil is also returned.
		this.tableScene.findActor("BEACDTrigger").addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ToolItem ti = toolUtil.getCurrentItem();
				if(ti != null){
					if(ti.getName().equals("pencil")){
						ti.addAction(a.a(a.c(1.5f, 1.5f, 0.1f, null),
								a.a(0.2f), a.c(1f, 1f, 0.1f, null)));
						pencilCount++;
						if(pencilCount > 1){
							tableScene.findActor("BEACDLight").setVisible(true);
						}
						if(pencilCount > 5){
							tableScene.findActor("BEACD").setVisible(true);
							toolUtil.returnCurrentItem();
						}
					}
				}
			}
		});
		
		// The open password box leads on to the bomb panel.
		this.passwordBoxOpen.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showGroup(bombPanel);
			}
		});
		
		// A wrong code shows the password panel. The right code without the key selected does
		// nothing. The right code with the key returns the key, fades in the open box, starts the
		// duel and queues conversations 121, 122 and 123 in turn.
		this.passwordBoxScene.findActor("passwordBox").addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				String pwd = password[0].b_3.toString()
						+ password[1].b_3.toString()
						+ password[2].b_3.toString();
				if(pwd.equals("196")){
					if(toolUtil.getCurrentItemName().equals("key")){
						toolUtil.returnCurrentItem();
						SoundPlayer.playBoxOpenSound();
						setVisibleAndFadeIn(passwordBoxOpen);
						event.c.setTouchable(Touchable.disabled);
						event.c.setVisible(false);
						enableShootingGame();
						DialogManager.showConversation(121, ConversationDialog.createCallback(122, ConversationDialog.createCallback(123, null)));
					}
				}else{
					showGroup(passwordPanel);
				}
			}
		});
		
		this.rootScene.findActor("target").addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showGroup(target);
			}
		});
		
		stage.a(rootScene);
		// Built here, after initUI, since its field initialisers use crosshairs.
		shootingListener = new ShootingListener();
		switchGroupListener = new CameraZoomListener(rootScene);
		stage.a(switchGroupListener);
	}
	
	/**
	 * Each gear is handled only when all lower-index gears are visible. Its start rotation is
	 * derived from the previous gear by the same ratio as their action values: 45 to -30 is -2/3,
	 * -30 to 45 is -3/2, and so on. Example: locker[0] at 30 gives locker[1] 30 * -2 / 3 = -20.
	 * When the sixth gear is reached, the handle is pivoted near its top-left and the open secure
	 * box fades in.
	 */
	private void lockerJudge(){
		if(locker[1].isVisible()){
			if(locker[1].getActions().b == 0){
				locker[1].setRotation(locker[0].getRotation() * -2 / 3);
				locker[1].addAction(a.b(a.b(-30, 1, null)));
			}
			if(locker[2].isVisible()){
				if(locker[2].getActions().b == 0){
					locker[2].setRotation(locker[1].getRotation() * -3 / 2);
					locker[2].addAction(a.b(a.b(45, 1, null)));
				}
				if(locker[3].isVisible()){
					if(locker[3].getActions().b == 0){
						locker[3].setRotation(locker[2].getRotation() * -1 / 2);
						locker[3].addAction(a.b(a.b(-22.5f, 1, null)));
					}
					if(locker[4].isVisible()){
						if(locker[4].getActions().b == 0){
							locker[4].setRotation(locker[3].getRotation() * -2);
							locker[4].addAction(a.b(a.b(45, 1, null)));
						}
						if(locker[5].isVisible()){
							if(locker[5].getActions().b == 0){
								locker[5].setRotation(locker[4].getRotation() * -1);
								locker[5].addAction(a.b(a.b(-45, 1, null)));
							}
							if(locker[6].isVisible()){
								if(locker[6].getActions().b == 0){
									locker[6].setRotation(locker[5].getRotation() * -1 / 2);
									locker[6].addAction(a.b(a.b(22.5f, 1, null)));
									// The handle's origin is set to 15% of its width and 75% of
									// its height before its action sequence is queued. The
									// sequence's runnable fades in secureBoxOpen after 0.2
									// seconds.
									handle.setOrigin(0.15f * handle.getWidth(), 0.75f * handle.getHeight());
									handle.addAction(a.a(a.b(-40, 0.4f, null), a.b(40, 0.4f, null), a.a(new Runnable(){
										public void run() {
											setDelayVisibleAndFadeIn(secureBoxOpen, 0.2f);
									}})));
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reached from a wrongly ordered bomb switch. It stops the ticking sound before the explosion
	 * plays, and hides the panel so no more switches can be pressed.
	 */
	private void gameOver(){
		SoundPlayer.stopTimeBomb();
		SoundPlayer.playBombExplode();
		bombPanel.setVisible(false);
		DialogManager.showBombDialog();
	}
	
	@Override
	public void secureBoxUnLocker(){

	}
	
	private com.badlogic.gdx.scenes.scene2d.ui.Label murdererBloodText;
	private com.badlogic.gdx.scenes.scene2d.ui.Label playerBloodText;
	/**
	 * Looks up the duel actors. The blood bars get origin (0, 0), so changing their scale shrinks
	 * them toward their left and bottom edges. The time-bomb sound starts here; hide stops it.
	 */
	private void initUI(){
		crosshairs = this.murdererScene.findActor("crosshairs");
		gun = this.murdererScene.findActor("gun");
		murderer = this.murdererScene.findActor("bg");
		murdererFire = this.murdererScene.findActor("murdererFire");
		murdererFire.addAction(a.a(0, 0));
		fire = this.murdererScene.findActor("fire");
		fire.addAction(a.a(0, 0));
		this.murdererBloodText = this.murdererScene.findActor("murdererBloodText");
		this.playerBloodText = this.murdererScene.findActor("playerBloodText");
		murdererBloodCurrent = this.murdererScene.findActor("murdererBloodCurrent");
		murdererBloodLose = this.murdererScene.findActor("murdererBloodLose");
		murdererBloodCurrent.setOrigin(0, 0);
		murdererBloodLose.setOrigin(0, 0);
		playerBloodCurrent = this.murdererScene.findActor("playerBloodCurrent");
		playerBloodLose = this.murdererScene.findActor("playerBloodLose");
		playerBloodCurrent.setOrigin(0, 0);
		playerBloodLose.setOrigin(0, 0);
		SoundPlayer.playTimeBomb();
	}
	
	/**
	 * Fades murdererScene in after 0.4 seconds and locks the tool bar for the duel.
	 * disableShootingGame restores the tool bar.
	 */
	private void enableShootingGame(){
		stage.b(switchGroupListener);
		stage.a(this.murdererScene);
		setDelayVisibleAndFadeIn(this.murdererScene, .4f);
		stage.a(shootingListener);
		toolUtil.toolGroup.setTouchable(Touchable.disabled);
	}
	
	/**
	 * murdererScene's action sequence ends with a runnable that removes it from its parent.
	 */
	private void disableShootingGame(){
		toolUtil.toolGroup.setTouchable(Touchable.enabled);
		stage.b(shootingListener);
		murdererScene.addAction(a.a(a.a(0, 0.4f), a.a(new Runnable(){
			@Override
			public void run() {
				murdererScene.remove();
			}
		})));
		stage.a(switchGroupListener);
	}
	
	@Override
	public boolean keyUp(int keycode) {
		// back or delete key
		if(keycode == Keys.BACK || keycode == Keys.DEL){
			// Only the gear sound started by the secure box trigger is stopped here; the key is
			// then passed on to super.keyUp.
			if(this.secureBoxScene.isVisible()){
				SoundPlayer.stopGear();
			}
		}
		return super.keyUp(keycode);
	}
	
	@Override
	public void hide() {
		// The ticking started in initUI is stopped before the superclass hides the scene.
		SoundPlayer.stopTimeBomb();
		super.hide();
	}
	
	/**
	 * this method will be called when all loads finish
	 */
	@Override
	public void loadComplete() {
		super.loadComplete();
		int currentProgress = SaveData.getEvidenceCountForClass(ApartmentProgress.class);
		if(currentProgress == ApartmentProgress.EXPLORER_BASEMENT.ordinal()){
			
		}
	}
	
	@Override
	public void doorOpen() {
		int progress = SaveData.getEvidenceCountForClass(ApartmentProgress.class);
		if(progress == ApartmentProgress.EXPLORER_BASEMENT.ordinal()){
			SaveData.advanceProgress(ApartmentProgress.ARREST_KILLER);
			DialogManager.showConversation(126, ConversationDialog.createCallback(127, new ConversationDialog.Callback(){
				@Override
				public void close() {
					// BasementScene2.super is needed to reach the superclass method from inside
					// the anonymous callback.
					BasementScene2.super.doorOpen();
				}
			}));
		}else{
			super.doorOpen();
		}
	}

	/**
	 * Both sides start at 1000. Example: five head shots take the murderer to 1000 - 5 * 222 =
	 * -110. The player survives eight return hits (1000 - 976 = 24), and the ninth gives -98,
	 * which is below zero and ends the game.
	 */
	private final int headDamage = 222;
	private final int chestDamage = 122;
	private final int lowerDamage = 88;
	private final int playerDamage = 122;
	private int murdererBlood = 1000;
	private int playerBlood = 1000;
	private final class ShootingListener extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener{
		/**
		 * Gates all input. recoil clears it, and the last step of the crosshair sequence sets it
		 * again.
		 */
		boolean yourTurn = true;
		/**
		 * Half the crosshair size, so the crosshair's centre is what gets aimed, bounded and
		 * hit-tested.
		 */
		float originX = crosshairs.getWidth() / 2;
		float originY = crosshairs.getHeight() / 2;
		/**
		 * Hit areas tested against the crosshair centre expressed as fractions of the murderer
		 * actor's width.
		 */
		Polygon murdererHead = PhysicsBodies.getInstance().getBody("murdererHead");
		Polygon murdererChest = PhysicsBodies.getInstance().getBody("murdererChest");
		Polygon murdererLower = PhysicsBodies.getInstance().getBody("murdererLower");
		Random random = new Random();
		
		/**
		 * The runnable jitters the crosshair by 2 or -2 on each axis and moves it only if its
		 * centre stays within x 100 to 380 and y 300 to 650. Example: a centre at x 379 with +2
		 * gives 381 - 240 = 141, which is outside the range, so it is skipped.
		 */
		public ShootingListener() {
			random.setSeed(System.currentTimeMillis());
			crosshairs.addAction(a.b(a.a(new Runnable(){
				@Override
				public void run() {
					float x = 2;
					float y = 2;
					if(!random.nextBoolean()){
						x = -x;
					}
					if(!random.nextBoolean()){
						y = -y;
					}
					float xOfPosition = crosshairs.getX() + originX + x - 240;
					float yOfPosition = crosshairs.getY() + originY + y;
					if(xOfPosition >= -140 && xOfPosition <= 140
							&& yOfPosition >= 300 && yOfPosition <= 650){
						crosshairs.setPosition(x + crosshairs.getX(), y + crosshairs.getY());
						moveGun(crosshairs.getX() + originX, crosshairs.getY() + originY);
					}
				}	
			})));
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if(yourTurn){
				float xOfMurderer = (crosshairs.getX() + originX - murderer.getX()) / murderer.getWidth();
				float yOfMurderer = (crosshairs.getY() + originY - murderer.getY()) / murderer.getWidth();
				if(murdererHead.a(xOfMurderer, yOfMurderer)){
					Gdx.app.a("MyLog", "head shot");
					murdererBloodControl(headDamage);
				}else if(murdererChest.a(xOfMurderer, yOfMurderer)){
					Gdx.app.a("MyLog", "chest shot");
					murdererBloodControl(chestDamage);
				}else if(murdererLower.a(xOfMurderer, yOfMurderer)){
					Gdx.app.a("MyLog", "lower shot");
					murdererBloodControl(lowerDamage);
				}else{
					Gdx.app.a("MyLog", "lose target");
				}
				SoundPlayer.playShotSound();
				SoundPlayer.playRecoilSound();
				recoil();
			}
		}
		
		/**
		 * The drag delta is checked against the same bounds as the jitter before it is applied, so
		 * the crosshair centre stays inside the aiming box.
		 */
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			if(yourTurn){
				float xOfPosition = crosshairs.getX() + originX + deltaX - 240;
				float yOfPosition = crosshairs.getY() + originY + deltaY;
				if(xOfPosition >= -140 && xOfPosition <= 140
						&& yOfPosition >= 300 && yOfPosition <= 650){
					crosshairs.addAction(a.b(deltaX, deltaY, 0, null));
					moveGun(crosshairs.getX() + originX, crosshairs.getY() + originY);
				}
			}
		}
		
		/**
		 * Aims the gun from a pivot at x 240 toward the given point. Example: (240, 500) gives
		 * atan2(0, 500) = 0 degrees. (340, 500) gives about -11.3 degrees.
		 */
		private void moveGun(float x, float y){
			float offsetX = 240 - x;
			float offsetY = y;
			float rotate = MathUtils.atan2(offsetX, offsetY);
			gun.addAction(a.a((float)Math.toDegrees(rotate), 0, null));
		}
		
		/**
		 * Picks where the crosshair settles after the kick. Example: a centre at y 600 exceeds
		 * 550, so it lands at 650, the top bound, rather than 700. x is capped the same way, at
		 * the right bound of 380.
		 */
		private void recoil(){
			yourTurn = false;
			float x;
			if(crosshairs.getX() + originX > 340){
				x = 380 - originX;
			}else{
				x = crosshairs.getX() + 40;
			}
			float y;
			if(crosshairs.getY() + originY > 550){
				y = 650 - originY;
			}else{
				y = crosshairs.getY() + 100;
			}
			stage.a(GameUtils.createShakeAction());
			// This sequence calls playerBloodControl, so every shot by the player draws exactly
			// one return hit of playerDamage.
			murdererFire.addAction(a.a(a.a(0.3f),
					a.a(new Runnable(){
						public void run() {
							playerBloodControl(playerDamage);
					}}),
					a.a(1, 0),
					a.a(0, 0.05f),
					a.a(1, 0),
					a.a(0, 0.05f),
					a.a(1, 0),
					a.a(0, 0.05f),
					a.a(1, 0),
					a.a(0, 0.15f)
					));
			fire.addAction(a.a(a.a(1, 0), a.a(0, 0.05f)));
			gun.addAction(a.a(
					a.a((float)Math.toDegrees(MathUtils.atan2(180 - crosshairs.getX() - originX, crosshairs.getY() + originX + 150)), .1f, Interpolation.G), 
					a.a((float)Math.toDegrees(MathUtils.atan2(240 - x - originX, originX + y + 150)), .05f, null), 
					a.a(0.15f),  
					a.a((float)Math.toDegrees(MathUtils.a(240, 700)), .1f, Interpolation.G),
					a.a((float)Math.toDegrees(MathUtils.a(140, 650)), .8f, null)
					));
			crosshairs.addAction(a.a(a.b(60, 150, .1f, Interpolation.G), a.a(x, y, .05f, null), a.a(.15f),
					a.a(0 - originX, 700 - originY, .1f, Interpolation.G), 
					a.a(100 - originX, 650 - originY, .8f, null),
					a.a(new Runnable(){
						@Override
						public void run() {
							yourTurn = true;
						}
					})));
		}
		
		/**
		 * Updates the label, then scales both bars to blood / 1000, clamped at 0. Example: 1000 -
		 * 222 = 778 gives 0.778. The runnable after the second bar's action ends the duel once
		 * blood is at or below zero.
		 */
		private void murdererBloodControl(int damage){
			murdererBlood -= damage;
			murdererBloodText.a("" + murdererBlood);
			float scale = murdererBlood > 0?(murdererBlood / 1000f):0;
			murdererBloodCurrent.addAction(a.c(scale, 1, 0, null));
			murdererBloodLose.addAction(a.a(a.c(scale, 1, 0.5f, null), a.a(new Runnable(){
				@Override
				public void run() {
					if(murdererBlood <= 0){
						disableShootingGame();
					}
				}
			})));
		}
		
		/**
		 * If blood drops below zero, a notification is shown whose callback reloads
		 * DangerousGameScreen through a CommonLoadingScreen. The label and bars are still updated,
		 * with the bar scale clamped at 0.
		 */
		private void playerBloodControl(int damage){
			playerBlood -= damage;
			if(playerBlood < 0){
				DialogManager.showNotification("GAME OVER", "You failed, Try another time!", new Runnable(){
					@Override
					public void run() {
						CommonLoadingScreen loadingScreen = new CommonLoadingScreen(new DangerousGameScreen());
						MainGame.getInstance().a(loadingScreen);
					}});
			}
			playerBloodText.a("" + playerBlood);
			float scale = playerBlood > 0?(playerBlood / 1000f):0;
			playerBloodCurrent.addAction(a.c(scale, 1, 0, null));
			playerBloodLose.addAction(a.c(scale, 1, 0.5f, null));
		}
	}
}
