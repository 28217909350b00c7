/*
 * Builds the yard scene with washer, solid and dog close-ups, and chains tool and lock puzzles
 * through click listeners. Using the saw on the stick frees the stick, using the stick on the
 * shovel frees the shovel, and the shovel digs open the solid close-up that holds the "four" tool.
 * A tap opens the washer, which holds the "three" tool. Each of the dog lock's three digit
 * triggers calls back into `secureBoxUnLocker`, and the code "354" opens the dog and exposes the
 * letter evidence. At the yard step, collecting evidence advances progress and defers the base
 * evidence handling until the dialogue closes.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.DigitClickListener;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.UnlockListener;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `UnlockListener` so the digit listeners can call `secureBoxUnLocker` after each
 * change.
 */
public class YardScene2 extends TracingScene implements UnlockListener {

    //院子
    com.badlogic.gdx.scenes.scene2d.Group solidScene,washerScene,dogScene;
    /**
     * `lock` is the digit-lock group inside the dog scene; it is hidden once the right code is
     * entered.
     */
    com.badlogic.gdx.scenes.scene2d.Group washerOpen,solidOpen,dogOpen,lock;
    /**
     * One label per lock digit, filled in order by the loop in `init` and read left to right by
     * `secureBoxUnLocker`.
     */
    Label[] password=new Label[3];


    public YardScene2() {
        super(CaseThreeChapter.class,2);
        className=getClass().getName();
    }

