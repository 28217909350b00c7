/*
 * Builds the office scene from a CocoStudio layout and a texture atlas, swaps several layout
 * images for ToolItem wrappers, and wires the room's puzzles to click and change listeners in
 * init. The cupboard opens with the key and then the handle, and a five-key keypad inside it
 * reveals the SD card. Using the card on the laptop starts the printer sequence. A three-digit
 * colour box and a secure box with five sliders and a four-digit code are checked on each input,
 * and solving the code exposes papers whose click ends in evidenceGet.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.DigitClickListener;
import com.bradetor.criminal.scene3.IntroAnimation;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.UnlockListener;
import com.bradetor.util.FrameAnimation;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Office scene holding the cupboard, password box, secure box and laptop puzzles. It implements
 * UnlockListener so that it can be passed as the second argument to each DigitClickListener built
 * in init.
 */
public class OfficeScene2 extends TracingScene implements UnlockListener {

    /**
     * Child scenes registered with addChildScene in init; each is opened from rootScene by a
     * RevealOnTapListener on its own trigger actor.
     */
    com.badlogic.gdx.scenes.scene2d.Group secureBoxScene;
    com.badlogic.gdx.scenes.scene2d.Group cupboardScene;
    com.badlogic.gdx.scenes.scene2d.Group passwordScene;
    /**
     * Groups looked up once in init by layout name; the listeners below show, hide and fade them
     * in as the puzzles advance.
     */
    com.badlogic.gdx.scenes.scene2d.Group cupboardOpenGroup;
    com.badlogic.gdx.scenes.scene2d.Group cupboardGlassGroup;
    com.badlogic.gdx.scenes.scene2d.Group passwordBoxView;
    com.badlogic.gdx.scenes.scene2d.Group sdcardBoxView;
    com.badlogic.gdx.scenes.scene2d.Group sdcardBoxOpen;
    com.badlogic.gdx.scenes.scene2d.ui.Label sdcardBoxLabel;
    com.badlogic.gdx.scenes.scene2d.Group passwordBoxOpen;
    /**
     * Holds both secure-box locks, chessLocker with the five sliders and numLocker with the four
     * password labels; init replaces its slider_N placeholders.
     */
    com.badlogic.gdx.scenes.scene2d.Group secureBoxLocker;
    com.badlogic.gdx.scenes.scene2d.Group secureBoxUnlocked;
    /**
     * The lengths 5 and 4 must match the two loops in init and the layout actors slider_0 to
     * slider_4 and password_0 to password_3.
     */
    Slider[] secureBoxSlider = new Slider[5];
    /**
     * Labels password_0 to password_3; secureBoxUnLocker joins their texts in index order, so
     * index 0 is the first character of the code.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Label[] secureBoxPassword = new com.badlogic.gdx.scenes.scene2d.ui.Label[4];
    com.badlogic.gdx.scenes.scene2d.Group numLocker;
    com.badlogic.gdx.scenes.scene2d.Group chessLocker;

    /**
     * The five colours each colour digit cycles through; the solution test compares indices into
     * this array, not the Color objects.
     */
    com.badlogic.gdx.graphics.Color[] colors = new com.badlogic.gdx.graphics.Color[5];
    /**
     * Current colour index of each colour digit, indexed by the digit actor's one-character name
     * parsed as an int, so the digit actors must be named 0, 1 and 2.
     */
    int[] colorPassword = new int[3];

    public OfficeScene2() {
        // className records the runtime class name, which for a subclass is the subclass's own
        // name.
        super(DangerousGameScreen.class, 1);
        className = this.getClass().getName();
    }

