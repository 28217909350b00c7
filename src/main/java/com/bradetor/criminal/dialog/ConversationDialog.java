/*
 * Shows one line of conversation.xml at a time, with the speaker's name, face image and text, and
 * moves through lines as the player taps "tapToContinue". open() picks the background, stores a
 * Callback, fills the line with showLine() and shows the dialog. Each tap goes to
 * continueDialog(), which hides the dialog, runs the stored Callback, or both. Callbacks built by
 * createCallback show another line and replace the stored callback, so a chain of them plays
 * several lines in order.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.XmlReader;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

/**
 * 对话弹窗
 */

public final class ConversationDialog extends BaseDialog {
    private XmlReader.Element conversationData = null;
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable shadowTexture;
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable officeBgTexture;
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable custodyBgTexture;
    private Image shadowImage;
    private Image faceImage;
    private Label nameLabel;
    private Label conversationLabel;
    private Group playerFigure;
    private Callback callback = null;

    public ConversationDialog(Group root) {
        super(root);

        XmlReader xmlReader = new XmlReader();
        try {
            // On failure conversationData stays null and only an error is logged; showLine() needs
            // it loaded.
            conversationData = xmlReader.a(Gdx.files.b("conversation.xml"));
        } catch (Exception e) {
            Gdx.app.error("MyLog", "XML ERROR");
        }

        TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");
        shadowTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("shadow"));
        officeBgTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("officeBg"));
        custodyBgTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("custodyBg"));
        shadowImage = (Image) findActor("shadow");
        faceImage = (Image) findActor("face");
        nameLabel = (Label) findActor("name");
        nameLabel.a(Align.left);
        conversationLabel = (Label) findActor("conversation");
        conversationLabel.a(10);
        conversationLabel.a.font.a.p = true;
        conversationLabel.a.fontColor.a(Color.c);
        conversationLabel.setColor(Color.c);
        conversationLabel.setWidth(450f);
        conversationLabel.a();

        findActor("tapToContinue").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                continueDialog();
            }
        });
    }

    final void continueDialog() {
        if (callback != null) {
            if (!(callback instanceof NoOpCallback)) {
                hide();
            }
            callback.close();
        } else {
            hide();
        }
    }

    @Override
    final void show() {
        // Touch is enabled on show and disabled on hide, so taps during the closing actions cannot
        // reach continueDialog() again.
        findActor("tapToContinue").setTouchable(Touchable.enabled);
        super.show();
    }

    @Override
    final void hide() {
        findActor("tapToContinue").setTouchable(Touchable.disabled);
        super.hide();
    }

    /**
     * Works on the static DialogManager.conversationDialog rather than on a given instance, so
     * that field must hold the dialog being tapped. Subclassing NoOpCallback is what tells
     * continueDialog() not to hide.
     */
    public static Callback createCallback(final int index, final Callback next) {
        return new NoOpCallback() {
            @Override
            public void close() {
                DialogManager.conversationDialog.showLine(index);
                DialogManager.conversationDialog.callback = next;
            }
        };
    }

    private void showLine(int index) {
        if (conversationData.a() <= index) {
            Gdx.app.error("MyLog", "Conversation dialog index:" + index + " beyond size:" + conversationData.a() + "!");
            index = 0;
        }

        XmlReader.Element currentRound = conversationData.a(index);
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");
        String roundName = currentRound.a("name");
        nameLabel.a(roundName);
        String expression = "normal";
        // An exception from the expression lookup keeps the "normal" default.
        try {
            expression = currentRound.a("expression");
        } catch (Exception ignored) {
        }
        // The region name joins speaker and expression, so "Guard" with "angry" looks up
        // "Guard_angry"; when no such region exists the face is cleared.
        TextureAtlas.AtlasRegion namedRegion = atlas.a(roundName + "_" + expression);
        if (namedRegion != null) {
            Drawable drawable = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(namedRegion);
            faceImage.a(drawable);
            faceImage.setWidth(drawable.e());
            faceImage.setHeight(drawable.f());
        } else {
            faceImage.a((Drawable) null);
        }
        // Only &quot; is unescaped. The text is then wrapped in [BLACK] and [] tags.
        String conversationText = currentRound.a("content").replaceAll("&quot;", "\"");
        conversationLabel.a("[BLACK]" + conversationText + "[]");

        // When the speaker is "You", the saved player name is shown and the saved avatar group is
        // placed at (20, 380), scaled by 1.1 and inserted after faceImage. Any other speaker
        // removes a figure previously added to contentGroup.
        if (nameLabel.b_3.toString().equals("You")) {
            //Player's face
            nameLabel.a(SaveData.getPlayerName());
            playerFigure = SaveData.getAvatar();
            playerFigure.setPosition(20f, 380f);
            playerFigure.setScale(1.1f);
            contentGroup.addActorAfter(faceImage, playerFigure);
        } else {
            if (playerFigure != null && playerFigure.getParent() != null) {
                if (playerFigure.getParent() == contentGroup) {
                    playerFigure.remove();
                }
            }
        }
    }

    public final void open(final int index, int backgroundScene, Callback callback) {
        // Any value other than -1, 0 or 1 leaves shadowImage showing whatever an earlier call set.
        switch (backgroundScene) {
            case -1:
                shadowImage.a(shadowTexture);
                break;
            case 0:
                shadowImage.a(officeBgTexture);
                break;
            case 1:
                shadowImage.a(custodyBgTexture);
                break;
        }
        // Stored before showLine() and show(), so the first tap already sees this callback.
        this.callback = callback;
        showLine(index);
        show();
    }

    public interface Callback {
        void close();
    }

    private static class NoOpCallback implements Callback {
        @Override
        public void close() {
        }
    }
}
