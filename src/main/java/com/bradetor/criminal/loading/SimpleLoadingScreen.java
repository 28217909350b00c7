package com.bradetor.criminal.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.bradetor.util.MainGame;
import com.bradetor.util.StageScreen;

/**
 * Loading screen that switches to {@link #nextScreen} as soon as
 * the asset manager has finished loading.
 *
 */
public final class SimpleLoadingScreen extends CommonLoadingScreen {

    public Screen nextScreen;

    /**
     * gameScreen is null here, so nextScreen must be set before loadAssets or render run.
     */
    public SimpleLoadingScreen() {
        super(null);
        nextScreen = null;
    }

    @Override
    public final void loadAssets() {
        // nextScreen must be a StageScreen, or the cast fails.
        for (String file : ((StageScreen) nextScreen).loadList.keySet()) {
            MainGame.getInstance().assetManager.b(file, ((StageScreen) nextScreen).loadList.get(file));
        }
    }

    @Override
    public final void render(float delta) {
        Gdx.g.glClear(Gdx.g.GL_COLOR_BUFFER_BIT);
        stage.a(delta);
        stage.a();

        // Unlike the base class, there is no minimum display time and loadComplete is not called.
        if (MainGame.getInstance().assetManager.a()) {
            MainGame.getInstance().a(nextScreen);
        }
    }
}
