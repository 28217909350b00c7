/*
 * Runs one investigation scene built from a CocoStudio layout: a room with a bookcase view, a
 * five-switch light puzzle, a four-letter table combination, a four-board grid lock on a door and
 * a shooting duel. Solving the lights uncovers the table glass. The right letters open the duel,
 * and emptying the opponent's health fades the duel out and calls doorOpen, which may advance case
 * progress and show a conversation first. Solving the four lock boards in turn removes the door.
 * Puzzle state lives mostly in actor visibility and drawables plus the two health counters, so
 * init must set up the duel actors before ShootingGame is built.
 */
package com.bradetor.criminal.office;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.util.GameUtils;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MainGame;
import com.bradetor.util.PhysicsBodies;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Puzzles are wired in init; the duel logic sits in ShootingGame and each lock board in
 * LockPuzzle.
 */
public class SenatorsHouseScene2 extends TracingScene {

    private Group bookcaseScene;

    //================================================shooting
    private Group murdererScene;
    /**
     * Gesture listener that aims, fires and runs the return fire; it is created at the end of init
     * because its field initializers read crosshairs.
     */
    private ShootingGame shootingListener;
    private Actor murdererFire;
    private Actor crosshairs;
    private Actor gun;
    private Actor murderer;
    private Actor fire;

    /**
     * Damage per hit zone, taken from a pool of 1000: five head shots take it to -110 and end the
     * duel, while chest shots alone need nine (1000 - 9*122 = -98).
     */
    private final int headDamage = 222;
    private final int chestDamage = 122;
    private final int lowerDamage = 88;
    /**
     * Taken by the player 0.3 s after every shot, hit or miss: eight shots leave 1000 - 976 = 24,
     * and the ninth reaches -98 and ends the game.
     */
    private final int playerDamage = 122;

    /**
     * Paired bars: the Current bar snaps to the new health and the Lose bar follows over 0.5 s, so
     * the gap between them shows the damage just dealt.
     */
    private Actor murdererBloodCurrent;
    private Actor murdererBloodLose;
    private Label murdererBloodText;
    private Actor playerBloodCurrent;
    private Actor playerBloodLose;
    private Label playerBloodText;
    //================================================shooting

    private Group table;

    private Group door;
    private Group lock;
    /**
     * Lock cell drawables indexed by board size minus one, filled in init from atlas regions
     * "blue" and "yellow" with indices 0 to 3.
     */
    TextureRegionDrawable[] blue = new TextureRegionDrawable[4];
    TextureRegionDrawable[] yellow = new TextureRegionDrawable[4];

    /**
     * Five switches drive six lights, so light 5 is looked up outside the switch loop in init.
     */
    private Actor[] switchBg = new Actor[5]; //full name: switchBackground
    private Actor[] switchOn = new Actor[5];
    private Actor[] light = new Actor[6];

    /**
     * Both pools start at 1000; each bar's X scale is health/1000, clamped at 0.
     */
    private int murdererBlood = 1000;
    private int playerBlood = 1000;

    public SenatorsHouseScene2() {
        super(CaseMenu.class,2);
        className = getClass().getName();
    }

