/*
 * Builds the swimming-pool scene from the pool atlas and layout, then wires a chain of tool
 * puzzles: the switch drains or refills the pool, and draining makes the key tappable. Using the
 * key on the box adds a key piece to a sliding-lock board, and solving the board reveals the open
 * box holding the right eye. Placing both eyes on the toad opens its mouth. Tapping the VISA item
 * collects evidence, which can advance the mansion progress. `waterFull` is the only state the
 * switch and key handlers share, and the `hasKey` flag lives inside the box listener.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.LockBoard;
import com.bradetor.criminal.scene3.RevealOnTapListener;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class SwimmingPoolScene2 extends TracingScene {

    //游泳池
    com.badlogic.gdx.scenes.scene2d.Group boxOpen,boxGame,mouthOpen,toadScene,switchScene;
    /**
     * Eye actors inside the toad scene that start hidden; `checkMouth` opens the mouth once both
     * are visible.
     */
    Actor leftEye,rightEye;
    /**
     * Sliding-lock board for the box; its fixed pieces are placed in `init`, and the key piece is
     * only added once the key is used on the box.
     */
    LockBoard keyBoxGame;
    Image switch1,switch2,poolEmpty;
    /**
     * Starts true, so the key begins faded and untouchable until the first switch tap drains the
     * pool.
     */
    boolean waterFull=true;

    public  SwimmingPoolScene2() {
        super(CaseThreeChapter.class,1);
        className=getClass().getName();
    }

    @Override
    public void loadAssets() {
        // This atlas path must match the one `init` reads back from the asset manager, or the
        // lookup in `init` finds nothing.
        loadList.put("case/Case3/SwimmingPool.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        // `init` relies on `loadAssets` having queued this atlas and on it being fully loaded
        // before this runs.
        final TextureAtlas atlas= (TextureAtlas) MainGame.getInstance().assetManager.a("case/Case3/SwimmingPool.atlas");
        List<TextureAtlas> list=new ArrayList<TextureAtlas>();
        list.add(atlas);
        CocoStudioUIEditor editor=new CocoStudioUIEditor(Gdx.files.b("case/Case3/swimmingPool.json"),list);
        editor.createGroup();
        rootScene= (com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("swimmingPool");
        toadScene= (com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("toadScene");
        switchScene= (com.badlogic.gdx.scenes.scene2d.Group) editor.findActor("switchScene");

        // Registers the close-ups as child scenes before the triggers below reveal them over
        // `rootScene`.
        addChildScene(toadScene);
        addChildScene(switchScene);

        editor.findActor("toadTrigger").addListener(new RevealOnTapListener(rootScene,toadScene));
        editor.findActor("switchTrigger").addListener(new RevealOnTapListener(rootScene,switchScene));

        stage.a(rootScene);

        boxOpen= (com.badlogic.gdx.scenes.scene2d.Group) rootScene.findActor("boxOpen");
        boxGame= (com.badlogic.gdx.scenes.scene2d.Group) rootScene.findActor("boxGame");
        mouthOpen= (com.badlogic.gdx.scenes.scene2d.Group) toadScene.findActor("mouseOpen");

        // Each layout image is swapped for a `ToolItem` at the same draw position, then the
        // original is removed so only the collectible tool stays in the group.
        final Image leftEyeActor=(Image)rootScene.findActor("leftEye");
        final ToolItem leftEyeTool= new ToolItem(toolUtil,leftEyeActor);
        rootScene.addActorAfter(leftEyeActor, leftEyeTool);
        leftEyeActor.remove();

        final Image keyActor=(Image)rootScene.findActor("key");
        final ToolItem key=new ToolItem(toolUtil,keyActor);
        rootScene.addActorAfter(keyActor,key);
        keyActor.remove();

        final Image rightEyeActor=(Image)boxOpen.findActor("rightEye");
        // The right eye gets the "eye" region as a second drawable, unlike the left eye and the
        // key.
        final ToolItem rightEyeTool=new ToolItem(toolUtil,rightEyeActor,new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("eye")));
        boxOpen.addActorAfter(rightEyeActor,rightEyeTool);
        rightEyeActor.remove();

        toadScene.findActor("VISA").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Routes the tapped actor through the overridden `evidenceGet` below, so picking
                // up the card can also move the progress forward.
                evidenceGet(event.c);
            }
        });

        // Hint order: the key is suggested before the left eye.
        hint.enqueue(key);
        hint.enqueue(leftEyeTool);

        // The key starts disabled, so it cannot be collected while the pool is full.
        key.addAction(com.badlogic.gdx.f.a.a.a.a(0.5f,0));
        key.setTouchable(Touchable.disabled);

        switch1=(Image)switchScene.findActor("switch1");
        switch2=(Image)switchScene.findActor("switch2");
        poolEmpty=(Image)rootScene.findActor("poolEmpty");

        switchScene.findActor("trigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each tap flips between full and drained, swapping the two switch images and
                // showing or hiding the empty-pool image.
                if(waterFull){
                    waterFull=false;
                    switch1.setVisible(false);
                    switch2.setVisible(true);
                    setVisibleAndFadeIn(poolEmpty);

                    key.setTouchable(Touchable.enabled);
                    key.addAction(com.badlogic.gdx.f.a.a.a.a(1f,0));
                }else{
                    waterFull=true;
                    poolEmpty.setVisible(false);
                    // The key is only locked again while it still sits in `rootScene`; once it has
                    // been picked up its parent is no longer `rootScene`, so refilling the pool
                    // leaves it alone.
                    if(key.getParent()!=null&&key.getParent().equals(rootScene)){
                        key.addAction(com.badlogic.gdx.f.a.a.a.a(0.5f,0));
                        key.setTouchable(Touchable.disabled);
                    }
                    switch2.setVisible(false);
                    switch1.setVisible(true);
                }
            }
        });

        // The pieces below are placed before the player can open the board, so the key piece added
        // later meets them already in place.
        keyBoxGame=new LockBoard(52);
        keyBoxGame.occupy(keyBoxGame.new LockPiece(boxGame.findActor("col_2"),2,3,3,false));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(boxGame.findActor("col_4"),4,1,3,false));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(boxGame.findActor("row_1"),2,1,2,true));
        keyBoxGame.occupy(keyBoxGame.new LockPiece(boxGame.findActor("col_1"),1,0,2,false));

        rootScene.findActor("box").addListener(new ClickListener() {
            // Kept per listener instance, so the key is consumed and its piece added only once;
            // later taps on the box just reopen the board.
            boolean hasKey=false;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!hasKey&&toolUtil.getCurrentItemName().equals("key")){
                    toolUtil.returnCurrentItem();
                    disableSwitch();
                    // The anonymous piece overrides `unlock`: when the board reports success, the
                    // board and the closed box are hidden and the open box fades in.
                    keyBoxGame.occupy(keyBoxGame.new UnlockTriggerPiece(boxGame.findActor("rowKey"),0,3,2,true,4,3){
                        @Override
                        public void unlock() {
                            Gdx.app.a("MyLog","unlock success");
                            boxGame.setVisible(false);
                            rootScene.findActor("box").setVisible(false);
                            // Hands `switchGroupListener` back to the stage; `disableSwitch` was
                            // called when the key was first used on the box.
                            stage.a(switchGroupListener);
                            setVisibleAndFadeIn(boxOpen);
                        }
                    });
                    hasKey=true;
                }
                if(hasKey){
                    showGroup(boxGame);
                }

            }
        });

        leftEye= toadScene.findActor("leftEye");
        rightEye= toadScene.findActor("rightEye");

        toadScene.findActor("leftEyeTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The held tool is matched by name, so only the left-eye item triggers this, and
                // it is given back to `toolUtil` before the eye appears.
                if(toolUtil.getCurrentItemName().equals("leftEye")){
                    toolUtil.returnCurrentItem();
                    setVisibleAndFadeIn(leftEye);
                    checkMouth();
                }
            }
        });
        toadScene.findActor("rightEyeTrigger").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(toolUtil.getCurrentItemName().equals("rightEye")){
                    toolUtil.returnCurrentItem();
                    setVisibleAndFadeIn(rightEye);
                    checkMouth();
                }
            }
        });

        switchGroupListener =new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    /**
     * Called after each eye is placed, so the mouth opens on whichever placement comes second, in
     * either order.
     */
    void checkMouth() {
        if(leftEye.isVisible()&&rightEye.isVisible()){
            setVisibleAndFadeIn(mouthOpen);
        }
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // The opening dialogue plays only while the saved evidence count equals the pool step's
        // ordinal.
        if(SaveData.getEvidenceCountForClass(MansionProgress.class)==MansionProgress. EXPLORE_SWIMMING_POOL.ordinal()) {
            DialogManager.showConversation(142,ConversationDialog.createCallback(143,null));
        }
    }

    @Override
    public void evidenceGet(Actor evidence) {
        super.evidenceGet(evidence);
        // The base evidence handling always runs first; progress moves to the yard step only while
        // the count still equals the pool step's ordinal.
        if(SaveData.getEvidenceCountForClass(MansionProgress.class)==MansionProgress.EXPLORE_SWIMMING_POOL.ordinal()) {
            SaveData.advanceProgress(MansionProgress. EXPLORER_YARD);
        }
    }
}
