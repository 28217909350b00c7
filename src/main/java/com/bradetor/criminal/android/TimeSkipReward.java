/*
 * Grants a bundle purchase: removes ads, shifts the saved first-launch time 48 hours earlier, adds
 * 8 of each food and 3000 coins, then refreshes the food and offer dialogs when they exist.
 */
package com.bradetor.criminal.android;

import com.doodlemobile.gamecenter.billing.ProductItem;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;

public final class TimeSkipReward extends ProductItem {

    public TimeSkipReward(String id) {
        super(id);

    }

    @Override
    public void grant() {
        SaveData.removeAds();
        // 48 * 3600 * 1000 = 172,800,000 ms, which still fits in an int.
        SaveData.setFirstLaunchTime(SaveData.getFirstLaunchTime() - 48 * 3600 * 1000);
        SaveData.addIcecreams(8);
        SaveData.addSausages(8);
        SaveData.addBurgers(8);
        SaveData.setCoins(SaveData.getCoins() + 3000);
        EnergyPanel.addCoins(3000);
        // Each dialog is touched only if it has been created, so grant() also works when neither
        // exists.
        if (DialogManager.foodsDialog != null) DialogManager.foodsDialog.refreshCounts();
        if (DialogManager.limitedTimeOfferDialog!= null) {
            DialogManager.limitedTimeOfferDialog.checkOffer();
            MainGame.getInstance2().analytics.log("Show", (int) DialogManager.limitedTimeOfferDialog.remainingMillis);
        }
    }
}
