package com.bradetor.criminal.loading;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

/** Base class for a loading screen. It loads the assets listed by a screen and
 * switches to that screen once loading is complete.
 *
 */
public abstract class LoadingScreen extends ScreenAdapter {

    /**
     * Screen whose assets are loaded and which is shown
     * once loading has completed.
     */
    public StageScreen gameScreen;

    /**
     * Set when the minimum display time has passed, or forced in render.
     */
    boolean finished = false;
    public PausableStage stage;
    TextureAtlas atlas;

    Group loadingGroup;
    private int frameCounter = 0;

    /**
     * Defaults the minimum display time to 1.
     */
    public LoadingScreen(StageScreen gameScreen) {
        this(gameScreen, 1);
    }

    public LoadingScreen(StageScreen gameScreen, float duration) {
        this.gameScreen = gameScreen;
        stage = new PausableStage();
        atlas = com.bradetor.criminal.MainGame.loadingAtlas;
        List<TextureAtlas> atlasList = new ArrayList<TextureAtlas>();
        atlasList.add(atlas);
        CocoStudioUIEditor cse = new CocoStudioUIEditor(Gdx.files.b("ui/Loading.json"), atlasList);
        loadingGroup = cse.createGroup();
        // marks the minimum display time as elapsed
        Timer.a(new Timer.Task() {
            @Override
            public void run() {
                finished = true;
            }
        }, duration);
    }

    /**
     * Queues every entry of gameScreen.loadList, file name as key and asset type as value;
     * gameScreen must be non-null.
     */
    public void loadAssets() {
        for (String file : gameScreen.loadList.keySet()) {
            MainGame.getInstance().assetManager.b(file, gameScreen.loadList.get(file));
        }
    }

    @Override
    public void render(float delta) {
        Gdx.g.glClear(Gdx.g.GL_COLOR_BUFFER_BIT);
        stage.a(delta);
        stage.a();
        // once loaded, stop waiting for the timer after 300 frames
        if (MainGame.getInstance().assetManager.a() && !finished) {
            frameCounter++;
            if (frameCounter > 300) {
                finished = true;
            }
        }
        // Both conditions must hold, so a fast load still shows the screen for the minimum time.
        // loadComplete runs before the switch.
        if (MainGame.getInstance().assetManager.a() && finished) {
            gameScreen.loadComplete();
            MainGame.getInstance().a(gameScreen);
        }
    }
}
