/*
 * Offer dialog with a countdown that ends 48 hours after first launch. A Timer updates the time
 * label every second from the moment the dialog is built, not only while it is shown. The buy
 * button sets the task manager level to 6 and logs the remaining milliseconds. checkOffer hides
 * the dialog once the 48 hours have passed.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;

import java.util.Locale;

public final class LimitedTimeOfferDialog extends BaseDialog {

    /**
     * Milliseconds left, which the timer lowers by 1000 on each tick.
     */
    public long remainingMillis;
    private Timer timer;

    public LimitedTimeOfferDialog(Group contentGroup) {
        super(contentGroup);

        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        this.contentGroup.findActor("button").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance2().taskManager.setLevel(6);
                MainGame.getInstance2().analytics.log("Buy", (int) remainingMillis);
            }
        });

        final Label timeCounter = (Label) this.contentGroup.findActor("timeCounter");

        // The remaining time is 48 hours (172,800,000 ms) minus the time since first launch. For
        // example, a first launch 47 hours ago leaves 3,600,000 ms.
        remainingMillis = 48 * 60 * 60 * 1000 - System.currentTimeMillis() + SaveData.getFirstLaunchTime();

        timer = new Timer();
        // Runs immediately and then every second, so the first tick already subtracts a second and
        // 3,600,000 ms shows as 00:59:59. Hours aren't capped at 24, so 90,061 seconds prints as
        // 25:01:01.
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                remainingMillis -= 1000;
                long remainingSeconds = remainingMillis / 1000;

                long hour = remainingSeconds / 3600;
                long min = remainingSeconds % 3600 / 60;
                long sec = remainingSeconds % 60;

                timeCounter.setText(String.format(Locale.US, "Time Left:    %02d:%02d:%02d", hour, min, sec));
            }
        }, 0, 1);
    }

    @Override
    void show() {
        if (SaveData.isAdFree()) {
            contentGroup.findActor("ADFree").setVisible(false);
        }
        MainGame.getInstance2().analytics.log("Show", (int) remainingMillis);
        super.show();
    }

    public void checkOffer() {
        if (SaveData.isAdFree()) {
            contentGroup.findActor("ADFree").setVisible(false);
        }

        // Hides the dialog once 48 hours have passed since first launch, the same limit the
        // countdown uses.
        if (System.currentTimeMillis() - SaveData.getFirstLaunchTime() >= 48 * 60 * 60 * 1000) {
            hide();
        }
    }
}
