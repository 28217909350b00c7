/*
 * Two-choice popup that first plays an intro on a label and a white background, then reveals its
 * buttons and pauses the game. Its root is the "dialog" group inside source. The "Label" and
 * "white" actors from source are attached directly to this dialog, outside contentGroup, so they
 * stay visible while contentGroup is hidden. Every button sets the render state back to RUNNING,
 * resets the dialog and opens a loading screen: "okey" leads to BasementScene2, while "close" and
 * "cancel" lead to DangerousGameScreen.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.basement.BasementScene2;
import com.bradetor.criminal.basement.DangerousGameScreen;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

/**
 * 二选一弹窗
 */

public final class ChoiceDialog extends BaseDialog {
    private Label label;
    private Actor whiteBg;

    /**
     * Unlike ConfirmDialog, nothing here asks for the exit ad or calls resume().
     */
    public ChoiceDialog(Group source) {
        super((Group) source.findActor("dialog"));

        label = (Label) source.findActor("Label");
        whiteBg = source.findActor("white");
        // Added after super() built the dialog, so these two draw above the shadow and
        // contentGroup.
        addActor(label);
        addActor(whiteBg);

        // findActor searches the whole dialog tree, so the buttons may sit anywhere under
        // contentGroup.
        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // RUNNING is restored before the screen change, undoing the PAUSED state that
                // show() sets at the end of its intro.
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                reset();
                CommonLoadingScreen nextScreen = new CommonLoadingScreen(new DangerousGameScreen());
                MainGame.getInstance().setScreen(nextScreen);
            }
        });
        findActor("cancel").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                reset();
                CommonLoadingScreen nextScreen = new CommonLoadingScreen(new DangerousGameScreen());
                MainGame.getInstance().setScreen(nextScreen);
            }
        });
        findActor("okey").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                reset();
                CommonLoadingScreen nextScreen = new CommonLoadingScreen(new BasementScene2());
                MainGame.getInstance().setScreen(nextScreen);
            }
        });

        Label conversationLabel = (Label) findActor("conversation");
        conversationLabel.a();
    }

    @Override
    final void show() {
        // BaseDialog.show() is not called. Only the dialog's own actions are cleared, the base
        // shadow action is repeated, and the content stays hidden until its Runnable runs.
        clearActions();
        setVisible(true);
        shadow.addAction(Actions.a(
                Actions.a(0f, 0f), Actions.a(1f, 0.07f)
        ));
        contentGroup.setVisible(false);
        label.addAction(Actions.a(
                Actions.a(0f, 0.8f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        label.a("2");
                    }
                }), Actions.a(1f, 0f), Actions.a(0f, 0.8f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        label.a("1");
                    }
                }), Actions.a(1f, 0f), Actions.a(0f, 0.8f)
        ));
        // The 2.4 here equals the three 0.8 values in the label's action, and 2.4 + 0.5 + 0.1 = 3,
        // the value contentGroup's action starts with before its Runnable makes it visible.
        whiteBg.addAction(Actions.a(Actions.a(0f, 0f), Actions.a(2.4f), Actions.a(1f, 0.5f), Actions.a(0f, 0.1f)));
        contentGroup.addAction(Actions.a(
                Actions.a(3f),
                Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        contentGroup.setVisible(true);
                    }
                }),
                Actions.c(0.8f, 0.8f, 0f, null), Actions.c(1.1f, 1.1f, 0.05f, null), Actions.c(1f, 1f, 0.02f, null)
        ));
        // 3.075 is 0.075 above the 3 that contentGroup's action starts with; the Runnable after it
        // sets PAUSED, which every button undoes.
        addAction(Actions.a(
                Actions.a(3.075f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        MainGame.getInstance().renderState = MainGame.GameState.PAUSED;
                    }
                })
        ));
    }
}
