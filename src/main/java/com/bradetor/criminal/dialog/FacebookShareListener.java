/*
 * Handles the result of a Facebook share started from FoodsDialog. On success it notifies the
 * player, logs the share, grants one burger, records the share and removes the share button. On
 * failure it only shows a notification.
 */
package com.bradetor.criminal.dialog;

import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.Toggleable;

final class FacebookShareListener implements Toggleable.Listener {

    final FoodsDialog dialog;

    FacebookShareListener(FoodsDialog foodsDialog) {
        dialog = foodsDialog;
    }

    @Override
    public void onSuccess() {
        DialogManager.showNotification("CONGRATULATIONS", "You have earned a burger!", null);
        MainGame.getInstance2().analytics.logEvent("share");
        SaveData.addBurgers(1);
        // Recording the share is what makes FoodsDialog's constructor drop the button whenever it
        // is built again.
        SaveData.markSharedByFacebook();
        dialog.facebookButton.remove();
        dialog.refreshCounts();
    }

    @Override
    public void onFailure() {
        DialogManager.showNotification("SORRY", "Looks like share failed, try another time.", null);
    }
}
