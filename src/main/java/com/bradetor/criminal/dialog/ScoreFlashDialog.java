/*
 * Flashes a score change such as +50 or -20. playFlash restarts the label group's actions, sets
 * the text, places the group at y 770 and queues an action chain that ends by calling reset(). The
 * shadow gets its own separate action.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public final class ScoreFlashDialog extends com.bradetor.criminal.dialog.BaseDialog {

    private Group group;
    private Label label;

    public ScoreFlashDialog(Group g) {
        super(g);
        group = (Group) contentGroup.findActor("group");
        label = (Label) group.findActor("label");
    }

    public void playFlash(int score) {
        // Clearing pending actions on both the dialog and the group makes a repeated call restart
        // the flash, so an earlier chain's reset() can't run during the new one.
        clearActions();
        setVisible(true);
        group.clearActions();
        group.addAction(Actions.a(1f, 0));
        // Only positive scores get a plus sign; 0 prints as 0 and negative scores keep their own
        // minus sign.
        if (score > 0){
            label.setText("+" + score);
        } else {
            label.setText(String.valueOf(score));
        }
        group.setY(770);
        // pooled action configured directly through its fields
        AlphaAction fadeAction = Actions.action(AlphaAction.class);
        fadeAction.d = 0.0F;
        fadeAction.f = 1.0F;
        fadeAction.g = Interpolation.d;
        group.addAction(Actions.b(Actions.b(0, -80, 1f, Interpolation.d), fadeAction,
                Actions.a(Actions.a(1), Actions.run(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }))));

        shadow.addAction(Actions.a(Actions.a(0, 0), Actions.a(1f, 0.5f)));
    }

}
