/*
 * Sets up the investigation loading view with the default minimum display time of 1. It shows the
 * "investigationLoading" group from the shared layout and plays the loading sound. It gives the
 * car and scene frames their action chains and gives the car's red and blue lights alternating
 * chains. Finally it adds the avatar group from SaveData as a child.
 */
package com.bradetor.criminal.loading;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.StageScreen;

public final class InvestigationLoadingScreen extends LoadingScreen {

    public InvestigationLoadingScreen(StageScreen gameScreen) {
        super(gameScreen);
        Group investigationLoading = (Group) loadingGroup.findActor("investigationLoading");
        investigationLoading.setVisible(true);
        stage.a(investigationLoading);

        Group car = (Group) investigationLoading.findActor("frameCar");

        SoundPlayer.playLoadingSound();
        car.addAction(a.a(a.a(0.6f), a.b(a.b(90, 0.3f, null), a.b(-45, 0, 0.3f, null),
                a.c(0.95f, 0.95f, 0.3f, null)), a.b(a.c(1, 1, .5f, null), a.b(-5, 0, .5f, null)), a.a(1f),
                a.b(a.b(-50, 0, 0.5f, null), a.a(0, .5f))));

        Group frameScene = (Group) investigationLoading.findActor("frameScene");
        // The first three steps match the car's chain, but this chain starts with 2.5 where the
        // car's starts with 0.6, and it has no trailing steps.
        frameScene.addAction(a.a(a.a(2.5f), a.b(a.b(90, 0.3f, null), a.b(-45, 0, 0.3f, null),
                a.c(0.95f, 0.95f, 0.3f, null)), a.b(a.c(1, 1, .5f, null), a.b(-5, 0, .5f, null))));

        Actor redLight = car.findActor("redLight");
        // The red and blue lights use the same two steps with 1 and 0 swapped, so each step leaves
        // one light at 1 while the other is at 0.
        redLight.addAction(a.b(a.a(a.a(1, 0.25f), a.a(0, 0.25f))));

        Actor blueLight = car.findActor("blueLight");
        blueLight.addAction(a.b(a.a(a.a(0, 0.25f), a.a(1, 0.25f))));

        Group avatar = SaveData.getAvatar();
        // Placed at x -300, to the left of the group's origin. If the avatar already has a parent,
        // libGDX's addActor below first detaches it from that parent.
        avatar.setPosition(-300, 264);
        avatar.addAction(a.b(300, 0, 0.3f, null));
        investigationLoading.addActor(avatar);
    }
}
