/*
 * Builds the yard scene from a CocoStudio layout and wires a chain of tap puzzles. Three root
 * triggers open child scenes for the two windows and the mailbox. The mailbox holds dog food that
 * becomes a tool, behind a three-dial locker solved by one fixed combination. Feeding the dog via
 * the dish removes the dog, queues the key as the next hint and enables the flower pot. The key
 * then opens the door, whose tap may first run a conversation and advance saved progress. keyUp
 * lets the back key close the locker view.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class YardScene extends TracingScene {

    /**
     * Current face of each dial, 0 to 5; each starts at 5 so the first tap wraps it to 0.
     */
    private int[] lockerIndex = {5, 5, 5};
    private Image[] panel = new Image[3];
    /**
     * One drawable set per dial, six entries each to match the modulo-6 wrap of lockerIndex.
     */
    private TextureRegionDrawable[] panelDrawable0 = new TextureRegionDrawable[6];
    private TextureRegionDrawable[] panelDrawable1 = new TextureRegionDrawable[6];
    private TextureRegionDrawable[] panelDrawable2 = new TextureRegionDrawable[6];
    Group rightWindowScene;
    Group leftWindowScene;
    private Group lockerView;
    /**
     * foodBowl and playGame are the two reactions to tapping the dog, and both are removed once
     * the dog is fed.
     */
    private Actor foodBowl;
    private Actor playGame;

    Group mailBoxScene;

    public YardScene() {
        super(CrisisCase.class, 2);
        className = getClass().getName();
    }

    @Override
    public void loadAssets() {
        loadList.put("sfx/SFX_bark0.ogg", com.badlogic.gdx.audio.Sound.class);
        loadList.put("sfx/SFX_bark1.ogg", com.badlogic.gdx.audio.Sound.class);
        // The atlas path must match the one read back in init.
        loadList.put("case/CaseTutorial/yard.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/CaseTutorial/yard.atlas");
        CocoStudioUIEditor editor;
        List<TextureAtlas> atlasList = new ArrayList<TextureAtlas>();
        atlasList.add(atlas);

        editor = new CocoStudioUIEditor(Gdx.files.b("case/CaseTutorial/yard.json"), atlasList);
        editor.createGroup();
        rootScene = (Group) editor.findActor("yard");

        leftWindowScene = (Group) editor.findActor("leftWindow");
        rightWindowScene = (Group) editor.findActor("rightWindow");
        mailBoxScene = (Group) editor.findActor("mailBoxScene");

        // Each child scene is registered with TracingScene and then paired with its root trigger
        // through a RevealOnTapListener.
        addChildScene(leftWindowScene);
        addChildScene(rightWindowScene);
        addChildScene(mailBoxScene);


        //leftWindowTrigger
        Actor trigger = rootScene.findActor("leftWindowTrigger");
        trigger.addListener(new RevealOnTapListener(rootScene, leftWindowScene));

        //rightWindowTrigger
        trigger = rootScene.findActor("rightWindowTrigger");
        trigger.addListener(new RevealOnTapListener(rootScene, rightWindowScene));

        //mailBox
        trigger = rootScene.findActor("mailBoxTrigger");
        trigger.addListener(new RevealOnTapListener(rootScene, mailBoxScene));

        stage.a(rootScene);


        lockerView = (Group) mailBoxScene.findActor("locker");

        // HINT
        hint.addHintLabel(rootScene,HintQueue.getHintContent(0));
        
        //把场景里的狗粮和钥匙图片换成可拾取的工具
        Image dogFoodImage = (Image) mailBoxScene.findActor("dogFood");
        // Same swap as in the house: the tool goes in after the scene image to keep its draw
        // position, then the image is removed.
        ToolItem dogFoodTool = new ToolItem(toolUtil, dogFoodImage, new TextureRegionDrawable(atlas.a("dogFood")));
        mailBoxScene.addActorAfter(dogFoodImage, dogFoodTool);
        dogFoodImage.remove();

        final Image keyImage = (Image) rootScene.findActor("key");
        // The key tool is built without a separate drawable and is final because the dish listener
        // enqueues it as a hint later.
        final ToolItem keyTool = new ToolItem(toolUtil, keyImage);
        rootScene.addActorAfter(keyImage, keyTool);
        keyImage.remove();


        for (int i = 0; i < 3; i++) {
            panel[i] = (Image) lockerView.findActor("panel_" + i);
        }

        for (int i = 0; i < 6; i++) {
            // The dial arrays use index offsets 0, 10 and 20 into the locker regions; position k
            // in each array is face k of that dial, matching lockerIndex.
            panelDrawable0[i] = new TextureRegionDrawable(atlas.a("locker", i));
            panelDrawable1[i] = new TextureRegionDrawable(atlas.a("locker", i + 10));
            panelDrawable2[i] = new TextureRegionDrawable(atlas.a("locker", i + 20));
        }

        playGame = rootScene.findActor("playGame");
        foodBowl = rootScene.findActor("foodBowl");
        rootScene.findActor("dog").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The bark plays on every tap; the held tool only decides whether foodBowl or
                // playGame fades in, and both get the same timed action afterwards.
                SoundPlayer.playDogBarkSound();
                if (toolUtil.getCurrentItemName().equals("dogFood")) {
                    setVisibleAndFadeIn(foodBowl);
                    foodBowl.addAction(
                            Actions.a(
                                    Actions.a(2f),
                                    Actions.a(0, 0.5f)
                            )
                    );
                } else {
                    setVisibleAndFadeIn(playGame);
                    playGame.addAction(
                            Actions.a(
                                    Actions.a(2f),
                                    Actions.a(0, 0.5f)
                            )
                    );
                }
            }
        });

        rootScene.findActor("dog food dish").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (toolUtil.getCurrentItemName().equals("dogFood")) {
                    // Disabling the dish first makes this branch run once.
                    event.c.setTouchable(Touchable.disabled);
                    toolUtil.returnCurrentItem();
                    hint.dismissHint();
                    hint.enqueueInGroup(keyTool, rootScene);
                    setVisibleAndFadeIn(rootScene.findActor("dogFoodInDish"));
                    setDelayVisibleAndFadeIn(rootScene.findActor("dogEat"), 0.5f);
                    // The dog and both its reaction actors are removed for good; the flower pot
                    // gets its listener only here, so it cannot be moved before the dog is fed.
                    rootScene.findActor("dog").remove();
                    foodBowl.remove();
                    playGame.remove();
                    final Actor flowerPot = rootScene.findActor("flower pot");
                    flowerPot.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Touch is disabled right after queuing the action so the pot responds
                            // once.
                            flowerPot.addAction(Actions.b(-50, 0, 0.4f, null));
                            flowerPot.setTouchable(Touchable.disabled);
                        }
                    });

                }
            }
        });

        mailBoxScene.findActor("mailBoxLocker").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the dial close-up; judgeMailBoxLocker hides it again once solved.
                setVisibleAndFadeIn(lockerView);
            }
        });

        lockerView.findActor("trigger_0").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Pre-increment then wrap: from 5 a tap gives 6 % 6 = 0, from 4 it gives 5; the
                // new index picks the drawable, and the combination is checked after every tap.
                lockerIndex[0] = (++lockerIndex[0]) % 6;
                panel[0].a(panelDrawable0[lockerIndex[0]]);
                judgeMailBoxLocker();
            }
        });
        lockerView.findActor("trigger_1").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                lockerIndex[1] = (++lockerIndex[1]) % 6;
                panel[1].a(panelDrawable1[lockerIndex[1]]);
                judgeMailBoxLocker();
            }
        });
        lockerView.findActor("trigger_2").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                lockerIndex[2] = (++lockerIndex[2]) % 6;
                panel[2].a(panelDrawable2[lockerIndex[2]]);
                judgeMailBoxLocker();
            }
        });

        rootScene.findActor("doorTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the held key works; it goes back as a tool before the open door fades in.
                if (toolUtil.getCurrentItemName().equals("key")) {
                    toolUtil.returnCurrentItem();
                    SoundPlayer.playDoorUnlockSound();
                    setVisibleAndFadeIn(rootScene.findActor("doorOpen"));
                }
            }
        });

        rootScene.findActor("doorOpen").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // At exactly the EXPLORER_YARD stage the conversation runs first, and the progress
                // advance and doorOpen() happen only when it closes; at any other count the door
                // opens at once.
                if (SaveData.getEvidenceCountForClass(HouseProgress.class)
                        == HouseProgress.EXPLORER_YARD.ordinal()) {
                    DialogManager.showConversation(41, new ConversationDialog.Callback() {
                        @Override
                        public void close() {
                            SaveData.advanceProgress(HouseProgress.EXPLORER_HOUSE);
                            doorOpen();
                        }
                    });
                } else {
                    doorOpen();
                }
            }
        });

        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    private void judgeMailBoxLocker() {
        // The solution is faces 4, 1, 1; from the starting 5, 5, 5 that takes five taps on dial 0
        // and two each on dials 1 and 2.
        if (lockerIndex[0] == 4
                && lockerIndex[1] == 1
                && lockerIndex[2] == 1
                ) {
            setVisibleAndFadeIn(mailBoxScene.findActor("mailBoxUnlocked"));
            // Hiding mailBoxLocker also stops it taking taps, since scene2d hit detection skips
            // invisible actors, so the locker cannot be reopened.
            mailBoxScene.findActor("mailBoxLocker").setVisible(false);
            //处理锁打开后机关背包还在的问题
            lockerView.setVisible(false);
        }
    }


    @Override
    public boolean keyUp(int keycode) {
        boolean result = false;
        // BACK or DEL closes an open locker view and consumes the key; every other case goes to
        // TracingScene's handling.
        if ((keycode == Input.Keys.BACK ||  keycode == Input.Keys.DEL)&&lockerView.isVisible()){
            lockerView.setVisible(false);
            result = true;
        } else{
            result = super.keyUp(keycode);
        }
        return result;
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // Same stage check as the door: the opening conversation, with a callback built by
        // createCallback, plays only while the count equals EXPLORER_YARD's ordinal.
        if (SaveData.getEvidenceCountForClass(HouseProgress.class)
                == HouseProgress.EXPLORER_YARD.ordinal()) {
            DialogManager.showConversation(37, ConversationDialog.createCallback(38, null));
        }
    }
}
