/*
 * Main menu screen. The constructor requests fonts and atlases and registers the entrance atlas in
 * loadList. loadComplete then builds the menu from the GameEntrance layout once those assets are
 * available. The menu sends PLAY to either the house intro or the home screen and MORE_GAMES to
 * the platform's listing. It also sets the red notification point, adds the dialog layer and
 * starts music, while keyUp routes back presses through dialogs, the exit ad and the exit dialog.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.house.HouseIntroScreen;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.loading.InvestigationLoadingScreen;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PausableStage;
import com.bradetor.util.PhysicsBodies;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public final class MenuScreen extends StageScreen{

	
	private PausableStage uiStage;
	
	public MenuScreen() {
		super();
		
		// These assets and the GameEntrance atlas are all fetched in loadComplete, so they must be
		// available before it runs.
		MainGame.getInstance().assetManager.b("ui/Property.atlas", TextureAtlas.class);
		MainGame.getInstance().assetManager.b("ui/Dialogs.atlas", TextureAtlas.class);
		MainGame.getInstance().assetManager.b("digital.fnt", BitmapFont.class);
		MainGame.getInstance().assetManager.b("default.fnt", BitmapFont.class);

		MainGame.getInstance().assetManager.b("default_noshadow.fnt", BitmapFont.class);
		
		PhysicsBodies.getInstance();
		
		this.loadList.put("ui/GameEntrance.atlas", TextureAtlas.class);
		
		// The stage is registered here but only filled with actors in loadComplete.
		uiStage = new PausableStage();
		this.addStage(uiStage);
		
	}

	@Override
	public final void loadComplete() {
		SoundPlayer.stopMusic();
		
		MainGame.getInstance().assetManager.b();
		
		//filter font
		((BitmapFont)MainGame.getInstance().assetManager.a("digital.fnt")).a().w.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		((BitmapFont)MainGame.getInstance().assetManager.a("default.fnt")).a().w.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		((BitmapFont)MainGame.getInstance().assetManager.a("default_noshadow.fnt")).a().w.a(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Score tables and dialogs are initialised before DialogManager.getInstance() is added to
		// the stage below.
		SaveData.initScoreTables();
		DialogManager.init();
		
		List<TextureAtlas> atlases = new ArrayList<>();
		atlases.add((TextureAtlas) MainGame.getInstance().assetManager.a("ui/GameEntrance.atlas"));
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/GameEntrance.json"), atlases);
		Group body = editor.createGroup();

		
		// redLight and blueLight get the same nested actions with the 1f and 0f arguments swapped,
		// so one mirrors the other.
		body.findActor("redLight").addAction(a.b(
				a.a(
						a.a(1f, 0.25f),
						a.a(0f, 0.25f))));
		
		body.findActor("blueLight").addAction(a.b(
				a.a(
						a.a(0f, 0.25f),
						a.a(1f, 0.25f))));
		
		body.findActor("PLAY").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A player whose HouseProgress evidence count equals the EXPLORER ordinal goes to
				// the house intro behind an investigation loading screen. Any other count opens
				// the home screen.
				if(SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER.ordinal()) {
					  InvestigationLoadingScreen houseIntro = new  InvestigationLoadingScreen(new HouseIntroScreen());
					  MainGame.getInstance().a(houseIntro);
				}else {
					  CommonLoadingScreen tuts = new CommonLoadingScreen(new HomeScreen());
					  MainGame.getInstance().a(tuts);
				}

			}
		});
		

		// Declared final so the MORE_GAMES listener can hide it after a click.
		final Actor redPoint = body.findActor("redPoint");

		body.findActor("MORE_GAMES").addListener(new PressScaleListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {           
				MainGame.getInstance2().taskManager.showMoreGames();
				// The click is saved, so the red point stays hidden on later launches too.
				SaveData.markMoreGamesClicked();
				redPoint.setVisible(false);
			}});
		
		
		// The red point shows only after the first run. It also needs MORE_GAMES never to have
		// been clicked and new games to be reported.
		if(!SaveData.isFirstRun() && !SaveData.isMoreGamesClicked() && MainGame.getInstance2().taskManager.hasNewGames()) {
			redPoint.setVisible(true);
		}
		
		uiStage.a(body);
		uiStage.a(DialogManager.getInstance());
		
		// Ads are never started on the first run.
		if(!SaveData.isFirstRun())
			MainGame.getInstance2().taskManager.startAds();
		
		SoundPlayer.playMusic();
	}

		
	@Override
	public final boolean keyUp(int keycode) {
		// DEL triggers the same handling as BACK.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
			
			// Back is consumed in this order: an open dialog first, then a showing exit ad is
			// hidden, and only then is the exit dialog shown.
			if(DialogManager.onBackPressed())
				return true;
			
			if(MainGame.getInstance2().taskManager.isExitAdShowing()) {
				MainGame.getInstance2().taskManager.hideExitAd();
				return true;
			}
			
			DialogManager.showExitGame();
		}
		// After the exit dialog is shown, and for every other key, the key still goes on to the
		// superclass.
		return super.keyUp(keycode);	
	}

}
