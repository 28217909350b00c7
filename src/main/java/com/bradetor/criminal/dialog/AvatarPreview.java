/*
 * Builds the player's figure as a group of stacked images, one per avatar part, each taken from
 * the Dialogs atlas by gender prefix and item index.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bradetor.util.MainGame;

/**
 * The player's figure, 120 x 200: character, cloth, hairstyle and glasses drawn in that order from
 * the "male_" or "female_" regions of the dialog atlas, each indexed by the chosen item. Glasses
 * -1 means none.
 */
public final class AvatarPreview extends Group {

    public AvatarPreview(boolean male, int character, int cloth, int hairstyle, int glasses) {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");
        String prefix = male ? "male_" : "female_";
        setSize(120, 200);
        // The character is added first and sits at (0, 0); each later image is drawn over the
        // earlier ones, at fixed offsets from the group's bottom-left corner.
        addActor(new Image(atlas.a(prefix + "character", character)));
        Image clothImage = new Image(atlas.a(prefix + "cloth", cloth));
        clothImage.setPosition(10, 20);
        addActor(clothImage);
        Image hairImage = new Image(atlas.a(prefix + "hairstyle", hairstyle));
        hairImage.setPosition(20, 160);
        addActor(hairImage);
        // Any negative value skips the glasses, not only -1.
        if (glasses >= 0) {
            Image glassImage = new Image(atlas.a(prefix + "glass", glasses));
            glassImage.setPosition(30, 140);
            addActor(glassImage);
        }
    }
}
