/*
 * The kitchen investigation scene. It builds its actor tree from the kitchen layout and atlas and
 * wires every click puzzle in the room. init registers five zoomable sub-scenes (sink,
 * refrigerator, toaster, cupboard, table) that open from trigger actors on the overview. It swaps
 * placeholder images for pickable ToolItems and water FrameAnimations, then adds listeners that
 * check toolUtil's current item and move the puzzle on by toggling actor visibility. Progress
 * lives only in that visibility, and changes inside a sub-scene are mirrored onto matching actors
 * in rootScene. The refrigerator safe opens only when the card is inserted and the four digits
 * read 7963, which exposes the gun evidence; evidenceGet then advances the saved progress.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.scene3.DigitClickListener;
import com.bradetor.criminal.scene3.IntroAnimation;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.UnlockListener;
import com.bradetor.util.FrameAnimation;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the UnlockListener to every DigitClickListener built in init, and calls
 * secureBoxUnLocker itself after a card is inserted.
 */
public class KitchenScene2 extends TracingScene implements UnlockListener {
    Group sinkScene;
    Group refrigeratorScene;
    Group toasterScene;
    Group cupboardScene;
    Group tableScene;
    /**
     * Opened apple, hidden until the knife cuts the apple; it holds the key ToolItem.
     */
    Group appleOpen;
    /**
     * Close-up of the safe inside the refrigerator scene; it holds the digit labels, their
     * triggers and the card slot, and the back key hides it while it is visible.
     */
    Group secureBoxLocker;
    Group lockerOpen;
    /**
     * Visible only once the magCard tool has been used on the card slot; this is one of the two
     * unlock conditions.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Image magCardInLocker;
    Group cupboardOpen;
    Group microwaveOpen;
    /**
     * Running-water animation used while the crock sits in the sink; it takes over the name
     * "water".
     */
    FrameAnimation waterAnim;
    /**
     * Running-water animation used while the sink is empty; it takes over the name
     * "waterWithoutCrock".
     */
    FrameAnimation waterAnimWithoutCrock;
    /**
     * Safe digit labels in display order; secureBoxUnLocker joins their text from index 0 to 3 to
     * form the code.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Label[] secureBoxPassword = new com.badlogic.gdx.scenes.scene2d.ui.Label[4];
    com.badlogic.gdx.graphics.g2d.TextureRegion[] waterFrames = new com.badlogic.gdx.graphics.g2d.TextureRegion[2];
    com.badlogic.gdx.graphics.g2d.TextureRegion[] waterAnimWithoutCrockFrames = new com.badlogic.gdx.graphics.g2d.TextureRegion[2];

    public KitchenScene2() {
        super(DangerousGameScreen.class, 2);
        // Set from the runtime class, so a subclass would report its own name.
        className = this.getClass().getName();
    }

    @Override
    public void loadAssets() {
        // loadAssets must list the atlas, because init reads it from the asset manager and does
        // not load it itself.
        loadList.put("sfx/SFX_waterflow.ogg", com.badlogic.gdx.audio.Sound.class);
        loadList.put("case/Case2/TracingKitchen.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        // This one atlas feeds the layout editor, the water animation frames and every ToolItem
        // drawable below.
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingKitchen.atlas");
        List<TextureAtlas> list = new ArrayList<TextureAtlas>();
        list.add(atlas);
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("case/Case2/kitchen.json"),
                list);
        // The layout has to be created before any findActor call, since every later lookup
        // searches the group it builds.
        editor.createGroup();
        rootScene = editor.findActor("kitchen");

        sinkScene = editor.findActor("sinkScene");
        GameUtils.setTransformRecursive(sinkScene, false);

        refrigeratorScene = editor.findActor("refrigeratorScene");
        GameUtils.setTransformRecursive(refrigeratorScene, false);

        toasterScene = editor.findActor("toasterScene");
        cupboardScene = editor.findActor("cupboardScene");
        tableScene = editor.findActor("tableScene");
        GameUtils.setTransformRecursive(cupboardScene, false);
        // Each sub-scene is registered with the base scene before the triggers that reveal it are
        // wired.
        addChildScene(sinkScene);
        addChildScene(refrigeratorScene);

        addChildScene(toasterScene);
        addChildScene(cupboardScene);
        addChildScene(tableScene);

        // Every trigger on the overview opens its zoomed sub-scene through a RevealOnTapListener
        // bound to rootScene.
        rootScene.findActor("refrigeratorTrigger").addListener(new RevealOnTapListener(rootScene, refrigeratorScene));
        rootScene.findActor("toasterTrigger").addListener(new RevealOnTapListener(rootScene, toasterScene));
        rootScene.findActor("sinkTrigger").addListener(new RevealOnTapListener(rootScene, sinkScene));
        rootScene.findActor("cupboardTrigger").addListener(new RevealOnTapListener(rootScene, cupboardScene));
        rootScene.findActor("tableTrigger").addListener(new RevealOnTapListener(rootScene, tableScene));
        stage.a(rootScene);

        //Kitchen Prop
        appleOpen = tableScene.findActor("appleOpen");
        secureBoxLocker = refrigeratorScene.findActor("locker");
        magCardInLocker = secureBoxLocker.findActor("magCard");
        lockerOpen = refrigeratorScene.findActor("lockerOpen");
        cupboardOpen = cupboardScene.findActor("cupboardOpen");
        microwaveOpen = rootScene.findActor("microwaveOpen");

        waterFrames[0] = atlas.a("water", 0);
        waterFrames[1] = atlas.a("water", 1);
        waterAnim = new FrameAnimation(0.05f, waterFrames);
        com.badlogic.gdx.scenes.scene2d.ui.Image sinkWater = sinkScene.findActor("water");
        // The animation copies the placeholder image's position, size and name, so later
        // findActor("water") calls in the sink listeners and judgeWet find the animation instead
        // of the static image.
        waterAnim.setPosition(sinkWater.getX(), sinkWater.getY());
        waterAnim.setWidth(sinkWater.getWidth());
        waterAnim.setHeight(sinkWater.getHeight());
        waterAnim.setName("water");
        // It stays hidden until the tap is opened with the crock present or the crock is dropped
        // into running water.
        waterAnim.setVisible(false);
        // It is inserted right after the placeholder to keep the same draw order, and only then is
        // the placeholder removed.
        sinkScene.addActorAfter(sinkWater, waterAnim);
        sinkWater.remove();

        waterAnimWithoutCrockFrames[0] = atlas.a("water", 3);
        waterAnimWithoutCrockFrames[1] = atlas.a("water", 4);
        waterAnimWithoutCrock = new FrameAnimation(0.05f, waterAnimWithoutCrockFrames);
        com.badlogic.gdx.scenes.scene2d.ui.Image sinkWaterWithoutCrock = sinkScene.findActor("waterWithoutCrock");
        waterAnimWithoutCrock.setPosition(sinkWaterWithoutCrock.getX(), sinkWaterWithoutCrock.getY());
        waterAnimWithoutCrock.setWidth(sinkWaterWithoutCrock.getWidth());
        waterAnimWithoutCrock.setHeight(sinkWaterWithoutCrock.getHeight());
        waterAnimWithoutCrock.setName("waterWithoutCrock");
        waterAnimWithoutCrock.setVisible(false);
        // Same swap as above, so findActor("waterWithoutCrock") finds this animation.
        sinkScene.addActorAfter(sinkWaterWithoutCrock, waterAnimWithoutCrock);
        sinkWaterWithoutCrock.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image toasterMagCardActor = toasterScene.findActor("magCard");
        // Each pickable prop follows one pattern: wrap the layout image in a ToolItem with its
        // inventory drawable, insert it after the image, then remove the image.
        ToolItem magCard = new ToolItem(toolUtil, toasterMagCardActor,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("magcardInBox")));
        toasterScene.addActorAfter(toasterMagCardActor, magCard);
        toasterMagCardActor.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image toasterCrock = toasterScene.findActor("crock");
        ToolItem toasterCrockTool = new ToolItem(toolUtil, toasterCrock,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("crockInBox")));
        // Picking the crock up in the toaster hides the crock marker on the overview, keeping the
        // two views in step.
        toasterCrockTool.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rootScene.findActor("crock").setVisible(false);
            }
        });
        toasterScene.addActorAfter(toasterCrock, toasterCrockTool);
        toasterCrock.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image knife = rootScene.findActor("knife");
        ToolItem knifeTool = new ToolItem(toolUtil, knife,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("knifeInBox")));
        rootScene.addActorAfter(knife, knifeTool);
        knife.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image appleKey = appleOpen.findActor("key");
        ToolItem appleKeyTool = new ToolItem(toolUtil, appleKey,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("keyInBox")));
        appleOpen.addActorAfter(appleKey, appleKeyTool);
        appleKey.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image cupboardTap = cupboardOpen.findActor("tap");
        ToolItem cupboardTapTool = new ToolItem(toolUtil, cupboardTap,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("tapInBox")));
        cupboardOpen.addActorAfter(cupboardTap, cupboardTapTool);
        cupboardTap.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image microwaveHandle = microwaveOpen.findActor("handle");
        ToolItem microwaveHandleTool = new ToolItem(toolUtil, microwaveHandle,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("handleInBox")));
        microwaveOpen.addActorAfter(microwaveHandle, microwaveHandleTool);
        microwaveHandle.remove();

        // Hints are queued in order: toaster cover, then crock, then knife; the first two are
        // bound to the toaster sub-scene.
        hint.enqueueInGroup(toasterScene.findActor("toasterCover"), toasterScene);
        hint.enqueueInGroup(toasterCrockTool, toasterScene);
        hint.enqueue(knifeTool);

        //use knife to open apple
        tableScene.findActor("apple").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Only the knife works here; any other held item is ignored and stays on
                        // the cursor.
                        if (toolUtil.getCurrentItemName().equals("knife")) {
                            SoundPlayer.playCutSound();
                            toolUtil.returnCurrentItem(); //clear cursor
                            event.c.setVisible(false);
                            setVisibleAndFadeIn(appleOpen);
                        }
                    }
                }
        );

        //microwave oven
        rootScene.findActor("microwave oven").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The microwave needs no tool; opening it exposes the handle ToolItem.
                        setVisibleAndFadeIn(microwaveOpen);
                    }
                }
        );

        //set cupboard handle visible
        cupboardScene.findActor("handleTrigger").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The cupboard works in two steps. Until the handle actor is visible, a
                        // click while holding "handle" attaches it. Once it is attached, a click
                        // opens the cupboard and mirrors the open state on the overview.
                        Actor cupboardHandle = cupboardScene.findActor("handle");
                        if (cupboardHandle.isVisible()) {
                            setVisibleAndFadeIn(cupboardOpen);
                            rootScene.findActor("cupboardOpen").setVisible(true);
                        } else {
                            if (toolUtil.getCurrentItemName().equals("handle")) {
                                toolUtil.returnCurrentItem();
                                rootScene.findActor("handle").setVisible(true);
                                setVisibleAndFadeIn(cupboardHandle);
                            }
                        }
                    }
                }
        );

        // Four digit wheels: label i gets a fixed colour, and trigger i gets a DigitClickListener
        // holding that label and this scene.
        for (int i = 0; i < 4; i++) {
            secureBoxPassword[i] = secureBoxLocker.findActor("password_" + i);
            secureBoxPassword[i].setColor(new Color(0.29803923f, 0.2627451f, 0.24313726f, 1.0f));
            secureBoxLocker.findActor("passwordTrigger_" + i).addListener(
                    new DigitClickListener(secureBoxPassword[i], this)
            );
        }

        // Opening the door reveals the lockerTrigger, the only way into the safe close-up, and
        // mirrors the open door on the overview.
        refrigeratorScene.findActor("refrigeratorDoor").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        event.c.setVisible(false);
                        setVisibleAndFadeIn(refrigeratorScene.findActor("refrigeratorDoorOpen"));
                        refrigeratorScene.findActor("lockerTrigger").setVisible(true);
                        rootScene.findActor("refrigeratorDoor").setVisible(false);
                        rootScene.findActor("refrigeratorDoorOpen").setVisible(true);
                    }
                }
        );

        refrigeratorScene.findActor("lockerTrigger").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        setVisibleAndFadeIn(secureBoxLocker);
                    }
                }
        );

        secureBoxLocker.findActor("magCardTrigger").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Only the held magCard is accepted; after it is inserted the unlock check
                        // runs again, because the digits may already be right.
                        if (toolUtil.getCurrentItemName().equals("magCard")) {
                            toolUtil.returnCurrentItem();
                            setVisibleAndFadeIn(magCardInLocker);
                            secureBoxUnLocker();
                        }
                    }
                }
        );

        // Clicking the cover starts an action on the magCard ToolItem built above and disables
        // touch so it can't be started again.
        toasterScene.findActor("toasterCover").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        event.c.setTouchable(Touchable.disabled);
                        magCard.addAction(Actions.a(
                                Actions.b(0.0f, 60.0f, 0.3f, null),
                                Actions.b(0.0f, -20.0f, 0.1f, null)
                        ));
                    }
                }
        );

        toasterScene.findActor("glass").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The glass needs the key from the apple; opening it also shows the glass
                        // and crock on the overview.
                        if (toolUtil.getCurrentItemName().equals("key")) {
                            toolUtil.returnCurrentItem();
                            event.c.setVisible(false);
                            setVisibleAndFadeIn(toasterScene.findActor("glassOpen"));
                            rootScene.findActor("glassOpen").setVisible(true);
                            rootScene.findActor("crock").setVisible(true);
                        }
                    }
                }
        );


        //use tap to fill sink scene
        sinkScene.findActor("tapTrigger").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The tap toggles between closed (tap visible) and open (tapOpen visible);
                        // if neither is visible the tap has not been installed yet.
                        Actor sinkTapOpen = sinkScene.findActor("tapOpen");
                        Actor sinkTap = sinkScene.findActor("tap");
                        if (sinkTap.isVisible()) {
                            // A wet crock means the sink puzzle is finished, so the tap is left
                            // alone and the tool check below is skipped too.
                            if (sinkScene.findActor("wetCrock").isVisible()) {
                                return;
                            } else if (sinkScene.findActor("crock").isVisible()) {
                                setVisibleAndFadeIn(sinkScene.findActor("water"));
                                judgeWet();
                            } else {
                                setVisibleAndFadeIn(sinkScene.findActor("waterWithoutCrock"));
                            }
                            SoundPlayer.playWaterFlow();
                            sinkTap.setVisible(false);
                            sinkTapOpen.setVisible(true);
                        } else if (sinkTapOpen.isVisible()) {
                            // Closing hides both water animations, since only one of them can be
                            // showing.
                            SoundPlayer.stopWaterFlow();
                            sinkScene.findActor("water").setVisible(false);
                            sinkScene.findActor("waterWithoutCrock").setVisible(false);
                            sinkTapOpen.setVisible(false);
                            sinkTap.setVisible(true);
                        }

                        // Checked after the toggle: with the tap not yet installed neither branch
                        // above fires, and holding the tap tool installs it, so the next click
                        // opens it.
                        if (toolUtil.getCurrentItemName().equals("tap")) {
                            toolUtil.returnCurrentItem();
                            setVisibleAndFadeIn(sinkTap);
                        }
                    }
                }
        );

        sinkScene.findActor("bg").addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Dropping the crock into the sink while empty water runs swaps to the
                        // crock water, so judgeWet sees "water" visible and starts wetting at
                        // once. Example: tap open with no crock shows waterWithoutCrock; dropping
                        // the crock hides it, shows water, and judgeWet goes on.
                        if (toolUtil.getCurrentItemName().equals("crock")) {
                            toolUtil.returnCurrentItem();
                            setVisibleAndFadeIn(sinkScene.findActor("crock"));
                            rootScene.findActor("crockInSink").setVisible(true);
                            if (sinkScene.findActor("waterWithoutCrock").isVisible()) {
                                sinkScene.findActor("waterWithoutCrock").setVisible(false);
                                sinkScene.findActor("water").setVisible(true);
                            }
                            judgeWet();
                        }

                    }
                }
        );

        // The camera zoom listener goes on the stage only after rootScene has been built.
        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    /**
     * Runs only when the crock water and the crock are both visible. It hides tapTrigger so the
     * tap can't be closed mid-wait, and nothing in this class shows it again. When the queued
     * action reaches the Runnable, the flow sound stops and the wet crock appears in the sink and
     * on the overview.
     */
    void judgeWet() {
        // water running onto the crock in the sink makes it wet after a delay
        if (sinkScene.findActor("water").isVisible() && sinkScene.findActor("crock").isVisible()) {
            sinkScene.findActor("tapTrigger").setVisible(false);
            sinkScene.findActor("water").addAction(
                    Actions.a(Actions.a(5.0f),
                            Actions.b(Actions.a(0.0f, 0.5f),
                                    Actions.a(new Runnable() {
                                        @Override
                                        public void run() {
                                            SoundPlayer.stopWaterFlow();
                                            setVisibleAndFadeIn(sinkScene.findActor("wetCrock"));
                                            rootScene.findActor("crockInSinkWet").setVisible(true);
                                        }
                                    }))));
        }
    }

