// Stand-in for the libGDX engine class Slider, written from the game's calls.
// Field c is the value and a(float) is setValue (the game uses those names). A touch moves the
// knob's centre to the touched point; each change of value fires a ChangeEvent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Slider extends Actor {
	private final float min, max, stepSize;
	private final boolean vertical;
	private final Drawable knob;
	public float c;

	public Slider(float min, float max, float stepSize, boolean vertical, SliderStyle style) {
		this.min = min;
		this.max = max;
		this.stepSize = stepSize;
		this.vertical = vertical;
		knob = style.knob;
		c = min;
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				moveKnobTo(x, y);
				// Any pointer moves the knob here; libGDX's Slider follows only one dragging
				// pointer.
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				moveKnobTo(x, y);
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				moveKnobTo(x, y);
			}
		});
	}

	/** The value whose knob is centred on the point, along the slider's length less the knob's. */
	private void moveKnobTo(float x, float y) {
		float size = vertical ? knob.getMinHeight() : knob.getMinWidth();
		float length = (vertical ? getHeight() : getWidth()) - size;
		float along = (vertical ? y : x) - size / 2;
		a(min + (max - min) * Math.max(0, Math.min(1, along / length)));
	}

	/** setValue: takes the value to the nearest step within [min, max]; a change fires a ChangeEvent. */
	public boolean a(float value) {
		value = Math.max(min, Math.min(max, Math.round(value / stepSize) * stepSize));
		if (value == c) return false;
		c = value;
		// No cancel check here: libGDX's setValue restores the old value and returns false when a
		// listener cancels the ChangeEvent.
		fire(new ChangeListener.ChangeEvent());
		return true;
	}

	/** Only the knob's size counts: nothing is drawn. */
	public static class SliderStyle {
		final Drawable knob;

		public SliderStyle(Drawable background, Drawable knob) {
			this.knob = knob;
		}
	}
}
