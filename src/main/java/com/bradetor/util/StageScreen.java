package com.bradetor.util;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.o;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public abstract class StageScreen extends InputMultiplexer implements o {
	private Array<PausableStage> stageList;
	/**
	 * Asset names mapped to their classes. Every key is unloaded through the asset manager on
	 * dispose.
	 */
	public HashMap<String, Class> loadList = new HashMap<String, Class>();

	public StageScreen() {
		stageList = new Array<PausableStage>();
	}
	
	@Override
	public void render(float delta) {
		// Only RUNNING updates the stages. While PAUSED they are still drawn, frozen.
		switch (MainGame.getInstance().renderState) {
		case MainGame.GameState.RUNNING:
			update(delta);
			break;
		}
		draw();
	}
	
	protected void draw() {
		f_2.g.glClear(f_2.g.GL_COLOR_BUFFER_BIT);
		
		// Disabled stages are skipped; the rest are drawn in the order they were added.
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
		// Inserted at index 0, so the stage added last is first in the processor list.
		addProcessor(0, stage);
	}
	
	@Override
	public void dispose() {
		f_2.a.a("MyLog", "Dispose!");
		f_2.a.a("MyLog", "JavaHeap: "+f_2.a.f()/(1024*1024f)+", NativeHeap: "+f_2.a.g()/(1024*1024f));
		// Stages are released and the list emptied before the loaded assets are unloaded.
		for (PausableStage stage : stageList) {
			stage.c();
		}
		stageList.d();
		for (String name : loadList.keySet()) MainGame.getInstance().assetManager.b(name);
		f_2.a.a("MyLog", MainGame.getInstance().assetManager.d().toString());
		loadList.clear();
	}

	@Override
	public void resize(int width, int height) {
		f_2.a.a("MyLog", "screen resize");
	}

	@Override
	public void show() {
		f_2.a.a("MyLog", "screen show");
	}

	@Override
	public void hide() {
		f_2.a.a("MyLog", "screen hide");
	}

	@Override
	public void pause() {
		f_2.a.a("MyLog", "screen pause");
	}

	@Override
	public void resume() {
		f_2.a.a("MyLog", "screen resume");
	}

	public Array<PausableStage> getStages() {
		return stageList;
	}
}
