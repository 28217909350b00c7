/*
 * Image that shows only a left part of itself, from its x position across width times clipScaleX;
 * ClipTweenAction animates that fraction to show progress.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class ProgressClipActor extends Image {
	float clipScaleX = 0;
	float clipScaleY = 0;
	
	public final void setClipScale(float clipx, float clipy) {
		clipScaleX = clipx;
		clipScaleY = clipy;
	}
	
    @Override
    public final void draw(Batch batch, float parentAlpha) {
            // Fractions at or below 0.05 draw nothing at all.
            if(clipScaleX>0.05f) {
	            batch.f();
	            // A 200-wide image at clipScaleX 0.5 shows 100 px; clipScaleY does not affect the
	            // clip.
	            clipBegin(getX(), getY(), getWidth()* clipScaleX, getHeight());
	            super.draw(batch, parentAlpha);
	            batch.f();
	            clipEnd();
            }
    }

	public ProgressClipActor(Image actor) {
		a(actor.b_3);
		// Bounds, name and touchable are copied so this can take the source image's place.
		this.setBounds(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
		this.setName(actor.getName()) ;
		this.setTouchable(actor.getTouchable());
	}
}
