/*
 * Base screen that owns a list of PausableStages and is itself the input multiplexer for them.
 * render updates the enabled stages only while MainGame's renderState is RUNNING, then clears the
 * screen and draws them in list order. dispose tears down the stages and unloads every asset named
 * in loadList.
 */
package com.bradetor.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public abstract class StageScreen extends InputMultiplexer implements Screen {
	private Array<PausableStage> stageList;
	/**
	 * Keys are asset names unloaded from the shared AssetManager in dispose; the values are not
	 * read here.
	 */
	public HashMap<String, Class> loadList = new HashMap<String, Class>();

	public StageScreen() {
		stageList = new Array<PausableStage>();
	}
	
	@Override
	public void render(float delta) {
		// A paused game still clears and redraws each frame; only updates stop.
		switch (MainGame.getInstance().renderState) {
		case MainGame.GameState.RUNNING:
			update(delta);
			break;
		}
		draw();
	}
	
	protected void draw() {
		Gdx.g.glClear(Gdx.g.GL_COLOR_BUFFER_BIT);
		
		// Stages added later draw over earlier ones.
		for (int i = 0; i < stageList.b; i++) {
			PausableStage stage = stageList.a(i);
			if (stage.enabled)
				stage.a();
		}
	}
	
	protected void update(float delta) {
		for (int i = 0; i < stageList.b; i++) {
			PausableStage stage = stageList.a(i);
			if (stage.enabled)
				stage.a(delta);
		}
	}

	public abstract void loadComplete();
	
	public void addStage(PausableStage stage) {
		stageList.a(stage);
		// Inserting at index 0 lets the most recently added stage receive input first.
		addProcessor(0, stage);
	}
	
	@Override
	public void dispose() {
		Gdx.app.a("MyLog", "Dispose!");
		Gdx.app.a("MyLog", "JavaHeap: "+Gdx.app.getJavaHeap()/(1024*1024f)+", NativeHeap: "+Gdx.app.getNativeHeap()/(1024*1024f));
		for (PausableStage stage : stageList) {
			stage.c();
		}
		// Clearing the list after the stages go away stops a later draw or update from touching
		// them.
		stageList.d();
		for (String name : loadList.keySet()) MainGame.getInstance().assetManager.b(name);
		Gdx.app.a("MyLog", MainGame.getInstance().assetManager.d().toString());
		loadList.clear();
	}

	@Override
	public void resize(int width, int height) {
		Gdx.app.a("MyLog", "screen resize");
	}

	@Override
	public void show() {
		Gdx.app.a("MyLog", "screen show");
	}

	@Override
	public void hide() {
		Gdx.app.a("MyLog", "screen hide");
	}

	@Override
	public void pause() {
		Gdx.app.a("MyLog", "screen pause");
	}

	@Override
	public void resume() {
		Gdx.app.a("MyLog", "screen resume");
	}

	/**
	 * Returns the live list, so changes made by the caller affect drawing and updating.
	 */
	public Array<PausableStage> getStages() {
		return stageList;
	}
}
