/*
 * Shows a confirm dialog for returning to a case menu and pauses rendering while it is up. open
 * stores the menu class and schedules a task on the dialog that sets renderState to PAUSED; each
 * button sets it back to RUNNING before acting, and okey then builds the menu for the stored class
 * and loads it through CommonLoadingScreen.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.MenuFactory;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

/**
 * Back-to-case-menu dialog. okey leaves the scene for the case screen of the menu class given to
 * open; close and cancel stay.
 */
public final class ScreenPickerDialog extends BaseDialog {
    /**
     * Set by open and read by okey, so open must run before okey can be pressed.
     */
    private Class menuClass;

    public ScreenPickerDialog(Group root) {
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
                // okey does not call hide; reset is called and the screen change follows.
                reset();
                // CaseScreen.getMenuClassIndex turns the stored class into the int that
                // MenuFactory.createMenu takes.
                MainGame.getInstance().a(new CommonLoadingScreen(
                        MenuFactory.createMenu(CaseScreen.getMenuClassIndex(menuClass))));
            }
        });
    }

    final void open(Class menuClass) {
        this.menuClass = menuClass;
        super.show();
        // As in the back-to-main-menu dialog, the scene pauses once the dialog is up.
        addAction(Actions.a(
                Actions.a(1f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        MainGame.getInstance().renderState = MainGame.GameState.PAUSED;
                    }
                })));
    }
}
