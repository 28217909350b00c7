// Stand-in for the libGDX engine class SpriteBatch, written from the game's calls. Nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch implements Batch {
}
