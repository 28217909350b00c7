/*
 * A ToolItem that turns scale calls into rotation about the point (22, 64) and plays a sound
 * before returning to its slot.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bradetor.criminal.SoundPlayer;

public final class RotatingLockDial extends ToolItem {

    public RotatingLockDial(ToolBox toolBox, Image imageActor, Drawable normalDrawable) {
        super(toolBox, imageActor, normalDrawable);
        setOrigin(22, 64);
    }

    /**
     * The per-axis scale setters do nothing, so the dial never stretches.
     */
    @Override
    public void setScaleX(float scaleX) {
    }

    @Override
    public void setScaleY(float scaleY) {
    }

    /**
     * Scale 1 gives 0 degrees, and each 0.1 above that adds 18. For example, 1.4 gives 72 degrees
     * and 0.5 gives -90.
     */
    @Override
    public void setScale(float scale) {
        setRotation((scale - 1) * 180);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        setRotation((scaleX - 1) * 180);
    }

    @Override
    public void returnToSlot() {
        SoundPlayer.playDialReturnSound();
        super.returnToSlot();
    }
}
