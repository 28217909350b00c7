/*
 * Reads a player name from keyboard input and stores it with SaveData.setPlayerName; nameLabel's
 * b_3 holds the text entered so far. show() registers keyListener on the given StageScreen, and
 * typed characters and backspace then change that text through nameLabel.a. Pressing Enter with a
 * non-empty name, or pressing close, does four things in order: it removes the listener, saves the
 * name, hides the dialog through BaseDialog's hide, and posts the callback. If nothing was typed,
 * close saves "You" instead.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.StageScreen;

public final class NameEntryDialog extends BaseDialog {
    private StageScreen screen;
    private Runnable callback;
    
    /**
     * Handles key events only. keyUp returns true just for Enter with a non-empty name, and every
     * touch, mouse and scroll callback returns false.
     */
    private InputProcessor keyListener = new InputProcessor () {

        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            if (keycode == Keys.ENTER) {
                // Enter with an empty name returns false and leaves the dialog open with the
                // listener still registered.
                if (nameLabel.b_3.length > 0) {
                    Gdx.d.a(false);
                    screen.removeProcessor(keyListener);
                    SaveData.setPlayerName(nameLabel.b_3.toString());
                    NameEntryDialog.super.hide();
                    Gdx.app.postRunnable(callback);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean keyTyped(char character) {
            Gdx.app.a("MyLog", character + " typed");
            // Names hold at most 12 identifier characters
            if (nameLabel.b_3.length < 12
                    && Character.isJavaIdentifierPart(character)
                    && character != '\b') {
                // Appends the character to the current text. Once 12 characters are present,
                // further ones fall through this check.
                nameLabel.a(nameLabel.b_3.toString() + character);
                Gdx.app.a("MyLog", character + " is java identifier");
                return true;
            }
            else if (character == '\b' && nameLabel.b_3.length > 0) {
                Gdx.app.a("MyLog", character + " is -b and length > 0");
                // Passes all but the last character, so "Sam" becomes "Sa". This branch still
                // returns false.
                nameLabel.a(nameLabel.b_3.subSequence(0, nameLabel.b_3.length - 1));
            }

            return false;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer,
                int button) {
            return false;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            return false;
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            return false;
        }

        @Override
        public boolean scrolled(int amount) {
            return false;
        } 
    };
    private Label nameLabel;

    /**
     * Empty, so calling reset() on this dialog does nothing.
     */
    @Override
    final void reset() {
    }

    public NameEntryDialog(Group rootGroup) {
        super(rootGroup);
        
        contentGroup.findActor("bg").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.d.a(true);
            }
        });
        
        nameLabel = (Label) contentGroup.
                findActor("label");
        nameLabel.a("");
        
        contentGroup.findActor("close")
            .addListener(new PressScaleListener() {
    
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.d.a(false);
                screen.removeProcessor(keyListener);
                // Unlike Enter, close always finishes the dialog, saving "You" when the name is
                // empty.
                if (nameLabel.b_3.length > 0)
                    SaveData.setPlayerName(nameLabel.b_3.toString());
                else
                    SaveData.setPlayerName("You");
                
                // This class's hide() is empty, so the dialog is closed through BaseDialog's hide
                // directly, as keyUp also does.
                NameEntryDialog.super.hide();
                Gdx.app.postRunnable(callback);
            }
        });
    }
    
    /**
     * show() must run before Enter or close is handled, because both paths use the screen stored
     * here to remove keyListener.
     */
    final void show(StageScreen screen, Runnable callback) {
        Gdx.d.a(true);
        screen.addProcessor(keyListener);
        this.callback = callback;
        this.screen = screen;
        super.show();
    }

    /**
     * Empty, so the dialog closes only through Enter or the close button, each of which calls
     * BaseDialog's hide itself.
     */
    @Override
    final void hide() {
    }
}
