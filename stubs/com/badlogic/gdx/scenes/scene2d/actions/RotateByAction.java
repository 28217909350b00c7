// Stand-in for the libGDX engine class RotateByAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateByAction extends RelativeTemporalAction {
	private float amount;

	protected void updateRelative(float percentDelta) {
		a.rotateBy(amount * percentDelta);
	}

	public void setAmount(float rotationAmount) {
		amount = rotationAmount;
	}
}
