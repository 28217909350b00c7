/*
 * Builds a vertically scrolling list of case cards with a side scroll indicator, and the cards
 * themselves. Items are stacked 160 units apart as they are added. After that, init must run to
 * derive the scroll range from the child count and, for four or more items, attach a drag
 * listener. Dragging moves the group through moveGroup, which also maps the group's Y onto the
 * indicator and squashes it on overscroll; releasing fades the bar and snaps back. Clicking a card
 * focuses it and swaps its stars for launch buttons; the focused card is held in a static field
 * shared by every card.
 */
package com.bradetor.criminal.casescreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.GameUtils;
import com.bradetor.util.LabeledImage;
import com.bradetor.util.MainGame;
import com.bradetor.util.ProgressClipActor;

public final class CaseList extends Group {
    /**
     * Highest and lowest Y of the side bar: top matches the unscrolled group, end the fully
     * scrolled one.
     */
    private float top;
    private float end;
    private Actor sideBar;
    /**
     * Y given to the next added child; it starts at 440 and drops 160 per child, so the third
     * child lands at 120.
     */
    private float height = 440;
    private boolean sideBarEnable = false;
    /**
     * length is the bar's unscaled height, excess the scroll distance in group units, and rate
     * converts group travel into bar travel.
     */
    private float length, excess, rate;
    private float groupTop, groupEnd;
    /**
     * Static, so one focused card is tracked across all CaseItems; it keeps pointing at the last
     * focused card after that card loses focus.
     */
    private static CaseItem focusOn = null;
    /**
     * Static copy of the constructor argument that CaseItem constructors read, so a CaseList must
     * be built before its items.
     */
    private static int caseIndex;

    CaseList(int caseIndex, Actor sideBar) {
        this.setName("menuGroup");
        this.sideBar = sideBar;
        CaseList.caseIndex = caseIndex;
    }

    public void init() {
        setPosition(2, 82);
        top = 340;
        end = 122;
        length = sideBar.getHeight();
        sideBar.setY(top);
        // Content height minus the visible span; with five items excess is 800 - 580 = 220.
        excess = getChildren().size * 160 - 580;
        groupTop = getY()+excess;
        groupEnd = getY();
        Gdx.app.log("MyLog", "end" + groupEnd + " top " + groupTop);
        // Bar units per group unit: with excess 220, rate is 218 / 220, about 0.99.
        rate = (top - end) / excess;
        this.setSize(480, 608);
        sideBar.setVisible(false);
        // Lists of fewer than four items get no drag listener and never show the bar; with three
        // items excess would be -100.
        if(this.getChildren().size>=4){
            sideBarEnable = true;
            this.addListener(new ActorGestureListener(){
                @Override
                public void pan (InputEvent actor, float x, float y, float deltaX, float deltaY) {
                    moveGroup(deltaY);
                }

                @Override
                public void touchDown (InputEvent actor, float x, float y, int pointer, int button){
                    showSideBar();
                }

                @Override
                public void touchUp (InputEvent actor, float x, float y, int pointer, int button) {
                    adjust();
                }

                // Restores the side bar scale, fades it out and snaps the group back into range
                private void adjust(){
                    // The bar is only rescaled while overscrolled, so a scale other than 1 also
                    // means the group lies outside its range and must be moved back.
                    if(!GameUtils.approxEquals(sideBar.getScaleY(),1)){
                        sideBar.addAction(sequence(scaleTo(1,1,0.5f), alpha(0,0.3f), run(new Runnable() {
                            @Override
                            public void run() {
                                sideBar.setVisible(false);
                            }
                        })));
                        if(getY()<groupEnd){
                            addAction(moveTo(getX(),groupEnd,0.5f));
                        }else if(getY()>groupTop){
                            addAction(moveTo(getX(),groupTop,0.5f));
                        }
                    }else{
                        sideBar.addAction(sequence(alpha(0,0.3f), run(new Runnable() {
                            @Override
                            public void run() {
                                sideBar.setVisible(false);
                            }
                        })));
                    }
                }
            });
        }
    }

