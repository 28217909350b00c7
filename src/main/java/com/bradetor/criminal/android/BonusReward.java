/*
 * Grants a bought coin bonus: grant() removes ads first when the item was built with withAd true,
 * logs the amount, then adds it to the saved coin total and to EnergyPanel.
 */
package com.bradetor.criminal.android;

import com.doodlemobile.gamecenter.billing.ProductItem;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.progress.SaveData;

public final class BonusReward extends ProductItem {

    private int amount;
    private boolean withAd;
    private double multiplier;

    public BonusReward(String id, int amount, double n, boolean withAd) {
        super(id);
        this.amount = amount;
        this.withAd = withAd;
        this.multiplier = n;
    }

    @Override
    public void grant() {
        if (withAd) SaveData.removeAds();
        MainGame.getInstance2().analytics.log(amount, true);
        // The saved total and EnergyPanel are updated by separate calls, so both are needed for
        // the new amount to reach each of them.
        SaveData.setCoins(SaveData.getCoins() + amount);
        EnergyPanel.addCoins(amount);
    }
}
