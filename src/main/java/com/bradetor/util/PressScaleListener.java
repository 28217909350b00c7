/*
 * Press feedback for buttons: touchDown shrinks the pressed actor to 90% of its current scale, and
 * touchUp plays the click sound and restores the saved scale.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradetor.criminal.SoundPlayer;

public class PressScaleListener extends ClickListener {
	private float originalScaleX = 1;
	private float originalScaleY = 1;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// A press the click listener refuses (a second finger, another button) changes nothing.
		if (!super.touchDown(event, x, y, pointer, button)) return false;
		// The scale at press time is saved so touchUp restores it even if the actor was not at
		// scale 1.
		originalScaleX = event.c.getScaleX();
		originalScaleY = event.c.getScaleY();
		
		// A scale of 2 becomes 1.8 while held.
		event.c.setScale(0.9f*originalScaleX, 0.9f*originalScaleY);
		
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The sound plays on every touchUp this listener receives, whether or not the release
		// counts as a click.
		SoundPlayer.playClickSound();
		event.c.setScale(originalScaleX, originalScaleY);
		
		super.touchUp(event, x, y, pointer, button);
	}
	
}
