/*
 * Holds one SequenceAction built once from nested calls, whose last group includes the given
 * setupFocus runnable.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class IntroAnimation {

    public SequenceAction animation;

    public IntroAnimation(Runnable setupFocus) {
        animation = a.a(a.a(0, 0),
                a.b(a.b(0, 60, 1f, null), a.a(1, 1)),
                a.a(0.5f),
                a.b(a.a(0, 0.5f), a.a(setupFocus)));
    }
}