    @Override
    public void secureBoxUnLocker() {
        // The card light gives feedback for the card alone, whatever the digits read.
        if (magCardInLocker.isVisible()) {
            refrigeratorScene.findActor("cardLight").setVisible(true);
        }
        // The code is the text of the four labels joined from index 0 to 3; for example labels
        // reading 7, 9, 6, 3 give "7963".
        String password = secureBoxPassword[0].b_3.toString() +
                secureBoxPassword[1].b_3.toString() +
                secureBoxPassword[2].b_3.toString() +
                secureBoxPassword[3].b_3.toString();
        // The password light reacts to the digits alone, so the player can get each half right
        // separately.
        if (password.equals("7963")) {
            refrigeratorScene.findActor("passwordLight").setVisible(true);
        }
        // Both conditions are needed. The open locker fades in after a delay, and only then is the
        // gun wired to evidenceGet.
        if (magCardInLocker.isVisible() && password.equals("7963")) { //correct combination
            refrigeratorScene.findActor("correctPassword").setVisible(true);
            setDelayVisibleAndFadeIn(lockerOpen, 1.4f);
            lockerOpen.findActor("gun").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    evidenceGet(event.c);
                }
            });
            // The correctPassword actor runs the IntroAnimation, whose Runnable hides the safe
            // close-up so the open locker shows through.
            refrigeratorScene.findActor("correctPassword").addAction(new IntroAnimation(new Runnable() {
                @Override
                public void run() {
                    secureBoxLocker.setVisible(false);
                }

            }).animation);
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back or delete closes the safe close-up first and consumes the key; otherwise the base
        // scene handles it.
        if ((keycode == Keys.BACK || keycode == Keys.DEL) && secureBoxLocker.isVisible()) {
            secureBoxLocker.setVisible(false);
            return true;
        }
        return super.keyUp(keycode);
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // The kitchen dialogue plays on entry only while the saved evidence count equals the
        // EXPLORER_KITCHEN ordinal, meaning the player is at the kitchen stage.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_KITCHEN.ordinal()) {
            DialogManager.showConversation(88, null);
        }
    }

    @Override
    public void evidenceGet(final Actor evidence) {
        // At the kitchen stage, progress moves to EXPLORER_BEDROOM before the dialogs, and the
        // base evidence handling is put off until the callback built with conversation 93 closes.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_KITCHEN.ordinal()) {
            SaveData.advanceProgress(ApartmentProgress.EXPLORER_BEDROOM);
            DialogManager.showConversation(92,
                    ConversationDialog.createCallback(93, new ConversationDialog.Callback() {
                        @Override
                        public void close() {
                            // The qualified super is needed because inside the anonymous Callback
                            // a plain super would refer to the Callback, not the scene.
                            KitchenScene2.super.evidenceGet(evidence);
                        }
                    }));
        } else {
            // At any other stage the evidence goes straight to the base handler with no dialog and
            // no progress change.
            super.evidenceGet(evidence);
        }
    }
}
