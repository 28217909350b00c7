/*
 * Builds a hospital scene from a CocoStudio layout and wires tool use and three puzzles onto it.
 * init reads the atlas that loadAssets registered and swaps placeholder images for ToolItems. It
 * then attaches listeners for a keypad that accepts "2158", a scrolling ECG strip whose segments
 * the player toggles until they match a target pattern, and a safe with four coupled dials. Dial
 * drags flow through rotateRound and rotateOneRound; on release, normalizeIndex snaps every dial
 * and fills screenIndex, which judgeResult checks. Picking up the bottle goes through evidenceGet,
 * which may play a conversation depending on saved progress before passing the evidence on.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.util.ClipGroup;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HospitalScene2 extends TracingScene {

    /**
     * Child scene opened by tapping patientTrigger; it holds the key, the paper and the whole ECG
     * puzzle.
     */
    Group patientScene;

    Group monitorPanel;
    Group ecgPanel;

    /**
     * Keypad digit actors, where slot i is the actor named "bg_" + i and appends digit i.
     */
    private Actor[] button = new Actor[10];
    /**
     * The four safe dials; their rotation drives both the matching screen's height and
     * screenIndex.
     */
    private Actor[] round = new Actor[4];
    /**
     * Strips inside the safe, each moved vertically by the dial with the same index.
     */
    private Group[] screen = new Group[4];
    /**
     * Snapped position (0 to 5) of each dial, written only by normalizeIndex and read by
     * judgeResult.
     */
    private int[] screenIndex = new int[4];

    Group secureBoxPanel;
    private Group bottom;

    /**
     * Target ECG pattern drawn in the upper row; entries outside indices 8 to 23 are zero, so the
     * segments the player cannot toggle already match it.
     */
    private int[] original = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1,
            1, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Player's current ECG pattern, changed only by the toggle listeners and compared in full
     * against original after every tap.
     */
    private int[] answer = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public HospitalScene2() {
        super(CaseMainScene.class, 1);
        // The stored name comes from the runtime class rather than a literal, so a subclass would
        // report its own name.
        className = this.getClass().getName();
    }

    @Override
    public void loadAssets() {
        // Only registers the atlas; init later fetches it from the asset manager, so loading must
        // have finished before init runs.
        loadList.put("case/Case4/Hospital.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas textureAtlas = MainGame.getInstance().assetManager.a("case/Case4/Hospital.atlas");
        List<TextureAtlas> textureAtlases = new ArrayList<TextureAtlas>();
        textureAtlases.add(textureAtlas);
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("case/Case4/hospital.json"), textureAtlases);

        editor.createGroup();

        rootScene = (Group) editor.findActor("hospital");

        patientScene = (Group) editor.findActor("patientScene");
        // Registered as a child scene before the reveal listener is attached, so the trigger below
        // has a known scene to open.
        addChildScene(patientScene);

        rootScene.findActor("patientTrigger").addListener(new RevealOnTapListener(rootScene, patientScene));

        stage.a(rootScene);

        //tool items
        {
            // Each tool is added directly after its placeholder so it keeps the placeholder's slot
            // and draw order, and only then is the placeholder removed; removing it first would
            // lose that position.
            Image saw = (Image) rootScene.findActor("saw");
            ToolItem sawTool = new ToolItem(toolUtil, saw, new TextureRegionDrawable(textureAtlas.a("saw")));
            rootScene.addActorAfter(saw, sawTool);
            saw.remove();

            Image key = (Image) patientScene.findActor("key");
            ToolItem keyTool = new ToolItem(toolUtil, key, new TextureRegionDrawable(textureAtlas.a("keyInBox")));
            patientScene.addActorAfter(key, keyTool);
            key.remove();

            Image paper = (Image) patientScene.findActor("paper");
            ToolItem paperTool = new ToolItem(toolUtil, paper, new TextureRegionDrawable(textureAtlas.a("paperInBox")), (byte) 0);
            patientScene.addActorAfter(paper, paperTool);
            paper.remove();

            // The saw is the only tool queued for hints.
            hint.enqueue(sawTool);
        }

        //monitorPanel
        {
            monitorPanel = (Group) rootScene.findActor("monitor");

            rootScene.findActor("monitorTrigger").addListener(new ClickListener() {
                                                                  @Override
                                                                  public void clicked(InputEvent event, float x, float y) {
                                                                      showGroup(monitorPanel);
                                                                  }
                                                              }
            );
            // Captured as final so every keypad listener below edits the same label.
            final Label text = (Label) monitorPanel.findActor("text");
            text.a(16);
            text.a("");

            {
                monitorPanel.findActor("backspace").addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (text.b_3.b > 0) {
                            text.a(text.b_3.subSequence(0, text.b_3.b - 1));
                        }
                    }
                });

                monitorPanel.findActor("enter").addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The code is checked only when enter is tapped; on a match the typed text
                        // is hidden and the answer fades in, while a wrong entry leaves the text
                        // for further edits.
                        if (text.b_3.toString().equals("2158")) {
                            setVisibleAndFadeIn(monitorPanel.findActor("monitorAnswer"));
                            text.setVisible(false);
                        }
                    }
                });

                for (int i = 0; i < 10; i++) {
                    button[i] = monitorPanel.findActor("bg_" + i);
                    final int index = i;
                    button[i].addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (text.b_3.b < 6) {
                                // The new text is rebuilt from the old string plus the button's
                                // digit, e.g. "21" then tapping bg_5 gives "215".
                                text.a(text.b_3.toString() + index);
                            }
                        }
                    });
                }
            }
        }
        //ecgPanel
        {
            ecgPanel = (Group) patientScene.findActor("ecgView");
            final Actor ecg = patientScene.findActor("ecg");
            ecg.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showGroup(ecgPanel);
                }
            });

            patientScene.findActor("chestCover").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Any tap on the cover hides it for good, uncovering whatever is beneath with
                    // no tool required.
                    event.c.setVisible(false);
                }
            });

            patientScene.findActor("leg").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The leg reacts only while the saw is the selected tool; the saw is then
                    // handed back to the tool handler, so it is used up by this one action.
                    if (toolUtil.getCurrentItemName().equals("saw")) {
                        event.c.setVisible(false);
                        toolUtil.returnCurrentItem();
                    }
                }
            });

            final Group clipGroupActor = (Group) patientScene.findActor("clipGroup");
            clipGroupActor.setX(clipGroupActor.getX() - 0.5f);
            // childrenOnly lets taps pass through the strip's empty area while the segment images
            // still receive them.
            clipGroupActor.setTouchable(Touchable.childrenOnly);
            ClipGroup clipGroup = new ClipGroup(clipGroupActor);
            clipGroup.setTouchable(Touchable.childrenOnly);
            for (int i = 0; i < original.length; i++) {
                Image image;
                if (original[i] == 1)
                    image = new Image(textureAtlas.a("ecgLine", 1));
                else
                    image = new Image(textureAtlas.a("ecgLine", 0));
                // Segments sit 39.6 units apart, so 34 segments span 34 × 39.6 = 1346.4 units; the
                // upper row at y 140 shows the target and the lower row at y 40 is the player's
                // row.
                image.setPosition(0 + i * 39.6f, 140);
                clipGroupActor.addActor(image);

                // Every player segment starts on frame 0, matching both the all-zero answer array
                // and the listener's initial current value.
                Image line = new Image(textureAtlas.a("ecgLine", 0));
                line.setPosition(0 + i * 39.6f, 40);

                // only the middle segments can be toggled by the player
                if (i >= 8 && i < 24) {
                    line.setTouchable(Touchable.enabled);
                    final int index = i;
                    line.addListener(new ClickListener() {
                        // Per-segment toggle state lives in the listener, so it must stay in step
                        // with answer[index]; both start at 0 and flip together.
                        int current = 0;

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Image l = (Image) event.c;
                            current = current == 0 ? 1 : 0;
                            answer[index] = current;
                            l.setDrawable(new TextureRegionDrawable(textureAtlas.a("ecgLine", current)));
                            // The full arrays are compared, so one wrong segment anywhere keeps
                            // the panel open; on success both the panel and the ECG trigger are
                            // hidden, so the puzzle cannot be reopened.
                            if (Arrays.equals(answer, original)) {
                                ecgPanel.setVisible(false);
                                ecg.setVisible(false);
                            }
                        }
                    });
                }
                clipGroupActor.addActor(line);
            }

            clipGroupActor.addAction(Actions.b(Actions.a(Actions.b(-960, 0, 10, null),
                    Actions.b(960, 0, 0, null))));
        }

        //secureBoxPanel
        {
            secureBoxPanel = (Group) rootScene.findActor("secureBox");

            bottom = (Group) secureBoxPanel.findActor("bottom");
            bottom.findActor("bottle").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The bottle is the evidence in this scene and goes through the overridden
                    // evidenceGet below.
                    evidenceGet(event.c);
                }
            });

            for (int i = 0; i < 4; i++) {
                screen[i] = (Group) secureBoxPanel.findActor("screen_" + i);
                // The ClipGroup is not kept; each screen group is only wrapped by it.
                new ClipGroup(screen[i]);
            }

            rootScene.findActor("secureBoxTrigger").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showGroup(secureBoxPanel);
                }
            });
            secureBoxPanel.findActor("keyHole").addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (toolUtil.getCurrentItemName().equals("key")) {
                        toolUtil.returnCurrentItem();
                        event.c.setVisible(false);
                        // Using the key consumes it, hides the keyhole and fades in the open
                        // version, and the cover is removed so the dials beneath can be reached.
                        setVisibleAndFadeIn(secureBoxPanel.findActor("keyHoleOpen"));
                        secureBoxPanel.findActor("cover").setVisible(false);
                    }
                }
            });

            for (int i = 0; i < 4; i++) {
                round[i] = secureBoxPanel.findActor("round_" + i);
                final int index = i;
                round[i].addListener(new DragListener() {
                    float fromX, fromY;
                    // The dial's origin is read once when the listener is built, so later changes
                    // to its origin would not be seen here.
                    float centerX = round[index].getOriginX(), centerY = round[index].getOriginY();

                    @Override
                    public void dragStart(InputEvent event, float x, float y, int pointer) {
                        fromX = x;
                        fromY = y;
                    }

                    @Override
                    public void drag(InputEvent event, float x, float y, int pointer) {
                        // angles in degrees around the dial's origin
                        float angleFrom = MathUtils.atan2(fromY - centerY,
                                fromX - centerX) * 57.295776f;
                        float angleTo = MathUtils.atan2(y - centerY,
                                x - centerX) * 57.295776f;

                        // The angle difference feeds rotateRound, so dragging one dial can also
                        // turn the dials with lower indices.
                        rotateRound(index, angleTo - angleFrom);
                    }

                    @Override
                    public void dragStop(InputEvent event, float x, float y, int pointer) {
                        // Snapping must come before judging, because judgeResult reads only
                        // screenIndex, which normalizeIndex alone updates.
                        normalizeIndex();
                        judgeResult();
                    }
                });
            }
        }

        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    private void judgeResult() {
        // Each dial must sit on one exact snapped step, e.g. dial 0 on index 3 (180°) and dial 3
        // on index 4 (240°); the bottom compartment then fades in, which makes the bottle
        // reachable.
        if (screenIndex[2] == 0 && screenIndex[0] == 3 && screenIndex[3] == 4 && screenIndex[1] == 5) {
            setVisibleAndFadeIn(bottom);
        }
    }

    private void normalizeIndex() {
        for (int i = 0; i < 4; i++) {
            float rotation = round[i].getRotation();
            // Rounds to the nearest 60° step and wraps six steps back to zero, e.g. 170° gives
            // 2.83 + 0.5, so index 3 (180°); 350° gives 6.33, so 6 % 6 = 0.
            int index = (int) (rotation / 60 + 0.5) % 6;
            screenIndex[i] = index;
            rotation = index * 60;
            round[i].setRotation(rotation);
            // Each 60° step moves the screen 55 units, so index 3 (180°) puts it at 518 - 165 =
            // 353. rotateOneRound uses the same formula, so the screen does not jump when the
            // dial snaps.
            screen[i].setY(518 - rotation * 11 / 12);
        }
    }

    private void rotateOneRound(int index, float addAngle) {
        // The dial's angle passes through GameUtils.normalizeAngle before it is stored, and the
        // screen height then follows from that stored angle.
        float newAngle = GameUtils.normalizeAngle(round[index].getRotation() + addAngle);
        round[index].setRotation(newAngle);
        screen[index].setY(518 - newAngle * 11 / 12);
    }

    // turning one dial also turns the dials before it at fixed ratios
    private void rotateRound(int index, float addAngle) {
        // Dial 0 turns alone. Each higher dial also drives all lower ones, e.g. a 10° turn of dial
        // 3 turns dial 0 by -10°, dial 1 by about 6.94° and dial 2 by about -8.33°. A combination
        // must therefore be set starting from the highest dial.
        switch (index) {
            case 0:
                rotateOneRound(0, addAngle);
                break;
            case 1:
                rotateOneRound(0, -addAngle * 1.44f);
                rotateOneRound(1, addAngle);
                break;
            case 2:
                rotateOneRound(0, addAngle * 1.2f);
                rotateOneRound(1, -addAngle / 1.2f);
                rotateOneRound(2, addAngle);
                break;
            case 3:
                rotateOneRound(0, -addAngle);
                rotateOneRound(1, addAngle / 1.44f);
                rotateOneRound(2, -addAngle / 1.2f);
                rotateOneRound(3, addAngle);
                break;
        }
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // The opening conversation plays only while saved progress sits exactly at the
        // hospital-exploration stage, so it plays on each visit until that stage is passed.
        if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORE_HOSPITAL.ordinal()) {
            DialogManager.showConversation(194, ConversationDialog.createCallback(195, null));
        }
    }

    @Override
    public void evidenceGet(final Actor evidence) {
        if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORE_HOSPITAL.ordinal()) {
            // Progress advances before the dialog opens, and the base evidence handling is
            // deferred to the close callback of the follow-up conversation, so the evidence is
            // recorded only after both dialogs finish.
            SaveData.advanceProgress(FactoryProgress.TALK_TO_KILLER);
            DialogManager.showConversation(197, ConversationDialog.createCallback(198, new ConversationDialog.Callback() {
                @Override
                public void close() {
                    HospitalScene2.super.evidenceGet(evidence);
                }
            }));
        } else {
            // At any other progress stage the evidence is handled at once with no conversation.
            super.evidenceGet(evidence);
        }
    }
}
