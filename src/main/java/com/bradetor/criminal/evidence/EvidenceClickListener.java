/*
 * Turns a tap into hit or miss feedback, depending on board.evidenceClicked, which the evidence
 * click handlers set. On a hit, slotCard is placed at the tap; on a miss, the combo progress is
 * zeroed, the combo is switched off, a miss sound plays and both pickedCard and hintCard are
 * placed at the tap.
 */
package com.bradetor.criminal.evidence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.SoundPlayer;

public final class EvidenceClickListener extends ClickListener
{

    /**
     * pickedCard and hintCard show a miss, slotCard shows a hit; each is repositioned under the
     * tap point.
     */
    private Actor pickedCard;
    private Actor slotCard;
    private Actor hintCard;
    private InvestigationScene board;

    EvidenceClickListener(InvestigationScene board, Actor pickedCard, Actor slotCard, Actor hintCard)
    {
        this.pickedCard = pickedCard;
        this.slotCard = slotCard;
        this.hintCard = hintCard;
        this.board = board;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        Gdx.app.a("MyLog", event.toString());

        // taps outside the play area are ignored
        if (y < 70 || y > 740)
        {
            // Returning here leaves board.evidenceClicked untouched, so a flag that is already set
            // carries over to the next tap inside the range.
            return;
        }

        if (board.evidenceClicked)
        {
            // Subtracting the origin puts the card's centre point on the tap; a tap at (300, 400)
            // with origin (40, 40) places it at (260, 360).
            slotCard.setPosition(x - slotCard.getOriginX(), y - slotCard.getOriginY());
            // Scale is reset and pending actions cleared so a feedback animation from an earlier
            // tap stops before the new one is queued.
            slotCard.setScale(1f);
            slotCard.clearActions();
            slotCard.addAction(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F));
            slotCard.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.b(
                    com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(1.0F, 0.05F), com.badlogic.gdx.f.a.a.a.a(0.0F, 0.5F)),
                    com.badlogic.gdx.f.a.a.a.c(2.0F, 2.0F, 0.6F, null))));
        }
        else
        {
            board.comboProgress.setProgress(0);
            // A miss zeroes the combo bar and passes null to switchCombo.
            board.switchCombo(null);
            SoundPlayer.playMissSound();
            pickedCard.setPosition(x - pickedCard.getOriginX(), y - pickedCard.getOriginY());
            pickedCard.setScale(1f);
            pickedCard.clearActions();
            pickedCard.addAction(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F));
            pickedCard.addAction(com.badlogic.gdx.f.a.a.a.b(
                    com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(1.0F, 0.05F), com.badlogic.gdx.f.a.a.a.a(0.0F, 0.5F)),
                    com.badlogic.gdx.f.a.a.a.c(2.0F, 2.0F, 0.6F, null)));
            hintCard.setPosition(x - hintCard.getOriginX(), y - hintCard.getOriginY());
            hintCard.setScale(1f);
            hintCard.clearActions();
            hintCard.addAction(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F));
            hintCard.addAction(com.badlogic.gdx.f.a.a.a.b(
                    com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(1.0F, 0.05F), com.badlogic.gdx.f.a.a.a.a(0.0F, 0.5F)),
                    com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.c(1.2F, 1.2F, 0.3F, null),
                            com.badlogic.gdx.f.a.a.a.c(1.0F, 1.0F, 0.3F, null))));

        }
        // Cleared after either branch, so each evidence tap counts as a hit for one tap only.
        board.evidenceClicked = false;
    }
}
