/*
 * Displays one caller-supplied actor in a dialog and then attaches an action whose runnable plays
 * a sound and sets the shared render state to PAUSED. The close and okey buttons both set the
 * render state back to RUNNING. If finishOnClose was passed, they call reset() and post onDone;
 * otherwise they only hide the dialog. showContent stores both values for those handlers.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.util.MainGame;
import com.bradetor.util.MainGame.GameState;
import com.bradetor.util.PressScaleListener;

public final class ActorDialog extends BaseDialog {
    private Runnable onDone;
    private boolean finishOnClose;
    /**
     * Holds only the current content actor, because the loop in showContent exits only once its
     * child count is 0.
     */
    private Group contentSlot = new Group();

    public ActorDialog(Group rootGroup) {
        super(rootGroup);
        contentGroup.addActor(contentSlot);

        findActor("close").addListener(new PressScaleListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = GameState.RUNNING;
                // With finishOnClose, onDone is posted through Gdx.app.postRunnable, so it runs
                // after this click handler returns. If finishOnClose is false, onDone is never
                // run.
                if (finishOnClose) {
                    reset();
                    Gdx.app.postRunnable(onDone);
                }
                else {
                    hide();
                }
            }
        });

        findActor("okey").addListener (new PressScaleListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = GameState.RUNNING;
                if (finishOnClose) {
                    reset();
                    Gdx.app.postRunnable(onDone);
                }
                else {
                    hide();
                }
            }
        });
    }

    final void showContent(Actor content, Runnable onDone,
            boolean finishOnClose) {
        this.onDone = onDone;
        this.finishOnClose = finishOnClose;
        // Drop whatever actor was shown before
        while (contentSlot.getChildren().size > 0) {
            contentSlot.getChildren().a();
        }
        contentSlot.addActor(content);
        content.setTouchable(Touchable.disabled);
        // Centres the content on (240, 440) in contentSlot's coordinates; for example, a 100×60
        // actor is placed at (190, 410).
        content.setPosition(240-content.getWidth()/2, 440-content.getHeight()/2);

        super.show();
        addAction(Actions.a(Actions.a(1f), Actions
                .run(new Runnable() {

                    @Override
                    public void run() {
                        SoundPlayer.playSound();
                        MainGame.getInstance().renderState =GameState.PAUSED;
                    }
                })));
    }
}
