// Stand-in for the libGDX engine class Slider, written from the game's calls.
// Field c is the value and a(float) is setValue (the game uses those names). Touching or
// dragging moves the knob; each change fires a ChangeEvent (f.a.c.c.a), which can cancel it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Slider extends Widget {
	private SliderStyle style;
	private float min, max, stepSize;
	public float c;
	private final boolean vertical;
	private int draggingPointer = -1;

	public Slider(float min, float max, float stepSize, boolean vertical, SliderStyle style) {
		if (min > max) throw new IllegalArgumentException("max must be > min. min,max: " + min + ", " + max);
		if (stepSize <= 0) throw new IllegalArgumentException("stepSize must be > 0: " + stepSize);
		this.style = style;
		this.min = min;
		this.max = max;
		this.stepSize = stepSize;
		this.vertical = vertical;
		c = min;
		setSize(getPrefWidth(), getPrefHeight());

		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (draggingPointer != -1) return false;
				draggingPointer = pointer;
				calculatePositionAndValue(x, y);
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != draggingPointer) return;
				draggingPointer = -1;
				calculatePositionAndValue(x, y);
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				calculatePositionAndValue(x, y);
			}
		});
	}

	private boolean calculatePositionAndValue(float x, float y) {
		float value, position;
		if (vertical) {
			float height = getHeight() - knobHeight();
			position = Math.max(0, Math.min(height, y - knobHeight() * 0.5f));
			value = height > 0 ? min + (max - min) * (position / height) : min;
		} else {
			float width = getWidth() - knobWidth();
			position = Math.max(0, Math.min(width, x - knobWidth() * 0.5f));
			value = width > 0 ? min + (max - min) * (position / width) : min;
		}
		return setValue(value);
	}

	private float knobWidth() {
		return style.knob == null ? 0 : style.knob.getMinWidth();
	}

	private float knobHeight() {
		return style.knob == null ? 0 : style.knob.getMinHeight();
	}

	/** Sets the value, snapped to the step and clamped to [min, max]. Returns false if it did not
	 * change or a listener cancelled the ChangeEvent. */
	public boolean setValue(float value) {
		value = Math.max(min, Math.min(max, Math.round(value / stepSize) * stepSize));
		float oldValue = c;
		if (value == oldValue) return false;
		c = value;
		boolean cancelled = fire(new com.badlogic.gdx.f.a.c.c.a());
		if (cancelled) c = oldValue;
		return !cancelled;
	}

	public boolean a(float value) {
		return setValue(value);
	}

	public float getValue() {
		return c;
	}

	public float getPrefWidth() {
		if (vertical) return Math.max(knobWidth(), style.background == null ? 0 : style.background.getMinWidth());
		return 140;
	}

	public float getPrefHeight() {
		if (vertical) return 140;
		return Math.max(knobHeight(), style.background == null ? 0 : style.background.getMinHeight());
	}

	/** Plain: background over the bounds, knob at the value's position. */
	public void draw(a batch, float parentAlpha) {
		validate();
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		if (style.background != null) style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
		float percent = max > min ? (c - min) / (max - min) : 0;
		if (style.knob == null) return;
		if (vertical)
			style.knob.draw(batch, getX(), getY() + percent * (getHeight() - knobHeight()), knobWidth(), knobHeight());
		else
			style.knob.draw(batch, getX() + percent * (getWidth() - knobWidth()), getY(), knobWidth(), knobHeight());
	}

	public static class SliderStyle {
		public Drawable background, knob;

		public SliderStyle() {
		}

		public SliderStyle(Drawable background, Drawable knob) {
			this.background = background;
			this.knob = knob;
		}
	}
}
