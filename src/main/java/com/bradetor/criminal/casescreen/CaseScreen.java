/*
 * Builds and drives the case hub screen, a layout of four tabs (scenes 0, evidences 1, suspects 2,
 * tablet 3) read from ui/CaseMain.json, where only one tab group and its highlight actor show at a
 * time. The constructor queues the atlas and adds the stage, and loadComplete builds the UI. It
 * then ties CaseBoard, CasePanel, SuspectPanel and CaseList to this screen, calls the subclass
 * init, and marks each case list row with a medal and star fill from saved scores. Subclasses
 * describe a case through init and the public helpers that set tablet images, progress and mission
 * rows. Mission rows come from the tablet's pool and are kept in missionList, whose stack order
 * gives each row its display position.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.aisle.CaseMainScene;
import com.bradetor.criminal.basement.DangerousGameScreen;
import com.bradetor.criminal.case3.CaseThreeChapter;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.office.CaseMenu;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.ProgressClipActor;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class CaseScreen extends StageScreen {

    PausableStage stage;
    /**
     * suspectCount and clueCount are only stored here and handed to SuspectPanel in loadComplete.
     */
    int suspectCount;
    int clueCount;
    public CaseList menuGroup;
    public CaseBoard evidences;
    public SuspectPanel suspects;
    public Group tabletGroup;
    /**
     * Mission rows shown on the tablet; a row's index in this stack is passed to show as its
     * position, and clearMission empties it.
     */
    public Stack<CasePanel.ItemPanel> missionList = new MissionStack();
    public Label caseTitle;
    protected Label starText;
    public Group root;
    private Group sceneGroup, evidenceGroup;
    private Actor scenesLight, evidencesLight, suspectsLight, tabletLight;
    private Group suspectGroup;
    private Group tutorial;
    /**
     * -1 means no tab has been shown yet, so the first switchTab call hides nothing before showing
     * its tab.
     */
    private int currentTab = -1;
    private Actor stars;
    CasePanel tablet;
    /**
     * Five frames each, filled in loadComplete and indexed 0 to 4 by showVictim, showKiller,
     * showWeapon and addMission's suspectIndex; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    TextureRegionDrawable[] victim = new TextureRegionDrawable[5];
    TextureRegionDrawable[] killer = new TextureRegionDrawable[5];
    TextureRegionDrawable[] weapon = new TextureRegionDrawable[5];
    TextureRegionDrawable goldMedal, silverMedal, bronzeMedal, flash;
    TextureRegionDrawable star;
    TextureRegionDrawable burger, icecream, sausage;

    /**
     * Only registers CaseMain.atlas for loading and adds the stage; the UI fields stay null until
     * loadComplete runs.
     */
    public CaseScreen(int suspectCount, int clueCount) {
        this.suspectCount = suspectCount;
        this.clueCount = clueCount;
        loadList.put("ui/CaseMain.atlas", TextureAtlas.class);

        stage = new PausableStage();
        addStage(stage);
    }

    /**
     * Maps a case screen class to the index used for SaveData case keys, the tablet background
     * frame and the CaseList. For example, DangerousGameScreen gives 1. The == test compares exact
     * classes, so any other class, a subclass of a listed one included, gives -1.
     */
    public static int getMenuClassIndex(Class clas) {
        if (clas == CrisisCase.class) {
            return 0;
        } else if (clas == DangerousGameScreen.class) {
            return 1;
        } else if (clas == CaseThreeChapter.class) {
            return 2;
        } else if (clas == CaseMainScene.class) {
            return 3;
        } else if (clas == CaseMenu.class) {
            return 4;
        } else {
            return -1;
        }
    }

    @Override
    public void loadComplete() {
        List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
        final TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/CaseMain.atlas");
        atlases.add(atlas);
        for (int i = 0; i < 5; i++) {
            victim[i] = new TextureRegionDrawable(atlas.a("victim", i));
            killer[i] = new TextureRegionDrawable(atlas.a("killer", i));
            weapon[i] = new TextureRegionDrawable(atlas.a("weapon", i));
        }
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/CaseMain.json"), atlases);
        star = new TextureRegionDrawable(atlas.a("stars"));
        final TextureAtlas propertyAtlas = MainGame.getInstance().assetManager.a("ui/Property.atlas");
        flash = new TextureRegionDrawable(propertyAtlas.a("flash"));
        burger = new TextureRegionDrawable(atlas.a("burger"));
        icecream = new TextureRegionDrawable(atlas.a("icecream"));
        sausage = new TextureRegionDrawable(atlas.a("sausage"));
        goldMedal = new TextureRegionDrawable(atlas.a("goldMedal"));
        silverMedal = new TextureRegionDrawable(atlas.a("silverMedal"));
        bronzeMedal = new TextureRegionDrawable(atlas.a("bronzeMedal"));
        // Every lookup below searches root, so the layout must contain each named actor; findActor
        // returns null for a missing name and the field then fails at its first use.
        root = editor.createGroup();
        stage.a(root);
        stage.a(EnergyPanel.getInstance());
        stage.a(DialogManager.getInstance());

        scenesLight = root.findActor("scenesLight");
        evidencesLight = root.findActor("evidencesLight");
        suspectsLight = root.findActor("suspectsLight");
        tabletLight = root.findActor("tabletLight");

        sceneGroup = root.findActor("sceneGroup");
        evidenceGroup = root.findActor("evidenceGroup");
        suspectGroup = root.findActor("suspectGroup");
        tabletGroup = root.findActor("tabletGroup");
        caseTitle = tabletGroup.findActor("title");
        caseTitle.a(Align.left);
        starText = root.findActor("starText");
        stars = root.findActor("stars");
        // Runs only after starText has been found, since it writes straight into that label.
        updateStarLabel();

        // All four groups and highlights start hidden, so switchTab(3) below, with currentTab
        // still -1, ends with only the tablet showing.
        sceneGroup.setVisible(false);
        evidenceGroup.setVisible(false);
        suspectGroup.setVisible(false);
        tabletGroup.setVisible(false);

        scenesLight.setVisible(false);
        evidencesLight.setVisible(false);
        suspectsLight.setVisible(false);
        tabletLight.setVisible(false);

        // The panels are built only after their groups are found, and each gets this screen so it
        // can call back into it.
        evidences = new CaseBoard(evidenceGroup, this);
        tablet = new CasePanel(tabletGroup, this);
        suspects = new SuspectPanel(suspectGroup, suspectCount, clueCount, this);

        // The tablet background frame is picked by this screen's class index, so each case gets
        // its own background.
        TextureRegionDrawable tabletBg = new TextureRegionDrawable(atlas.a("tabletBg", getMenuClassIndex(getClass())));
        ((Image) tabletGroup.findActor("background")).a(tabletBg);

        switchTab(3);

        Actor sideBar = root.findActor("sideBar");
        // menuGroup exists before init runs, so the subclass can use it; menuGroup.init is called
        // only after the subclass init.
        menuGroup = new CaseList(getMenuClassIndex(getClass()), sideBar);

        init();
        menuGroup.init();

        // Counts medals of each kind over all case list rows, for the X labels set after the loop.
        int goldCount = 0, silverCount = 0, bronzeCount = 0;
        for (int i = 0; i < menuGroup.getChildren().b; i++) {
            int score = SaveData.getCaseScore(getMenuClassIndex(getClass()), i);
            Array<Integer> scoreTable = SaveData.getScoreTable(getMenuClassIndex(getClass()), i);
            // each fully reached score step counts as one star, the step in progress as a fraction
            float scoreRatio = 0;
            // Example: with a table of 100, 200, 300, 400, 500 and a score of 450, the loop adds 1
            // for 100 (350 left) and 1 for 200 (150 left), then 150/300 = 0.5, so scoreRatio is
            // 2.5. A score equal to a step is not greater, so that step adds exactly 1 through the
            // fraction branch and the loop stops.
            for (int g = 0; g < scoreTable.b; g++) {
                if (score > scoreTable.a(g)) {
                    score -= scoreTable.a(g);
                    scoreRatio += 1;
                } else {
                    scoreRatio += 1f * score / scoreTable.a(g);
                    break;
                }
            }
            // At least 5 gives gold, at least 3 silver and at least 1 bronze; below 1 the medal is
            // cleared, and the 2.5 example gets bronze. This must come before the star loop, which
            // uses scoreRatio up.
            if (scoreRatio >= 5) {
                goldCount++;
                ((CaseList.CaseItem) menuGroup.getChildren().a(i)).setMedal(goldMedal);
            } else if (scoreRatio >= 3) {
                silverCount++;
                ((CaseList.CaseItem) menuGroup.getChildren().a(i)).setMedal(silverMedal);
            } else if (scoreRatio >= 1) {
                bronzeCount++;
                ((CaseList.CaseItem) menuGroup.getChildren().a(i)).setMedal(bronzeMedal);
            } else {
                ((CaseList.CaseItem) menuGroup.getChildren().a(i)).setMedal(null);
            }
            // Fills star_0 to star_4 from the left. Each whole unit fills one star, the remainder
            // clips the next star, and the loop stops, leaving later stars as they were. For 2.5
            // that is two full stars and star_2 at half width.
            for (int g = 0; g < 5; g++) {
                ProgressClipActor star = ((Group) menuGroup.getChildren().a(i)).findActor("star_" + g);
                if (scoreRatio >= 1) {
                    star.setClipScale(1, 1);
                    scoreRatio -= 1;
                } else {
                    star.setClipScale(scoreRatio, 1);
                    break;
                }
            }
        }
        // Places the list directly after bgForScenes among sceneGroup's children, so it draws
        // above that background and below the later children.
        sceneGroup.addActorAfter(sceneGroup.findActor("bgForScenes"), menuGroup);


        ((Label) sceneGroup.findActor("goldText")).a("X" + goldCount);
        ((Label) sceneGroup.findActor("silverText")).a("X" + silverCount);
        ((Label) sceneGroup.findActor("bronzeText")).a("X" + bronzeCount);

        // The four tab buttons map to tablet 3, scenes 0, evidences 1 and suspects 2.
        root.findActor("tabletButton").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchTab(3);
            }
        });

        root.findActor("scenes").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchTab(0);
            }
        });
        root.findActor("evidences").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchTab(1);
            }
        });
        root.findActor("suspects").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchTab(2);
            }
        });
        // Uses PressFeedbackListener so the quit button darkens while pressed, then asks for
        // confirmation through the back-to-menu dialog.
        root.findActor("quitButton").addListener(new PressFeedbackListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogManager.showBackToMainMenu();
            }
        });

        // Every child of sceneGroup needs a name here, since startsWith is called on it; those
        // prefixed Tracing start hidden.
        for (Actor actor : sceneGroup.getChildren()) {
            if (actor.getName().startsWith("Tracing")) {
                actor.setVisible(false);
            }
        }

        // Only looked up here; the tutorial is changed and shown later by showTutorial.
        tutorial = evidenceGroup.findActor("tutorial");
        SoundPlayer.playMusic();
    }

    /**
     * Shows "X" followed by the saved star count of this screen's case, e.g. "X7".
     */
    private void updateStarLabel() {
        starText.a("X" + SaveData.getCaseStars(getMenuClassIndex(getClass())));
    }

    /**
     * Spends one saved star, then refreshes the label and pulses the stars icon. clearActions
     * first drops any pulse still running, so repeated calls restart the pulse instead of stacking
     * it.
     */
    public void useStar() {
        SaveData.removeCaseStar(getMenuClassIndex(getClass()));
        updateStarLabel();
        stars.clearActions();
        stars.addAction(Actions.a(Actions.c(1.25f, 1.25f, 0.1f, Interpolation.pow2Out), Actions.c(1, 1, 0.1f, Interpolation.d)));
    }

    public void refreshSuspects() {
        suspects.refreshIcon();
    }

    /**
     * Hides the highlight and group of currentTab, shows those of tab, and records it; calling
     * with the current tab does nothing. A value outside 0 to 3 hides the current tab, shows
     * nothing, and still becomes currentTab.
     */
    public void switchTab(int tab) {
        if (currentTab != tab) {
            switch (currentTab) {
                case 0:
                    scenesLight.setVisible(false);
                    sceneGroup.setVisible(false);
                    break;
                case 1:
                    evidencesLight.setVisible(false);
                    evidenceGroup.setVisible(false);
                    break;
                case 2:
                    suspectsLight.setVisible(false);
                    suspectGroup.setVisible(false);
                    break;
                case 3:
                    tabletGroup.setVisible(false);
                    tabletLight.setVisible(false);
                    break;
            }
            switch (tab) {
                case 0:
                    scenesLight.setVisible(true);
                    sceneGroup.setVisible(true);
                    break;
                case 1:
                    evidencesLight.setVisible(true);
                    evidenceGroup.setVisible(true);
                    break;
                case 2:
                    suspectsLight.setVisible(true);
                    suspectGroup.setVisible(true);
                    break;
                case 3:
                    tabletLight.setVisible(true);
                    tabletGroup.setVisible(true);
                    break;
            }
            currentTab = tab;
        }
    }

    /**
     * Shows the evidence box tutorial with its text, and moves its label by fixed amounts. The y
     * shift is relative, so each call moves the label another 50. Clicking tabTrigger[1] removes
     * the tutorial.
     */
    public void showTutorial() {
        tutorial.setVisible(true);
        tutorial.findActor("tabLight").addAction(Actions.b(Actions.a(Actions.a(0, 0.5f), Actions.a(1, 0.5f))));
        Label label = (Label) tutorial.findActor("label");
        label.setX(50);
        label.a();
        label.setY(label.getY() + 50);
        label.setWidth(400);
        label.a("Evidence will be put into this box after the analysis is complete.");
        evidences.tabTrigger[1].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The parent check makes clicks after the first removal do nothing.
                if (tutorial.getParent() != null) {
                    tutorial.remove();
                }
            }
        });
    }

    public void showWeapon(int index) {
        tablet.weapon.a(weapon[index]);
    }

    public void showVictim(int index) {
        tablet.victim.a(victim[index]);
    }

    public void showKiller(int index) {
        tablet.killer.a(killer[index]);
    }

    /**
     * p is a fraction: 0.456 shows "46%" and sets the bar to 0.456.
     */
    public void setProgress(float p) {
        tablet.progressPercent.a(String.format("%.0f%%", 100 * p));
        tablet.progressBar.setProgress(p);
    }

    /**
     * Same as the full overload with switchToRow set to -1, so the row's button only switches tab.
     */
    public void addMission(int suspectIndex, final String titleText, String stepLabel, boolean useFlask, int count, final int tab) {
        addMission(suspectIndex, titleText, stepLabel, useFlask, count, tab, -1);
    }

    /**
     * Takes a pooled row and fills its title, icon (victim frame suspectIndex), step text and
     * cost; useFlask picks the flash icon over the star. Its button switches to tab and, unless
     * switchToRow is -1, focuses that CaseList row. The row is pushed before show, so its index in
     * missionList is its position.
     */
    public void addMission(int suspectIndex, final String titleText, String stepLabel, boolean useFlask, int count, final int tab, final int switchToRow) {
        CasePanel.ItemPanel component = tablet.itemGroupPool.obtain();
        component.title.a(titleText);
        component.name = titleText;
        component.missionIcon.a(victim[suspectIndex]);
        component.buttonText.a(stepLabel);
        if (useFlask) {
            component.starOrEnergyIcon.a(flash);
        } else {
            component.starOrEnergyIcon.a(star);
        }
        component.costCount.a(String.valueOf(count));
        component.tab = tab;
        component.button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                switchTab(tab);
                if (switchToRow != -1) {
                    ((CaseList.CaseItem) menuGroup.getChildren().a(switchToRow)).onFocus();
                }
            }
        });
        missionList.add(component);
        component.show(missionList.indexOf(component));
    }

    /**
     * Pops and hides every row; testing size first keeps pop out of MissionStack's empty branch,
     * so the loop ends.
     */
    public void clearMission() {
        while (missionList.size() > 0) {
            missionList.pop().hideImmediately();
        }
    }

    /**
     * Called once from loadComplete after the panels, menuGroup and the hidden groups exist, and
     * before menuGroup.init and the medal pass.
     */
    public abstract void init();

    /**
     * Replaces the missions with three rows that trade stars of caseIndex for food: a burger for
     * 3, a sausage for 2, an ice cream for 1. Each button spends only if the saved count covers
     * the cost, then adds one food and refreshes the foods dialog and the star label; otherwise it
     * shows the no-star dialog. The rows are built inside a Timer.Task given 0.5, not directly.
     */
    public void showExchangeFoods(final int caseIndex) {
        clearMission();
        Timer.a(new Timer.Task() {
            @Override
            public void run() {
                CasePanel.ItemPanel component = tablet.itemGroupPool.obtain();
                component.title.a("Exchange for a burger");
                component.buttonText.a("EXCHANGE");
                component.starOrEnergyIcon.a(star);
                component.missionIcon.a(burger);
                component.costCount.a("3");
                component.button.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (SaveData.getCaseStars(caseIndex) >= 3) {
                            SaveData.spendCaseStars(caseIndex, 3);
                            SaveData.addBurgers(1);
                            DialogManager.foodsDialog.refreshCounts();
                            updateStarLabel();
                        } else {
                            DialogManager.showNoStar();
                        }
                    }
                });
                missionList.add(component);
                component.show(missionList.indexOf(component));


                component = tablet.itemGroupPool.obtain();
                component.title.a("Exchange for a sausage");
                component.buttonText.a("EXCHANGE");
                component.starOrEnergyIcon.a(star);
                component.missionIcon.a(sausage);
                component.costCount.a("2");
                component.button.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (SaveData.getCaseStars(caseIndex) >= 2) {
                            SaveData.spendCaseStars(caseIndex, 2);
                            SaveData.addSausages(1);
                            DialogManager.foodsDialog.refreshCounts();
                            updateStarLabel();
                        } else {
                            DialogManager.showNoStar();
                        }
                    }
                });
                missionList.add(component);
                component.show(missionList.indexOf(component));

                component = tablet.itemGroupPool.obtain();
                component.title.a("Exchange for a icecream");
                component.buttonText.a("EXCHANGE");
                component.starOrEnergyIcon.a(star);
                component.missionIcon.a(icecream);
                component.costCount.a("1");
                component.button.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // For a cost of one star, > 0 is the same test as >= 1.
                        if (SaveData.getCaseStars(caseIndex) > 0) {
                            SaveData.spendCaseStars(caseIndex, 1);
                            SaveData.addIcecreams(1);
                            DialogManager.foodsDialog.refreshCounts();
                            updateStarLabel();
                        } else {
                            DialogManager.showNoStar();
                        }
                    }
                });
                missionList.add(component);
                component.show(missionList.indexOf(component));
            }
        }, 0.5f);
    }

    /**
     * BACK or DEL goes to DialogManager first; if it handled the press, the key is consumed,
     * otherwise the back-to-menu dialog opens and the key still passes to super.
     */
    @Override
    public boolean keyUp(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.DEL) {
            if (DialogManager.onBackPressed()) {
                return true;
            }
            DialogManager.showBackToMainMenu();
        }
        return super.keyUp(keyCode);
    }

    // never runs empty: pop and peek pull a fresh panel from the pool instead
    class MissionStack extends Stack<CasePanel.ItemPanel> {
        @Override
        public synchronized CasePanel.ItemPanel pop() {
            if (size() == 0) {
                // Pushing first means super.pop returns the pooled panel instead of throwing
                // EmptyStackException.
                push(tablet.itemGroupPool.obtain());
            }
            return super.pop();
        }

        @Override
        public synchronized CasePanel.ItemPanel peek() {
            if (size() == 0) {
                push(tablet.itemGroupPool.obtain());
            }
            return super.peek();
        }
    }

    /**
     * Sets the color of event.c to 0.6 grey on press and back to white on release; both methods
     * call super, so ClickListener still reports the click.
     */
    private class PressFeedbackListener extends ClickListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.c.setColor(0.6f, 0.6f, 0.6f, 1);
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            event.c.setColor(1, 1, 1, 1);
            super.touchUp(event, x, y, pointer, button);
        }
    }

}
