/*
 * Exit confirmation dialog that places its label and buttons either for an ad-free screen or for
 * one with an exit ad, and shows that ad while open. Cancel closes the dialog and hides the ad if
 * it is showing. OK records the exit time, calls reset() and quits the app. The more-games button
 * opens the listing and clears its red marker for good. show() picks the layout from the ad-free
 * flag, and the ad-unavailable callback can later switch it to the ad-free positions.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;

public final class ExitGameDialog extends BaseDialog {

    Actor cancelButton;
    Actor okeyButton;
    Actor moreGamesButton;
    Actor redPoint;
    Actor label;

    public ExitGameDialog(Group contentGroup) {
        super(contentGroup);
        cancelButton = this.contentGroup.findActor("cancel");
        okeyButton = this.contentGroup.findActor("okey");
        moreGamesButton = this.contentGroup.findActor("moreGames");
        redPoint = this.contentGroup.findActor("redPoint");
        label = this.contentGroup.findActor("Label");

        cancelButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        okeyButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The exit time is saved before Gdx.app.exit() so that it is stored before the app
                // shuts down.
                SaveData.setLastExitTime(System.currentTimeMillis());
                reset();
                Gdx.app.exit();
            }
        });

        moreGamesButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainGame.getInstance2().taskManager.showMoreGames();
                // Marking the click makes show() keep the red point hidden from then on; the actor
                // is also hidden now because show() isn't rerun.
                SaveData.markMoreGamesClicked();
                ExitGameDialog.this.contentGroup.findActor("redPoint").setVisible(false);
            }
        });

        // without the exit ad the buttons move to the ad-free layout
        MainGame.getInstance2().taskManager.setAdUnavailableCallback(new Runnable() {
            @Override
            public void run() {
                label.setY(430);
                cancelButton.setY(360);
                moreGamesButton.setY(360);
                okeyButton.setY(360);
            }
        });
    }

    @Override
    void show() {

        // Ad-free players get the compact layout, with the label at 430 and the buttons at 360.
        // Otherwise the label moves up to 600 and the buttons down to 120.
        if (SaveData.isAdFree()) {
            label.setY(430);
            cancelButton.setY(360);
            moreGamesButton.setY(360);
            okeyButton.setY(360);
        } else {
            label.setY(600);
            cancelButton.setY(120);
            moreGamesButton.setY(120);
            okeyButton.setY(120);
        }

        MainGame.getInstance2().taskManager.showExitAd();
        // The red marker needs all three conditions: not the first run, more-games never clicked,
        // and new games available.
        if (!SaveData.isFirstRun() && !SaveData.isMoreGamesClicked() && MainGame.getInstance2().taskManager.hasNewGames()) {
            contentGroup.findActor("redPoint").setVisible(true);
        } else {
            contentGroup.findActor("redPoint").setVisible(false);
        }
        super.show();
    }

    @Override
    void hide() {
        // Hides the exit ad only when one is showing, so closing without an ad makes no extra
        // call.
        if (MainGame.getInstance2().taskManager.isExitAdShowing()) {
            MainGame.getInstance2().taskManager.hideExitAd();
        }
        super.hide();
    }
}