    @Override
    public void loadAssets() {
        loadList.put("case/Case3/Yard.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        // Depends on `loadAssets` having loaded this atlas before `init` runs.
        final TextureAtlas atlas=(TextureAtlas)MainGame.getInstance().assetManager.a("case/Case3/Yard.atlas");

        List<TextureAtlas> list=new ArrayList<TextureAtlas>();
        list.add(atlas);
        CocoStudioUIEditor editor=new CocoStudioUIEditor(Gdx.files.b("case/Case3/yard.json"),list);
        editor.createGroup();
        rootScene=(com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("yard");
        washerScene=(com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("washerScene");
        solidScene=(com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("solidScene");
        dogScene=(com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("dogScene");

        addChildScene(washerScene);
        addChildScene(solidScene);
        addChildScene(dogScene);

        // Each trigger reveals its close-up over `rootScene`; the scenes are registered as
        // children first.
        editor.findActor("washerTrigger").addListener(new RevealOnTapListener(rootScene,washerScene));
        editor.findActor("solidTrigger").addListener(new RevealOnTapListener(rootScene,solidScene));
        editor.findActor("dogTrigger").addListener(new RevealOnTapListener(rootScene,dogScene));

        stage.a(rootScene);

        washerOpen = (com.badlogic.gdx.scenes.scene2d.Group) washerScene.findActor("washerOpen");
        solidOpen = (com.badlogic.gdx.scenes.scene2d.Group) solidScene.findActor("solidOpen");
        dogOpen = (com.badlogic.gdx.scenes.scene2d.Group) dogScene.findActor("dogOpen");
        lock = (com.badlogic.gdx.scenes.scene2d.Group) dogScene.findActor("lock");

        final Image threeActor=(Image)washerOpen.findActor("three");
        // The washer and solid tools get the "threeInBox" and "fourInBox" regions as their
        // alternate drawables.
        final ToolItem threeTool=new ToolItem(toolUtil,threeActor,new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("threeInBox")),(byte) 0);
        washerOpen.addActorAfter(threeActor,threeTool);
        threeActor.remove();

        final Image fourActor=(Image)solidOpen.findActor("four");
        final ToolItem fourTool=new ToolItem(toolUtil,fourActor,new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("fourInBox")),(byte) 0);
        solidOpen.addActorAfter(fourActor,fourTool);
        fourActor.remove();

        final Image sawActor=(Image)rootScene.findActor("saw");
        final ToolItem sawTool=new ToolItem(toolUtil,sawActor);
        rootScene.addActorAfter(sawActor,sawTool);
        sawActor.remove();

        final Image stickActor=(Image)rootScene.findActor("stick");
        final ToolItem stick=new ToolItem(toolUtil,stickActor,new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("stickCutHead")));
        rootScene.addActorAfter(stickActor,stick);
        stickActor.remove();
        // The stick and shovel lose the `ToolItem`'s own listeners right after creation, so they
        // can only be collected through the tool-use listeners added below.
        stick.clearListeners();

        final Image shovelActor=(Image)rootScene.findActor("shovel");
        final ToolItem shovel=new ToolItem(toolUtil,shovelActor,new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("shovel")));
        rootScene.addActorAfter(shovelActor,shovel);
        shovelActor.remove();
        shovel.clearListeners();

        // The digit tools are hinted inside their close-ups; after them come the shovel, stick and
        // saw.
        hint.enqueueInGroup(threeTool,washerScene);
        hint.enqueueInGroup(fourTool,solidScene);
        hint.enqueue(shovel);
        hint.enqueue(stick);
        hint.enqueue(sawTool);

        // This listener goes on whatever actor "stick" resolves to after the swap, and it fires
        // only when the saw is the held tool.
        rootScene.findActor("stick").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(toolUtil.getCurrentItemName().equals("saw")){
                    toolUtil.returnCurrentItem();
                    // Clears the stick's listeners again, including this one, so the stick is
                    // freed only once before `returnToSlot`.
                    stick.clearListeners();
                    stick.returnToSlot();
                }
            }
        });

        rootScene.findActor("shovel").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same pattern as the stick: holding the stick frees the shovel once.
                if(toolUtil.getCurrentItemName().equals("stick")){
                    toolUtil.returnCurrentItem();
                    shovel.clearListeners();
                    shovel.returnToSlot();
                }
            }
        });

        solidScene.findActor("solidTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(toolUtil.getCurrentItemName().equals("shovel")){
                    toolUtil.returnCurrentItem();
                    // Removes the dig trigger itself, so the solid close-up opens only once.
                    event.c.remove();
                    setVisibleAndFadeIn(solidOpen);
                }
            }
        });

        washerScene.findActor("trigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisibleAndFadeIn(washerOpen);
                // Opening the washer needs no tool; the trigger is removed after the first tap.
                event.c.remove();
            }
        });

        rootScene.findActor("mask").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing the listeners after adding the action makes the mask react to the first
                // tap only; the national flag below works the same way.
                event.c.addAction(com.badlogic.gdx.f.a.a.a.b(-30f,1f,0,null));
                event.c.clearListeners();
            }
        });

        dogScene.findActor("lockTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisibleAndFadeIn(lock);
            }
        });

        rootScene.findActor("national flag").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.c.addAction(com.badlogic.gdx.f.a.a.a.b(0f,80f,0.2f,null));
                event.c.clearListeners();
            }
        });

        // Binds `trigger_i` to the label `lockNum_i`, for i from 0 to 2, so each trigger changes
        // its own digit and reports back to this scene.
        for(int i=0; i<3; ++i) {
            password[i] = (Label) lock.findActor("lockNum_"+i);
            lock.findActor("trigger_"+i).addListener(new DigitClickListener(password[i],this));
        }

        dogOpen.findActor("letter").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                evidenceGet(event.c);
            }
        });

        switchGroupListener =new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    @Override
    public void secureBoxUnLocker() {
        // Joins the three label texts in order and compares the result with "354"; any other
        // combination leaves the lock shown.
        if ((password[0].b_3.toString() + password[1].b_3.toString() + password[2].b_3.toString()).equals("354")) {
            // On a match the sound plays, the lock hides and the open dog group fades in, exposing
            // the letter.
            SoundPlayer.play();
            lock.setVisible(false);
            setVisibleAndFadeIn(dogOpen);
        }
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        if(SaveData.getEvidenceCountForClass(MansionProgress.class)==MansionProgress.EXPLORER_YARD.ordinal()) {
            // The yard's opening dialogue shows only while the evidence count equals the yard
            // step's ordinal.
            DialogManager.showConversation(148,null);
        }
    }

    @Override
    public void evidenceGet(final Actor evidence) {
        // At the yard step, progress advances first. Dialogue 151 then chains to 152, and the base
        // evidence handling runs only in the final `close` callback. At any other step, the base
        // handling runs at once.
        if(SaveData.getEvidenceCountForClass(MansionProgress.class)==MansionProgress.EXPLORER_YARD.ordinal()) {
            SaveData.advanceProgress(MansionProgress. TALK_TO_SUSPECT);
            DialogManager.showConversation(151, ConversationDialog.createCallback(152, new ConversationDialog.Callback(){
                @Override
                public void close() {
                    YardScene2.super.evidenceGet(evidence);
                }
            }));
        }else{
            super.evidenceGet(evidence);
        }
    }
}
