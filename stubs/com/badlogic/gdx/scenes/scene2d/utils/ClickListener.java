// Stand-in for the libGDX engine class ClickListener, written from the game's calls.
// A touch that lifts over the actor, or where it went down, is a click.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
	private float downX, downY;

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		downX = event.getStageX();
		downY = event.getStageY();
		return true;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (event.isTouchFocusCancel()) return;
		boolean over = event.getListenerActor().hit(x, y, true) != null;
		// Off the actor, only the exact touch-down point clicks; libGDX also accepts a lift within
		// a small tap square around it.
		if (over || event.getStageX() == downX && event.getStageY() == downY) clicked(event, x, y);
	}

	public void clicked(InputEvent event, float x, float y) {
	}
}
