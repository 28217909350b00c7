/*
 * Builds the house scene from a CocoStudio layout and wires its box puzzle. The two pieces in the
 * room become pickable tools, and tapping the box shows a close-up. In the close-up a held piece
 * is placed at the tapped height and then dragged vertically. When both placed pieces rest at the
 * shared middle height, the open box fades in. Tapping the gun records evidence and advances the
 * saved progress.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class HouseScene extends TracingScene {

    /**
     * Close-up group shown when the box is tapped; init looks up pieceLeft, pieceRight, boxOpen
     * and gun inside it, so the layout must contain all four.
     */
    Group boxView;

    public HouseScene() {
        super(CrisisCase.class, 3);
        className = getClass().getName();
    }

    @Override
    public void loadAssets() {
        // The same path is read back in init, so the two strings must stay identical.
        loadList.put("case/CaseTutorial/house.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/CaseTutorial/house.atlas");
        CocoStudioUIEditor editor;
        List<TextureAtlas> atlasList = new ArrayList<TextureAtlas>();
        atlasList.add(atlas);

        editor = new CocoStudioUIEditor(Gdx.files.b("case/CaseTutorial/house.json"), atlasList);
        editor.createGroup();
        rootScene = (Group) editor.findActor("house");

        boxView = (Group) rootScene.findActor("boxView");

        //把场景里的碎片图片换成可拾取的工具
        Image pieceImage = (Image) rootScene.findActor("piece left");
        // Each scene image is swapped for a ToolItem inserted right after it, keeping its draw
        // position; the image is removed only afterwards because addActorAfter needs it still in
        // the group as the anchor.
        ToolItem pieceLeftTool = new ToolItem(toolUtil, pieceImage, new TextureRegionDrawable(atlas.a("pieceLeftInBox")));
        rootScene.addActorAfter(pieceImage, pieceLeftTool);
        pieceImage.remove();

        pieceImage = (Image) rootScene.findActor("piece right");
        ToolItem pieceRightTool = new ToolItem(toolUtil, pieceImage, new TextureRegionDrawable(atlas.a("pieceRightInBox")));
        rootScene.addActorAfter(pieceImage, pieceRightTool);
        pieceImage.remove();

        //把碎片加入提示队列
        hint.enqueue(pieceLeftTool);
        hint.enqueue(pieceRightTool);

        Actor block = rootScene.findActor("box");
        block.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showGroup(boxView);
            }
        });

        final Actor chair = rootScene.findActor("chair");
        chair.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.c.addAction(Actions.b(80, -30, 0.4f, null));
                // Touch is disabled right after the action is queued, so later taps add nothing
                // more.
                event.c.setTouchable(Touchable.disabled);
            }
        });

        // One listener holds the whole placement puzzle; its fields are set when it is built
        // during init, so they read the layout positions as loaded.
        boxView.findActor("boxView").addListener(new ClickListener() {

            Actor pieceLeft = boxView.findActor("pieceLeft");
            Actor pieceRight = boxView.findActor("pieceRight");
            Group boxOpen = (Group) boxView.findActor("boxOpen");

            // middle is pieceLeft's height in the layout and the target for both pieces; with
            // middle 300 and boxOpen 200 high, up is 300 + 100 - 50 = 350 and down is 300 - 100 +
            // 56 = 256.
            float middle = pieceLeft.getY();
            float up = middle + boxOpen.getHeight() / 2 - 50;
            float down = middle - boxOpen.getHeight() / 2 + 56;

            // Gives the held tool back, centres the piece on the tap height measured from
            // boxOpen's y, then attaches the shared drag listener and enables touch before fading
            // it in.
            private void initPiece(Actor piece, float y) {
                toolUtil.returnCurrentItem();
                piece.setY(boxOpen.getY() + y - piece.getHeight() / 2);
                piece.addListener(actorGestureListener);
                piece.setTouchable(Touchable.enabled);
                setVisibleAndFadeIn(piece);
            }

            ActorGestureListener actorGestureListener = new ActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                    Actor target = event.c;

                    //处理垂直移动
                    float targetY = target.getY() + deltaY;
                    if (targetY > up) {
                        targetY = up;
                    } else if (targetY < down) {
                        targetY = down;
                    }
                    // Within 5 units of middle the piece snaps exactly to it, so 303 becomes 300
                    // and the approxEquals check below can pass without exact dragging.
                    if (Math.abs(targetY - middle) < 5) {
                        target.setY(middle);
                    } else {
                        target.setY(targetY);
                    }

                    // Heights are compared only after both pieces have been placed, since
                    // initPiece is what makes them visible.
                    if (pieceLeft.isVisible() && pieceRight.isVisible()) {
                        if (GameUtils.approxEquals(pieceLeft.getY(), middle) &&
                                GameUtils.approxEquals(pieceRight.getY(), middle)) {
                            setDelayVisibleAndFadeIn(boxOpen, 0.5f);
                            SoundPlayer.playBoxOpenSound();
                            // The box is open for good: the pieces no longer move or open it again.
                            pieceLeft.removeListener(this);
                            pieceRight.removeListener(this);
                        }
                    }
                }
            };

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The names compared match the actor names of the images the two tools were built
                // from; any other held tool does nothing here.
                if (toolUtil.getCurrentItemName().equals("piece left")) {
                    initPiece(pieceLeft, y);
                } else if (toolUtil.getCurrentItemName().equals("piece right")) {
                    initPiece(pieceRight, y);
                }
            }
        });

        boxView.findActor("gun").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                evidenceGet(event.c);
                SaveData.advanceProgress(HouseProgress.EXAM_GUN);
            }
        });
        stage.a(rootScene);

        switchGroupListener = new CameraZoomListener(rootScene);
        stage.a(switchGroupListener);
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // The count is compared with the stage's ordinal, so the conversation plays only when the
        // saved count sits exactly at EXPLORER_HOUSE, not on later visits.
        if (SaveData.getEvidenceCountForClass(HouseProgress.class)
                == HouseProgress.EXPLORER_HOUSE.ordinal()) {
            DialogManager.showConversation(42, null);
        }
    }
}