    /**
     * init fetches this same path from the asset manager.
     */
    @Override
    public void loadAssets() {
        loadList.put("case/Case5/SenatorsHouse.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.get("case/Case5/SenatorsHouse.atlas");
        List<TextureAtlas> atlases = new ArrayList<>();
        atlases.add(atlas);
        // The actors are then found by the names used in the layout JSON.
        CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.internal("case/Case5/senatorsHouse.json"), atlases);
        editor.createGroup();

        rootScene = (Group) editor.findActor("senatorsHouse");
        bookcaseScene = (Group) editor.findActor("bookcaseScene");
        murdererScene = (Group) editor.findActor("senatorScene");

        // Registered with the base class as child scenes; the bookcase view is shown by tapping
        // bookcaseTrigger.
        addChildScene(bookcaseScene);
        addChildScene(murdererScene);

        rootScene.findActor("bookcaseTrigger").addListener(new RevealOnTapListener(rootScene, bookcaseScene));

        stage.a(rootScene);

        //===============================================================shooting
        initUI();
        //===============================================================shooting
        hint.addHintLabel(rootScene, HintQueue.getHintContent(6));

        // The blanket and landscape actors are queued as hints; the tap handlers below remove each
        // from the queue.
        hint.enqueue(rootScene.findActor("blanketTrigger"));
        hint.enqueue(rootScene.findActor("landscape"));
        hint.addHintLabel(rootScene, HintQueue.getHintContent(5));

        // Each switch background is made touchable; switch_i shows that switch's on state and
        // light_i is one of the lights the switches toggle.
        for (int i = 0; i < 5; i++) {
            switchBg[i] = rootScene.findActor("switchBg_" + i);
            switchBg[i].setTouchable(Touchable.enabled);

            switchOn[i] = rootScene.findActor("switch_" + i);
            light[i] = rootScene.findActor("light_" + i);
        }
        light[5] = rootScene.findActor("light_5");

        // Each listener toggles its lights first and calls turnSwitch last, because turnSwitch
        // checks whether all six lights are on after the toggles. Example: from all lights off,
        // switch 3 turns on lights 0 and 5.
        switchBg[0].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                turnLight(0);
                turnLight(1);
                turnLight(4);
                turnLight(5);
                turnSwitch(0);
            }
        });
        switchBg[1].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                turnLight(1);
                turnLight(2);
                turnLight(4);
                turnSwitch(1);
            }
        });
        switchBg[2].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                turnLight(0);
                turnLight(2);
                turnLight(3);
                turnSwitch(2);
            }
        });
        switchBg[3].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                turnLight(0);
                turnLight(5);
                turnSwitch(3);
            }
        });
        switchBg[4].addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                turnLight(0);
                turnLight(2);
                turnLight(3);
                turnLight(5);
                turnSwitch(4);
            }
        });

        // The landscape slides 60 units left over 0.5 s and is then disabled, so it moves only
        // once.
        rootScene.findActor("landscape").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hint.removeHint(event.c);
                event.c.addAction(Actions.moveBy(-60, 0, 0.5f, null));
                event.c.setTouchable(Touchable.disabled);
            }
        });

        // The trigger and the original blanket are removed, and the blanketOn actor is shown in
        // their place.
        rootScene.findActor("blanketTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hint.removeHint(event.c);

                event.c.remove();
                rootScene.findActor("blanketOn").setVisible(true);
                rootScene.findActor("blanket").remove();
            }
        });

        table = (Group) rootScene.findActor("table");

        // Each of the four triggers cycles through these twelve letters; passwordMark holds the
        // current index per position, starting at 0, 0, 5 and 9.
        final char[] passwordLetter = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'L', 'M', 'N', 'O', 'T'};
        final Label[] passwordLabel = new Label[4];
        final int[] passwordMark = new int[]{0, 0, 5, 9};

        for (int i = 0; i < 4; i++) {
            passwordLabel[i] = (Label) table.findActor("password_" + i);

            final int digit = i;
            table.findActor("passwordTrigger_"+ i).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Wraps modulo 12, so index 11 goes back to 0.
                    passwordMark[digit] = (passwordMark[digit] + 1) % passwordLetter.length;
                    passwordLabel[digit].setText(String.format("%c", passwordLetter[passwordMark[digit]]));

                    // The combination is indices 11, 4, 9, 2, which are T, E, N, C; from the
                    // starting marks that takes 11, 4, 4 and 5 taps on triggers 0 to 3.
                    if (passwordMark[0] == 11 && passwordMark[1] == 4 && passwordMark[2] == 9 && passwordMark[3] == 2){
                            enableShootingGame();
                            stage.a(GameUtils.createShakeAction());
                            // Re-adding the duel group to its own parent moves it to the end of
                            // the child list, so it draws above its siblings; the room is then
                            // hidden.
                            murdererScene.getParent().addActor(murdererScene);
                            murdererScene.setVisible(true);
                            rootScene.setVisible(false);
                    }
                }
            });
        }

        door = (Group) rootScene.findActor("door");
        door.setVisible(true);
        lock = (Group) door.findActor("lock");

        // Tapping the lock fades the lock overlay in; keyUp hides it again.
        door.findActor("lockTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisibleAndFadeIn(lock);
            }
        });

        for (int i = 0; i < 4 ; i++) {
            blue[i] = new TextureRegionDrawable(atlas.findRegion("blue", i));
            yellow[i] = new TextureRegionDrawable(atlas.findRegion("yellow", i));
        }

        // Slot 4 stays null so the last board (group_3) gets no next board, which tells LockPuzzle
        // to open the door instead.
        Group[] groups = new Group[5];
        groups[4] = null;

        for (int i = 0; i < 4; i++) {
            groups[i] = (Group) lock.findActor("group_" + i);
        }

        Actor resetTrigger = lock.findActor("resetTrigger");

        // Board i is a grid of side i+1: 1x1, 2x2, 3x3 and 4x4. All four boards add a listener to
        // the same resetTrigger, so one tap resets every board.
        for (int i = 0; i < 4; i++) {
            new LockPuzzle(groups[i], i+1, groups[i+1],resetTrigger);
        }

        // Only the first board starts visible; each solved board reveals the next.
        lock.findActor("group_0").setVisible(true);

        rootScene.findActor("tableTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showGroup(table);
            }
        });

        // Built here, after initUI has set crosshairs, because ShootingGame's field initializers
        // and constructor use it.
        shootingListener = new ShootingGame();

        switchGroupListener = new CameraZoomListener(rootScene);
    }

    /**
     * Both flash actors start fully transparent. Bar origins are set to the left edge (0,0), so
     * scaling X shrinks each bar toward its left end.
     */
    private void initUI() {

        crosshairs = murdererScene.findActor("crosshairs");
        gun = murdererScene.findActor("gun");
        murderer = murdererScene.findActor("bg");
        murdererFire = murdererScene.findActor("murdererFire");
        murdererFire.addAction(Actions.alpha(0,0));
        fire = murdererScene.findActor("fire");
        fire.addAction(Actions.alpha(0, 0));

        murdererBloodText = murdererScene.findActor("murdererBloodText");
        playerBloodText = murdererScene.findActor("playerBloodText");

        murdererBloodCurrent = murdererScene.findActor("murdererBloodCurrent");
        murdererBloodLose = murdererScene.findActor("murdererBloodLose");
        murdererBloodCurrent.setOrigin(0,0);
        murdererBloodLose.setOrigin(0,0);

        playerBloodCurrent = murdererScene.findActor("playerBloodCurrent");
        playerBloodLose = murdererScene.findActor("playerBloodLose");
        playerBloodCurrent.setOrigin(0,0);
        playerBloodLose.setOrigin(0,0);

    }

    /**
     * The duel group fades in after a 0.4 s delay while the start sound plays.
     */
    private void enableShootingGame() {
        stage.b(switchGroupListener);

        stage.a(murdererScene);

        setDelayVisibleAndFadeIn(murdererScene, 0.4f);

        stage.a(shootingListener);

        SoundPlayer.playShootingStartSound();
    }

    /**
     * Runs when the opponent's Lose bar animation ends at zero health; the duel group fades over
     * 0.4 s and doorOpen runs.
     */
    private void disableShootingGame(){
        stage.b(shootingListener);
        murdererScene.addAction(Actions.sequence(Actions.alpha(0, 0.4f)));
        doorOpen();
    }

    /**
     * Toggles switch i's indicator and then tests every light. The puzzle counts as solved only
     * when all six lights are visible; the switches then stop reacting, withoutGlass fades in and
     * the table's glass is hidden.
     */
    private void turnSwitch(int i) {
        boolean levelUnlocked = true;
        if (switchOn[i].isVisible()) {
            switchOn[i].setVisible(false);
        } else {
            switchOn[i].setVisible(true);
        }
        for (int j = 0; j < 6; j++) {
            if (!light[j].isVisible()) {
                levelUnlocked = false;
            }
        }

        if (levelUnlocked) {
            for (int j = 0; j < 5; j++) {
                switchBg[j].setTouchable(Touchable.disabled);
            }
            setVisibleAndFadeIn(rootScene.findActor("withoutGlass"));
            table.findActor("glass").setVisible(false);
        }
    }

    /**
     * A light's visibility is its on state, so this flips one light.
     */
    private void turnLight(int i ) {
        if (light[i].isVisible()) {
            light[i].setVisible(false);
        } else {
            light[i].setVisible(true);
        }
    }

    /**
     * Back or Backspace first closes an open lock overlay and consumes the key; otherwise the base
     * class handles the key.
     */
    @Override
    public boolean keyUp(int keycode) {
        if ((keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) && lock.isVisible()) {
            lock.setVisible(false);
            return true;
        }
        return super.keyUp(keycode);
    }

    /**
     * When the senator case's evidence count equals EXPLORER_SENATOR_HOUSE's ordinal, progress
     * advances to ARREST_KILLER and conversation 255 is shown, and the base doorOpen runs only
     * from the close callback. In every other case the base doorOpen runs at once.
     */
    @Override
    public void doorOpen() {
        if(SaveData.getEvidenceCountForClass(SenatorProgress.class)==SenatorProgress.EXPLORER_SENATOR_HOUSE.ordinal()){
            SaveData.advanceProgress(SenatorProgress.ARREST_KILLER);
            DialogManager.showConversation(255, ConversationDialog.createCallback(256,new ConversationDialog.Callback() {
                @Override
                public void close() {
                    SenatorsHouseScene2.super.doorOpen();
                }
            }));
        }else{
            super.doorOpen();
        }
    }

    /**
     * Pan moves the crosshair and each release fires at the point under its centre; recoil then
     * blocks input while the opponent fires back.
     */
    private final class ShootingGame extends ActorGestureListener {
        Random random = new Random(); // Random number generator

        boolean yourTurn = true;

        /**
         * Half the crosshair size, so position plus origin gives the crosshair's centre.
         */
        float originX = crosshairs.getWidth() / 2;

        float originY = crosshairs.getHeight() / 2;

        /**
         * Shapes for the three hit zones, tested in touchUp with normalized coordinates.
         */
        com.badlogic.gdx.math.Polygon murdererHead = PhysicsBodies.getInstance().getBody("senatorHead");
        com.badlogic.gdx.math.Polygon murdererChest = PhysicsBodies.getInstance().getBody("senatorChest");
        com.badlogic.gdx.math.Polygon murdererLower = PhysicsBodies.getInstance().getBody("senatorLower");

        /**
         * Seeded from the clock. A forever action jitters the crosshair by 2 units on each axis
         * every frame, skipping any step whose centre would leave x 100 to 380 (x - 240 within
         * ±140) or y 300 to 650, and re-aims the gun after each step.
         */
        public ShootingGame() {
            random.setSeed(System.currentTimeMillis());
            crosshairs.addAction(Actions.forever(Actions.run(new Runnable() {
                @Override
                public void run() {
                    float x = random.nextBoolean() ? 2f : -2f;
                    float y = random.nextBoolean() ? 2f : -2f;
                    float targetX = crosshairs.getX() + originX + x - 240;
                    float targetY = crosshairs.getY() + originY + y;
                    if (targetX<-140 || targetX>140 || targetY<300 || targetY>650){
                        return;
                    }
                    crosshairs.setPosition(crosshairs.getX() + x, crosshairs.getY() + y);
                    moveGun(crosshairs.getX()+originX, crosshairs.getY()+originY);
                }
            })));

        }

        /**
         * Only acts on the player's turn. The crosshair centre is taken relative to the murderer
         * actor's bottom-left and divided by its width on both axes: with the murderer at
         * (100,100), width 400 and centre (300,500), this gives (0.5, 1.0). Zones are tried head,
         * chest, lower, the first that passes sets the damage, and none means no damage; recoil
         * starts either way.
         */
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            if (yourTurn) {
                float xPosition = (crosshairs.getX() + originX - murderer.getX()) / murderer.getWidth();
                float yPosition = (crosshairs.getY() + originY - murderer.getY()) / murderer.getWidth();
                if(murdererHead.a(xPosition,yPosition)){
                    Gdx.app.log("MyLog", "head shot");
                    murdererBloodControl(headDamage);
                }else if(murdererChest.a(xPosition,yPosition)){
                    Gdx.app.log("MyLog", "chest shot");
                    murdererBloodControl(chestDamage);
                }else if(murdererLower.a(xPosition,yPosition)){
                    Gdx.app.log("MyLog", "lower shot");
                    murdererBloodControl(lowerDamage);
                }else {
                    Gdx.app.log("MyLog", "lose target");
                }

                SoundPlayer.playShotSound();
                SoundPlayer.playRecoilSound();
                recoil();
            }
        }

        /**
         * Moves the crosshair by the drag delta unless its centre would leave the same area the
         * jitter keeps to.
         */
        @Override
        public void pan(InputEvent event, float x, float y, float deltaX,
                        float deltaY) {
            if (yourTurn) {
                float targetX = crosshairs.getX() + originX + deltaX - 240;
                float targetY = crosshairs.getY() + originY + deltaY;
                if(targetX<-140 || targetX>140 || targetY<300 || targetY>650){

                }else {
                    crosshairs.addAction(Actions.moveBy(deltaX, deltaY, 0, null));
                    moveGun(crosshairs.getX()+originX, crosshairs.getY()+originY);
                }
            }
        }

        /**
         * Turns the gun at once to atan2(240 - x, y) in degrees, the angle from vertical at x =
         * 240: centre (340, 500) gives about -11.3 degrees, and any centre with x = 240 gives 0.
         */
        private void moveGun(float ToX, float ToY){
            gun.addAction(Actions.rotateTo((float) Math.toDegrees(MathUtils.atan2(240-ToX,ToY)),0,null));
        }

        /**
         * Clears yourTurn until the crosshair sequence ends 1.2 s later (0.1 + 0.05 + 0.15 + 0.1 +
         * 0.8). ToX and ToY are the kicked position, 40 right and 100 up, clamped to the aim
         * area's right edge 380 and top 650. Example: a centre at y 560 would reach 660, so it is
         * set to 650.
         */
        private void recoil() {
            yourTurn = false;

            float ToX, ToY;

            ToX = crosshairs.getX() + originX > 340 ? 380 - originX : crosshairs.getX() + 40;
            ToY = crosshairs.getY() + originY > 550 ? 650 - originY : crosshairs.getY() + 100;
            stage.a(GameUtils.createShakeAction());
            // After 0.3 s the return shot costs the player playerDamage, and the opponent's muzzle
            // flash then blinks four times.
            murdererFire.addAction(Actions.sequence(Actions.delay(0.3f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    playerBloodControl(playerDamage);
                }
            }),Actions.alpha(1,0),Actions.alpha(0,0.05f),Actions.alpha(1,0),Actions.alpha(0,0.05f),
                    Actions.alpha(1,0),Actions.alpha(0,0.05f),Actions.alpha(1,0),Actions.alpha(0,0.15f)));
            fire.addAction(Actions.sequence(Actions.alpha(1,0),Actions.alpha(0,0.05f)));
            gun.addAction(Actions.sequence(Actions.rotateTo((float) Math.toDegrees(MathUtils.atan2(180 - crosshairs.getX() - originX, crosshairs.getY() + originX + 150)),0.1f, Interpolation.G),
                    Actions.rotateTo((float) Math.toDegrees(MathUtils.atan2(240 - ToX - originX, ToY + originX + 150)),0.05f,null),Actions.delay(0.15f),
                    Actions.rotateTo((float) Math.toDegrees(MathUtils.atan2(240 , 700)),0.1f,Interpolation.G),
                    Actions.rotateTo((float) Math.toDegrees(MathUtils.atan2(140 , 650)),0.8f, null)));
            // The crosshair kicks up, settles at ToX, ToY, then drifts to rest with its centre at
            // (100, 650); only the last step restores yourTurn.
            crosshairs.addAction(Actions.sequence(Actions.moveBy(60, 150, 0.1f, Interpolation.G),
                    Actions.moveTo(ToX, ToY, 0.05f, null),Actions.delay(0.15f),
                    Actions.moveTo(0 - originX, 700 - originY, 0.1f, Interpolation.G),
                    Actions.moveTo(100 - originX, 650 - originY, 0.8f, null),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            yourTurn = true;
                        }
                    })));
        }


        /**
         * The text shows the raw value, which can go negative, while the bar scale is clamped at
         * 0: 1000 - 222 = 778 gives scale 0.778. The end-of-duel check waits for the 0.5 s Lose
         * bar animation, so return fire due at 0.3 s still lands.
         */
        private void murdererBloodControl(int damage) {
            murdererBlood -= damage;
            murdererBloodText.setText("" + murdererBlood);
            float percent = murdererBlood > 0? murdererBlood/1000f : 0;
            murdererBloodCurrent.addAction(Actions.scaleTo(percent, 1, 0, null));
            murdererBloodLose.addAction(Actions.sequence(Actions.scaleTo(percent, 1, 0.5f, null),Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (murdererBlood <= 0 ){
                        disableShootingGame();
                    }
                }
            })));
        }

        /**
         * Game over needs health below zero, so exactly 0 keeps playing. The notification's
         * runnable goes to CaseMenu through a loading screen, and the text and bars still update
         * after it.
         */
        private void playerBloodControl(int damage) {
            playerBlood -= damage;
            if(playerBlood < 0){
                DialogManager.showNotification("GAME OVER", "You failed, Try another time!", new Runnable() {
                    @Override
                    public void run() {
                        CommonLoadingScreen commonLoadingScreen = new CommonLoadingScreen(new CaseMenu());
                        MainGame.getInstance().setScreen(commonLoadingScreen);
                    }
                });
            }

            playerBloodText.setText("" + playerBlood);
            float percent = playerBlood > 0? playerBlood/1000f : 0;
            playerBloodCurrent.addAction(Actions.scaleTo(percent, 1, 0, null));
            playerBloodLose.addAction(Actions.scaleTo(percent, 1, 0.5f, null));
        }
    }

    /**
     * One grid board: tapping a cell flips it and its orthogonal neighbours between blue and
     * yellow, and the board is solved when every cell is yellow.
     */
    private final class LockPuzzle {
        /**
         * Grid side length; index size-1 also picks this board's drawable pair.
         */
        int size;

        /**
         * Expects the group's first size*size children to be Image cells in row-major order.
         */
        LockPuzzle(final Group group, int size, final Group next, Actor resetTrigger) {
            this.size = size;
            resetTrigger.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundPlayer.playResetSound();
                    reset(group);
                }
            });
            for (int i = 0; i < size * size; i++) {
                Actor cell = group.getChildren().get(i);
                cell.setTouchable(Touchable.enabled);

                final int j = i;
                cell.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        Image c = (Image) event.c;
                        changeColor(c);

                        // Row and column come from the index. Example on 2x2: tapping cell 3 (row
                        // 1, column 1) flips cells 3, 2 and 1, because its right and lower
                        // neighbours fall outside the grid.
                        int line = j / size;
                        int column = j % size;
                        if (column - 1 >= 0) {
                            changeColor((Image) group.getChildren().get(j - 1));
                        }
                        if (column + 1 < size) {
                            changeColor((Image) group.getChildren().get(j + 1));
                        }
                        if (line - 1 >= 0) {
                            changeColor((Image) group.getChildren().get(j - size));
                        }
                        if (line + 1 < size) {
                            changeColor((Image) group.getChildren().get(j + size));
                        }
                        // A solved board stops taking input, dismisses the hint and fades over 1 s
                        // before removal. The next board is then shown, or after the last board
                        // the lock closes, the door is removed and conversation 252 is shown.
                        if (check(group)) {
                            group.setTouchable(Touchable.disabled);
                            hint.dismissHint();

                            group.addAction(Actions.sequence(Actions.alpha(0, 1), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    group.remove();

                                    if (next != null) {
                                        next.setVisible(true);
                                    } else {
                                        lock.setVisible(false);
                                        door.remove();
                                        DialogManager.showConversation(252, null);
                                        stage.a(switchGroupListener);
                                    }
                                }
                            })));
                        }
                    }
                });
            }
        }

        /**
         * Flips each yellow cell back one at a time without touching neighbours, leaving the whole
         * board blue.
         */
        final void reset(Group group) {
            for (Actor child : group.getChildren()) {
                Image c = (Image) child;
                if (c.getDrawable().equals(yellow[size - 1])) {
                    changeColor(c);
                }
            }
        }

        /**
         * Toggles between this board's two drawables; any drawable other than yellow counts as
         * blue and becomes yellow.
         */
        final void changeColor(Image c) {
            if (c.getDrawable().equals(yellow[size - 1])) {
                c.setDrawable(blue[size - 1]);
            } else {
                c.setDrawable(yellow[size - 1]);
            }
        }

        /**
         * True only when every child of the group shows this board's yellow drawable.
         */
        final boolean check(Group group) {
            for (Actor child : group.getChildren()) {
                Image c = (Image) child;
                if (!c.getDrawable().equals(yellow[size - 1])) {
                    return false;
                }
            }
            return true;
        }
    }

}
