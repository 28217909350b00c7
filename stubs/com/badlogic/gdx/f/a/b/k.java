// Stand-in for the libGDX engine: Slider (and k.a = SliderStyle) under the obfuscated names the
// game writes.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class k extends Slider {
	public k(float min, float max, float stepSize, boolean vertical, a style) {
		super(min, max, stepSize, vertical, style);
	}

	public static class a extends Slider.SliderStyle {
		public a(Drawable background, Drawable knob) {
			super(background, knob);
		}
	}
}
