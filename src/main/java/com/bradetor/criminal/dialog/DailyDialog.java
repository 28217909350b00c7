/*
 * Daily-reward calendar of seven day sections. show() asks the task manager for today's day
 * number, derived from the server time, and for the week offset. It marks finished days with
 * reveal(), and when a day can be claimed it shows that day's ready panel and wires its claim
 * button to grant the reward and record the claim. Without a server time it shows a network
 * notification instead. Each DaySection bundles one section group's title, icon, count, checkmark
 * and ready panel, whose "bg" child is the claim button.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;

/**
 * 每日任务弹窗
 */

public final class DailyDialog extends BaseDialog {
    /**
     * Index i holds the group named "section_" + i; the day number is used directly as an index,
     * so it must be 0 to 6.
     */
    private DaySection[] sections = new DaySection[7];
    private int weekday, dayNum;

    public DailyDialog(Group root) {
        super(root);

        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        // Every section starts with its checkmark and ready panel hidden; show() later reveals the
        // days that apply.
        for (int i = 0; i < 7; i++) {
            sections[i] = new DaySection((Group) contentGroup.findActor("section_" + i), i);
            sections[i].title.addAction(Actions.a(1f, 0f));
            sections[i].icon.addAction(Actions.a(1f, 0f));
            sections[i].count.addAction(Actions.a(1f, 0f));
            sections[i].checkmark.setVisible(false);
            sections[i].readyPanel.setVisible(false);
        }
        // dayNum and weekday are still 0 when logged here, since only show() assigns them.
        Gdx.app.a("MyLog", "day num: " + dayNum + "   " + weekday);
        Gdx.app.a("MyLog", "serverTime: " + MainGame.getInstance2().taskManager.getServerTime());
    }

    @Override
    final void show() {
        dayNum = MainGame.getInstance2().taskManager.getDayNum(MainGame.getInstance2().taskManager.getServerTime());
        // Java's % keeps the sign, so an offset of 9 gives 2, but a negative offset gives a
        // negative weekday that lands in the inner default branch.
        weekday = MainGame.getInstance2().taskManager.getWeekOffset() % 7;

        switch (dayNum) {
            // -1: nothing to claim now; without a server time ask for the network, otherwise mark the days up to the week offset as done.
            case -1:
                if (MainGame.getInstance2().taskManager.getServerTime() <= 0) {
                    DialogManager.showNotification("NEED NETWORK!", "Check out your network connection and come back.", new Runnable() {
                        @Override
                        public void run() {
                            hide();
                        }
                    });
                    // This break leaves the outer switch, so super.show() at the end still runs;
                    // the notification's Runnable hides the dialog.
                    break;
                }
                // Cases fall through, so weekday 2 reveals sections 2, 1 and 0.
                switch (weekday) {
                    case 6:
                        sections[6].reveal();
                    case 5:
                        sections[5].reveal();
                    case 4:
                        sections[4].reveal();
                    case 3:
                        sections[3].reveal();
                    case 2:
                        sections[2].reveal();
                    case 1:
                        sections[1].reveal();
                    case 0:
                        sections[0].reveal();
                        break;
                    default:
                        Gdx.app.a("MyLog", "Daily dialog: day num already get error!");
                        // Shows the dialog and returns here, skipping the super.show() at the end.
                        super.show();
                        return;
                }
                break;
            // Same fall-through: day k reveals sections k down to 0, including the current day
            // itself.
            case 6:
                sections[6].reveal();
            case 5:
                sections[5].reveal();
            case 4:
                sections[4].reveal();
            case 3:
                sections[3].reveal();
            case 2:
                sections[2].reveal();
            case 1:
                sections[1].reveal();
            case 0:
                sections[0].reveal();
                final DaySection section = sections[dayNum];
                // Dropping the old listeners keeps repeated show() calls from stacking handlers on
                // one button, each of which would grant the reward again.
                section.claimButton.clearListeners();
                // Must come after the fall-through, because reveal() on this same section has just
                // hidden its ready panel.
                section.readyPanel.setVisible(true);
                section.claimButton.addListener(new PressScaleListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Revealing hides the ready panel that holds this button; the claim is
                        // then recorded with the current server time.
                        section.reveal();
                        MainGame.getInstance2().taskManager.markDayClaimed(MainGame.getInstance2().taskManager.getServerTime());
                        // Coin rewards by day are 100 for day 0, 150 for day 2, 260 for day 3, 380
                        // for day 4 and 420 for day 5, added to both SaveData and EnergyPanel. Day
                        // 1 gives an ice cream and day 6 a burger, after which the foods dialog
                        // refreshes its counts.
                        switch (section.index) {
                            case 0:
                                SaveData.setCoins(SaveData.getCoins() + 100);
                                EnergyPanel.addCoins(100);
                                break;
                            case 2:
                                SaveData.setCoins(SaveData.getCoins() + 150);
                                EnergyPanel.addCoins(150);
                                break;
                            case 3:
                                SaveData.setCoins(SaveData.getCoins() + 260);
                                EnergyPanel.addCoins(260);
                                break;
                            case 4:
                                SaveData.setCoins(SaveData.getCoins() + 380);
                                EnergyPanel.addCoins(380);
                                break;
                            case 5:
                                SaveData.setCoins(SaveData.getCoins() + 420);
                                EnergyPanel.addCoins(420);
                                break;
                            case 6:
                                SaveData.addBurgers(1);
                                DialogManager.foodsDialog.refreshCounts();
                                break;
                            case 1:
                                SaveData.addIcecreams(1);
                                DialogManager.foodsDialog.refreshCounts();
                                break;
                        }
                    }
                });
                break;
            // Any other day number is only logged; super.show() then shows the sections in
            // whatever state earlier calls left them.
            default:
                Gdx.app.a("MyLog", "Daily dialog: day num error!");
                break;
        }
        super.show();
    }

    final class DaySection {
        int index;
        Actor title;
        Actor icon;
        Actor count;
        Actor checkmark;
        Actor readyPanel;
        Actor claimButton;

        public DaySection(Group root, int index) {
            this.index = index;
            title = root.findActor("title");
            icon = root.findActor("icon");
            count = root.findActor("count");
            checkmark = root.findActor("check");
            readyPanel = root.findActor("ready");
            claimButton = ((Group) readyPanel).findActor("bg");
        }

        /**
         * Marks a day as done: the checkmark is shown, the ready panel is hidden, and
         * Actions.a(0.5f, 0f) is added to the title, icon and count, where the constructor added
         * Actions.a(1f, 0f).
         */
        final void reveal() {
            title.addAction(Actions.a(0.5f, 0f));
            icon.addAction(Actions.a(0.5f, 0f));
            count.addAction(Actions.a(0.5f, 0f));
            checkmark.setVisible(true);
            readyPanel.setVisible(false);
        }
    }
}
