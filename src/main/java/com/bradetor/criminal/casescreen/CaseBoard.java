/*
 * Builds and runs the evidence board on a case screen. The constructor finds two tabs of eight
 * entrance slots in an actor tree that already exists, adds an icon, a label and a star child to
 * each slot, wires the two tab triggers and attaches endless-style action chains to the three
 * monitor groups. addEvidence puts a task into the next free slot of the pending tab or the saved
 * tab. setEvidenceListener then redraws that slot's text, star and button from the task's state,
 * and calls itself again after a task begins so the button follows the new state. The monitor
 * groups are static, so showMonitor and closeMonitor only work after a CaseBoard has been
 * constructed.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.CounterStore;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

public final class CaseBoard
{
    /**
     * These monitor groups are static so that showMonitor and closeMonitor can reach them without
     * an instance. They stay null until the constructor assigns them, and each new CaseBoard
     * overwrites them with groups from its own root.
     */
    public static Group commonExam, fingerExam, autopsy;
    /**
     * Assigned and hidden by the constructor; nothing else in this class touches it afterwards.
     */
    static Group progressGroup;
    /**
     * Entrance slots for the pending tab (tab_0) and the saved tab (tab_1). Each array is indexed
     * by its matching counter, so each tab holds at most eight tasks.
     */
    Group[] evidences = new Group[8], evidencesDone = new Group[8];
    Actor[] tabTrigger = new Actor[2];
    /**
     * These are the next free slot indexes in evidences and evidencesDone. addEvidence only ever
     * increments them, so slots are filled in order 0 to 7 and are never handed out again.
     */
    int evidencesCount = 0, evidencesDoneCount = 0;
    private Group[] tab = new Group[2];
    private Actor[] tabBg = new Actor[2], tabChoose = new Actor[2];
    private CaseScreen menuScreen;
    /**
     * One drawable is shared by every star image in the pending tab. The DONE and default branches
     * of setEvidenceListener put it back after the EXAMINING branch has swapped in the coin icon.
     */
    private TextureRegionDrawable starDrawable;

    /**
     * The root must already contain every actor looked up here by name. findActor returns null for
     * a missing name, and the casts and calls below would then fail during construction.
     */
    public CaseBoard(Group root, CaseScreen menuScreen)
    {
        this.menuScreen = menuScreen;

        final TextureAtlas textureAtlas = MainGame
                .getInstance().assetManager.get
                (
                        "ui/CaseMain.atlas"
                );
        // The children of each tab group are looked up by the names evidenceEntrance_0 to
        // evidenceEntrance_7. That is why both tabs can reuse the same slot names without
        // clashing.
        tab[0] = (Group) root.findActor("tab_0");
        tab[1] = (Group) root.findActor("tab_1");
        tabBg[0] = root.findActor("tab_0Bg");
        tabBg[1] = root.findActor("tab_1Bg");
        tabChoose[0] = root.findActor("tab_0Choose");
        tabChoose[1] = root.findActor("tab_1Choose");
        tabTrigger[0] = root.findActor("tab_0Trigger");
        tabTrigger[1] = root.findActor("tab_1Trigger");
        starDrawable = new TextureRegionDrawable
                (
                        textureAtlas.a("stars")
                );
        // The names "icon", "buttonText" and "star" given here are the keys that setIcon and
        // setEvidenceListener later pass to findActor. Renaming any of them breaks those lookups.
        for (int i = 0; i < 8; i++)
        {
            evidences[i] = (Group) tab[0]
                    .findActor("evidenceEntrance_" + i);
            final Image icon = new Image();
            // The children are made untouchable so that touches pass through to the slot's
            // "button" actor, which is where setEvidenceListener attaches its click handling.
            icon.setTouchable(Touchable.disabled);
            icon.setName("icon");
            // This 80 by 60 box is the reference size that setIcon divides by when it fits a task
            // icon into the slot.
            icon.setBounds(-45, -15, 80, 60);
            evidences[i].addActor(icon);

            final Label buttonText = new Label
                    (
                            "VIEW", new Label.LabelStyle
                            (
                                    (BitmapFont) MainGame
                                            .getInstance().assetManager.get
                                            (
                                                    "default.fnt"
                                            ), Color.c
                            )
                    );
            buttonText.setTouchable(Touchable.disabled);
            buttonText.setFontScale(0.22f, 0.22f);
            buttonText.setPosition(-80, -95);
            buttonText.setAlignment(Align.center);
            buttonText.setName("buttonText");

            // Pending-tab stars are built with the shared drawable up front. In this tab they are
            // shown for PREPARED tasks and replaced by the coin icon for EXAMINING tasks.
            final Image star = new Image
                    (
                            starDrawable
                    );
            star.setPosition(16, -48);
            star.setScale(0.7f);
            star.setName("star");
            star.setTouchable(Touchable.disabled);

            evidences[i].addActor(buttonText);
            evidences[i].addActor(star);
            // Slots stay hidden until showEntrance fills them, so a tab only shows as many entries
            // as tasks were added.
            evidences[i].setVisible(false);
        }
        for (int i = 0; i < 8; i++)
        {
            // The saved tab repeats the same construction for tab_1. Its slots then receive the
            // same three named children that setEvidenceListener expects.
            evidencesDone[i] = (Group) tab[1]
                    .findActor("evidenceEntrance_" + i);
            final Image icon = new Image();
            icon.setTouchable(Touchable.disabled);
            icon.setName("icon");
            icon.setBounds(-45, -15, 80, 60);
            evidencesDone[i].addActor(icon);

            final Label buttonText = new Label
                    (
                            "VIEW", new Label.LabelStyle
                            (
                                    (BitmapFont) MainGame
                                            .getInstance().assetManager.get
                                            (
                                                    "default.fnt"
                                            ), Color.c
                            )
                    );
            buttonText.setTouchable(Touchable.disabled);
            buttonText.setFontScale(0.22f, 0.22f);
            buttonText.setPosition(-80, -95);
            buttonText.setAlignment(Align.center);
            buttonText.setName("buttonText");

            // This star starts without a drawable. setEvidenceListener gives it either the shared
            // star or the coin icon, depending on the task's state.
            final Image star = new Image();
            star.setName("star");
            star.setTouchable(Touchable.disabled);

            evidencesDone[i].addActor(buttonText);
            evidencesDone[i].addActor(star);
            evidencesDone[i].setVisible(false);
        }

        // Each trigger switches to its own tab index. switchTab keeps exactly one tab and one
        // highlight visible.
        tabTrigger[0].addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                CaseBoard.this.switchTab(0);
            }
        });
        tabTrigger[1].addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                CaseBoard.this.switchTab(1);
            }
        });
        progressGroup = (Group) root.findActor("progressBar");
        progressGroup.setVisible(false);
        commonExam = (Group) root.findActor("commonExam");
        // The second arguments of the nested calls here are 10, 40 and 10 going out, then -10, -40
        // and -10 coming back. They total zero across the sequence.
        commonExam.findActor("exam_0").addAction(Actions.b
                (
                        Actions.a(
                                Actions.b(0, 10, 0.2f, null),
                                Actions.b(0, 40, 0.8f, null),
                                Actions.b
                                        (
                                                Actions.b(0, 10, 0.2f, null),
                                                Actions.a(0, 0.2f)
                                        ),
                                Actions.a(0.5f),
                                Actions.b
                                        (
                                                Actions.b(0, -10, 0.2f, null),
                                                Actions.a(1, 0.2f)
                                        ),
                                Actions.b(0, -40, 0.8f, null),
                                Actions.b(0, -10, 0.2f, null)
                        )
                ));
        // The second arguments here run -15, 10, 40, 10, 15, -10, -40 and -10, which total zero.
        // The two 180f calls bracket the first and second halves of the chain.
        commonExam.findActor("exam_1").addAction(Actions.b
                (
                        Actions.a(
                                Actions.b
                                        (
                                                Actions.b
                                                        (
                                                                180f,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.b
                                                        (
                                                                0,
                                                                -15,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.b
                                                        (
                                                                0,
                                                                10,
                                                                0.2f,
                                                                null
                                                        ),
                                                Actions.a
                                                        (
                                                                1f,
                                                                0.2f
                                                        )
                                        ),
                                Actions.b(0, 40, 0.8f, null),
                                Actions.b
                                        (
                                                Actions.b(0, 10, 0.2f, null),
                                                Actions.a(0, 0.2f)
                                        ),
                                Actions.b
                                        (
                                                Actions.b
                                                        (
                                                                180f,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.b
                                                        (
                                                                0,
                                                                15,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.a(0.5f)
                                        ),
                                Actions.b
                                        (
                                                Actions.b(0, -10, 0.2f, null),
                                                Actions.a(1, 0.2f)
                                        ),
                                Actions.b(0, -40, 0.8f, null),
                                Actions.b
                                        (
                                                Actions.b(0, -10, 0.2f, null),
                                                Actions.a(0, 0.2f)
                                        )
                        )
                ));
        commonExam.setVisible(false);

        fingerExam = (Group) root.findActor("fingerExam");
        final Image item = (Image) fingerExam.findActor("item");
        // The three runnables differ only in the frame index (0, 1 or 2) of the "fingerPrint"
        // region. Each run builds a new TextureRegionDrawable, and the atlas is captured from the
        // constructor's local variable.
        final Runnable fingerPrint0 = new Runnable()
        {
            @Override
            public void run()
            {
                item.setDrawable(new TextureRegionDrawable
                        (
                                textureAtlas.a
                                        (
                                                "fingerPrint",
                                                0
                                        )
                        ));
            }
        };
        final Runnable fingerPrint1 = new Runnable()
        {
            @Override
            public void run()
            {
                item.setDrawable(new TextureRegionDrawable
                        (
                                textureAtlas.a
                                        (
                                                "fingerPrint",
                                                1
                                        )
                        ));
            }
        };
        final Runnable fingerPrint2 = new Runnable()
        {
            @Override
            public void run()
            {
                item.setDrawable(new TextureRegionDrawable
                        (
                                textureAtlas.a
                                        (
                                                "fingerPrint",
                                                2
                                        )
                        ));
            }
        };
        // Between the Actions.a(0.3f) calls, the run steps show frames 1, 2, 0, 1, 2, 0 in that
        // order. The chain therefore ends on frame 0 before the outer call wraps it.
        item.addAction(Actions.b
                (
                        Actions.a
                                (
                                        Actions.a(0.3f),
                                        Actions.run(fingerPrint1),
                                        Actions.a(0.3f),
                                        Actions.run(fingerPrint2),
                                        Actions.a(0.3f),
                                        Actions.run(fingerPrint0),
                                        Actions.a(0.3f),
                                        Actions.run(fingerPrint1),
                                        Actions.a(0.3f),
                                        Actions.run(fingerPrint2),
                                        Actions.a(0.3f),
                                        Actions.run(fingerPrint0)
                                )
                )
        );
        // The finger exam reuses the same exam_0 and exam_1 chains as the common exam, so changes
        // to one should be mirrored in the other.
        fingerExam.findActor("exam_0").addAction(Actions.b
                (
                        Actions.a(
                                Actions.b(0, 10, 0.2f, null),
                                Actions.b(0, 40, 0.8f, null),
                                Actions.b
                                        (
                                                Actions.b(0, 10, 0.2f, null),
                                                Actions.a(0, 0.2f)
                                        ),
                                Actions.a(0.5f),
                                Actions.b
                                        (
                                                Actions.b(0, -10, 0.2f, null),
                                                Actions.a(1, 0.2f)
                                        ),
                                Actions.b(0, -40, 0.8f, null),
                                Actions.b(0, -10, 0.2f, null)
                        )
                ));
        fingerExam.findActor("exam_1").addAction(Actions.b
                (
                        Actions.a(
                                Actions.b
                                        (
                                                Actions.b
                                                        (
                                                                180f,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.b
                                                        (
                                                                0,
                                                                -15,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.b
                                                        (
                                                                0,
                                                                10,
                                                                0.2f,
                                                                null
                                                        ),
                                                Actions.a
                                                        (
                                                                1f,
                                                                0.2f
                                                        )
                                        ),
                                Actions.b(0, 40, 0.8f, null),
                                Actions.b
                                        (
                                                Actions.b(0, 10, 0.2f, null),
                                                Actions.a(0, 0.2f)
                                        ),
                                Actions.b
                                        (
                                                Actions.b
                                                        (
                                                                180f,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.b
                                                        (
                                                                0,
                                                                15,
                                                                0f,
                                                                null
                                                        ),
                                                Actions.a(0.5f)
                                        ),
                                Actions.b
                                        (
                                                Actions.b(0, -10, 0.2f, null),
                                                Actions.a(1, 0.2f)
                                        ),
                                Actions.b(0, -40, 0.8f, null),
                                Actions.b
                                        (
                                                Actions.b(0, -10, 0.2f, null),
                                                Actions.a(0, 0.2f)
                                        )
                        )
                ));
        fingerExam.setVisible(false);

        autopsy = (Group) root.findActor("autopsy");
        // The first two arguments of the left-hand steps total zero in each position:
        // 10-5+0+0+5-10 and 25-10+5-5+10-25.
        autopsy.findActor("leftHand").addAction(Actions.b
                (
                        Actions.a
                                (
                                        Actions.b
                                                (
                                                        10,
                                                        25,
                                                        0.5f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        -5,
                                                        -10,
                                                        0.25f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        0,
                                                        5,
                                                        0.25f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        0,
                                                        -5,
                                                        0.25f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        5,
                                                        10,
                                                        0.25f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        -10,
                                                        -25,
                                                        1f,
                                                        null
                                                )
                                )
                ));
        // The right-hand steps also total zero in each position: -10+5-5+10 and 25-10+10-25. A
        // leading Actions.a(1f) comes before them, which the left-hand chain does not have.
        autopsy.findActor("rightHand").addAction(Actions.b
                (
                        Actions.a
                                (
                                        Actions.a(1f),
                                        Actions.b
                                                (
                                                        -10,
                                                        25,
                                                        0.5f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        5,
                                                        -10,
                                                        0.25f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        -5,
                                                        10,
                                                        0.25f,
                                                        null
                                                ),
                                        Actions.b
                                                (
                                                        10,
                                                        -25,
                                                        1f,
                                                        null
                                                )
                                )
                ));
        autopsy.setVisible(false);

        // The board opens on the pending tab. This call also sets the initial visibility of both
        // tabs and their backgrounds.
        switchTab(0);
    }

    /**
     * All three monitor groups are hidden together, whichever one showMonitor opened.
     */
    static void closeMonitor()
    {
        commonExam.setVisible(false);
        fingerExam.setVisible(false);
        autopsy.setVisible(false);
    }

    /**
     * Only the common exam has its "item" image set from the task's icon before showing. The
     * finger exam and autopsy groups are shown exactly as the constructor built them. monitorGroup
     * must be one of the three static groups for this comparison to match.
     */
    static void showMonitor(InvestigationTask task)
    {
        if (task.monitorGroup.equals // equality defined by address
                (CaseBoard.commonExam))
        {
            ((Image) commonExam.findActor("item"))
                    .setDrawable(new TextureRegionDrawable
                            (
                                    task.iconRegion
                            ));
        }
        task.monitorGroup.setVisible(true);
    }

    /**
     * Index 0 shows tab 0 and its highlight, and index 1 does the same for tab 1. The background
     * of the chosen tab is hidden while the other tab's background is shown. Any other index
     * changes nothing.
     */
    private void switchTab(int tabIndex)
    {
        switch (tabIndex)
        {
            case 0:
                tabBg[0].setVisible(false);
                tabBg[1].setVisible(true);
                tabChoose[0].setVisible(true);
                tabChoose[1].setVisible(false);
                tab[0].setVisible(true);
                tab[1].setVisible(false);
                break;
            case 1:
                tabBg[0].setVisible(true);
                tabBg[1].setVisible(false);
                tabChoose[0].setVisible(false);
                tabChoose[1].setVisible(true);
                tab[0].setVisible(false);
                tab[1].setVisible(true);
                break;
        }
    }

    /**
     * A saved task goes to the next slot of the saved tab, and any other task goes to the pending
     * tab. The post-increment passes the old counter as both the slot index and the array index.
     * For example, with evidencesCount at 2, the task fills slot 2 and the counter becomes 3. A
     * ninth task for the same tab would index past its eight-slot array.
     */
    public final void addEvidence(InvestigationTask task)
    {
        if (task.isSaved())
        {
            showEntrance(task, evidencesDoneCount,
                    evidencesDone[evidencesDoneCount++]);
        }
        else
        {
            showEntrance(task, evidencesCount,
                    evidences[evidencesCount++]);
        }
    }

    /**
     * This fits the task icon inside the 80 by 60 box by dividing the drawable's width value (e())
     * by 80 and its height value (f()) by 60. It takes the larger ratio and scales the image by
     * its inverse. For example, with e() = 160 and f() = 60, widthScale is 2 and scale is max(2,
     * 1) = 2. The image is drawn at half size, 80 by 30, and its X becomes -32 + (1 - 2) * 45 =
     * -77.
     */
    public final void setIcon(InvestigationTask task,
                              Group entrance)
    {
        final Drawable iconDrawable
                = new TextureRegionDrawable
                (
                        task.iconRegion
                );
        final Image iconActor = (Image) entrance
                .findActor("icon");
        final float widthScale
                = iconDrawable.e() / 80;
        float scale
                = Math.max
                (
                        widthScale,
                        iconDrawable.f() / 60
                );
        iconActor.setDrawable(iconDrawable);
        // The origin is half the width value horizontally and half the image's minimum height
        // vertically. The 1/scale factor applies around this point.
        iconActor.setOrigin
                (
                        iconDrawable.e() / 2,
                        iconActor.getMinHeight() / 2
                );
        iconActor.setWidth(iconDrawable.e());
        iconActor.setHeight(iconDrawable.f());
        iconActor.setScale(1 / scale);
        // X moves right when widthScale is below 1 and left when it is above 1. For example,
        // widthScale 0.5 gives -32 + 22.5 = -9.5.
        iconActor.setX
                (
                        -32 + (1 - widthScale) * 45
                );
    }

    /**
     * This records on the task its slot group, this board and its slot index, then shows the slot
     * and fills its icon. The button's handling is rebuilt from the task's current state.
     */
    private void showEntrance(InvestigationTask task,
                              int entranceIndex,
                              Group entrance)
    {
        task.entrance = entrance;
        task.evidences = this;
        task.entranceIndex = entranceIndex;

        entrance.setVisible(true);
        setIcon(task, entrance);
        entrance.findActor("button")
                .clearListeners();
        setEvidenceListener(task, entrance);
    }

    /**
     * The slot's button is redrawn and rewired from the task's state. The same method runs again
     * whenever a slot needs refreshing, for example right after a PREPARED task begins.
     */
    final void setEvidenceListener(final InvestigationTask evidence,
                                   final Group entrance)
    {
        // Old listeners are cleared first so that repeated calls replace the click handler instead
        // of adding to it.
        entrance.findActor("button")
                .clearListeners();
        switch (evidence.getState())
        {
            // In a PREPARED slot the text shifts 10 units left and the star is shown, so starting
            // the task visibly costs a star.
            case InvestigationTask.PREPARED:
                entrance
                        .findActor("buttonText")
                        .setX(-90);
                entrance.findActor("star")
                        .setVisible(true);
                entrance.findActor("button")
                        .addListener(new PressScaleListener()
                        {
                            @Override
                            public void clicked(InputEvent event, float x, float y)
                            {
                                // A star is only spent if the case's star count, looked up by the
                                // index of this screen's class, is above zero. After begin() the
                                // slot is rebuilt so its button matches the task's new state.
                                if (SaveData.getCaseStars
                                        (CaseScreen.getMenuClassIndex(menuScreen.getClass())) > 0)
                                {
                                    menuScreen.useStar();
                                    evidence.begin();
                                    setEvidenceListener(evidence, entrance);
                                }
                                else
                                {
                                    DialogManager.showNoStar();
                                }
                            }
                        });
                break;

            // In an EXAMINING slot the label shows a coin price and the star image takes the coin
            // icon. For example, if the counter returns 10500, then 10500 / 1000 * 1.2 = 12.6,
            // which rounds up to 13 coins.
            case InvestigationTask.EXAMINING:
                entrance
                        .findActor("buttonText")
                        .setX(-90);
                // coin price to skip the remaining waiting time
                int cost = (int) Math
                        .ceil
                                (
                                        CounterStore.getCounter(evidence.getName(), evidence.time * 1000)
                                                * 1f / 1000f * 1.2
                                );
                ((Label) entrance.findActor("buttonText"))
                        .setText(String.valueOf(cost));
                ((Image) entrance.findActor("star"))
                        .setDrawable(EnergyPanel
                                .getInstance().coinIcon.drawable);
                // The price is fixed when the listener is built. It does not change as the counter
                // moves on until setEvidenceListener runs again.
                final int constCost = cost;
                entrance.findActor("button")
                        .addListener(new PressScaleListener()
                        {
                            @Override
                            public void clicked(InputEvent event, float x, float y)
                            {
                                // When the player has too few coins, the shop dialog opens instead
                                // and nothing is deducted.
                                if (EnergyPanel
                                        .getInstance().coins >= constCost)
                                {
                                    // Coins are taken from both the saved total and the panel so
                                    // the two stay equal.
                                    SaveData.setCoins(SaveData.getCoins() - constCost);
                                    EnergyPanel
                                            .addCoins((-1) * constCost);
                                    // After paying, the button loses its listener and shows "SOON"
                                    // without the coin icon. It stays inert until
                                    // setEvidenceListener is called for this slot again.
                                    entrance.findActor("button")
                                            .clearListeners();
                                    ((Label) entrance.findActor("buttonText"))
                                            .setText("SOON");
                                    entrance
                                            .findActor("buttonText")
                                            .setX(-80);
                                    entrance.
                                            findActor("star")
                                            .setVisible(false);
                                    // The task's counter is reset under its name.
                                    CounterStore
                                            .resetCounter(evidence.getName());
                                }
                                else
                                {
                                    DialogManager.showShop();
                                }
                            }
                        });
                break;

            // The DONE branch sets the label back to "VIEW" and restores the shared star drawable,
            // undoing what an earlier EXAMINING pass changed. Clicking calls begin() with no cost.
            case InvestigationTask.DONE:
                ((Label) entrance.findActor("buttonText"))
                        .setText("VIEW");
                ((Image) entrance.findActor("star"))
                        .setDrawable(starDrawable);
                entrance
                        .findActor("buttonText")
                        .setX(-80);
                entrance.
                        findActor("star")
                        .setVisible(false);
                entrance.findActor("button")
                        .addListener(new PressScaleListener()
                        {
                            @Override
                            public void clicked(InputEvent event, float x, float y)
                            {
                                evidence.begin();
                            }
                        });
                break;

            // Any other state also restores the star drawable and begins the task on click, but it
            // leaves the label text as it was.
            default:
                ((Image) entrance.findActor("star"))
                        .setDrawable(starDrawable);
                entrance
                        .findActor("buttonText")
                        .setX(-80);
                entrance.
                        findActor("star")
                        .setVisible(false);
                entrance.findActor("button")
                        .addListener(new PressScaleListener()
                        {
                            @Override
                            public void clicked(InputEvent event, float x, float y)
                            {
                                evidence.begin();
                            }
                        });
                break;
        }
    }
}
