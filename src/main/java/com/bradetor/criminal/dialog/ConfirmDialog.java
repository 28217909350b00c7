/*
 * Exit-confirmation popup. "okey" resets the dialog and loads HomeScreen, while "close" and
 * "cancel" only hide it. show() asks the task manager for the exit ad and, after the base show,
 * pauses the game through a Runnable on the dialog; every button sets the render state back to
 * RUNNING. Two classes named MainGame are in use: the imported com.bradetor.util one holds
 * renderState, and com.bradetor.criminal.MainGame.getInstance2() supplies the task manager.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.criminal.HomeScreen;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

/**
 * 确定退出弹窗
 */

public final class ConfirmDialog extends BaseDialog {
    public ConfirmDialog(Group root) {
        super(root);
        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                hide();
            }
        });

        findActor("cancel").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                hide();
            }
        });

        findActor("okey").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                // reset() is used instead of hide() here, so the dialog disappears at once before
                // the screen changes; it also calls resume().
                reset();
                CommonLoadingScreen nextScreen = new CommonLoadingScreen(new HomeScreen());
                MainGame.getInstance().setScreen(nextScreen);
            }
        });
    }

    @Override
    final void show() {
        // The exit ad is asked for here; hide() and reset() call resume().
        com.bradetor.criminal.MainGame.getInstance2().taskManager.showExitAd();
        super.show();
        // Must follow super.show(), whose clearActions() would otherwise remove this action before
        // it runs.
        addAction(Actions.a(
                Actions.a(1f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        MainGame.getInstance().renderState = MainGame.GameState.PAUSED;
                    }
                })));
    }

    @Override
    final void hide() {
        com.bradetor.criminal.MainGame.getInstance2().taskManager.resume();
        super.hide();
    }

    @Override
    final void reset() {
        com.bradetor.criminal.MainGame.getInstance2().taskManager.resume();
        super.reset();
    }
}