    private void moveGroup(float deltaY) {
        // Cancels any snap-back move still running so it does not fight the drag.
        clearActions();
        // Allow at most 120 units of overscroll past either end
        if(getY()+deltaY<groupEnd-120){
            deltaY = groupEnd-120-getY();
        }else if(getY()+deltaY>groupTop+120){
            deltaY = groupTop+120-getY();
        }
        // Maps the group's new Y onto the bar: at groupEnd this gives top, and at groupTop it
        // gives end, since excess * rate equals top - end.
        float targetY = top + (groupEnd - getY() - deltaY) * rate;
        moveBy(0, deltaY);
        if(targetY>=end&&targetY<=top){
            sideBar.setY(targetY);
        }else if(targetY<end){
            // Overscrolled past groupTop: the bar is pinned at end and shrunk from its bottom by
            // the overscroll distance, so 60 units over gives a scale of (length - 60) / length.
            sideBar.setOrigin(5,0);
            sideBar.setY(end);
            sideBar.addAction(scaleTo(1,((targetY-end)/rate+length)/length));
        }else{
            // Overscrolled below groupEnd: the bar is pinned at top and shrunk towards its top
            // edge by the same rule.
            sideBar.setOrigin(5,length);
            sideBar.setY(top);
            sideBar.addAction(scaleTo(1,(length-(targetY-top)/rate)/length));
        }
    }

    @Override
    public void addActor(Actor actor) {
        // Stacks children downward regardless of their own position; init reads the resulting
        // child count, so all items must be added before it runs.
        actor.setY(height);
        height -= 160;
        super.addActor(actor);
    }


    private void showSideBar(){
        if(sideBarEnable){
            // Drops a pending fade-out so its hiding step cannot run after the bar is shown again.
            sideBar.clearActions();
            sideBar.setVisible(true);
            sideBar.addAction(sequence(
                    alpha(0,0),
                    alpha(1,0.3f)
            ));
        }
    }


    /**
     * A single 480 by 160 card; it reads CaseList's static caseIndex and focusOn.
     */
    public static final class CaseItem extends Group{
        Group stars = new Group();
        Group buttons = new Group();
        ClickListener clickListener = new ClickListener(){
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                onFocus();
            }
        };
        LabeledImage replayButton;
        LabeledImage entranceButton;
        Image medal;
        Image whiteCover;
        Image lock;

        public CaseItem(String title,String region,Class replayClass, Class entranceClass, int index){
            addListener(clickListener);
            this.setName(title);
            this.setWidth(480);
            this.setHeight(160);
            this.setOrigin(240,80);
            TextureAtlas atlas = MainGame.getInstance().assetManager.get("ui/CaseMain.atlas");
            Image background = new Image(atlas.findRegion(region));
            background.setPosition(30, 6);
            Image titleBg = new Image(atlas.findRegion("titleBg"));
            titleBg.setPosition(25, 110);
            Label label = new Label(title,
                    new Label.LabelStyle((BitmapFont) MainGame.getInstance().assetManager.get("default.fnt"), new Color(1, 1, 0.9019608f, 1)));
            label.setFontScale(0.35f, 0.35f);
            label.setPosition(50,68);
            label.setAlignment(Align.left);
            // Children draw in the order added, so the lock added last covers everything and the
            // white cover sits above the buttons.
            this.addActor(background);
            this.addActor(titleBg);
            this.addActor(label);
            this.addActor(stars);
            this.buttons.setVisible(false);
            for (int i = 0; i < 5; i++) {
                Image b = new Image(atlas.findRegion("starBg"));
                b.setPosition(240+i*40,21.5f);
                stars.addActor(b);
                Image f = new Image(atlas.findRegion("star"));
                f.setPosition(244.2f+i*40,24);
                f.setName("star_"+i);
                // Each filled star is wrapped in a ProgressClipActor placed over its backing slot.
                stars.addActor(new ProgressClipActor(f));
            }
            TextureAtlas.AtlasRegion replayRegion = atlas.findRegion("replay");
            TextureAtlas.AtlasRegion entranceRegion = atlas.findRegion("investigation");
            replayButton = new LabeledImage("REPLAY",replayRegion, (BitmapFont) MainGame.getInstance().assetManager.get("default.fnt"));
            replayButton.setPosition(180,30);
            replayButton.label.setFontScale(0.3f,0.3f);

            entranceButton = new LabeledImage("",entranceRegion, (BitmapFont) MainGame.getInstance().assetManager.get("default.fnt"));
            entranceButton.setPosition(280,30);
            entranceButton.label.setFontScale(0.3f,0.3f);

            // An empty score table gives a total of 0.
            int totalScore = 0;
            for(int i: SaveData.getScoreTable(caseIndex,index)){
                totalScore+=i;
            }
            // Cheaper entry once the stored score reaches the total
            int cost;
            if(SaveData.getCaseScore(caseIndex, index)>=totalScore)
                cost = 5;
            else
                cost = 20;
            // With a replay scene, a set flag for its class name enables REPLAY plus an optional
            // INVESTIGATE; otherwise the single button reads EXPLORE and launches the replay
            // scene. Without a replay scene, INVESTIGATE launches the entrance scene, and with
            // neither scene no launch listener is added.
            if(replayClass!=null){
                if(SaveData.isFlagSet(replayClass.getName())){
                    replayButton.setVisible(true);
                    replayButton.addListener(new SceneLaunchListener(replayClass, cost, false));
                    if(entranceClass==null){
                        entranceButton.setVisible(false);
                    }else {
                        entranceButton.label.setText("INVESTIGATE");
                        entranceButton.addListener(new SceneLaunchListener(entranceClass, cost));
                    }
                }else {
                    replayButton.setVisible(false);
                    entranceButton.label.setText("EXPLORE");
                    entranceButton.addListener(new SceneLaunchListener(replayClass, cost));
                }
            }else{
                if(entranceClass!=null){
                    replayButton.setVisible(false);
                    entranceButton.label.setText("INVESTIGATE");
                    entranceButton.addListener(new SceneLaunchListener(entranceClass, cost));
                }
            }

            buttons.addActor(replayButton);
            buttons.addActor(entranceButton);
            Image frame = new Image(atlas.findRegion("frame"));
            frame.setPosition(24,0);
            this.addActor(frame);
            medal =  new Image(atlas.findRegion("bronzeMedal"));
            medal.setPosition(385,81);
            this.addActor(medal);
            whiteCover = new Image(atlas.findRegion("whiteCover"));
            whiteCover.setPosition(25,5);
            whiteCover.setVisible(false);
            whiteCover.setTouchable(Touchable.disabled);
            this.addActor(buttons);
            this.addActor(whiteCover);
            lock = new Image(atlas.findRegion("lockBg"));
            lock.setPosition(25,0);
            this.addActor(lock);
            // The lock fades away only when this case flag is not set.
            if(!SaveData.isCaseFlagSet(caseIndex,title))
                unlock();
        }

