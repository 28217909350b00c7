/*
 * Builds the bedroom investigation scene from a CocoStudio layout and runs its puzzles: a secure
 * box opened by four rotating triangles plus three digit fields, four drawer handles that reveal a
 * drawer, and a portrait removed with the crowbar tool. init looks up the sub-scenes by name and
 * wires taps on room objects so that each one reveals its sub-scene. It keeps each puzzle's state
 * in the Name strings of its actors, which the check code joins and compares with a fixed code.
 * Taking the documents from the opened box goes through evidenceGet, which may advance saved
 * progress and play a conversation before the base class handles the evidence. loadAssets must
 * have queued the atlas before init reads it.
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.DigitClickListener;
import com.bradetor.criminal.scene3.IntroAnimation;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.UnlockListener;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class BedroomScreen extends TracingScene implements UnlockListener {
    /**
     * Sub-scenes and groups found by name in the layout; they are null until init runs.
     */
    com.badlogic.gdx.scenes.scene2d.Group secureBoxScene;
    com.badlogic.gdx.scenes.scene2d.Group bedsideScene;
    com.badlogic.gdx.scenes.scene2d.Group clockScene;
    com.badlogic.gdx.scenes.scene2d.Group handlesPasswordScene;
    com.badlogic.gdx.scenes.scene2d.Group drawerGroup;
    com.badlogic.gdx.scenes.scene2d.Group unlockedGroup;

    /**
     * Each handle's Name holds its current position, "1" to "3", and is read back by
     * handlesPassword.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Image[] handles = new com.badlogic.gdx.scenes.scene2d.ui.Image[4];
    /**
     * Each triangle's Name holds its rotation step, "0" to "3", and is read back by
     * secureBoxUnLocker.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Image[] triangles = new com.badlogic.gdx.scenes.scene2d.ui.Image[4];
    /**
     * Invisible hit areas laid over the three password labels; their Names form the last three
     * characters of the box code.
     */
    Actor[] passwords = new Actor[3];

    public BedroomScreen() {
        super(DangerousGameScreen.class, 3);
        className = this.getClass().getName();
    }

    @Override
    public void loadAssets() {
        // Queues the atlas for loading so that init can fetch it from the asset manager; init
        // reads the same path, so the two strings must match.
        loadList.put("case/Case2/TracingBedroom.atlas", com.badlogic.gdx.graphics.g2d.TextureAtlas.class);


    }

    @Override
    public void init() {
        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = MainGame.getInstance().assetManager.a("case/Case2/TracingBedroom.atlas");

        List<com.badlogic.gdx.graphics.g2d.TextureAtlas> atlases = new ArrayList<>();
        atlases.add(atlas);
        // The layout is built against this one atlas, so every region the JSON names must be in
        // it.
        CocoStudioUIEditor uiEditor = new CocoStudioUIEditor(Gdx.files.b("case/Case2/bedroom.json"), atlases);
        uiEditor.createGroup();

        // findActor returns whatever actor has the name, so a renamed node in the layout fails
        // here or at the first use of the field.
        rootScene = uiEditor.findActor("bedroom");
        secureBoxScene = uiEditor.findActor("secureBoxScene");
        bedsideScene = uiEditor.findActor("bedsideScene");
        clockScene = uiEditor.findActor("clockScene");
        handlesPasswordScene = uiEditor.findActor("handlesPasswordScene");

        // Each sub-scene is registered with the base scene before its reveal listener is attached
        // below.
        addChildScene(secureBoxScene);
        addChildScene(bedsideScene);
        addChildScene(clockScene);
        addChildScene(handlesPasswordScene);
        /**设置场景图片的切换**/
        uiEditor.findActor("secureBox").addListener(new RevealOnTapListener(rootScene, secureBoxScene));
        uiEditor.findActor("bedside").addListener(new RevealOnTapListener(rootScene, bedsideScene));
        uiEditor.findActor("clock").addListener(new RevealOnTapListener(rootScene, clockScene));
        uiEditor.findActor("handlesPassword").addListener(new RevealOnTapListener(rootScene, handlesPasswordScene));

        stage.a(rootScene);
        // The drawer stays hidden until the handle code matches, which makes it visible again.
        rootScene.findActor("chouti").setVisible(false);

        // Each hit area is placed at its label's x and 17 below its y, with a fixed 30 by 60 size,
        // so taps near the digit reach the listener even though the label itself has no listener.
        for (int i = 0; i < 3; i++) {
            com.badlogic.gdx.scenes.scene2d.ui.Label passwordLabel = uiEditor.findActor("password_" + i);
            passwords[i] = new Actor();
            secureBoxScene.addActor(passwords[i]);
            passwords[i].setBounds(passwordLabel.getX(), passwordLabel.getY() - 17, 30, 60);
            passwords[i].setOrigin(passwords[i].getWidth() / 2f, passwords[i].getHeight() / 2f);
            // The listener gets the label and this screen, which implements UnlockListener.
            passwords[i].addListener(new DigitClickListener(passwordLabel, this));
            //setOrigin使得所有的翻转都以中心为原点,setOrigin(x,y)使得所有的翻转以偏移为原点
        }

        /**三角形 */
        for (int i = 0; i < 4; i++) {
            triangles[i] = uiEditor.findActor("Image_" + i);
            // Every triangle starts at step "0"; this is the state before any click.
            triangles[i].setName("0");
            triangles[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor image = event.c;
                    Gdx.app.a("MyLog", "images clicked x:" + x + " y:" + y);
                    image.addAction(a.b(-90, 0.1f, null));
                    int number = Integer.parseInt(image.getName());
                    // The step wraps after 3, giving the cycle 0, 1, 2, 3, 0; for example, a
                    // triangle at "3" becomes "0".
                    number = number + 1 == 4 ? 0 : number + 1;
                    image.setName(String.valueOf(number));

                    // The whole box code is checked again after every click, so the box can open
                    // on either a triangle click or a digit entry.
                    secureBoxUnLocker();
                }
            });
        }

        drawerGroup = uiEditor.findActor("drawerGroup");
        unlockedGroup = uiEditor.findActor("unlocked");

        final Drawable upDrawable1 = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("one"));
        final Drawable upDrawable2 = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("two"));
        final Drawable upDrawable3 = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("three"));
        for (int i = 0; i < 4; i++) {
            handles[i] = uiEditor.findActor("handle_" + i);
            // Every handle starts at position "1", and the drawable loaded from the layout is kept
            // until the first click.
            handles[i].setName("1");
            handles[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    com.badlogic.gdx.scenes.scene2d.ui.Image handle = (com.badlogic.gdx.scenes.scene2d.ui.Image) event.c;
                    int number = Integer.parseInt(handle.getName());
                    // The position wraps after 3 back to 1, giving the cycle 1, 2, 3, 1.
                    number = number + 1 == 4 ? 1 : number + 1;
                    if (number == 1) {
                        handle.a(upDrawable1);
                        handle.setSize(upDrawable1.e(), upDrawable1.f());
                        // The y shift uses the f() of the drawable shown before this one minus
                        // that of the new one; the three branches chain 3 to 1, 1 to 2 and 2 to 3
                        // in the same way.
                        handle.setY(handle.getY() + upDrawable3.f() - upDrawable1.f());
                    } else if (number == 2) {
                        handle.a(upDrawable2);
                        handle.setSize(upDrawable2.e(), upDrawable2.f());
                        handle.setY(handle.getY() + upDrawable1.f() - upDrawable2.f());
                    } else {
                        handle.a(upDrawable3);
                        handle.setSize(upDrawable3.e(), upDrawable3.f());
                        handle.setY(handle.getY() + upDrawable2.f() - upDrawable3.f());
                    }
                    handle.setName(String.valueOf(number));

                    // The drawer opens on the click that completes the code; the check runs on
                    // every click, so leaving and re-entering the code triggers it again.
                    if (handlesPassword()) {
                        SoundPlayer.playSuccess();
                        rootScene.findActor("chouti").setVisible(true);
                        setVisibleAndFadeIn(drawerGroup);
                    }

                }

                boolean handlesPassword() {
                    // Reading handles 0 to 3 in order, "1232" needs handle 0 left at 1 or clicked
                    // three times, handle 1 clicked once, handle 2 twice and handle 3 once.
                    String number = handles[0].getName() + handles[1].getName() + handles[2].getName() + handles[3].getName();
                    return number.equals("1232");
                }
            });
        }
        /**设置撬棍属性‘**/
        com.badlogic.gdx.scenes.scene2d.ui.Image crowbar = rootScene.findActor("crowbar");
        // The crowbar image is swapped for a ToolItem at the same spot in the child order: the
        // tool is inserted right after the image, and then the image is removed.
        ToolItem crowbarTool = new ToolItem(toolUtil, crowbar, crowbar.b_3); //先挂工具在操作
        rootScene.addActorAfter(crowbar, crowbarTool);
        crowbar.remove();
        /**放置提示信息*/
        hint.addHintLabel(rootScene, HintQueue.getHintContent(1));

        rootScene.findActor("portrait").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The portrait reacts only while the crowbar is the current tool; the tool is
                // returned before the portrait's removal is scheduled.
                if (toolUtil.getCurrentItemName().equals("crowbar")) {
                    toolUtil.returnCurrentItem();
                    final Actor actor = event.c;
                    actor.addAction(a.a(a.a(0f, 0.5f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            // The removal runs inside a Runnable at the end of the action
                            // sequence, so the portrait is removed only after the action before it
                            // has run.
                            actor.remove();
                        }
                    })));
                }
            }
        });


        com.badlogic.gdx.scenes.scene2d.ui.Image paper = drawerGroup.findActor("paper");
        // The paper from the drawer becomes a ToolItem that uses the "paperInBox" region for both
        // drawables and false for the last argument, placed where the paper was.
        ToolItem tool = new ToolItem(toolUtil, paper, new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("paperInBox")), new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("paperInBox")), false);
        tool.setPosition(paper.getX(), paper.getY());
        drawerGroup.addActorAfter(paper, tool);
        paper.remove();
    }

    @Override
    public void secureBoxUnLocker() {
        // Joins the four triangle steps and the three password names into one string; "0132692"
        // splits into triangles 0, 1, 3, 2 and passwords "6", "9", "2".
        String number = triangles[0].getName() + triangles[1].getName() + triangles[2].getName() + triangles[3].getName();
        number = number + passwords[0].getName() + passwords[1].getName() + passwords[2].getName();
        if (number.equals("0132692")) {
            SoundPlayer.playUnlock();
            // The unlocked group fades in with a delay of 1.4f, while the correct-password marker
            // starts its intro at once.
            setDelayVisibleAndFadeIn(unlockedGroup, 1.4f);
            secureBoxScene.findActor("correctPassword").setVisible(true);
            secureBoxScene.findActor("correctPassword").addAction(new IntroAnimation(new Runnable() {
                @Override
                public void run() {
                    // The documents become clickable only after the intro animation finishes, so
                    // the evidence cannot be taken earlier. A code matched again adds no second
                    // listener.
                    secureBoxScene.findActor("documents").clearListeners();
                    secureBoxScene.findActor("documents").addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            evidenceGet(event.c);
                        }
                    });
                }
            }).animation);
        }
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // The conversation plays only when saved progress sits exactly at the bedroom step, so it
        // is not shown again once evidenceGet has moved progress on.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_BEDROOM.ordinal()) {
            DialogManager.showConversation(100, null);
        }
    }

    @Override
    public void evidenceGet(final Actor evidence) {
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_BEDROOM.ordinal()) {
            // Progress is advanced before the conversation starts, so a second call during or
            // after the dialog takes the else branch.
            SaveData.advanceProgress(ApartmentProgress.EXPLORER_LIVING_ROOM);
            DialogManager.showConversation(103, ConversationDialog.createCallback(104, new ConversationDialog.Callback() {
                @Override
                public void close() {
                    // The base handling of the evidence is deferred until conversation 103,
                    // chained into 104, is closed.
                    BedroomScreen.super.evidenceGet(evidence);
                }
            }));
        } else {
            super.evidenceGet(evidence);
        }
    }
}
