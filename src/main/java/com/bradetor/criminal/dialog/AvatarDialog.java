/*
 * Wires the avatar shop's buttons to three pieces of state: the gender and per-category choices
 * kept in SaveData, and the open category kept in this dialog. Every button changes one of them
 * and calls refresh, which redraws the six item images and price labels for the current gender and
 * category and rebuilds the preview from SaveData.getAvatar. pick is the only path that spends
 * coins, and it charges both SaveData and the EnergyPanel.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

/**
 * Avatar shop: the gender buttons, one tab per category, six items of the chosen category with
 * their prices, and the saved figure in "preview".
 */
public final class AvatarDialog extends BaseDialog {
    /**
     * Region names of SaveData's category codes: 0 cloth, 1 hairstyle, 2 glasses, 3 character.
     */
    private static final String[] CATEGORIES = {"cloth", "hairstyle", "glass", "character"};
    /**
     * Starts at 3, so the first opening shows the character tab; the value is kept between
     * openings.
     */
    private int category = 3;
    private Group preview;
    /**
     * Filled in the constructor from item_0 to item_5 and price_0 to price_5; refresh and pick
     * rely on all six being present.
     */
    private Image[] items = new Image[6];
    private Label[] prices = new Label[6];

    public AvatarDialog(Group root) {
        super(root);

        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        findActor("male").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SaveData.setMale(true);
                refresh();
            }
        });
        findActor("female").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SaveData.setMale(false);
                refresh();
            }
        });
        for (int i = 0; i < 4; i++) {
            final int tab = i;
            // Each tab index is the same category code used by CATEGORIES and SaveData, so tab_2
            // shows glasses.
            findActor("tab_" + i).addListener(new PressScaleListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    category = tab;
                    refresh();
                }
            });
        }
        for (int i = 0; i < 6; i++) {
            final int item = i;
            items[i] = (Image) findActor("item_" + i);
            prices[i] = (Label) findActor("price_" + i);
            items[i].addListener(new PressScaleListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    pick(item);
                }
            });
        }
        preview = (Group) findActor("preview");
    }

    /**
     * An item already bought is worn at once. Another unlocked item is bought first when the coins
     * cover its price; otherwise the shop opens.
     */
    private void pick(int item) {
        if (!SaveData.isAvatarItemUnlocked(category, item)) {
            return;
        }
        if (!SaveData.isAvatarItemBought(category, item)) {
            int price = SaveData.getAvatarPrice(SaveData.isMale(), category, item);
            // The check uses the coins held by EnergyPanel, not SaveData's count. Example: 500
            // coins and a price of 800 open the shop and buy nothing; 1000 coins leave 200.
            if (EnergyPanel.getInstance().coins < price) {
                DialogManager.showShop();
                return;
            }
            // Both counters are lowered, so the saved total and the panel's total drop by the same
            // price.
            SaveData.setCoins(SaveData.getCoins() - price);
            EnergyPanel.addCoins(-price);
            SaveData.markAvatarItemBought(category, item);
        }
        switch (category) {
            case 0:
                SaveData.setAvatarCloth(item);
                break;
            case 1:
                SaveData.setAvatarHairstyle(item);
                break;
            case 2:
                SaveData.setAvatarGlass(item);
                break;
            default:
                SaveData.setAvatarCharacter(item);
        }
        // getAvatar builds a new figure only after setMale, so the gender is stored again.
        SaveData.setMale(SaveData.isMale());
        refresh();
    }

    private void refresh() {
        TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");
        String prefix = SaveData.isMale() ? "male_" : "female_";
        for (int i = 0; i < 6; i++) {
            // Example: a female player on tab 1 sees item i drawn from the female_hairstyle
            // regions at index i. Changing gender swaps every image and price, while the bought
            // and worn state is looked up by category and item alone.
            items[i].setDrawable(new TextureRegionDrawable(atlas.a(prefix + CATEGORIES[category], i)));
            // ON is checked first, so the worn item never shows OWNED or a price.
            if (SaveData.getAvatarSelection(category) == i) {
                prices[i].setText("ON");
            } else if (SaveData.isAvatarItemBought(category, i)) {
                prices[i].setText("OWNED");
            } else {
                prices[i].setText("" + SaveData.getAvatarPrice(SaveData.isMale(), category, i));
            }
        }
        // The old figure is removed first; otherwise each refresh would stack another figure in
        // the preview.
        preview.clearChildren();
        Group avatar = SaveData.getAvatar();
        avatar.setPosition(0, 0);
        preview.addActor(avatar);
    }

    @Override
    final void show() {
        // refresh runs before super.show, so the dialog opens with the current gender and choices
        // instead of those from its last opening.
        refresh();
        super.show();
    }
}
