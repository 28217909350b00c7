/*
 * Swaps a placed scene Image for a clickable copy that takes over its drawing order, position and
 * name, then handles a tap on it as found evidence. A tap looks up the label in board.evidencesUI
 * whose text equals the actor's name. If one matches, the tapped actor is lifted into
 * board.topGroup, any open zoom is closed, the combo score is raised and board.evidenceClicked is
 * set for EvidenceClickListener to read. A Runnable queued on the parent then drops the hint,
 * detaches the actor and reports the label index to board.changeNameItem. ArrowClickListener runs
 * the same steps for an arrow pointing at the evidence.
 */
package com.bradetor.criminal.evidence;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.dialog.DialogManager;

public final class DraggableEvidence extends Image
{
    /**
     * When true (the newEvidence constructor argument), a found tap opens
     * DialogManager.showNewClue instead of queuing the action sequence built from the slot
     * position.
     */
    boolean instant = false;
    /**
     * Scene whose evidencesUI, topGroup, evidences, hint and score state both click handlers read
     * and change.
     */
    InvestigationScene board;

    public DraggableEvidence(Image image, InvestigationScene board)
    {
        // Plain placement: newEvidence defaults to false, so found evidence takes the
        // action-sequence path.
        this(image, board, false);
    }

    public DraggableEvidence(Image image, InvestigationScene board, boolean newEvidence)
    {
        super(image.b_3);
        // Position and name are copied from the source image, and the origin is set to its centre,
        // so scaling pivots on the middle of the picture.
        setPosition(image.getX(), image.getY());
        setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        // The name is the key matched against each label's text in evidencesUI, so it must equal
        // the text of one label for the tap to do anything.
        setName(image.getName());
        this.board = board;
        // Inserting this right after the source in the same parent keeps its draw order before the
        // source is detached; the source must already belong to a Group, or getParent() is null
        // here.
        image.getParent().addActorAfter(image, this);
        image.remove();
        instant = newEvidence;
        addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // index counts the labels before the match and is passed to changeNameItem; if the
                // third label matches, index is 2. With no match itemSlot stays null and the tap
                // does nothing.
                int index = 0;
                Actor itemSlot = null;
                for (Actor actor : board.evidencesUI.getChildren())
                {
                    // Every child of evidencesUI must be a Label, or this cast throws.
                    if (((Label) actor).b_3.toString().equals(getName()))
                    {
                        itemSlot = actor;
                        break;
                    }
                    index++;
                }
                if (itemSlot != null)
                {
                    Gdx.app.a("MyLog", getName() + " clicked");
                    Actor actorPrivate = event.c;
                    // Disabling touch keeps a second tap from scoring the same evidence again
                    // while its actions run.
                    actorPrivate.setTouchable(Touchable.disabled);
                    board.topGroup.addActor(actorPrivate);
                    if (board.switchGroupListener != null)
                    {
                        if (board.switchGroupListener.zoom)
                        {
                            board.switchGroupListener.closeZoom();
                        }
                    }
                    // Moving the actor into topGroup keeps its x and y unchanged, so the offset of
                    // board.evidences is added to hold its place when it came from that group; x
                    // 50 inside evidences at x 200 becomes 250.
                    actorPrivate.setPosition(actorPrivate.getX() + board.evidences.getX(), actorPrivate.getY()
                            + board.evidences.getY());
                    board.addComboScore();
                    // EvidenceClickListener reads this flag to count the tap as a hit, then clears
                    // it.
                    board.evidenceClicked = true;

                    if (instant)
                    {
                        DialogManager.showNewClue(DraggableEvidence.this, null, false);
                    }
                    else
                    {
                        actorPrivate.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.c(1.5F, 1.5F, 0.2F, null),
                                com.badlogic.gdx.f.a.a.a.c(0.8F, 0.8F, 0.2F, null),
                                com.badlogic.gdx.f.a.a.a.a(itemSlot.getX() + 100 - actorPrivate.getWidth() / 2, itemSlot.getY(), 0.5F, null),
                                com.badlogic.gdx.f.a.a.a.b(com.badlogic.gdx.f.a.a.a.c(1.4F, 1.4F, 0.4F, null),
                                        com.badlogic.gdx.f.a.a.a.a(0.0F, 0.4F))));
                    }
                    // index changes inside the loop, so final copies are needed for the anonymous
                    // Runnable to capture.
                    final Actor fActor = actorPrivate;
                    final int fIndex = index;
                    // When the Runnable queued on the parent runs, it removes the hint tied to the
                    // actor, detaches it, and hands the name and label index to
                    // board.changeNameItem.
                    actorPrivate.getParent().addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(1.3F),
                            com.badlogic.gdx.f.a.a.a.a(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            board.hint.removeHint(fActor);
                            fActor.remove();
                            board.changeNameItem(getName(), fIndex);
                        }
                    })));
                }
            }
        });
    }

    /**
     * Same click handling as the listener built in the constructor, except that source, the arrow
     * pointing at the evidence, is removed after every click.
     */
    public static final class ArrowClickListener extends ClickListener
    {

        /**
         * Evidence whose name, board and instant flag drive this handler.
         */
        final DraggableEvidence draggable;
        /**
         * Arrow actor detached at the end of every click.
         */
        final Actor source;

        public ArrowClickListener(DraggableEvidence draggable, Actor source)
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
                if (((Label) actor).b_3.toString().equals(draggable.getName()))
                {
                    itemSlot = actor;
                    break;
                }
                index++;
            }
            // With no matching label, the only effect of the click is removing source below.
            if (itemSlot != null)
            {
                Gdx.app.a("MyLog", draggable.getName() + " clicked");
                Actor actorPrivate = event.c;
                actorPrivate.setTouchable(Touchable.disabled);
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
                        draggable.board.hint.removeHint(fActor);
                        fActor.remove();
                        draggable.board.changeNameItem(draggable.getName(), fIndex);
                    }
                })));
            }

            source.remove();
        }
    }
}
