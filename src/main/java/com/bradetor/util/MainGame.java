/*
 * Application entry that builds the shared SpriteBatch and AssetManager, chooses a texture scale
 * from the GPU's maximum texture size and the screen's pixel count, and loads counters. Switching
 * screens disposes the old one unless the new one is a SimpleLoadingScreen, then wires input and
 * an entry action for StageScreen and LoadingScreen instances.
 */
package com.bradetor.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.graphics.Texture;
import com.bradetor.criminal.loading.LoadingScreen;
import com.bradetor.criminal.loading.SimpleLoadingScreen;

import java.nio.IntBuffer;

public class MainGame extends Game {
	/**
	 * The cast throws unless Gdx.app.getApplicationListener() returns this MainGame.
	 */
	public static MainGame getInstance() {
		return (MainGame) Gdx.app.getApplicationListener();
	}
	
	/**
	 * values() hands out a copy so callers cannot alter the stored constants.
	 */
	public static final class GameState {
		public static final int RUNNING = 1;
		public static final int PAUSED = 2;
		private static final int[] VALUES = {RUNNING, PAUSED};

		public static int[] values() {
			return VALUES.clone();
		}

		protected GameState() {
		}
	}
	
	/**
	 * StageScreen updates its stages only while this is RUNNING; drawing continues in either
	 * state.
	 */
	public int renderState = GameState.RUNNING;
	public SpriteBatch batch;
	public AssetManager assetManager;
	
	@Override
	public void a() {
		Gdx.d.f();
		batch = new SpriteBatch();
		assetManager = new AssetManager();
		Texture.setAssetManager(assetManager);
		
		// Only the first entry of the buffer is read as the maximum texture size.
		IntBuffer buffer = BufferUtils.c(16);
		Gdx.g.glGetIntegerv(Gdx.g.GL_MAX_TEXTURE_SIZE, buffer);
        int maxTextureSize = buffer.get(0);
        
        int totalPixels = Gdx.graphics.getWidth() * Gdx.graphics.getHeight();
        
        // 800 * 480 = 384000 pixels; screens with fewer pixels set Gdx.l.
        Gdx.l = (totalPixels < 800 * 480);
        // A 1280x720 screen has 921600 pixels; with a 4096 limit Gdx.k becomes 1.0, while a
        // 480x320 screen (153600) or a 1024 limit gives 0.5.
        boolean useLowResTextures = (maxTextureSize < 2048) || Gdx.l;
        Gdx.k = (useLowResTextures) ? 0.5f : 1.0f;
        
        CounterStore.loadCounters();
        
	}
	
	@Override
	public void e() {
		// Counters stop before the superclass call runs.
		CounterStore.stopTimer();
		super.e();
	}

	@Override
	public final void a(Screen screen){
		Screen oldscreen = this.screen;
		super.a(screen);
		// Keeping the old screen behind a SimpleLoadingScreen leaves it alive; any other switch
		// disposes it after the superclass call.
		if (!(screen instanceof SimpleLoadingScreen) && oldscreen != null) oldscreen.dispose();
		
		if (screen instanceof StageScreen) {
			// Each of the screen's stages gets its own newly built action, since one action
			// instance cannot run on two stages.
			Gdx.d.setInputProcessor((StageScreen)screen);
			
			for (PausableStage stage : ((StageScreen)screen).getStages()) {
				com.badlogic.gdx.scenes.scene2d.Action stageInTween = com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0f, 0f),
						com.badlogic.gdx.f.a.a.a.a( 1f,.5f));
				stage.a(stageInTween);
			}
			
		} else if (screen instanceof LoadingScreen) {
			// A loading screen takes no input, and its assets are requested before its entry
			// action is added.
			Gdx.d.setInputProcessor(null);
			((LoadingScreen)screen).loadAssets();
			com.badlogic.gdx.scenes.scene2d.Action loadingScreenInTween = com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0f, 0f),
					com.badlogic.gdx.f.a.a.a.a( 1f,.1f));
			((LoadingScreen)screen).stage.a(loadingScreenInTween);
		}
	}
}
