/*
 * Food dialog where coins buy packs of food and owned food is eaten for energy, plus an optional
 * one-time Facebook share that grants a burger. Buy handlers check the coin total on EnergyPanel,
 * charge both SaveData and EnergyPanel, add the pack to SaveData and call refreshCounts. Eat
 * handlers add energy, take one item from SaveData and also refresh. refreshCounts keeps the shown
 * counts and the locked or enabled eat buttons in step with SaveData, so any change to food counts
 * should be followed by a call to it.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.Toggleable;

public final class FoodsDialog extends BaseDialog {

    /**
     * Buy buttons of the foodSection_0 to foodSection_2 groups, in that order. facebookButton is
     * also read by FacebookShareListener, which removes it.
     */
    Actor[] buyButtons = new Actor[3];
    Actor facebookButton;

    /**
     * Energy granted for each item eaten.
     */
    private final int iceCreamEnergy = 20;
    private final int sausageEnergy = 50;
    private final int burgerEnergy = 120;

    /**
     * Eat buttons for ice cream, sausage and burger, in that order. drawables holds the
     * button_sale image at index 0 and the button_locked image at index 1; refreshCounts swaps
     * between them.
     */
    private Group[] foodButtons = new Group[3];
    private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable[] drawables = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable[2];

    Group iceCreamSection;
    Group sausageSection;
    Group burgerSection;

    public FoodsDialog(Group contentGroup) {
        super(contentGroup);

        TextureAtlas atlas =
                com.bradetor.util.MainGame.getInstance().assetManager.get("ui/Dialogs.atlas");

        drawables[0] = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("button_sale"));
        drawables[1] = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("button_locked"));

        findActor("close").addListener(
                new PressScaleListener() {
                    @Override
                    public void clicked(InputEvent event, float x,
                                        float y) {
                        hide();
                    }
                });

        // Each foodSection_i group must contain a child named button.
        for (int i = 0; i < buyButtons.length; i++) {
            Group child = (Group) this.contentGroup
                    .findActor("foodSection_" + i);
            buyButtons[i] = child.findActor("button");
        }

        facebookButton = this.contentGroup.findActor("facebookButton");

        // The share button stays only when Facebook is available and no share has been recorded;
        // otherwise it is removed from the layout.
        if (MainGame.getInstance2().platform.isFacebookAvailable() && !SaveData.isSharedByFacebook()) {
            facebookButton.addListener(new PressScaleListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // If already logged in, the share starts at once. Otherwise login comes first,
                    // and the share starts only when login succeeds. Both paths log a login event
                    // before sharing.
                    boolean isOn = MainGame.getInstance2().platform.isFacebookLoggedIn();
                    if (isOn) {
                        MainGame.getInstance2().analytics.logEvent("login");
                        MainGame.getInstance2().platform.shareOnFacebook(new FacebookShareListener(FoodsDialog.this));
                    } else {
                        MainGame.getInstance2().platform.loginFacebook(new Toggleable.Listener() {
                            @Override
                            public void onSuccess() {
                                MainGame.getInstance2().analytics.logEvent("login");
                                MainGame.getInstance2().platform.shareOnFacebook(new FacebookShareListener(FoodsDialog.this));
                            }

                            @Override
                            public void onFailure() {
                                DialogManager.showNotification("SORRY", "Looks like login facebook has failed, try another time.", null);
                            }
                        });
                    }
                }
            });
        } else {
            facebookButton.remove();
        }

        // Each pack costs a fixed coin amount, checked against EnergyPanel's coin count; a
        // shortfall opens the shop instead. The cost is taken from SaveData and from EnergyPanel
        // separately so that both stay equal. This pack costs 4000 coins for 1 burger.
        buyButtons[0].addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (EnergyPanel.getInstance().coins < 4000) {
                    showNotEnoughEnergy();
                } else {
                    SaveData.setCoins(SaveData.getCoins() - 4000);
                    EnergyPanel.addCoins(-4000);

                    // logFoodChange takes changes in the order burgers, sausages, ice creams, as
                    // the matching add calls in all three buy handlers show.
                    MainGame.getInstance2().analytics.logFoodChange(1, 0, 0);
                    SaveData.addBurgers(1);
                    refreshCounts();
                }
            }
        });

        buyButtons[1].addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // 8000 coins for 2 burgers and 1 ice cream, logged as (2, 0, 1).
                if (EnergyPanel.getInstance().coins < 8000) {
                    showNotEnoughEnergy();
                } else {
                    SaveData.setCoins(SaveData.getCoins() - 8000);
                    EnergyPanel.addCoins(-8000);

                    MainGame.getInstance2().analytics.logFoodChange(2, 0, 1);
                    SaveData.addBurgers(2);
                    SaveData.addIcecreams(1);
                    refreshCounts();
                }
            }
        });

        buyButtons[2].addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // 16000 coins for 4 burgers and 2 sausages, logged as (4, 2, 0). Because the check
                // is strictly less-than, a player with exactly 16000 coins can buy this pack and
                // is left with 0.
                if (EnergyPanel.getInstance().coins < 16000) {
                    showNotEnoughEnergy();
                } else {
                    SaveData.setCoins(SaveData.getCoins() - 16000);
                    EnergyPanel.addCoins(-16000);

                    MainGame.getInstance2().analytics.logFoodChange(4, 2, 0);
                    SaveData.addBurgers(4);
                    SaveData.addSausages(2);
                    refreshCounts();
                }
            }
        });

        iceCreamSection = (Group) findActor("icecream");
        foodButtons[0] = (Group) iceCreamSection.findActor("button");
        // Eating adds the energy before the count drops. These handlers don't check the count
        // themselves; they rely on refreshCounts disabling the button at zero.
        foodButtons[0].addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                EnergyPanel.getInstance().addEnergy(iceCreamEnergy);
                MainGame.getInstance2().analytics.logFoodChange(0, 0, -1);
                SaveData.addIcecreams(-1);

                refreshCounts();
            }
        });

        sausageSection = (Group) findActor("sausage");
        foodButtons[1] = (Group) sausageSection.findActor("button");
        foodButtons[1].addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                MainGame.getInstance2().analytics.logFoodChange(0, -1, 0);
                EnergyPanel.getInstance().addEnergy(sausageEnergy);
                SaveData.addSausages(-1);

                refreshCounts();
            }
        });

        burgerSection = (Group) findActor("burger");
        foodButtons[2] = (Group) burgerSection.findActor("button");
        foodButtons[2].addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                MainGame.getInstance2().analytics.logFoodChange(-1, 0, 0);
                EnergyPanel.getInstance().addEnergy(burgerEnergy);
                SaveData.addBurgers(-1);

                refreshCounts();
            }
        });

        refreshCounts();
    }

    /**
     * Shown when coins fall short for a pack: logs an Energy event and opens the shop through
     * DialogManager.
     */
    static void showNotEnoughEnergy() {
        MainGame.getInstance2().analytics.logEvent("Energy");
        DialogManager.showDialog(DialogManager.shopDialog);
    }

    /**
     * For each food, a count of 0 puts the locked image on the Image named button inside its eat
     * button and disables touch; any other count shows the sale image and enables touch. Then the
     * three count labels are rewritten. For example, with 0 ice creams, 3 sausages and 1 burger,
     * only the sausage and burger buttons accept taps.
     */
    public void refreshCounts() {
        if (SaveData.getIcecreams() == 0) {
            ((com.badlogic.gdx.scenes.scene2d.ui.Image) foodButtons[0].findActor("button"))
                    .a(drawables[1]);
            foodButtons[0].setTouchable(Touchable.disabled);
        } else {
            ((com.badlogic.gdx.scenes.scene2d.ui.Image) foodButtons[0].findActor("button"))
                    .a(drawables[0]);
            foodButtons[0].setTouchable(Touchable.enabled);
        }

        if (SaveData.getSausages() == 0) {
            ((com.badlogic.gdx.scenes.scene2d.ui.Image) foodButtons[1].findActor("button"))
                    .a(drawables[1]);
            foodButtons[1].setTouchable(Touchable.disabled);
        } else {
            ((com.badlogic.gdx.scenes.scene2d.ui.Image) foodButtons[1].findActor("button"))
                    .a(drawables[0]);
            foodButtons[1].setTouchable(Touchable.enabled);
        }

        if (SaveData.getBurgers() == 0) {
            ((com.badlogic.gdx.scenes.scene2d.ui.Image) foodButtons[2].findActor("button"))
                    .a(drawables[1]);
            foodButtons[2].setTouchable(Touchable.disabled);
        } else {
            ((com.badlogic.gdx.scenes.scene2d.ui.Image) foodButtons[2].findActor("button"))
                    .a(drawables[0]);
            foodButtons[2].setTouchable(Touchable.enabled);
        }

        ((Label) iceCreamSection.findActor("count"))
                .setText(SaveData.getIcecreams() + "");
        ((Label) sausageSection.findActor("count"))
                .setText(SaveData.getSausages() + "");
        ((Label) burgerSection.findActor("count"))
                .setText(SaveData.getBurgers() + "");
    }

}
