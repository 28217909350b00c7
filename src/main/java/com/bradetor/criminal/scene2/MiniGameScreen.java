/*
 * Base for mini-game screens built from the EvidencesGame layout. The constructor queues the
 * atlas, calls loadAssets for the subclass's assets and adds a PausableStage. loadComplete then
 * builds uiGroup from the JSON with the loaded atlas, passes it to stage.a, and runs adjustUI and
 * then init before passing DialogManager's instance to stage.a. keyUp offers back keys to
 * DialogManager first and otherwise shows the return to menuClass.
 */
package com.bradetor.criminal.scene2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

abstract class MiniGameScreen extends StageScreen
{
    Group uiGroup;
    protected PausableStage stage;
    Class menuClass;

    MiniGameScreen(Class menuClass)
    {
        this.menuClass = menuClass;
        loadList.put("ui/EvidencesGame.atlas", TextureAtlas.class);
        // Called from this constructor, so a subclass's loadAssets runs before that subclass's own
        // field initializers and constructor body.
        loadAssets();

        stage = new PausableStage();
        addStage(stage);
    }

    abstract void adjustUI();

    public abstract void loadAssets();

    @Override
    public void loadComplete()
    {
        List<TextureAtlas> resources = new ArrayList<TextureAtlas>();
        resources.add(MainGame.getInstance().assetManager.a("ui/EvidencesGame.atlas"));
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/EvidencesGame.json"), resources);
        uiGroup = editor.createGroup();
        stage.a(uiGroup);
        adjustUI();
        init();
        stage.a(DialogManager.getInstance());
    }

    @Override
    public boolean keyUp(int keycode)
    {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE)
        {
            if (DialogManager.onBackPressed())
            {
                return true;
            }
            DialogManager.showBackToCaseMenu(menuClass);
        }
        return super.keyUp(keycode);
    }

    public abstract void init();
}
