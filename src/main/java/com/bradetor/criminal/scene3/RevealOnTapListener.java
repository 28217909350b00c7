/*
 * A tap gesture that swaps one group for another. On tap it makes targetActor visible and moves it
 * to the end of its parent's children. It sets sourceActor's origin at the tap point and attaches
 * action chains to both groups. The source chain ends in a runnable that hides the source and
 * again shows the target and moves it to the end of its parent's children. The optional onComplete
 * runnable is appended to the target's chain.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class RevealOnTapListener extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener {

    Group sourceActor;
    Group targetActor;

    Runnable onComplete;

    public RevealOnTapListener(Group sourceActor, Group targetActor) {
        super();
        this.sourceActor = sourceActor;
        this.targetActor = targetActor;
    }

    public RevealOnTapListener(Group sourceActor, Group targetActor, Runnable onComplete) {
        super();
        this.sourceActor = sourceActor;
        this.targetActor = targetActor;
        this.onComplete = onComplete;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        targetActor.setVisible(true);
        // targetActor must already have a parent, otherwise getParent returns null and this
        // throws. Re-adding it places it last among its siblings.
        targetActor.getParent().addActor(targetActor);
        // Adds event.c's position to the local tap x, y before using them as the origin.
        sourceActor.setOrigin(event.c.getX() + x, event.c.getY() + y);

        if (onComplete == null) {
            targetActor.addAction(a.a(a.a(0, 0), a.a(0.4f), a.a(1, 0.2f)));
        } else {
            targetActor.addAction(a.a(a.a(0, 0), a.a(0.4f), a.a(1, 0.2f), a.a(onComplete)));
        }

        // The closing runnable repeats the visibility and re-add steps, so the target stays shown
        // and last even if something changed it during the chain.
        sourceActor.addAction(a.a(a.c(1.4f, 1.4f, 0.4f, null), a.a(0.2f), a.a(0, 0),
                a.a(new Runnable() {
                    @Override
                    public void run() {
                        sourceActor.setVisible(false);
                        targetActor.setVisible(true);
                        targetActor.getParent().addActor(targetActor);
                    }
                })));
    }
}
