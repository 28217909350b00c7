/*
 * Builds the common loading view on top of LoadingScreen. It takes the "commonLoading" group from
 * the shared Loading.json layout, makes it visible and passes it to the stage. It then gives
 * action chains to that group's named children: "test", the magnifier, the fingerprint image, the
 * loading bar and three dots. The one-argument constructor passes 1 as the base class's minimum
 * display time.
 */
package com.bradetor.criminal.loading;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Interpolation;
import com.bradetor.util.StageScreen;

public class CommonLoadingScreen extends LoadingScreen{

    public CommonLoadingScreen(StageScreen gameScreen) {
        this(gameScreen, 1);
    }

    public CommonLoadingScreen(StageScreen gameScreen, float delay) {
        super(gameScreen, delay);
        // The layout must contain a Group named commonLoading. A missing name makes findActor
        // return null and the next line throw, and a non-Group actor fails the cast.
        Group commonLoading = (Group) loadingGroup.findActor("commonLoading");
        commonLoading.setVisible(true);
        stage.a(commonLoading);

        Actor magnifier = commonLoading.findActor("magnifier");
        final com.badlogic.gdx.scenes.scene2d.ui.Image fingerPrint = (com.badlogic.gdx.scenes.scene2d.ui.Image) commonLoading.findActor("fingerPrint");
        Actor loadingBar = commonLoading.findActor("loadingBar");

        Actor test = commonLoading.findActor("test");
        test.addAction(a.b(a.a(a.b(360f, 2, null), a.a(0.8f))));
        // The origin is the point scene2d uses as the pivot for rotation and scaling. For example,
        // a 100 by 80 magnifier gets origin (38, 50), since 100*2/5-2 = 38 and 80*3/5+2 = 50.
        magnifier.setOrigin(magnifier.getWidth() * 2 / 5 - 2, magnifier.getHeight() * 3 / 5 + 2);
        magnifier.addAction(a.b(a.a(a.b(-360f, 2, null), a.a(0.8f))));

        // Fixed coordinates inside commonLoading, which replace whatever position the layout gave
        // the image.
        fingerPrint.setPosition(215, 386);
        // Each runnable builds a TextureRegionDrawable from the loading atlas entry "fingerPrint"
        // with index 0, 1 or 2. The anonymous classes capture fingerPrint, so it must be final.
        final Runnable frame0 = new Runnable() {
            @Override
            public void run() {
                fingerPrint.a(new TextureRegionDrawable(atlas.a("fingerPrint", 0)));
            }
        };

        final Runnable frame1 = new Runnable() {
            @Override
            public void run() {
                fingerPrint.a(new TextureRegionDrawable(atlas.a("fingerPrint", 1)));
            }
        };

        final Runnable frame2 = new Runnable() {
            @Override
            public void run() {
                fingerPrint.a(new TextureRegionDrawable(atlas.a("fingerPrint", 2)));
            }
        };

        // The runnables are scheduled in the order 1, 2, 0, 1, 2, 0, with a 0.3 step before each
        // one, so the chain ends on index 0.
        fingerPrint.addAction(a.b(a.a(a.a(0.3f), a.a(frame1), a.a(0.3f), a.a(frame2), a.a(0.3f),
                a.a(frame0), a.a(0.3f), a.a(frame1), a.a(0.3f), a.a(frame2), a.a(0.3f),
                a.a(frame0))));

        // The chain is mirrored: the first half passes -50 where the second half passes 50, and a
        // (180, 0) step closes each half.
        loadingBar.addAction(a.b(a.a(
                a.b(a.c(0.85f, 1f, 0.5f, Interpolation.z), a.b(0f, -50f, 0.5f, null)),
                a.b(a.c(0f, 0.5f, 0.5f, Interpolation.y), a.b(0f, -50f, 0.5f, null)),
                a.b(180f, 0f, null),
                a.b(a.c(0.85f, 1f, 0.5f, Interpolation.z), a.b(0f, 50f, 0.5f, null)),
                a.b(a.c(0f, 0.5f, 0.5f, Interpolation.y), a.b(0f, 50f, 0.5f, null)),
                a.b(180f, 0f, null), a.a(0.8f))));

        Actor d1 = commonLoading.findActor("dot_0");
        Actor d2 = commonLoading.findActor("dot_1");
        Actor d3 = commonLoading.findActor("dot_2");

        // All three dots share the same five-step chain, but the (1, 0.6f) step sits in the
        // second, third and fourth slot for dot_0, dot_1 and dot_2. This offsets each dot by one
        // 0.6 step from the previous one.
        d1.addAction(a.b(a.a(a.a(0, 0), a.a(1, 0.6f), a.a(0.6f), a.a(0.6f), a.a(1f))));
        d2.addAction(a.b(a.a(a.a(0, 0), a.a(0.6f), a.a(1, 0.6f), a.a(0.6f), a.a(1f))));
        d3.addAction(a.b(a.a(a.a(0, 0), a.a(0.6f), a.a(0.6f), a.a(1, 0.6f), a.a(1f))));
    }
}
