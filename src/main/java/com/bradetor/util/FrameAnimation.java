/*
 * Plays a list of texture regions as a timed frame animation on a scene2d actor. Each draw call
 * adds the frame delta to stateTime, picks a frame index from the elapsed time according to
 * playMode, and draws that region with the actor's position, origin, scale, rotation and tint. The
 * varargs constructor starts in NORMAL, which draw plays as LOOP. The Array constructor uses 0.2 s
 * frames and FREEZE.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;

public final class FrameAnimation extends Actor {
	private static final int NORMAL = 0;
	private static final int REVERSED = 1;
	private static final int LOOP = 2;
	private static final int LOOP_REVERSED = 3;
	private static final int LOOP_PINGPONG = 4;
	private static final int LOOP_RANDOM = 5;
	private static final int FREEZE = 6;

	final TextureRegion[] keyFrames;
	private TextureRegion currentFrame;
	public final float frameDuration;
	public final float animationDuration;
	public float stateTime;
	private int playMode = NORMAL;

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Time advances only while the actor is drawn, so a hidden animation pauses where it was.
		stateTime += Gdx.graphics.getDeltaTime();
		TextureRegion keyFrame;
		int playMode = this.playMode;

		// The one-shot modes are drawn as their looping counterparts; the mode is restored afterwards.
		if(this.playMode==NORMAL||this.playMode==REVERSED) {
			if(this.playMode==NORMAL)
				this.playMode = LOOP;
			else
				this.playMode = LOOP_REVERSED;
		}
		
		// A single frame is shown directly, skipping the time-to-index mapping.
		if (keyFrames.length == 1)
			keyFrame = keyFrames[0];
		else {
			// Elapsed time becomes a whole frame count, e.g. 0.5 s at 0.2 s per frame gives frame
			// 2.
			int frameNumber = (int)(stateTime / frameDuration);
			switch (this.playMode) {
			case NORMAL:
				frameNumber = Math.min(keyFrames.length - 1, frameNumber);
				break;
			case LOOP:
				frameNumber = frameNumber % keyFrames.length;
				break;
			case LOOP_PINGPONG:
				// The cycle runs forward then back without repeating the ends: with 4 frames the
				// period is 6, and counts 4 and 5 map to frames 2 and 1.
				frameNumber = frameNumber % ((keyFrames.length * 2) - 2);
				if (frameNumber >= keyFrames.length) frameNumber = keyFrames.length - 2 - (frameNumber - keyFrames.length);
				break;
			case LOOP_RANDOM:
				frameNumber = MathUtils.random(keyFrames.length - 1);
				break;
			case REVERSED:
				frameNumber = Math.min(keyFrames.length - 1, frameNumber);
				frameNumber = Math.max(keyFrames.length - frameNumber - 1, 0);
				break;
			case LOOP_REVERSED:
				frameNumber = frameNumber % keyFrames.length;
				frameNumber = keyFrames.length - frameNumber - 1;
				break;
			// FREEZE falls through into default, so past the end it holds the last frame, and
			// before that it plays forward clamped.
			case FREEZE:
				if(stateTime>keyFrames.length*frameDuration)
					frameNumber = keyFrames.length - 1;
			default:
				frameNumber = Math.min(keyFrames.length - 1, frameNumber);
			}

			keyFrame = keyFrames[frameNumber];
		}
		// Restores the mode saved at the start, so NORMAL and REVERSED survive the temporary
		// switch.
		this.playMode = playMode;
		currentFrame = keyFrame;

		batch.a(this.getColor().r, getColor().g, getColor().b, getColor().a*parentAlpha);
		batch.a(currentFrame, getX(), getY(), this.getOriginX(), this.getOriginY(), currentFrame.B,
				currentFrame.C, this.getScaleX(), this.getScaleY(), this.getRotation());
	}
	
	public FrameAnimation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		// Total length of one pass, e.g. 10 frames at 0.1 s give 1 s.
		this.animationDuration = keyFrames.length * frameDuration;
		this.keyFrames = keyFrames;
		this.playMode = NORMAL;
	}

	public FrameAnimation(Array<? extends TextureRegion> keyFrames) {
		this.frameDuration = 0.2f;
		this.animationDuration = keyFrames.b * 0.2f;
		this.keyFrames = new TextureRegion[keyFrames.b];
		int n = keyFrames.b;
		for (int i = 0; i < n; i++) {
			this.keyFrames[i] = keyFrames.a(i);
		}
		// The Array constructor's animation stops on its last frame instead of looping.
		this.playMode = FREEZE;
	}
}
