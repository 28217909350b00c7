/*
 * Launches an investigation scene when pressed. It checks and spends energy from EnergyPanel, then
 * builds the scene class by reflection and hands it, wrapped in InvestigationLoadingScreen, to
 * MainGame. When energy is short it opens the foods dialog instead.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.InvestigationLoadingScreen;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.StageScreen;

public final class SceneLaunchListener extends PressScaleListener {
    private Class sceneClass;
    private int energyCost;
    private boolean checkPoint = true;

    public SceneLaunchListener(Class sceneClass, int energyCost) {
        this.sceneClass = sceneClass;
        this.energyCost = energyCost;
    }

    public SceneLaunchListener(Class sceneClass, int energyCost, boolean checkPoint) {
        this.sceneClass = sceneClass;
        this.energyCost = energyCost;
        this.checkPoint = checkPoint;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A disabled parent blocks the launch before any energy is charged.
        if (event.c.getParent().getTouchable().equals(Touchable.disabled)) {
            return;
        }

        // Equal energy is enough: 5 energy with a cost of 5 launches and leaves 0. Disabling touch
        // on event.c first stops a second tap from charging again before the scene starts.
        if (EnergyPanel.getInstance().getEnergy() >= energyCost) {
            event.c.setTouchable(Touchable.disabled);
            EnergyPanel.getInstance().addEnergy(-energyCost);
            Timer.a(new Timer.Task() {
                @Override
                public void run() {
                    try {
                        // sceneClass must have, at index 0 of getConstructors, a constructor that
                        // takes no arguments; any reflection or cast failure is logged with the
                        // class name and its stack trace.
                        StageScreen screen = (StageScreen) sceneClass.getConstructors()[0].newInstance();
                        InvestigationLoadingScreen loading = new InvestigationLoadingScreen(screen);
                        MainGame.getInstance().a(loading);
                    } catch (Exception e) {
                        Gdx.app.error("MyLog", "loading to investigation error! " + sceneClass.getName());
                        e.printStackTrace();
                    }
                }
            }, 0.7f);
        } else {
            DialogManager.showFoods();
        }
    }

}
