/*
 * Item shop paid with coins. Four bundle buttons trade coins for notebooks or magnifiers, and too
 * few coins send the player to the shop dialog through showHint(). showWith() binds a Label that
 * is refreshed after each purchase. showWithCallback() also stores a Runnable, which is posted to
 * the render thread the next time the dialog hides or resets.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;

/**
 * 道具商店弹窗
 */

public final class HintDialog extends BaseDialog {
    /**
     * Chooses which count the bound label shows after any purchase: magnifiers when true,
     * notebooks when false, whichever bundle was bought.
     */
    private boolean useHint;
    private Label label;
    private Runnable callback;

    public HintDialog(Group root) {
        super(root);

        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        // Bundles by index: 0 costs 1000 for 3 notebooks, 1 costs 3000 for 10 notebooks, 2 costs
        // 500 for 3 magnifiers, and 3 costs 1500 for 10 magnifiers.
        Group[] magBundles = new Group[4];
        for (int i = 0; i < 4; i++) {
            magBundles[i] = (Group) contentGroup.findActor("section_" + i);
        }
        magBundles[0].findActor("button").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The check is strict, so 1000 coins opens the shop while 1001 buys the bundle and
                // leaves 1. The balance is read from EnergyPanel and reduced in both SaveData and
                // EnergyPanel, keeping the two in step.
                if (EnergyPanel.getInstance().coins > 1000) {
                    SaveData.setCoins(SaveData.getCoins() - 1000);
                    EnergyPanel.addCoins(-1000);
                    SaveData.addNotebooks(3);
                    if (useHint) {
                        // label is set only by showWith(), so a purchase needs the dialog to have
                        // been opened through it first.
                        label.a("x" + SaveData.getMagnifierCount());
                    } else {
                        label.a("x" + SaveData.getNotebookCount());
                    }
                } else {
                    showHint();
                }
            }
        });
        magBundles[1].findActor("button").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (EnergyPanel.getInstance().coins > 3000) {
                    SaveData.setCoins(SaveData.getCoins() - 3000);
                    EnergyPanel.addCoins(-3000);
                    SaveData.addNotebooks(10);
                    if (useHint) {
                        label.a("x" + SaveData.getMagnifierCount());
                    } else {
                        label.a("x" + SaveData.getNotebookCount());
                    }
                } else {
                    showHint();
                }
            }
        });
        magBundles[2].findActor("button").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (EnergyPanel.getInstance().coins > 500) {
                    SaveData.setCoins(SaveData.getCoins() - 500);
                    EnergyPanel.addCoins(-500);
                    SaveData.addMagnifiers(3);
                    if (useHint) {
                        label.a("x" + SaveData.getMagnifierCount());
                    } else {
                        label.a("x" + SaveData.getNotebookCount());
                    }
                } else {
                    showHint();
                }
            }
        });
        magBundles[3].findActor("button").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (EnergyPanel.getInstance().coins > 1500) {
                    SaveData.setCoins(SaveData.getCoins() - 1500);
                    EnergyPanel.addCoins(-1500);
                    SaveData.addMagnifiers(10);
                    if (useHint) {
                        label.a("x" + SaveData.getMagnifierCount());
                    } else {
                        label.a("x" + SaveData.getNotebookCount());
                    }
                } else {
                    showHint();
                }
            }
        });
    }

    static void showHint() {
        // Logs an analytics event named "Hint", then opens the shop dialog through DialogManager.
        MainGame.getInstance2().analytics.logEvent("Hint");
        DialogManager.showDialog(DialogManager.shopDialog);
    }

    final void showWith(Label bindedLabel, boolean withHint) {
        label = bindedLabel;
        useHint = withHint;
        super.show();
    }

    /**
     * showWith() calls BaseDialog.show(), not this class's hide(), so a callback set afterwards is
     * kept until the next hide or reset.
     */
    final void showWithCallback(Label bindedLabel, Runnable callback) {
        showWith(bindedLabel, true);
        this.callback = callback;
    }

    @Override
    final void reset() {
        // Cleared right after it is handed to Gdx.app.postRunnable, so hide and reset fire a stored
        // callback at most once.
        if (callback != null) {
            // postRunnable runs the callback on the render thread before a later frame, not inside
            // this call.
            Gdx.app.postRunnable(callback);
            callback = null;
        }
        super.reset();
    }

    @Override
    final void hide() {
        // Posted before super.hide() starts the closing actions, so the callback does not wait for
        // the dialog to turn invisible.
        if (callback != null) {
            Gdx.app.postRunnable(callback);
            callback = null;
        }
        super.hide();
    }
}
