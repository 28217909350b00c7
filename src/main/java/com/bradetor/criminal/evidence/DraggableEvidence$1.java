package com.bradetor.criminal.evidence;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.f_2;
import com.bradetor.criminal.dialog.DialogManager;

/**
 * Same click handling as the listener built in DraggableEvidence, except that source is removed
 * after every click.
 */
public final class DraggableEvidence$1 extends ClickListener
{

    final DraggableEvidence draggable;
    final Actor source;

    public DraggableEvidence$1(DraggableEvidence draggable, Actor source)
    {
        super();
        this.draggable = draggable;
        this.source = source;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        int index = 0;
        Actor itemSlot = null;
        for (Actor actor : draggable.board.evidencesUI.getChildren())
        {
            // The slot is matched by its text against the evidence name; no match leaves the board
            // untouched, but source is still removed.
            if (((Label) actor).b_3.toString().equals(draggable.getName()))
            {
                itemSlot = actor;
                break;
            }
            index++;
        }
        if (itemSlot != null)
        {
            f_2.a.a("MyLog", draggable.getName() + " clicked");
            Actor actorPrivate = event.c;
            // Disabled so further clicks during the animation are ignored.
            actorPrivate.setTouchable(i.disabled);
            draggable.board.topGroup.addActor(actorPrivate);
            if (draggable.board.switchGroupListener != null)
            {
                if (draggable.board.switchGroupListener.zoom)
                {
                    draggable.board.switchGroupListener.closeZoom();
                }
            }
            actorPrivate.setPosition(actorPrivate.getX() + draggable.board.evidences.getX(), actorPrivate.getY()
                    + draggable.board.evidences.getY());
            draggable.board.addComboScore();
            // EvidenceClickListener reads this flag to treat the tap as a hit rather than a miss.
            draggable.board.evidenceClicked = true;

            if (draggable.instant)
            {
                DialogManager.showNewClue(draggable, null, false);
            }
            else
            {
                actorPrivate.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.c(1.5F, 1.5F, 0.2F, null),
                        com.badlogic.gdx.f.a.a.a.c(0.8F, 0.8F, 0.2F, null),
                        com.badlogic.gdx.f.a.a.a.a(itemSlot.getX() + 100 - actorPrivate.getWidth() / 2, itemSlot.getY(), 0.5F, null),
                        com.badlogic.gdx.f.a.a.a.b(com.badlogic.gdx.f.a.a.a.c(1.4F, 1.4F, 0.4F, null),
                                com.badlogic.gdx.f.a.a.a.a(0.0F, 0.4F))));
            }
            final Actor fActor = actorPrivate;
            final int fIndex = index;
            actorPrivate.getParent().addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(1.3F),
                    com.badlogic.gdx.f.a.a.a.a(new Runnable()
            {
                @Override
                public void run()
                {
                    // The slot at fIndex is updated only after the cleanup runs.
                    draggable.board.hint.removeHint(fActor);
                    fActor.remove();
                    draggable.board.changeNameItem(draggable.getName(), fIndex);
                }
            })));
        }

        // Runs on every click, whether or not a slot matched.
        source.remove();
    }
}
