/*
 * Models a 6 by 6 sliding-block lock: a grid of occupied cells plus pieces, each tied to an actor,
 * that move one cell at a time along their own axis. A pan gesture adds up drag distance and calls
 * move once the total passes one cell. move checks the cell just beyond the piece's leading end,
 * claims it, frees the trailing cell, shifts the actor by cellSize and calls judgeLock. Pieces
 * must be passed to occupy after creation, because constructing them marks no cells.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.util.Direction;

public final class LockBoard {

    // whether a cell in lock board is occupied or not
    boolean[][] occupied;
    /**
     * These fields are static, so every LockBoard shares them and the latest constructor call
     * wins. Pieces read them when moving.
     */
    static int width;
    static int height;
    static float cellSize;

    public LockBoard(float cell) {
        this.occupied = new boolean[6][6];
        this.width = 6;
        this.height = 6;
        cellSize = cell;
    }

    public void occupy(LockPiece piece) {
        // length holds the cell count minus one, so <= covers every cell. For example, a 3-cell
        // horizontal piece at (1,2) marks x 1, 2 and 3 on row 2. There is no bounds check here: a
        // piece running off the board throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i <= piece.length; i++) {
            if (piece.horizontal) {
                occupied[piece.x + i][piece.y] = true;
            } else {
                occupied[piece.x][piece.y + i] = true;
            }
        }
    }

    public class LockPiece {

        Actor actor;
        int x;
        int y;
        int length;
        boolean horizontal;

        /**
         * horizontal means it lies along x. x, y is the lowest cell, and length is stored minus
         * one, so a 3-cell piece keeps 2.
         */
        public LockPiece(Actor actor, int x, int y, int length, boolean horizontal) {
            this.actor = actor;
            this.x = x;
            this.y = y;
            this.length = length - 1;
            this.horizontal = horizontal;
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ActorGestureListener() {
                // Drag distance added up along the piece's axis across pan events.
                float offset = 0;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (horizontal) {
                        offset += deltaX;
                    } else {
                        offset += deltaY;
                    }
                    // One pan event moves the piece at most one cell, even after a long drag. The
                    // reset below runs whether or not move succeeds, so a blocked drag starts
                    // counting again from zero.
                    if (Math.abs(offset) > cellSize) {
                        if (horizontal) {
                            if (offset > 0) {
                                move(Direction.RIGHT);
                            } else {
                                move(Direction.LEFT);
                            }
                        } else {
                            if (offset > 0) {
                                move(Direction.UP);
                            } else {
                                move(Direction.DOWN);
                            }
                        }
                        offset = 0;
                    }
                }
            });
        }

        /**
         * move ignores the horizontal flag; only the pan handler keeps directions on the piece's
         * axis.
         */
        void move(Direction direction) {
            int x = this.x;
            int y = this.y;
            if (direction.equals(Direction.UP)) {
                // UP and RIGHT test the cell just past the far end, while DOWN and LEFT test the
                // cell just before x, y. For example, a vertical 2-cell piece at y 3 (length 1)
                // tests y 5 when moving up and y 2 when moving down.
                y = this.y + 1 + length;
            } else if (direction.equals(Direction.DOWN)) {
                y = this.y - 1;
            } else if (direction.equals(Direction.LEFT)) {
                x = this.x - 1;
            } else if (direction.equals(Direction.RIGHT)) {
                x = this.x + 1 + length;
            }

            // Bounds are checked before indexing, so a piece at the edge or against another piece
            // just stays put.
            if (x >= 0 && x < width && y >= 0 && y < height && !occupied[x][y]) {
                occupied[x][y] = true;
                // The freed cell is the opposite end: moving up or right frees the old x, y, while
                // moving down or left frees the old far end at y or x plus length.
                if (direction.equals(Direction.UP)) {
                    actor.setPosition(actor.getX(), actor.getY() + cellSize);
                    occupied[this.x][this.y] = false;
                    this.y++;
                } else if (direction.equals(Direction.DOWN)) {
                    actor.setPosition(actor.getX(), actor.getY() - cellSize);
                    occupied[this.x][this.y + length] = false;
                    this.y--;
                } else if (direction.equals(Direction.LEFT)) {
                    actor.setPosition(actor.getX() - cellSize, actor.getY());
                    occupied[this.x + length][this.y] = false;
                    this.x--;
                } else if (direction.equals(Direction.RIGHT)) {
                    actor.setPosition(actor.getX() + cellSize, actor.getY());
                    occupied[this.x][this.y] = false;
                    this.x++;
                }
                // Runs only after a successful move, once x and y are already updated.
                judgeLock();
            }
        }

        // called after every successful move; plain pieces do nothing
        void judgeLock() {
        }
    }

    /**
     * A lock piece which, when reaching the given position, will unlock
     */
    public abstract class UnlockTriggerPiece extends LockPiece {

        /**
         * The target is compared with the piece's lowest cell x, y, not its far end.
         */
        private int unlockX;
        private int unlockY;

        public UnlockTriggerPiece(Actor actor, int x, int y, int length, boolean horizontal, int unlockX, int unlockY) {
            super(actor, x, y, length, horizontal);
            this.unlockX = unlockX;
            this.unlockY = unlockY;
        }

        @Override
        public void judgeLock() {
            // Fires on every move that ends on the target, so unlock can run again if the piece
            // leaves and comes back.
            if (x == unlockX && y == unlockY) {
                unlock();
            }
        }

        public abstract void unlock();
    }
}