        public void setMedal(Drawable drawable){
            medal.setDrawable(drawable);
        }

        public void unlock(){
                // The lock is hidden only after the 0.5 s fade, and onFocus checks its visibility,
                // so clicks during the fade are ignored.
                lock.addAction(sequence(alpha(0,0.5f),run(new Runnable() {
                    @Override
                    public void run() {
                        lock.setVisible(false);
                    }
                })));

        }

        public void onFocus(){
            if(focusOn!=this&&!lock.isVisible()){
                // Scroll the list so the focused item is fully on screen
                Vector2 pos = localToStageCoordinates(new Vector2(0,0));
                if(pos.y<102) {
                    ((CaseList)this.getParent()).moveGroup(102-pos.y);
                }else if (pos.y>522){
                    ((CaseList)this.getParent()).moveGroup(522-pos.y);
                }
                if(focusOn!=null){
                    focusOn.loseFocus();
                }
                // parallel lets the run step fire at once, so the white cover appears as the scale
                // starts.
                addAction(parallel(scaleTo(1.02f, 1.02f, 0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        whiteCover.setVisible(true);
                    }
                })));
                switchGroup(stars,buttons);
                // childrenOnly passes touches to the buttons while the card itself ignores them,
                // and removing the click listener keeps re-clicks from doing anything until
                // another card takes focus.
                this.setTouchable(Touchable.childrenOnly);
                this.removeListener(clickListener);
                focusOn = this;
            }
        }

        /**
         * Reverses onFocus; it is called only from another card's onFocus, which then replaces
         * focusOn.
         */
        void loseFocus(){
            addAction(parallel(scaleTo(1, 1, 0.3f), run(new Runnable() {
                @Override
                public void run() {
                    whiteCover.setVisible(false);
                }
            })));
            switchGroup(buttons,stars);
            this.setTouchable(Touchable.enabled);
            this.addListener(clickListener);
        }

        // Fades "two" in and "one" out, hiding "one" afterwards
        private void switchGroup(final Group one, final Group two){
            // Clearing both groups stops a half-finished earlier swap from hiding the group just
            // shown.
            one.clearActions();
            two.clearActions();
            two.setVisible(true);
            two.addAction(sequence(
                    alpha(0,0),
                    alpha(1,0.3f)
            ));
            one.addAction(sequence(
                    alpha(0,0.3f),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            one.setVisible(false);
                        }
                    })
            ));
        }
    }
}
