/*
 * A prompt dialog that logs an analytics "Show" event every time it is shown. Close and cancel
 * only hide it. Okey first calls the task manager's rateGame() and then hides it.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradetor.criminal.MainGame;
import com.bradetor.util.PressScaleListener;

public final class SaveDialog extends BaseDialog {

    public SaveDialog(Group rootGroup) {
        super(rootGroup);
        
        findActor("close").addListener(new PressScaleListener() {
    
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        
        findActor("cancel").addListener(new PressScaleListener() {
            
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        findActor("okey").addListener (new PressScaleListener() {
            
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The rating page is opened before hide().
                MainGame.getInstance2().taskManager.rateGame();
                hide();
            }
        });
    }
    
    @Override
    final void show() {
        // Logged on every call, so showing the dialog repeatedly records one event per show.
        MainGame.getInstance2().analytics.logEvent("Show");
        super.show();
    }
}
