// Stand-in for the libGDX engine class MoveByAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends RelativeTemporalAction {
	private float amountX, amountY;

	protected void updateRelative(float percentDelta) {
		a.moveBy(amountX * percentDelta, amountY * percentDelta);
	}

	public void setAmount(float x, float y) {
		amountX = x;
		amountY = y;
	}
}
