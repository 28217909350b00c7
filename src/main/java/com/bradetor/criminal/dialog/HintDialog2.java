/*
 * A dialog whose close and okey buttons both hide it. If the game's current screen is a
 * CaseScreen, they then switch that screen to tab 0. On any other screen, only the hide happens.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

public final class HintDialog2 extends BaseDialog {

    public HintDialog2(Group rootGroup) {
        super(rootGroup);
        
        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                // The instanceof check guards the cast, so hiding from a screen that is not a
                // CaseScreen raises no ClassCastException.
                if (MainGame.getInstance().screen instanceof CaseScreen) {
                    ((CaseScreen) MainGame.getInstance().screen).switchTab(0);
                }
            }
        });

        findActor("okey").addListener (new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                if (MainGame.getInstance().screen instanceof CaseScreen) {
                    ((CaseScreen) MainGame.getInstance().screen).switchTab(0);
                }
            }
        });

        ((Label) contentGroup.findActor("label"))
            .a();
    }
}
