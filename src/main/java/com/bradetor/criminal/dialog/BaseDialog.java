/*
 * Base for the game's popup dialogs. The constructor moves every child of a laid-out root group
 * into this dialog: the actor named "shadow" goes directly under the dialog, and all others go
 * into contentGroup, so the two can carry separate actions. show(), hide() and reset() switch the
 * dialog's visibility and attach actions to the shadow and the content. Subclasses override them
 * to add their own steps.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Base dialog structure shares the similar pipeline of showing.
 */

public class BaseDialog extends Group {

    /**
     * Holds every child of root except the shadow; show() and hide() attach their content actions
     * here.
     */
    protected Group contentGroup;
    protected Actor shadow;

    public BaseDialog(Group root) {
        setVisible(false);
        contentGroup = new Group();
        // Pivot point at (240, 400) for transforms applied to contentGroup.
        contentGroup.setOrigin(240f, 400f);

        // root is emptied. Each pass reparents a child with addActor, and scene2d's addActor
        // removes an actor from its previous parent, which is what changes root's child list so
        // the loop ends.
        while (root.getChildren().b > 0) {
            Actor child = root.getChildren().a(0);
            // Each child of root needs a non-null name, since equals is called on it.
            if (child.getName().equals("shadow")) {
                shadow = child;
                shadow.setScale(1.01f, 1.01f);
                shadow.addListener(new EventListener() {
                    @Override
                    public boolean handle(Event event) {
                        // Marks every event on the shadow as handled
                        return true;
                    }
                });
                // In this branch two children move in one pass: the shadow goes onto the dialog
                // itself, then the child now fetched from root goes to contentGroup.
                addActor(shadow);
                contentGroup.addActor(root.getChildren().a(0));
            } else {
                contentGroup.addActor(root.getChildren().a(0));
            }
        }
        // Added after the shadow, so contentGroup draws above it.
        addActor(contentGroup);
    }

    void show() {
        clearActions();
        // A fade-out still running from hide() would set the dialog invisible again.
        shadow.clearActions();
        contentGroup.clearActions();
        setVisible(true);
        shadow.addAction(Actions.a(
                Actions.a(0f, 0f), Actions.a(1f, 0.07f)
        ));
        contentGroup.addAction(Actions.a(
                Actions.c(0.9f, 0.9f, 0f, null), Actions.a(1f, 0f),
                Actions.c(1.05f, 1.05f, 0.05f, null),
                Actions.c(1f, 1f, 0.05f, null)
        ));
    }

    void hide() {
        clearActions();
        shadow.addAction(Actions.a(0f, 0.5f));
        contentGroup.addAction(Actions.a(
                Actions.a(0f, 0.5f),
                Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when contentGroup's action reaches this Runnable, so the
                        // dialog stays visible until then.
                        setVisible(false);
                    }
                })
        ));
    }

    /**
     * Unlike hide(), this drops the dialog's own actions and hides at once; subclasses call it
     * right before switching screens.
     */
    void reset() {
        clearActions();
        setVisible(false);
    }
}
