/*
 * Builds a factory crime scene from a CocoStudio layout and wires three linked puzzles onto it. A
 * fuel panel with red, yellow and blue counters lights a fire once the counts fit a fixed ratio. A
 * crane hand is steered from a control panel by a repeating timer task that reads shared movement
 * flags; it carries the iron tank, ice and key between spots, and the ice set beside the fire
 * turns into a key that can be collected as evidence. A disc locker of three rotating discs trades
 * key actors between the middle disc and the up and down discs, with one shared drag state letting
 * only one disc turn at a time. The hand's timer task is created in init, so dispose must run
 * after init.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.ParticleEffectActor;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class FactoryScene2 extends TracingScene {

    /**
     * UP, MIDDLE and DOWN name the disc whose drag is active and NONE means no drag; SUCCESS is
     * set when the middle disc passes judgeDiscLocker, and since no listener resets it afterwards,
     * every later drag on any disc is ignored.
     */
    enum DragState {
        UP, MIDDLE, DOWN, NONE, SUCCESS
    }

    Group discLockerScene;
    private Group controlPanel ;
    private Actor pointer;
    private Timer.Task task;
    private Group fuelPanel;
    private Actor ironTank;
    private Actor ice;
    private Actor key;
    private Group hangarBar;
    private Group fireOn;

    /**
     * Fixed slot indexes used when keys are traded between discs; none of these four is reassigned
     * anywhere in this class.
     */
    private int upIndex = 0;
    private Group upAll;
    private int downIndex = 4;
    private Group downAll;
    private int middleUpIndex = 6;
    private int middleDownIndex = 0;
    /**
     * Set while the control panel's left and right buttons are held and read by the hand's timer
     * task on every tick; moveUp starts true, so the hand rises toward maxY until a downward fling
     * flips it.
     */
    private boolean moveLeft = false;
    private boolean moveRight = false;
    private boolean moveUp = true;
    private Group middleAll;
    private Array<Actor> upList = new Array<Actor>();
    private Array<Actor> downList = new Array<Actor>();
    private Array<Actor> middleList = new Array<Actor>();
    /**
     * Shared by all three DiscRotator listeners so that a drag on one disc shuts out the others
     * until its dragStop resets it to NONE.
     */
    private DragState dragging = DragState.NONE;
    /**
     * Eleven slots hold the actors red_0 to red_10 (likewise for yellow and blue); the matching
     * count, from 0 to 10, is the index of the highest slot the plus and minus buttons have shown.
     */
    private Actor[] red = new Actor[11];
    private Actor[] yellow = new Actor[11];
    private Actor[] blue = new Actor[11];
    private int redCount;
    private int yellowCount;
    private int blueCount;

    public FactoryScene2() {
        super(CaseMainScene.class, 3);
        className = this.getClass().getName();
    }

    /**
     * The atlas registered here is read back by the same path at the start of init.
     */
    @Override
    public void loadAssets() {
        loadList.put("case/Case4/Factory.atlas", TextureAtlas.class);
    }

    /**
     * Order matters: rootScene and discLockerScene must be found before any lookups through them,
     * and every puzzle actor is fetched once here and cached in fields for the listeners and the
     * hand task.
     */
    @Override
    public void init() {

        TextureAtlas atlas = MainGame.getInstance()
                .assetManager.a("case/Case4/Factory.atlas");
        List<TextureAtlas> atlasList = new ArrayList<TextureAtlas>();
        atlasList.add(atlas);
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b(
                "case/Case4/factory.json"), atlasList
        );
        editor.createGroup();
        rootScene = (Group) editor.findActor("factory");
        discLockerScene = (Group) editor.findActor("discLockerScene");
        // The locker is a child scene hidden until discLockerTrigger is tapped, which hands both
        // groups to RevealOnTapListener.
        addChildScene(discLockerScene);
        rootScene.findActor("discLockerTrigger").addListener(new RevealOnTapListener(rootScene, discLockerScene));
        stage.a(rootScene);

        fuelPanel = (Group)rootScene.findActor("fuelPanel");
        controlPanel = (Group)rootScene.findActor("controlPanel");
        hangarBar = (Group)rootScene.findActor("hangarBar");

        ironTank = rootScene.findActor("iron tank");
        ice = rootScene.findActor("ice");
        key = rootScene.findActor("key");

        fireOn = (Group)rootScene.findActor("fireOn");
        // The fire particle effect is loaded with the same atlas, wrapped in a 400 by 400 actor
        // and placed inside fireOn, so it shows only once fireTrigger makes fireOn visible.
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.b(
                "fuelFactory.p"), atlas);
        effect.a(260, 420);
        ParticleEffectActor actor = new ParticleEffectActor(effect);
        actor.setName("fire");
        actor.setWidth(400);
        actor.setHeight(400);
        fireOn.addActor(actor);

        fireOn.findActor("fireView").addAction(Actions.b(
                Actions.a(Actions.a(0.5f, 1), Actions.a(1, 2))));
        fireOn.findActor("fireViewTop").addAction(Actions.b(
                Actions.a(Actions.a(0.5f, 1), Actions.a(1, 2))));

        pointer = fuelPanel.findActor("pointer");
        pointer.addAction(Actions.b(
                Actions.a(Actions.b(2, 0.5f, Interpolation.B), Actions.b(-2, 0.5f, Interpolation.D),
                        Actions.b(2, 0.5f, Interpolation.u),
                        Actions.b(-2, 0.5f, Interpolation.C),
                        Actions.b(2, 0.5f, Interpolation.G),
                        Actions.b(-2, 0.5f, Interpolation.x))));

        // Each pickable image is swapped for a ToolItem: the item is inserted right after the
        // image in its parent's child order, then the image is removed, so the item takes the
        // image's place in drawing order.
        com.badlogic.gdx.scenes.scene2d.ui.Image spitball = rootScene.findActor("spitball");
        ToolItem spitballToolItem = new ToolItem(toolUtil, spitball,
                new TextureRegionDrawable(atlas.a("spitballDetail")));
        rootScene.addActorAfter(spitball, spitballToolItem);
        spitball.remove();

        com.badlogic.gdx.scenes.scene2d.ui.Image discIce = discLockerScene.findActor("ice");
        ToolItem iceToolItem = new ToolItem(toolUtil, discIce);
        discLockerScene.addActorAfter(discIce, iceToolItem);
        discIce.remove();

        // The spitball item is queued on the hint system; the ice item is not.
        hint.enqueue(spitballToolItem);

        rootScene.findActor("fuelTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showGroup(fuelPanel);
            }
        });

        // Slots 0 to 10 are filled, so the counters can run from 0 to 10 without leaving the
        // arrays.
        for (int i = 0; i <= 10; i++) {
            red[i] = fuelPanel.findActor("red_" + i);
            yellow[i] = fuelPanel.findActor("yellow_" + i);
            blue[i] = fuelPanel.findActor("blue_" + i);
        }

        // Minus hides the highest shown actor before decrementing; the greater-than-zero guard
        // keeps the index at 0 or above, so the actor at slot 0 is never hidden here, and
        // fireTrigger re-checks the mix after each change.
        fuelPanel.findActor("minusRed").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(redCount > 0) {
                    red[redCount].setVisible(false);
                    redCount --;
                    fireTrigger();
                }
            }
        });
        fuelPanel.findActor("minusYellow").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(yellowCount > 0) {
                    yellow[yellowCount].setVisible(false);
                    yellowCount --;
                    fireTrigger();
                }
            }
        });
        fuelPanel.findActor("minusBlue").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(blueCount > 0) {
                    blue[blueCount].setVisible(false);
                    blueCount --;
                    fireTrigger();
                }
            }
        });
        // Plus increments first and then shows that slot, so a count of 3 becomes 4 and shows
        // red_4; the cap of 10 keeps the index inside the eleven-slot array.
        fuelPanel.findActor("plusRed").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (redCount < 10) {
                    redCount++;
                    red[redCount].setVisible(true);
                    fireTrigger();
                }
            }
        });
        fuelPanel.findActor("plusYellow").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (yellowCount < 10) {
                    yellowCount++;
                    yellow[yellowCount].setVisible(true);
                    fireTrigger();
                }
            }
        });
        fuelPanel.findActor("plusBlue").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (blueCount < 10) {
                    blueCount++;
                    blue[blueCount].setVisible(true);
                    fireTrigger();
                }
            }
        });

        // Acts only while the selected tool item is named ice: the item is handed back and the
        // scene's ice is faded in at its layout spot, where the crane hand can later pick it up.
        rootScene.findActor("iceTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (toolUtil.getCurrentItemName().equals("ice")) {
                    toolUtil.returnCurrentItem();
                    event.c.remove();
                    setVisibleAndFadeIn(ice);
                }
            }
        });


        // The controller is kept alive only by the listeners and timer task it registers, so the
        // instance itself is not stored.
        Group handIcon = (Group)hangarBar.findActor("hand");
        new HandController(handIcon);

        // Each disc group holds a child named group that contains the key actors; the three are
        // cached because the rotators move keys between them.
        Group upDisc = (Group)discLockerScene.findActor("upDisc");
        upAll = (Group)upDisc.findActor("group");
        Group downDisc = (Group)discLockerScene.findActor("downDisc");
        downAll = (Group)downDisc.findActor("group");
        Group middleDisc = (Group)discLockerScene.findActor("middleDisc");
        middleAll = (Group)middleDisc.findActor("group");

        // up
        upList.a(upAll.getChildren().a(0));
        upList.a(middleAll.getChildren().a(5));
        upList.a(upAll.getChildren().a(1));
        upList.a(upAll.getChildren().a(2));
        upList.a(upAll.getChildren().a(3));
        upList.a(upAll.getChildren().a(4));
        upList.a(middleAll.getChildren().a(7));
        upList.a(upAll.getChildren().a(5));

        // middle
        for (int i = 0; i < middleAll.getChildren().b; i++) {
            middleList.a(middleAll.getChildren().a(i));
        }

        // down
        downList.a(downAll.getChildren().a(0));
        downList.a(middleAll.getChildren().a(1));
        downList.a(downAll.getChildren().a(1));
        downList.a(downAll.getChildren().a(2));
        downList.a(downAll.getChildren().a(3));
        downList.a(downAll.getChildren().a(4));
        downList.a(middleAll.getChildren().a(11));
        downList.a(downAll.getChildren().a(5));


        // The middle disc snaps in 30-degree steps, giving 12 positions per turn to match the 12
        // children judgeDiscLocker checks; the up and down discs snap in 45-degree steps, matching
        // the eight-child check in dragStart.
        new DiscRotator(middleDisc, 30, DragState.MIDDLE);
        new DiscRotator(upDisc, 45, DragState.UP);
        new DiscRotator(downDisc, 45, DragState.DOWN);

        // The stage gets switchGroupListener here, and fireTrigger hands it over again after the
        // fuel panel is removed.
        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    /**
     * The mix is accepted only when red is even, yellow is a multiple of three, blue equals yellow
     * and red/2 equals yellow/3, which within 0 to 10 allows just 0/0/0, 2/3/3, 4/6/6 and 6/9/9.
     * Each accepted mix gives the pointer an action built from the total times -6, for example
     * 6+9+9=24 gives -144. Only red 6 solves the puzzle: the fire shows, fuelTrigger is removed so
     * the panel cannot reopen, meltIce runs in case the ice is already in place, and a chained
     * action on the panel ends by removing it and restoring switchGroupListener.
     */
    private void fireTrigger() {
        if(redCount % 2 == 0 && yellowCount % 3 == 0 && yellowCount == blueCount
                &&  redCount / 2 == yellowCount / 3) {
            pointer.addAction(Actions.a((redCount + yellowCount + blueCount) * -6, 0.5f, Interpolation.F));
            if(redCount == 6) {
                fireOn.setVisible(true);
                rootScene.findActor("fuelTrigger").remove();
                meltIce();
                fuelPanel.addAction(Actions.a(Actions.a(1f),
                        Actions.a(0, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                fuelPanel.remove();
                                stage.a(switchGroupListener);
                            }
                        })));
            }
        }
    }

    /**
     * startIndex is the first child named exactly I, or 0 when there is none, and the result is
     * true only if the twelve children counted from startIndex all have names starting with O;
     * DiscRotator trims each name at its first underscore before this check runs.
     */
    private boolean judgeDiscLocker(Group disc) {
        int startIndex = 0;
        for (int i = 0; i < disc.getChildren().b; i++) {
            if (disc.getChildren().a(i).getName().equals("I")) {
                startIndex = i;
                break;
            }
        }
        for (int i = 0; i < 12; i++) {
            if (!disc.getChildren().a(startIndex + i).getName().startsWith("O")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs both when the fire is lit and after the ice is set down, so the key appears whichever
     * step comes last; x 230 within 5 is where putDown sends the ice.
     */
    private void meltIce() {
        if (fireOn.isVisible() && GameUtils.isWithin(ice.getX(), 230, 5)) {
            ice.setVisible(false);
            setVisibleAndFadeIn(key);
        }
    }

    /**
     * When the saved evidence count for FactoryProgress equals the ordinal of EXPLORER_FACTORY,
     * conversations 211, 212 and 213 play in sequence, each one opened by the previous one's
     * callback.
     */
    @Override
    public void loadComplete() {
        super.loadComplete();
        if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORER_FACTORY.ordinal()) {
            DialogManager.showConversation(211, ConversationDialog.createCallback(
                    212, ConversationDialog.createCallback(213, null)));
        }
    }

    /**
     * On the same progress check, progress advances to ARREST_KILLER before conversations 216 and
     * 217 play, and the evidence reaches the parent only when the last dialog closes; at any other
     * progress it is passed on at once.
     */
    @Override
    public void evidenceGet(Actor evidence) {
        if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORER_FACTORY.ordinal()) {
            SaveData.advanceProgress(FactoryProgress.ARREST_KILLER);
            DialogManager.showConversation(216, ConversationDialog.createCallback(
                    217, new ConversationDialog.Callback() {
                @Override
                public void close() {
                    FactoryScene2.super.evidenceGet(evidence);
                }
            }));
        } else {
            super.evidenceGet(evidence);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The hand's task repeats until it is cancelled.
        task.cancel();
    }

    /**
     * The hand moves between x 250 and 450; at x 400 the floor changes from minY on the left to
     * 320 on the right, and maxY is the ceiling for both sides. needUpMinY is the height the hand
     * must exceed to move right past x 350 while carrying something.
     */
    private final class HandController {

        final int minX = 250;
        final int maxX = 450;
        final int middle = 400;
        final int maxY = 593;
        /**
         * Not final because putting the ice down lowers the left floor from 520 to 480.
         */
        int minY = 520;
        final int rightMinY = 320;
        Group hand;
        Actor grabActor = null;
        Actor leftHand;
        Actor rightHand;
        boolean grabbing = false;
        final int needUpMinY = 550;

        public HandController(Group hand) {
            this.hand = hand;
            final Actor stick = hand.findActor("stick");
            leftHand = hand.findActor("left");
            rightHand = hand.findActor("right");

            rootScene.findActor("controlPanelTrigger").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showGroup(controlPanel);
                }
            });

            // Holding a button keeps its flag set until touchUp, and the timer task moves the hand
            // one unit per tick while the flag stays set.
            controlPanel.findActor("left").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    moveLeft = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    moveLeft = false;
                }
            });
            controlPanel.findActor("right").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    moveRight = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    moveRight = false;
                }
            });

            // A grab closes the claws with mirrored 45 and -45 actions that putDown reverses, and
            // grabbing turns true even when nothing is picked up. The first branch that matches
            // picks the load: the tank needs the hand within 10 of x 270 at the left floor and the
            // tank at its start spot, x 225.5; the ice needs the hand within 10 of x 440 at y 320
            // with the ice shown at x 395 and the tank moved away; the key needs the hand at the
            // left spot and the key shown at x 230.
            controlPanel.findActor("grab").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!grabbing) {
                        grabbing = true;
                        leftHand.addAction(Actions.b(45f, 0.5f, null));
                        rightHand.addAction(Actions.b(-45f, 0.5f, null));
                        if (GameUtils.isWithin(hand.getX(), 270f, 10f) && GameUtils.isWithin(hand.getY(), minY, 10f)
                                && GameUtils.isWithin(ironTank.getX(), 225.5f, 5f)) {
                            grabActor = ironTank;
                        } else if (GameUtils.isWithin(hand.getX(), 440f, 10f) && GameUtils.isWithin(hand.getY(), rightMinY, 10f)
                                && ice.isVisible() && !GameUtils.isWithin(ironTank.getX(), 225.5f, 5f)
                                && GameUtils.isWithin(ice.getX(), 395, 5)) {
                            grabActor = ice;
                        } else if (GameUtils.isWithin(hand.getX(), 270f, 10f) && GameUtils.isWithin(hand.getY(), minY, 10f)
                                && key.isVisible() && GameUtils.isWithin(key.getX(), 230, 5)) {
                            grabActor = key;
                        }
                    }
                }
            });
            controlPanel.findActor("putDown").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (grabbing) {
                        putDown();
                    }
                }
            });

            // A vertical fling on the trigger sets the direction: below -200 sets moveUp false so
            // the hand descends and shows the down icon, above 200 does the reverse, and slower
            // flings change nothing.
            final Actor up = controlPanel.findActor("up");
            final Actor down = controlPanel.findActor("down");
            controlPanel.findActor("trigger").addListener(new ActorGestureListener() {
                @Override
                public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                    if (velocityY < -200) {
                        up.setVisible(false);
                        moveUp = false;
                        setVisibleAndFadeIn(down);
                    } else if (velocityY > 200) {
                        down.setVisible(false);
                        moveUp = true;
                        setVisibleAndFadeIn(up);
                    }
                }
            });

            // Each tick moves the hand at most one unit on each axis. Moving left is refused below
            // the left floor unless the hand is right of x 400, which keeps it from entering the
            // left side below that floor. Moving right while carrying is allowed only above y 550
            // or left of x 350. Any carried actor moves by the same step. The stick is scaled to
            // (693 - y) / 103, for example 1.0 at y 593 and about 3.62 at y 320.
            task = new Timer.Task() {
                @Override
                public void run() {
                    float x = 0, y = 0;
                    if (moveLeft && hand.getX() > minX && (hand.getY() >= minY || hand.getX() > middle)) {
                        x = -1;
                    } else if (moveRight && hand.getX() < maxX && (grabActor == null || hand.getY() > needUpMinY || hand.getX() < 350)) {
                        x = 1;
                    }
                    if (moveUp && hand.getY() < maxY) {
                        y = 1;
                    } else if (!moveUp) {
                        if (hand.getX() < middle) {
                            if (hand.getY() > minY) {
                                y = -1;
                            }
                        } else {
                            if (hand.getY() > rightMinY) {
                                y = -1;
                            }
                        }
                    }
                    hand.setPosition(hand.getX() + x, hand.getY() + y);
                    if (grabActor != null) {
                        grabActor.setPosition(x + grabActor.getX(), y + grabActor.getY());
                    }
                    stick.setScaleY((693 - hand.getY()) / 103);
                }
            };
            // The libGDX Timer runs the task at once and then repeats it every 0.01 seconds until
            // dispose cancels it.
            Timer.schedule(task, 0, 0.01f);
        }

        /**
         * A drop is refused by an early return when the hand is over the wrong side (the tank and
         * key need x above 400, the ice x 320 or less); the claws then stay closed and grabbing
         * stays true. Otherwise the load gets an action toward its target: tank 380, 130; ice 230,
         * 435, followed by meltIce; key 420, 270, after which tapping the key calls evidenceGet
         * with it.
         */
        final void putDown() {
            if (grabbing) {
                if (grabActor == ironTank) {
                    if (hand.getX() <= middle) {
                        return;
                    }
                    ironTank.addAction(Actions.a(380, 130, 0.5f, Interpolation.pow2Out));
                } else if (grabActor == ice) {
                    if (hand.getX() > 320) {
                        return;
                    }
                    minY = 480;
                    ice.addAction(Actions.a(Actions.a(230, 435, 0.5f, Interpolation.pow2Out),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    meltIce();
                                }
                            })));
                } else if (grabActor == key){
                    if (hand.getX() <= middle) {
                        return;
                    }
                    key.addAction(Actions.a(Actions.a(420, 270, 0.5f, Interpolation.pow2Out),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    key.addListener(new ClickListener() {
                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {
                                            evidenceGet(key);
                                        }
                                    });
                                }
                            })));
                }
                grabActor = null;
                leftHand.addAction(Actions.b(-45f, 0.5f, null));
                rightHand.addAction(Actions.b(45f, 0.5f, null));
                grabbing = false;
            }
        }
    }

    /**
     * lastRotate holds the snap step count already applied to the child order, so dragStop shifts
     * the children only by the change; bg turns with the key group.
     */
    private final class DiscRotator {
        int lastRotate = 0;
        Actor bg;
        Group all;

        DiscRotator(final Group disc, final int rotateDegree, final DragState dragState) {
            bg = disc.findActor("bg");
            all = (Group)disc.findActor("group");
            for (Actor child : all.getChildren()) {
                if (child.getName().contains("_")) {
                    child.setName(child.getName().split("_")[0]);
                }
            }
            disc.addListener(new DragListener() {
                float fromX;
                float fromY;
                // Drag angles are measured about the disc's centre in its own coordinates.
                float centerX = disc.getWidth() / 2f;
                float centerY = disc.getHeight() / 2f;

                // Positions key with GameUtils.positionIn relative to this disc's group, then
                // inserts it at index, which takes it from its old parent.
                final void moveKey(int index, Actor key) {
                    Vector2 position = GameUtils.positionIn(key, all);
                    key.setPosition(position.d, position.e);
                    all.addActorAt(index, key);
                }

                // Same as the other overload, but for another disc, and the key is turned by the
                // negative of that disc's rotation, the counter-rotation drag gives every child.
                final void moveKey(int index, Actor key, Group toDisc) {
                    Vector2 position = GameUtils.positionIn(key, toDisc);
                    key.setPosition(position.d, position.e);
                    key.setRotation(-toDisc.getRotation());
                    toDisc.addActorAt(index, key);
                }

                // Java's % keeps the sign, so the negative case is shifted up, for example -1 with
                // size 12 gives 11.
                final int normalizeIndex(int index, int size) {
                    index = index % size;
                    if (index < 0) {
                        index += size;
                    }
                    return index;
                }

                // Shifts the children's order by rotate steps with one re-add per step: positive
                // counts re-append the front child through addActor, negative counts re-insert the
                // back child at index 0 through addActorAt.
                final void rotateActorPosition(int rotate) {
                    if (rotate > 0) {
                        for (int i = 0; i < rotate; i++) {
                            all.addActor(all.getChildren().a(0));
                        }
                    } else {
                        for (int i = 0, len = -rotate; i < len; i++) {
                            all.addActorAt(0, all.getChildren().a(all.getChildren().b - 1));
                        }
                    }
                }

                @Override
                public void dragStart(InputEvent event, float x, float y, int pointer) {
                    if (dragging == DragState.NONE) {
                        dragging = dragState;
                    } else {
                        return;
                    }

                    fromX = x;
                    fromY = y;

                    switch (dragState) {
                        case UP:
                            if (all.getChildren().b < 8) {
                                int index = normalizeIndex(middleUpIndex - 1, middleAll.getChildren().b);
                                moveKey(1, middleAll.getChildren().a(index));
                                index = normalizeIndex(middleUpIndex, middleAll.getChildren().b);
                                moveKey(7, middleAll.getChildren().a(index));
                            }
                            break;
                        case DOWN:
                            if (all.getChildren().b < 8) {
                                int index = normalizeIndex(middleDownIndex - 1, middleAll.getChildren().b);
                                moveKey(4, middleAll.getChildren().a(index));
                                index = middleDownIndex + 1;
                                moveKey(3, middleAll.getChildren().a(index));
                            }
                            break;
                        case MIDDLE:
                            if (judgeDiscLocker(all)) {
                                dragging = DragState.SUCCESS;
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void drag(InputEvent event, float x, float y, int pointer) {
                    if (dragging != dragState) {
                        return;
                    }
                    float last = MathUtils.atan2(fromY - centerY, fromX - centerX) * 57.295776F;
                    float now = MathUtils.atan2(y - centerY, x - centerX) * 57.295776F;
                    float rotate = GameUtils.normalizeAngle(now + all.getRotation() - last);
                    all.setRotation(rotate);
                    bg.setRotation(rotate);
                    for (int i = 0; i < all.getChildren().b; i++) {
                        Actor child = all.getChildren().a(i);
                        child.setRotation(-rotate);
                    }
                    fromX = x;
                    fromY = y;
                }

                @Override
                public void dragStop(InputEvent event, float x, float y, int pointer) {
                    if (dragging == dragState) {
                    } else if (dragging == DragState.SUCCESS && dragState == DragState.MIDDLE) {
                        discLockerScene.findActor("block").addAction(Actions.b(400, 0, 0.2f, null));
                        disc.addAction(Actions.b(400, 0, 0.2f, null));
                        return;
                    } else {
                        return;
                    }

                    // The rotation is turned into a whole step count; the children shift by the
                    // change since lastRotate and the disc is set to count times step, so going
                    // from 1 to 3 steps at 45 degrees shifts two places and sets 135.
                    int rotate = MathUtils.h(all.getRotation() / rotateDegree);

                    rotateActorPosition(rotate - lastRotate);
                    lastRotate = rotate;
                    rotate *= rotateDegree;
                    all.setRotation(rotate);
                    bg.setRotation(rotate);
                    for (int i = 0; i < all.getChildren().b; i++) {
                        Actor child = all.getChildren().a(i);
                        child.setRotation(-rotate);
                    }

                    // After snapping, the up disc lends its keys next to upIndex to middle slots 6
                    // and 5 and the down disc lends slots downIndex-1 and downIndex to middle
                    // slots 1 and 11; dragStart takes them back. Resetting to NONE then frees the
                    // discs for the next drag.
                    switch (dragState) {
                        case UP:
                            moveKey(6,
                                    upAll.getChildren().a(normalizeIndex(upIndex - 1, upAll.getChildren().b)),
                                    middleAll);
                            moveKey(5,
                                    upAll.getChildren().a(normalizeIndex(upIndex + 1, upAll.getChildren().b)),
                                    middleAll);
                            break;
                        case DOWN:
                            moveKey(1, downAll.getChildren().a(downIndex - 1), middleAll);
                            moveKey(11, downAll.getChildren().a(downIndex), middleAll);
                            break;
                        default:
                            break;
                    }
                    dragging = DragState.NONE;
                }
            });
        }
    }
}
