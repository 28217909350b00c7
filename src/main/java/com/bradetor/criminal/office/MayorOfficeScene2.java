/*
 * Builds a search scene from a CocoStudio layout and wires up its two locks, its clue and its hint
 * order. Tool images in the room are wrapped as pickable ToolItems. Using the three ring pieces on
 * the ring lock reveals the rings, and a single drag listener then turns them until all sit
 * upright, which hides that lock. The keypad lock shows a light when the flashlight is used and
 * takes four digits, hiding itself when they match. Clicking the notebook calls evidenceGet, which
 * may play a conversation before the base handling runs.
 */
package com.bradetor.criminal.office;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.MathUtils;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class MayorOfficeScene2 extends TracingScene {
    /**
     * Group holding the ring lock, the keypad lock and the notebook; it is shown through the
     * secureBoxTrigger click.
     */
    private Group secureBox;

    public MayorOfficeScene2() {
        super(CaseMenu.class, 1);
        className = getClass().getName();
    }

    @Override
    public void loadAssets() {
        loadList.put("case/Case5/MayorOffice.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case5/MayorOffice.atlas");
        List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
        atlases.add(atlas);
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("case/Case5/mayorOffice.json"), atlases);
        editor.createGroup();
        // Every later findActor call searches under this root, so the layout group must be created
        // and looked up first.
        rootScene = (Group)editor.findActor("mayorOffice");
        stage.a(rootScene);

        secureBox = (Group) rootScene.findActor("secureBox");

        final Group fgLocker = (Group) secureBox.findActor("fgLocker");
        final Group numLocker = (Group) secureBox.findActor("numLocker");

        // Each tool image is wrapped in a ToolItem and the wrapper is inserted right after the
        // image, so it keeps the image's place in draw order. The image is removed only
        // afterwards, because addActorAfter needs it as the anchor.
        com.badlogic.gdx.scenes.scene2d.ui.Image locker1Actor = (com.badlogic.gdx.scenes.scene2d.ui.Image) rootScene.findActor("locker_1");
        ToolItem locker1Item = new ToolItem(toolUtil, locker1Actor);
        rootScene.addActorAfter(locker1Actor, locker1Item);
        locker1Actor.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image locker2Actor = (com.badlogic.gdx.scenes.scene2d.ui.Image) rootScene.findActor("locker_2");
        ToolItem locker2Item = new ToolItem(toolUtil, locker2Actor);
        rootScene.addActorAfter(locker2Actor, locker2Item);
        locker2Actor.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image flashlightActor = (com.badlogic.gdx.scenes.scene2d.ui.Image) rootScene.findActor("flashlight");
        ToolItem flashlightItem = new ToolItem(toolUtil, flashlightActor);
        rootScene.addActorAfter(flashlightActor, flashlightItem);
        flashlightActor.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image locker0Actor = (com.badlogic.gdx.scenes.scene2d.ui.Image) rootScene.findActor("locker_0");
        ToolItem locker0Item = new ToolItem(toolUtil, locker0Actor);
        rootScene.addActorAfter(locker0Actor, locker0Item);
        locker0Actor.remove();

        final Actor plant = rootScene.findActor("plant");

        // Hints are queued in this order: flashlight, plant, then two ring pieces. locker_0 gets
        // no hint.
        hint.enqueue(flashlightItem);
        hint.enqueue(plant);
        hint.enqueue(locker1Item);
        hint.enqueue(locker2Item);

        // The clicked notebook actor is passed on as the evidence.
        secureBox.findActor("notebook").addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                evidenceGet(event.c);
            }
        });

        plant.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                // Removing the hint and disabling touch makes this reaction happen once only.
                plant.addAction(Actions.b(40f, 20f, .5f, null));
                hint.removeHint(plant);
                plant.setTouchable(Touchable.disabled);
            }
        });

        rootScene.findActor("secureBoxTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showGroup(secureBox);
            }
        });

        //fgLocker Behavior
        fgLocker.findActor("locker_0").setRotation(GameUtils.random.nextInt() % 360);
        // nextInt() % 360 keeps the sign of the random int, so each ring starts anywhere from -359
        // to 359 degrees.
        fgLocker.findActor("locker_1").setRotation(GameUtils.random.nextInt() % 360);
        fgLocker.findActor("locker_2").setRotation(GameUtils.random.nextInt() % 360);

        fgLocker.findActor("lockerTrigger").addListener(new ClickListener() {
            // Ring actors are looked up once, when the listener is created, and shared by the
            // click code and the drag listener below.
            Actor locker_0 = fgLocker.findActor("locker_0");
            Actor locker_1 = fgLocker.findActor("locker_1");
            Actor locker_2 = fgLocker.findActor("locker_2");

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only a held piece whose name matches a ring is consumed. The piece goes back to
                // the tool holder and its ring fades in; any other tool is left untouched.
                if (toolUtil.getCurrentItemName().equals("locker_0")) {
                    toolUtil.returnCurrentItem();
                    setVisibleAndFadeIn(locker_0);
                } else if (toolUtil.getCurrentItemName().equals("locker_1")) {
                    toolUtil.returnCurrentItem();
                    setVisibleAndFadeIn(locker_1);
                } else if (toolUtil.getCurrentItemName().equals("locker_2")) {
                    toolUtil.returnCurrentItem();
                    setVisibleAndFadeIn(locker_2);
                }
                // Once all three rings are visible, the trigger drops this click listener so the
                // check never runs again, and it switches to dragging.
                if (locker_0.isVisible() && locker_1.isVisible() && locker_2.isVisible()) {
                    locker_2.setTouchable(Touchable.enabled);

                    event.c.clearListeners();

                    event.c.addListener(new DragListener() {
                        float fromX;
                        float fromY;
                        int startTag = -1;
                        // Dial centre in the trigger's local coordinates, which is where the
                        // listener receives its x and y.
                        float centerX = 103f;
                        float centerY = 103f;

                        @Override
                        public void dragStart(InputEvent event, float x, float y, int pointer) {
                            // pick the grabbed ring by the squared distance from the dial centre
                            float distanceSquared = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
                            // The thresholds are squared radii of 103, 77 and 47. For example, a
                            // touch at (103, 183) is 80 from the centre, squared 6400, which is
                            // above 5929 and below 10609, so ring 2 is grabbed. Touches beyond 103
                            // grab nothing.
                            if (distanceSquared > 10609f) {
                                startTag = -1;
                            } else if (distanceSquared > 5929f) {
                                startTag = 2;
                            } else if (distanceSquared > 2209f) {
                                startTag = 1;
                            } else {
                                startTag = 0;
                            }
                            if (startTag != -1) {
                                fromX = x;
                                fromY = y;
                            }
                        }

                        @Override
                        public void drag(InputEvent event, float x, float y, int pointer) {
                            // angle swept around the centre since the last drag point, in degrees
                            float lastAngle = MathUtils.atan2(fromY - centerY, fromX - centerX) * 57.295776f;
                            // Delta is the angle swept since the previous drag point. Going from
                            // the right of the centre (0°) to above it (90°) gives +90. Crossing
                            // the negative x axis gives a value near ±360, which leaves the
                            // visible orientation nearly unchanged.
                            float delta = MathUtils.atan2(y - centerY, x - centerX) * 57.295776f - lastAngle;
                            // Dragging the inner ring turns it together with the middle ring, the
                            // outer ring turns together with the inner ring, and only the middle
                            // ring turns alone. Solving therefore depends on the order in which
                            // the rings are moved.
                            switch (startTag) {
                                case 0:
                                    locker_0.setRotation(locker_0.getRotation() + delta);
                                    locker_1.setRotation(delta + locker_1.getRotation());
                                    break;
                                case 1:
                                    locker_1.setRotation(delta + locker_1.getRotation());
                                    break;
                                case 2:
                                    locker_0.setRotation(locker_0.getRotation() + delta);
                                    locker_2.setRotation(locker_2.getRotation() + delta);
                                    Gdx.app.a("MyLog", "Round 2 Rotation: " + locker_2.getRotation());
                                    Gdx.app.a("MyLog", "Rotation: " + delta);
                                    Gdx.app.a("MyLog", "X: " + x + ", Y: " + y);
                                    break;
                                default:
                                    break;
                            }
                            // The last point is updated on every drag event, so each delta is
                            // incremental rather than measured from where the drag started.
                            fromX = x;
                            fromY = y;
                        }

                        @Override
                        public void dragStop(InputEvent event, float x, float y, int pointer) {
                            // snap rings that are close to upright
                            locker_0.setRotation(GameUtils.normalizeAngle(locker_0.getRotation()));
                            // Any normalized angle above 340 or below 20 snaps to exactly 0. For
                            // example, 350 becomes 0, while 25 stays at 25.
                            if (locker_0.getRotation() > 340f || locker_0.getRotation() < 20f) {
                                locker_0.setRotation(0f);
                            }
                            locker_1.setRotation(GameUtils.normalizeAngle(locker_1.getRotation()));
                            if (locker_1.getRotation() > 340f || locker_1.getRotation() < 20f) {
                                locker_1.setRotation(0f);
                            }
                            locker_2.setRotation(GameUtils.normalizeAngle(locker_2.getRotation()));
                            if (locker_2.getRotation() > 340f || locker_2.getRotation() < 20f) {
                                locker_2.setRotation(0f);
                            }
                            // Snapping sets exact zeros, so this check passes only when all three
                            // rings were left within 20 degrees of upright; the lock is then
                            // hidden.
                            if (GameUtils.approxEqualsWithin(locker_0.getRotation(), 0f, 1f) && GameUtils.approxEqualsWithin(locker_1.getRotation(), 0f, 1f)
                                    && GameUtils.approxEqualsWithin(locker_2.getRotation(), 0f, 1f)) {
                                fgLocker.setVisible(false);
                            }
                        }
                    });
                }
            }
        });

        final Label label = (Label) numLocker.findActor("label");

        // Using the flashlight on the keypad background, or on any digit key below, consumes it
        // and fades in laserLight.
        numLocker.findActor("bg").addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                if (toolUtil.getCurrentItemName().equals("flashlight")) {
                    toolUtil.returnCurrentItem();
                    setVisibleAndFadeIn(numLocker.findActor("laserLight"));
                }
            }
        });

        label.setAlignment(Align.right);
        label.a("");

        // Keys bg_0 to bg_9 each append their own index, captured in the final copy made for the
        // listener.
        for (int i = 0; i < 10; i++) {
            final int index = i;

            numLocker.findActor("bg_" + i).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (toolUtil.getCurrentItemName().equals("flashlight")) {
                        toolUtil.returnCurrentItem();
                        setVisibleAndFadeIn(numLocker.findActor("laserLight"));
                    }

                    // The guard on label.b_3.b stops input at four positions and also blocks
                    // further input while a failed attempt is flashing, until the text is cleared.
                    if (label.b_3.b < 4) {
                        SoundPlayer.playClickSound();

                        label.a(label.b_3.toString() + index);

                        if (label.b_3.b == 4) {
                            // A match hides the keypad lock. Any other four-digit entry flashes
                            // the label between two colours in 0.25-second steps, and the run step
                            // then clears the text.
                            if (label.b_3.toString().equals("8586")) {
                                numLocker.setVisible(false);
                            } else {
                                label.addAction(Actions.a(
                                        Actions.color(Color.z, 0.25f, null),
                                        Actions.color(Color.c, 0.25f, null),
                                        Actions.color(Color.z, 0.25f, null),
                                        Actions.color(Color.c, 0.25f, null),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                label.a("");
                                            }
                                        })));
                            }
                        }
                    }
                }
            });
        }

        // The "enter" key removes only the last character, and "del" below clears the whole text;
        // both do nothing when the guard value is zero.
        numLocker.findActor("enter").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (label.b_3.b > 0) {
                    label.a(label.b_3.subSequence(0, label.b_3.b - 1));
                }
            }
        });

        numLocker.findActor("del").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (label.b_3.b > 0) {
                    label.a("");
                }
            }
        });

        // Added to the stage after all the wiring, with rootScene as its target.
        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    @Override
    public void loadComplete() {
        super.loadComplete();

        // The opening conversation, 232 followed by 233, plays only while the saved evidence count
        // for SenatorProgress equals the EXPLORE_OFFICE ordinal.
        if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.EXPLORE_OFFICE.ordinal()) {
            DialogManager.showConversation(232,
                    ConversationDialog.createCallback(233,
                            null));
        }
    }

    @Override
    public void evidenceGet(final Actor evidence) {
        if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.EXPLORE_OFFICE.ordinal()) {
            // In the same progress state, the progress is advanced before the conversation starts.
            // The base evidence handling is delayed until conversation 238 closes, after 236 and
            // 237.
            SaveData.advanceProgress(SenatorProgress.ANALYSE_EVIDENCE);

            DialogManager.showConversation(236,
                    ConversationDialog.createCallback(237,
                            ConversationDialog.createCallback(238,
                                    new ConversationDialog.Callback() {
                                        @Override
                                        public void close() {
                                            // The qualified super call reaches the base class
                                            // method from inside the anonymous callback.
                                            MayorOfficeScene2.super.evidenceGet(evidence);
                                        }
                                    })));
        } else {
            super.evidenceGet(evidence);
        }
    }
}