    @Override
    public void loadAssets() {
        // Both paths are keys for loading by type; init reads the atlas back from the asset
        // manager under the same path, so a change here must be made there too.
        loadList.put("sfx/SFX_printer.ogg", com.badlogic.gdx.audio.Sound.class);
        loadList.put("case/Case2/TracingOffice.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
    }

    @Override
    public void init() {
        // Reads the atlas queued in loadAssets, so init must run after loading has finished.
        final com.badlogic.gdx.graphics.g2d.TextureAtlas textureAtlas = MainGame.getInstance().assetManager
                .a("case/Case2/TracingOffice.atlas");

        List<com.badlogic.gdx.graphics.g2d.TextureAtlas> atlases = new ArrayList<com.badlogic.gdx.graphics.g2d.TextureAtlas>();

        atlases.add(textureAtlas);
        CocoStudioUIEditor editor = new CocoStudioUIEditor(
                Gdx.files.b("case/Case2/office.json"), atlases);

        // The group tree is built before any lookup; every findActor below depends on the actor
        // names in office.json.
        editor.createGroup();
        rootScene = editor.findActor("office");
        secureBoxScene = editor
                .findActor("secureBoxScene");
        cupboardScene = editor
                .findActor("cupboardScene");
        GameUtils.setTransformRecursive(cupboardScene, false);
        passwordScene = editor
                .findActor("passwordBoxScene");
        GameUtils.setTransformRecursive(passwordScene, false);
        addChildScene(secureBoxScene);
        addChildScene(cupboardScene);
        addChildScene(passwordScene);

        //switch scene.
        editor.findActor("secureBox").addListener(new RevealOnTapListener(rootScene, secureBoxScene));
        editor.findActor("cupboard").addListener(new RevealOnTapListener(rootScene, cupboardScene));
        editor.findActor("passwordLocker").addListener(new RevealOnTapListener(rootScene, passwordScene));

        stage.a(rootScene);

        cupboardGlassGroup = cupboardScene
                .findActor("cupboardGlassOpen");
        cupboardOpenGroup = cupboardScene
                .findActor("cupboardOpen");
        sdcardBoxView = cupboardOpenGroup
                .findActor("sdcardBoxView");
        passwordBoxView = passwordScene
                .findActor("passwordBoxView");
        passwordBoxOpen = passwordScene
                .findActor("passwordBoxOpen");
        sdcardBoxOpen = cupboardOpenGroup
                .findActor("sdcardBoxOpen");
        secureBoxLocker = secureBoxScene
                .findActor("locker");
        secureBoxUnlocked = secureBoxScene
                .findActor("unlocked");
        numLocker = secureBoxLocker
                .findActor("numLocker");
        chessLocker = secureBoxLocker
                .findActor("chessLocker");

        // The order of these entries is part of the colour puzzle's solution (see below). Each digit
        // cycles through all five in this order.
        colors[0] = new com.badlogic.gdx.graphics.Color(0.9411765f,0.89411765f,0.25882354f,1f);
        colors[1] = new com.badlogic.gdx.graphics.Color(0.0f,0.44705883f,0.69803923f,1f);
        colors[2] = new com.badlogic.gdx.graphics.Color(0.0f,0.61960787f,0.4509804f,1f);
        colors[3] = new com.badlogic.gdx.graphics.Color(0.8352941f,0.36862746f,0.0f,1f);
        colors[4] = new com.badlogic.gdx.graphics.Color(0.8f,0.4745098f,0.654902f,1f);

        // key
        com.badlogic.gdx.scenes.scene2d.ui.Image keyActor = rootScene
                .findActor("key");

        // The layout Image is wrapped in a ToolItem and the wrapper is inserted right after the
        // Image in the same parent, so it takes the Image's drawing slot. Only then is the Image
        // removed, because it is the anchor for the insertion.
        ToolItem keyItem = new ToolItem(toolUtil, keyActor);
        rootScene.addActorAfter(keyActor, keyItem);
        keyActor.remove();
        //handle
        com.badlogic.gdx.scenes.scene2d.ui.Image handleActor = cupboardGlassGroup
                .findActor("handle");
        ToolItem handleItem = new ToolItem(toolUtil, handleActor);
        cupboardGlassGroup.addActorAfter(handleActor, handleItem);
        handleActor.remove();
        // sd card
        com.badlogic.gdx.scenes.scene2d.ui.Image sdCardActor = cupboardOpenGroup
                .findActor("sdcard");
        ToolItem sdcardItem = new ToolItem(toolUtil, sdCardActor);
        // The wrapper goes into sdcardBoxOpen rather than cupboardOpenGroup, so it is drawn only
        // while that group is visible, which happens once the keypad code is entered.
        sdcardBoxOpen.addActorAfter(sdCardActor, sdcardItem);
        sdCardActor.remove();
        // printed
        com.badlogic.gdx.scenes.scene2d.ui.Image printedActor = rootScene
                .findActor("printed");
        // Unlike the key, handle and card wrappers, this one and the password wrapper also take a
        // drawable from the atlas regions printedInBox and passwordInBox, plus a byte argument of
        // 0.
        final ToolItem printed = new ToolItem(toolUtil, printedActor,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(textureAtlas.a("printedInBox")),
                (byte) 0);
        rootScene.addActorAfter(printedActor, printed);
        printedActor.remove();
        com.badlogic.gdx.scenes.scene2d.ui.Image passwordActor = passwordBoxOpen
                .findActor("password");
        ToolItem passwordItem = new ToolItem(toolUtil, passwordActor,
                new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(textureAtlas.a("passwordInBox")),
                (byte) 0);
        passwordBoxOpen.addActorAfter(passwordActor, passwordItem);
        passwordActor.remove();
        // The lamp is queued with its group before the key item, so the hint queue holds them in
        // that order.
        hint.enqueueInGroup(rootScene.findActor("lamp"), rootScene);
        hint.enqueue(keyItem);
        // set the password listener
        long currentTimeMillis = System.currentTimeMillis();
        // One time-seeded Random drives both the starting digit colours (in child order) and the
        // slider start values below, where the seed is also logged. With that seed the same start
        // layout comes back, but only while the draw order stays the same.
        Random rand = new Random(currentTimeMillis);
        for (final com.badlogic.gdx.scenes.scene2d.Actor digitActor : passwordBoxView
                .getChildren()) {
            // Only children with one-character names are treated as digits; other children of
            // passwordBoxView get no listener and take no draw from rand, which keeps the slider
            // draws below in step.
            if (digitActor.getName().length() == 1) {
                // The starting colours are never checked against the solution. The check below
                // runs only after a click.
                int i = Math.abs(rand.nextInt())%5;
                // The drawn index sets both the digit's starting colour and its slot in
                // colorPassword, so what is shown and what is checked start out the same.
                digitActor.setColor(colors[i]);
                colorPassword[Integer.parseInt(digitActor.getName())] = i;
                digitActor.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                        // Re-reads the digit from the actor's name, so each listener updates only
                        // its own slot in the shared colorPassword array.
                        int i = Integer.parseInt(digitActor.getName());
                        // Steps one colour forward and wraps after the fifth. An index of 3
                        // becomes 4, then 0, then 1, so a digit that starts at 3 needs three
                        // clicks to reach colour 1.
                        colorPassword[i] = (colorPassword[i] + 1) % 5;
                        digitActor.setColor(colors[colorPassword[i]]);

                        // The box opens when digit 0 shows colors[0], digit 1 shows colors[1] and
                        // digit 2 shows colors[2]. The test runs after every click of any digit
                        // and uses all three current indices.
                        if (colorPassword[0] == 0 && colorPassword[1] == 1 && colorPassword[2] == 2) {
                            passwordScene.findActor("passwordBox").setVisible(false);
                            // passwordBoxOpen is given a delay of 1.4 while correctPassword plays
                            // its IntroAnimation, whose Runnable then closes the digit view.
                            setDelayVisibleAndFadeIn(passwordBoxOpen, 1.4f);
                            passwordScene.findActor("correctPassword").setVisible(true);
                            passwordScene.findActor("correctPassword").addAction(
                                    new IntroAnimation(new Runnable() {
                                        public void run() {
                                            hideGroup(passwordBoxView);
                                        }
                                    }).animation);
                        }
                    }
                });
            }
        }
        rootScene.findActor("screen").addAction(
                com.badlogic.gdx.f.a.a.a.a(0, 0));

        // the laptop.
        final com.badlogic.gdx.graphics.g2d.TextureRegion[] tickFrames = new com.badlogic.gdx.graphics.g2d.TextureRegion[4];
        tickFrames[0] = textureAtlas.a("tick", 0);
        tickFrames[1] = textureAtlas.a("tick", 1);
        tickFrames[2] = textureAtlas.a("tick", 2);
        tickFrames[3] = textureAtlas.a("tick", 3);

        final FrameAnimation tick = new FrameAnimation(0.5f, tickFrames);
        final com.badlogic.gdx.scenes.scene2d.Actor laptop = rootScene.findActor("laptop");
        final com.badlogic.gdx.scenes.scene2d.Actor screen = rootScene.findActor("screen");
        // The tick is placed from the screen's layout at init time, 30 and 15 in from the screen's
        // corner and at 80 percent of its size, so a 200 by 100 screen gives a 160 by 80 tick.
        tick.setPosition(screen.getX() + 30, screen.getY() + 15);
        tick.setWidth(screen.getWidth() * 0.8f);
        tick.setHeight(screen.getHeight() * 0.8f);
        laptop.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x,
                                float y) {
                // The card branch runs only when the current tool item is named sdcard; any other
                // selection takes the else branch below.
                if (toolUtil.getCurrentItemName().equals("sdcard")) {
                    SoundPlayer.playPrinter();
                    final com.badlogic.gdx.scenes.scene2d.Actor sdcard = toolUtil.getCurrentItem();
                    // Adding the card actor to rootScene takes it out of its current parent. Its
                    // sequence is given the laptop's x and y, and its Runnable removes the card
                    // and hands it back through returnCurrentItem.
                    rootScene.addActor(sdcard);
                    sdcard.addAction(com.badlogic.gdx.f.a.a.a.a(
                            com.badlogic.gdx.f.a.a.a.a(laptop.getX(), laptop.getY(), 1, null),
                            com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                                public void run() {
                                    sdcard.remove();
                                    toolUtil.returnCurrentItem();
                                }
                            })));
                    // The printed ToolItem gets its own sequence, built with 1f and the offsets -5
                    // and -50, started in the same click as the card's.
                    printed.addAction(com.badlogic.gdx.f.a.a.a.a(
                            com.badlogic.gdx.f.a.a.a.a(1f), com.badlogic.gdx.f.a.a.a.b(-5,
                                    -50, 2, null)));
                    // The tick is inserted right after the screen so that it takes the screen's
                    // drawing position. This has to happen before the screen is removed below,
                    // because the screen is the anchor.
                    rootScene.addActorAfter(screen, tick);
                    tick.addAction(com.badlogic.gdx.f.a.a.a.a(
                            com.badlogic.gdx.f.a.a.a.a(0, 0), com.badlogic.gdx
                                    .f.a.a.a.a(1),
                            com.badlogic.gdx.f.a.a.a.a(1, 0), com.badlogic.gdx
                                    .f.a.a.a.a(4),
                            com.badlogic.gdx.f.a.a.a.a(0, 0)));
                    // Removing the screen leaves the tick in the screen's former drawing slot.
                    screen.remove();
                } else {
                    // Without the card, the click only adds a sequence to the screen, built from
                    // alternating pairs with 3, 100 / 1000f, 300 / 1000f and 100f / 1000; no
                    // puzzle state changes.
                    screen.addAction(com.badlogic.gdx.f.a.a.a.a(
                            com.badlogic.gdx.f.a.a.a.a(1, 0), com.badlogic.gdx
                                    .f.a.a.a.a(3),
                            com.badlogic.gdx.f.a.a.a.a(0, 0), com.badlogic.gdx
                                    .f.a.a.a.a(100 / 1000f),
                            com.badlogic.gdx.f.a.a.a.a(1, 0), com.badlogic.gdx
                                    .f.a.a.a.a(300 / 1000f),
                            com.badlogic.gdx.f.a.a.a.a(0, 0), com.badlogic.gdx
                                    .f.a.a.a.a(1, 0), com.badlogic.gdx
                                    .f.a.a.a.a(100f / 1000),
                            com.badlogic.gdx.f.a.a.a.a(0, 0)));
                }
            }
        });

        cupboardScene.findActor("lockTrigger").addListener(
                new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent e, float x, float y) {
                        // Without the key selected the click does nothing. With it, the key is
                        // handed back and the glass door group is faded in.
                        if (toolUtil.getCurrentItemName().equals("key")) {
                            toolUtil.returnCurrentItem();
                            setVisibleAndFadeIn(cupboardGlassGroup);
                            rootScene.findActor("cupboardGlassOpen").setVisible(true);
                        }

                    }
                });

        final com.badlogic.gdx.scenes.scene2d.ui.Image lampShade = rootScene
                .findActor("lampShade");
        rootScene.findActor("lamp").addListener(
                new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent e, float x, float y) {
                        // Clicks while the shade is visible are ignored. The last Runnable hides
                        // it again, so the three-frame sequence can't be restarted until it has
                        // finished.
                        if (!lampShade.isVisible()) {
                            lampShade.setVisible(true);
                            lampShade.addAction(com.badlogic.gdx.f.a.a.a
                                    .a(com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                                        public void run() {
                                            // The three Runnables swap in lampShade regions 0, 1
                                            // and 2 in turn, with 0.6f passed between the swaps.
                                            lampShade.a(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
                                                    textureAtlas.a(
                                                            "lampShade", 0)));
                                        }
                                    }), com.badlogic.gdx.f.a.a.a.a(0.6f),
                                            com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                                                public void run() {
                                                    lampShade.a(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
                                                            textureAtlas
                                                                    .a("lampShade", 1)));
                                                }
                                            }),
                                            com.badlogic.gdx.f.a.a.a.a(0.6f),
                                            com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                                                public void run() {
                                                    lampShade.a(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
                                                            textureAtlas
                                                                    .a("lampShade", 2)));
                                                }
                                            }),
                                            com.badlogic.gdx.f.a.a.a.a(0.6f),
                                            com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                                                public void run() {
                                                    lampShade.setVisible(false);
                                                }
                                            })));
                        }
                    }
                });

        //open the cupboard by "handle" or "cupboard open scene".
        cupboardScene.findActor("handleTrigger").addListener(
                new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent e, float x, float y) {
                        // The handle is looked up on each click, so its current visibility picks
                        // the branch. While it is hidden, a click with the handle item makes it
                        // visible. Once it is visible, a click opens the cupboard.
                        com.badlogic.gdx.scenes.scene2d.Actor handle = cupboardScene.findActor("handle");
                        if (handle.isVisible()) {
                            com.badlogic.gdx.scenes.scene2d.Actor handleOpenGroup = cupboardScene.findActor("cupboardOpen");
                            setVisibleAndFadeIn(handleOpenGroup);
                            rootScene.findActor("cupboardOpen").setVisible(true);

                        } else if (toolUtil.getCurrentItemName().equals("handle")) {
                            // The handle item is returned before the handle is shown; no other
                            // item has any effect on this trigger.
                            toolUtil.returnCurrentItem();
                            setVisibleAndFadeIn(handle);
                            rootScene.findActor("handle").setVisible(true);
                        }
                    }
                });

        // open the sdcard box
        cupboardOpenGroup.findActor("sdcardBox").addListener(
                new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent e, float x, float y) {
                        // Opens the keypad; entry and checking are done by the child listeners set
                        // up below.
                        showGroup(sdcardBoxView);
                    }
                });
        // input sdcard password
        com.badlogic.gdx.scenes.scene2d.ui.Label shadowLabel = sdcardBoxView
                .findActor("LabelShadow");
        shadowLabel.a(16);
        shadowLabel.setColor(new com.badlogic.gdx.graphics.Color(1.0f, 1.0f, 1.0f,
                0.25882354f));
        // The faint shadow text is five characters wide, the same as the entry limit below.
        shadowLabel.a("88888");
        sdcardBoxLabel = sdcardBoxView
                .findActor("Label");
        sdcardBoxLabel.a(16);
        sdcardBoxLabel.setColor(new com.badlogic.gdx.graphics.Color(0.14901961f, 0.5176471f,
                0.03529412f, 1f));
        // set the password listener
        for (final com.badlogic.gdx.scenes.scene2d.Actor child : sdcardBoxView.getChildren()) {
            child.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                @Override
                public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                    SoundPlayer.playClickSound();
                    // The entry is read from b_3 once per click, and the X and Enter branches work
                    // on that snapshot.
                    CharSequence text = sdcardBoxLabel.b_3;
                    if (child.getName().equals("X")) {
                        // X on an empty entry does nothing, so the subSequence end never falls
                        // below zero.
                        if (text.length() > 0) {
                            sdcardBoxLabel.a(text.subSequence(0,
                                    text.length() - 1));
                        }
                    } else if (child.getName().equals("Enter")) {
                        // Only the exact string 66899 matches. A shorter entry such as 6689 leaves
                        // the keypad open and the text unchanged.
                        if (text.toString().equals("66899")) {
                            setVisibleAndFadeIn(sdcardBoxOpen);
                            // After a match the keypad view is hidden along with the sdcardBox
                            // trigger, so the keypad can't be opened again.
                            hideGroup(sdcardBoxView);
                            cupboardOpenGroup.findActor("sdcardBox").setVisible(false);
                        }
                    } else {
                        // Keys are ignored once the entry holds five characters. With 6689 shown,
                        // pressing 9 gives 66899, and any further key press changes nothing.
                        if (text.length() < 5) {
                            sdcardBoxLabel.a(sdcardBoxLabel.b_3 + child.getName());
                        }
                    }
                }
            });
        }

        // password box.
        passwordScene.findActor("passwordBox").addListener(
                new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                        showGroup(passwordBoxView);
                    }
                });

        // secure box.
        // sliders.
        Gdx.app.a("MyLog", String.valueOf(currentTimeMillis));

        // Each layout placeholder slider_N in secureBoxLocker is replaced by a vertical Slider
        // from 0 to 3 in steps of 1. The Slider takes the placeholder's position and size and is
        // added to chessLocker.
        for (int i = 0; i < 5; i++) {
            secureBoxSlider[i] = new Slider(0, 3, 1, true,
                    new Slider.SliderStyle(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(textureAtlas
                            .a("slider")), new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(textureAtlas
                            .a("switcher"))));
            // The start value is set before the change listener is attached. A random start that
            // already matches the solution therefore does not unlock anything until a slider is
            // moved.
            secureBoxSlider[i].a(Math.abs(rand.nextInt()) % 4);
            secureBoxSlider[i]
                    .addListener(new ChangeListener() {
                        // Every change of any slider re-runs the full five-slider check in
                        // chessUnLocker.
                        public void changed(ChangeListener.ChangeEvent go, com.badlogic.gdx.scenes.scene2d.Actor actor) {
                            chessUnLocker();
                        }
                    });
            com.badlogic.gdx.scenes.scene2d.Actor sliderOld = secureBoxLocker
                    .findActor("slider_" + i);
            secureBoxSlider[i].setPosition(sliderOld.getX(), sliderOld.getY());
            secureBoxSlider[i]
                    .setSize(sliderOld.getWidth(), sliderOld.getHeight());
            sliderOld.remove();
            chessLocker.addActor(secureBoxSlider[i]);
        }

        secureBoxScene.findActor("lockerTrigger").addListener(
                new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                    @Override
                    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                        showGroup(secureBoxLocker);
                    }
                });
        // password, display the label in part.
        for (int i = 0; i < 4; i++) {
            secureBoxPassword[i] = secureBoxLocker
                    .findActor("password_" + i);
            secureBoxPassword[i].setColor(new com.badlogic.gdx.graphics.Color(0.29803923f,
                    0.2627451f, 0.24313726f, 1f));
            secureBoxLocker.findActor("passwordTrigger_" + i).addListener(
                    new DigitClickListener(secureBoxPassword[i], this));
        }

        // The CameraZoomListener is built on rootScene after all child groups and ToolItems are in
        // place, and it is stored in the inherited switchGroupListener.
        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    @Override
    public void secureBoxUnLocker() {
        // Joins the four labels' texts from index 0 to 3. Labels showing 1, 5, 1 and 2 give 1512,
        // the only code that opens the box.
        String password = secureBoxPassword[0].b_3.toString()
                + secureBoxPassword[1].b_3.toString()
                + secureBoxPassword[2].b_3.toString()
                + secureBoxPassword[3].b_3.toString();
        if (password.equals("1512")) {
            // The papers listener is attached only in the IntroAnimation's Runnable, so clicking
            // the papers yields no evidence before that Runnable has run.
            setDelayVisibleAndFadeIn(secureBoxUnlocked, 1.4f);
            secureBoxScene.findActor("correctPassword").setVisible(true);
            secureBoxScene.findActor("correctPassword").addAction(
                    new IntroAnimation(new Runnable() {
                        public void run() {
                            hideGroup(secureBoxLocker);
                            secureBoxScene.findActor("papers").addListener(
                                    new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
                                        @Override
                                        public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x,
                                                            float y) {
                                            // The actor taken from event.c goes to evidenceGet,
                                            // which can hold it back until a dialogue chain has
                                            // closed.
                                            evidenceGet(event.c);
                                        }
                                    });
                        }
                    }).animation);

        }
    }

    /**
     * Builds a five-character code from each slider's c value cast to int, in slider order 0 to 4;
     * sliders at 0, 2, 1, 2 and 0 give 02120 and unlock. It runs from every slider's
     * ChangeListener.
     */
    public void chessUnLocker() {

        String password = ""
                + (int) secureBoxSlider[0].c
                + (int) secureBoxSlider[1].c
                + (int) secureBoxSlider[2].c
                + (int) secureBoxSlider[3].c
                + (int) secureBoxSlider[4].c;
        if (password.equals("02120")) {
            SoundPlayer.playUnlock();
            chessLocker.setOrigin(chessLocker.findActor("bg").getX(), chessLocker.findActor("bg").getY());
            // numLockerCover is shown in the same step as chessLocker gets its sequence, built
            // with -15 and 0.15f, then 0.4f, then 0, -600 and 1.2f.
            secureBoxScene.findActor("numLockerCover").setVisible(true);

            chessLocker.addAction(com.badlogic.gdx.f.a.a.a.a(
                    com.badlogic.gdx.f.a.a.a.b(-15, 0.15f, null), com.badlogic.gdx.f.a.a.a.a(0.4f),
                    com.badlogic.gdx.f.a.a.a.b(0, -600, 1.2f, null)));
        }

    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // The opening dialogue runs only when the ApartmentProgress evidence count equals the
        // ordinal of EXPLORER_OFFICE; conversation 74 is shown first and 75 follows through its
        // callback.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_OFFICE.ordinal()) {
            DialogManager.showConversation(74, ConversationDialog.createCallback(75, null));
        }

    }

    @Override
    public void evidenceGet(final com.badlogic.gdx.scenes.scene2d.Actor evidence) {
        // Uses the same progress test as loadComplete. On a match, progress is advanced to
        // EXPLORER_KITCHEN before the dialogue starts. The evidence reaches the superclass only in
        // the close callback of conversation 81, after 78, 79 and 80.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_OFFICE.ordinal()) {
            SaveData.advanceProgress(ApartmentProgress.EXPLORER_KITCHEN);
            DialogManager.showConversation(78, ConversationDialog.createCallback(79,
                    ConversationDialog.createCallback(80,
                            ConversationDialog.createCallback(81, new ConversationDialog.Callback() {
                                @Override
                                public void close() {
                                    // OfficeScene2.super names this scene's superclass method; a
                                    // plain super inside the anonymous callback would refer to the
                                    // callback's own supertype.
                                    OfficeScene2.super.evidenceGet(evidence);
                                }
                            }))));

        } else {
            // Any other progress passes the evidence straight to the superclass with no dialogue.
            super.evidenceGet(evidence);
        }
    }
}
