/*
 * Animates a ProgressClipActor's clip scale in a straight line from the values copied in b()
 * toward targetClipX and targetClipY as percent advances.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ClipTweenAction extends TemporalAction {
    float targetClipX;
    float targetClipY;
    private float startClipX;
    private float startClipY;

    @Override
    protected final void b() {
    		startClipX = ((ProgressClipActor)a).clipScaleX;
    		startClipY = ((ProgressClipActor)a).clipScaleY;
    }

    @Override
    protected final void b(float percent) {
    	
    		ProgressClipActor clipActor = (ProgressClipActor)a;
    		// Each axis is start plus the distance to the target times percent, e.g. start 0.2,
    		// target 1, percent 0.5 gives 0.6.
    		float clipx = startClipX + (targetClipX-startClipX) * percent;
    		float clipy = startClipY + (targetClipY- startClipY) * percent;
    		clipActor.setClipScale(clipx, clipy);
    }
}
