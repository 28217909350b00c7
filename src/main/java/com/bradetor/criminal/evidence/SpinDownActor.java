/*
 * Circle actor whose segmentCount shrinks every frame and stops at zero.
 */
package com.bradetor.criminal.evidence;

import com.badlogic.gdx.graphics.Color;
import com.bradetor.util.CircleActor;

public final class SpinDownActor extends CircleActor
{
    public SpinDownActor(Color color)
    {
        super(color);
    }

    @Override
    public final void act(float delta)
    {
        // Drops 360 per second; from 360 it reaches zero after one second.
        segmentCount -= 360 * delta;
        if (segmentCount < 0)
            segmentCount = 0;
    }
}
