/*
 * Shows a title and a message in a dialog. Whenever the dialog is hidden, it posts the callback
 * from the latest show() call. Both buttons go through the overridden hide(), so either one
 * triggers that callback.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradetor.util.PressScaleListener;

public final class ConversationDialog2 extends BaseDialog {
    /**
     * Null until show() is called, and hide() posts nothing while it is null. It is never cleared,
     * so each later hide() posts the same callback until show() replaces it.
     */
    private Runnable callback = null;

    private Label titleLabel;
    private Label messageLabel;

    public ConversationDialog2 (Group rootGroup) {
        super(rootGroup);
        findActor("close")
            .addListener(new PressScaleListener() {
                @Override
                public void clicked(InputEvent event,
                        final float x2, final float y2) {
                    hide();
                }
            });

        findActor("okey")
            .addListener(new PressScaleListener () {
            @Override
            public void clicked(final InputEvent event,
                    final float x2, final float y2) {
                hide();
            }
        });

        // The cast requires the actor named "title" to be a Label; any other type throws
        // ClassCastException.
        titleLabel = (Label) contentGroup.
                findActor("title");
        messageLabel = (Label) contentGroup.
                findActor("conversation");
        messageLabel.a(Align.center);
        // Together with width 280, the message spans x 100 to 380, centred on x = 240.
        messageLabel.setX(100);
        messageLabel.setWidth(280);
        messageLabel.a();
    }

    final void show(String titleContent, String content, Runnable callback) {
        this.callback = callback;
        titleLabel.a(titleContent);
        messageLabel.a(content);
        super.show();
    }

    @Override
    final void hide() {
        // Posting runs the callback on a later pass of the application loop, after super.hide()
        // has finished.
        super.hide();
        if (callback != null)
            Gdx.app.postRunnable(callback);
    }
}
