/*
 * Builds and runs the second garage scene of case three: init loads the garage atlas and layout,
 * wires tap, pan and key listeners, and makes each puzzle wait on the one before it. Solving the
 * LockBoard on the electric panel shows the laser. The laser lets the fan blow the rag loose.
 * Wiping the star map's stain with that rag and lining the map up under the laser uncovers the
 * diamond evidence. StarMapController reads its held-button flags on a repeating Timer task and
 * hides the cover once the offset and angle are close to the target. Saved MansionProgress decides
 * whether the diamond plays a dialog first.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.LockBoard;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.util.Direction;
import com.bradetor.util.GameUtils;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class GarageScene2 extends TracingScene {

    /**
     * Garage laser light, shown only by the LockBoard unlock; the fan listener ignores taps until
     * it is visible.
     */
    Actor laserLight;
    Group electricPanel, starMapPanel, carScene;
    private LockBoard keyBoxGame;
    private StarMapController starMapController;

    public GarageScene2() {
        super(CaseThreeChapter.class, 3);
        className = getClass().getName();
    }

    /**
     * Owns the star map puzzle: buttons set flags, a timer task turns the flags into one-unit
     * steps and then checks the result.
     */
    class StarMapController {
        /**
         * Target offsets and angle for a solved map: deltaX near -48, deltaY near 20 and rotation
         * near 199, each within triggerRange.
         */
        final int X = -48;
        final int Y = 20;
        final int R = 199;
        final int triggerRange = 3;
        Actor starMap, starMapCover, stain;
        Actor laser;
        float originalX, originalY;
        /**
         * Offsets from the starting position, and the map's rotation in degrees; move and rotate
         * change them by one per tick, and reset zeroes them.
         */
        int deltaX, deltaY, rotation;
        /**
         * Held-button flags, each set on touchDown and cleared on touchUp, and read only by the
         * timer task; lr is held through leftRotate and rr through rightRotate.
         */
        boolean up, down, left, right, lr, rr;
        Timer.Task task;

        public StarMapController(Group starMapGroup) {
            starMapGroup.findActor("resetButton").addListener(new PressScaleListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    reset();
                }
            });
            // The diamond tap goes to the overridden evidenceGet below, which may show a dialog
            // first.
            starMapGroup.findActor("diamond").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    evidenceGet(event.c);
                }
            });
            starMap = starMapGroup.findActor("starMap");
            starMapCover = starMapGroup.findActor("starMapCover");
            stain = starMapGroup.findActor("stain");
            stain.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The stain only reacts while the rag is the current tool; the rag goes back
                    // and the stain fades, which lets judge start checking.
                    if (toolUtil.getCurrentItemName().equals("ragOnCar")) {
                        toolUtil.returnCurrentItem();
                        setDelayFadeOut(event.c, 0.5f);
                    }
                }
            });
            laser = starMapGroup.findActor("laser");
            // The start position is stored so that the deltas are relative to it and reset can
            // restore it.
            originalX = starMap.getX();
            originalY = starMap.getY();
            starMapGroup.findActor("up").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    up = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    up = false;
                }
            });
            starMapGroup.findActor("down").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    down = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    down = false;
                }
            });
            starMapGroup.findActor("left").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    left = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    left = false;
                }
            });
            starMapGroup.findActor("right").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    right = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    right = false;
                }
            });
            // rotate
            starMapGroup.findActor("leftRotate").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    lr = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    lr = false;
                }
            });
            starMapGroup.findActor("rightRotate").addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    rr = true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    rr = false;
                }
            });
            // Each tick applies every held button once, so two held buttons move the map
            // diagonally or move and turn it together; the solution check comes after the move.
            task = new Timer.Task() {
                @Override
                public void run() {
                    if (up) move(Direction.UP);
                    if (down) move(Direction.DOWN);
                    if (left) move(Direction.LEFT);
                    if (right) move(Direction.RIGHT);
                    if (lr) rotate(true);
                    if (rr) rotate(false);
                    judge();
                }
            };
            // Starts at once and repeats every 0.04 s, 25 steps a second; reaching deltaX -48 from
            // 0 takes 48 ticks, about 1.9 s.
            Timer.schedule(task, 0, 0.04f);
        }

        /**
         * Returns the map to its start and zeroes the counters; it does not reschedule a cancelled
         * task.
         */
        final void reset() {
            starMap.setPosition(originalX, originalY);
            deltaX = deltaY = rotation = 0;
            starMap.setRotation(0);
        }

        final void judge() {
            // Alignment counts only after the stain is wiped and the lock board has shown the
            // laser.
            if (!stain.isVisible() && laser.isVisible()) {
                Gdx.app.a("MyLog", this.deltaX + ", " + deltaY + ", " + rotation);
                // Example: deltaX -46, deltaY 22 and rotation 197 are each 2 away from -48, 20 and
                // 199, so the cover hides and the task stops; deltaX -44 would fail.
                if (Math.abs(deltaX - X) <= triggerRange && Math.abs(rotation - R) <= triggerRange && Math.abs(deltaY - Y) <= triggerRange) {
                    task.cancel();
                    starMapCover.setVisible(false);
                }
            }
        }

        final void rotate(boolean leftTurn) {
            if (leftTurn) {
                rotation++;
            } else {
                rotation--;
            }

            // Cast to int after normalizing so rotation stays a whole number compared against R.
            rotation = (int) GameUtils.normalizeAngle(rotation);
            starMap.setRotation(rotation);
        }

        final void move(Direction d) {
            switch (d) {
                case UP:
                    deltaY++;
                    break;
                case DOWN:
                    deltaY--;
                    break;
                case LEFT:
                    deltaX--;
                    break;
                case RIGHT:
                    deltaX++;
                    break;
            }
            // Each offset is clamped to -60..60; for example, deltaX 60 plus RIGHT gives 61, which
            // is set back to 60.
            if (deltaX > 60) {
                deltaX = 60;
            } else if (deltaX < -60) {
                deltaX = -60;
            }
            if (deltaY > 60) {
                deltaY = 60;
            } else if (deltaY < -60) {
                deltaY = -60;
            }
            starMap.setPosition(originalX + deltaX, originalY + deltaY);
        }
    }

    /**
     * Queues the atlas that init later fetches from the asset manager.
     */
    @Override
    public void loadAssets() {
        loadList.put("case/Case3/Garage.atlas", TextureAtlas.class);
    }

    @Override
    public boolean keyUp(int keycode) {
        // back key or backspace closes an open panel
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
            // The electric panel is checked first; closing a panel passes switchGroupListener to
            // stage.a again, pairing with the disableSwitch call made when it opened, and returns
            // true so that super does not handle the key too.
            if (electricPanel.isVisible()) {
                electricPanel.setVisible(false);
                stage.a(switchGroupListener);
                return true;
            } else if (starMapPanel.isVisible()) {
                starMapPanel.setVisible(false);
                stage.a(switchGroupListener);
                return true;
            }
        }
        // Other keys, or back with no panel open, go to the base scene.
        return super.keyUp(keycode);
    }

    @Override
    public void init() {
        TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/Case3/Garage.atlas");
        List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
        atlases.add(atlas);
        // Layout comes from the json using the garage atlas; carScene is a child scene that the
        // carTrigger tap reveals.
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("case/Case3/garage.json"), atlases);
        editor.createGroup();
        rootScene = (Group) editor.findActor("garage");
        carScene = (Group) editor.findActor("carScene");
        addChildScene(carScene);
        editor.findActor("carTrigger").addListener(new RevealOnTapListener(rootScene, carScene));

        stage.a(rootScene);
        electricPanel = (Group) rootScene.findActor("electricPanel");

        starMapPanel = (Group) rootScene.findActor("starMapPanel");

        // replace the crowbar image with a ToolItem that can go into the inventory
        final com.badlogic.gdx.scenes.scene2d.ui.Image crowbar = (com.badlogic.gdx.scenes.scene2d.ui.Image) rootScene.findActor("crowbar");
        ToolItem crowbarToolItem = new ToolItem(toolUtil, crowbar);
        // Inserting the tool after the image and then removing the image keeps the tool in the
        // same draw slot.
        rootScene.addActorAfter(crowbar, crowbarToolItem);
        crowbar.remove();

        // key in the car scene
        final com.badlogic.gdx.scenes.scene2d.ui.Image key = (com.badlogic.gdx.scenes.scene2d.ui.Image) carScene.findActor("key");
        ToolItem keyItem = new ToolItem(toolUtil, key);
        carScene.addActorAfter(key, keyItem);
        key.remove();

        // Hints are queued in order: the rag on the fan, a label on the car scene, then the
        // crowbar.
        hint.enqueue(rootScene.findActor("ragOnFan"));
        hint.addHintLabel(carScene, HintQueue.getHintContent(4));
        hint.enqueue(crowbarToolItem);

        laserLight = rootScene.findActor("laser light");

        // Built here, so its timer starts polling as soon as init reaches this line.
        starMapController = new StarMapController(starMapPanel);
        rootScene.findActor("star locker").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disableSwitch();
                setVisibleAndFadeIn(starMapPanel);
            }
        });

        electricPanel.findActor("keyTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the key tool opens the cover; any other tool does nothing and stays
                // selected.
                if (toolUtil.getCurrentItemName().equals("key")) {
                    setVisibleAndFadeIn(electricPanel.findActor("key"));
                    toolUtil.returnCurrentItem();
                    electricPanel.findActor("cover").setVisible(false);
                }
            }
        });

        rootScene.findActor("electrical box").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disableSwitch();
                setVisibleAndFadeIn(electricPanel);
            }
        });

        // set the size of each LockBoard cell

        keyBoxGame = new LockBoard(40);
        // add horizontal slots
        keyBoxGame.occupy(keyBoxGame.new LockPiece(electricPanel.findActor("row_0"), 4, 0, 2, true));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(electricPanel.findActor("row_2"), 3, 2, 2, true));
        // add vertical slots
        keyBoxGame.occupy(keyBoxGame.new LockPiece(electricPanel.findActor("col_1"), 1, 0, 2, false));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(electricPanel.findActor("col_2"), 2, 2, 3, false));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(electricPanel.findActor("col_3"), 3, 3, 3, false));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(electricPanel.findActor("col_5"), 5, 2, 3, false));
        // Its unlock() shows both lasers, which the fan listener and StarMapController.judge need,
        // then closes the panel and passes switchGroupListener to stage.a as keyUp does.
        keyBoxGame.occupy(keyBoxGame.new UnlockTriggerPiece(electricPanel.findActor

                ("rowKey"), 0, 3, 2, true, 4, 3) {
            @Override
            public void unlock() {
                // enable laser
                laserLight.setVisible(true);
                starMapPanel.findActor("laser").setVisible(true);
                // unlock trigger, take back the panel
                electricPanel.setVisible(false);
                stage.a(switchGroupListener);
            }
        });


        // spin fan
        rootScene.findActor("fanTrigger").addListener(new ClickListener() {
            // Per-listener state: fanOn flips on each accepted tap, and first makes the rag drop
            // only once.
            boolean fanOn = false, first = true;
            Actor fanBlade = rootScene.findActor("fan blade");

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (laserLight.isVisible()) {
                    if (!fanOn) {
                        fanOn = true;
                        // The running action is cleared so that the new spin does not stack on a
                        // spin-down.
                        fanBlade.clearActions();
                        fanBlade.addAction(Actions.a(Actions.b(1800, 1, Interpolation.d), Actions.b(Actions.b(1800, 1, null))));
                        if (first) {
                            setDelayFadeOut(rootScene.findActor("ragOnFan"), 1);
                            hint.dismissHint();
                            // The rag image is swapped for a hidden ToolItem that fades in after
                            // one second, and the stain listener checks for it by the name
                            // ragOnCar.
                            final com.badlogic.gdx.scenes.scene2d.ui.Image rag = (com.badlogic.gdx.scenes.scene2d.ui.Image) rootScene.findActor("ragOnCar");
                            ToolItem ragItem = new ToolItem(toolUtil, rag);
                            ragItem.setVisible(false);
                            rootScene.addActorAfter(rag, ragItem);
                            rag.remove();
                            setDelayVisibleAndFadeIn(ragItem, 1);
                            first = false;
                        }
                    } else {
                        // Turning the fan off replaces the spin with a single RotateByAction eased
                        // by pow2Out, so the blade slows to a stop.
                        fanOn = false;
                        fanBlade.clearActions();
                        RotateByAction spinDown = Actions.b(9000, 5, Interpolation.pow2Out);
                        ParallelAction wrapper = Actions.action(ParallelAction.class);
                        wrapper.a(spinDown);
                        fanBlade.addAction(wrapper);
                    }
                }
            }
        });

        final Actor crowbarBody = carScene.findActor("body");

        final Actor top = carScene.findActor("top");

        final Actor mid = carScene.findActor("mid");

        final Actor car = carScene.findActor("car");

        crowbarBody.addListener(new ActorGestureListener() {
            // Pivot point of the crowbar in touch coordinates; up totals how far the car top has
            // been raised.
            float originX = -13, originY = 111, up = 0;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Both vectors start at the pivot: one ends at the touch point before the pan step
                // and one ends at the point after it.
                Vector2 v1 = new Vector2(x - originX, y - originY), v2 = new Vector2(x + deltaX - originX, y + deltaY - originY);
                // angle between the two vectors, in degrees
                float degrees = (float) Math.atan2(v1.x * v2.y - v1.y * v2.x, v1.x * v2.x + v1.y * v2.y) * 57.295776f;

                float parentR = crowbarBody.getParent().getRotation();

                // The target angle is clamped to -10..30 degrees.
                float finalR = degrees + parentR;
                if (finalR > 30) {
                    finalR = 30;
                } else if (finalR < -10) {
                    finalR = -10;
                }

                // Example: parentR 0 and a pan of -8 degrees give finalR -8 and changeR -1.8, so
                // up grows by 1.8, top rises 1.8 and mid's scaleY grows by 0.6; once up passes 18,
                // the car rises as well.
                float changeR = (finalR - parentR) * 9 / 40f;

                // Only negative changes lift, and positive turns lower nothing; lifting stops once
                // up reaches 54, though the last step can carry it past.
                if (changeR < 0 && up < 54) {
                    up -= changeR;
                    top.setY(top.getY() - changeR);
                    mid.setScaleY(mid.getScaleY() - changeR / 3);
                    if (up > 18)
                        car.setY(car.getY() - changeR);
                }

                // The parent gets the clamped finalR through Actions.a, and the next pan reads
                // parentR back from the parent's rotation.
                crowbarBody.getParent().addAction(Actions.a(finalR, 0, null));
            }
        });

        carScene.findActor("left").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The crowbar must be the current tool; it is returned to the inventory and the
                // body appears, ready for panning.
                if (toolUtil.getCurrentItemName().equals("crowbar")) {
                    toolUtil.returnCurrentItem();
                    hint.dismissHint();
                    setVisibleAndFadeIn(crowbarBody);
                    event.c.setTouchable(Touchable.disabled);
                }
            }
        });

        // Created last and handed to stage.a; the panel listeners hand the same object back after
        // closing.
        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);

    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // Conversation 169 plays only when the saved MansionProgress evidence count equals the
        // ordinal of EXPLORER_GARAGE.
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXPLORER_GARAGE.ordinal()) {
            DialogManager.showConversation(169, null);
        }
    }

    @Override
    public void evidenceGet(final Actor evidence) {
        // At that same stage the diamond first advances progress to EXAM_DIAMOND, so a later call
        // takes the else branch; the base evidenceGet waits until conversation 172 closes.
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXPLORER_GARAGE.ordinal()) {
            SaveData.advanceProgress(MansionProgress.EXAM_DIAMOND);
            DialogManager.showConversation(172, new ConversationDialog.Callback() {
                @Override
                public void close() {
                    GarageScene2.super.evidenceGet(evidence);
                }
            });
        } else {
            super.evidenceGet(evidence);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // An unsolved star map's task repeats until it is cancelled.
        starMapController.task.cancel();
    }
}
