/*
 * A status dialog that, once shown, attaches an action whose runnable sets the shared render state
 * to PAUSED. Both okey and close set the state back to RUNNING and hide the dialog.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.util.MainGame;
import com.bradetor.util.MainGame.GameState;
import com.bradetor.util.PressScaleListener;

public final class StatusDialog extends BaseDialog {

    public StatusDialog(Group rootGroup) {
        super(rootGroup);
        findActor("okey").addListener(new PressScaleListener () {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // RUNNING is set before hide(), and the same is done in the close handler, so both
                // buttons leave the game in the same state.
                MainGame.getInstance().renderState =GameState.RUNNING;
                hide();
            }
        });
        findActor("close").addListener(new PressScaleListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState =GameState.RUNNING;
                hide();
            }
        });
    }
    
    @Override
    final void show() {
        super.show();
        // PAUSED is set inside a runnable added as an action on this dialog. It therefore runs
        // while the stage acts on the dialog, not during this show() call.
        addAction(Actions.a(Actions.a(1f), Actions
                .run(new Runnable() {

                    @Override
                    public void run() {
                        MainGame.getInstance()
                            .renderState =GameState.PAUSED;
                    }
                })));
    }
}
