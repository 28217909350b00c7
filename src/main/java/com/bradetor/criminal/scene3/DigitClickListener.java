/*
 * A click listener that adds one to a single digit label, wrapping 9 back to 0, then calls the
 * UnlockListener's secureBoxUnLocker.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradetor.criminal.SoundPlayer;

public final class DigitClickListener extends ClickListener {

    Label digitLabel;
    UnlockListener unlockListener;

    public DigitClickListener(Label digitlabel, UnlockListener unlockListener) {
        super();
        this.digitLabel = digitlabel;
        this.unlockListener = unlockListener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The label's b_3 text must parse as an integer, otherwise parseInt throws before the
        // sound plays.
        int digit = Integer.parseInt(digitLabel.b_3.toString());
        SoundPlayer.playClickSound();
        digit++;
        // For example, 9 becomes 10 and then 0.
        if (digit >= 10) {
            digit %= 10;
        }
        // The new digit also becomes the name of event.c, kept in step with the label.
        event.c.setName(String.valueOf(digit));
        digitLabel.a(String.valueOf(digit));
        unlockListener.secureBoxUnLocker();
    }
}
