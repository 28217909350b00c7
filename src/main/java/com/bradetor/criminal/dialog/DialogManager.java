/*
 * Builds every game dialog once from one layout file and one texture atlas, keeps them as children
 * of a single Group, and offers static entry points that raise and open them. The constructor runs
 * through init or getInstance. It wraps each named subgroup of the layout in its dialog class and
 * stores the result in a static field, so the methods that skip getInstance depend on that first
 * call having happened. Most show methods re-add their dialog to the manager, which moves it last
 * among the children so it draws over the others. onBackPressed relies on that order to close the
 * topmost visible dialog.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public final class DialogManager extends Group {

    /**
     * The static dialog fields are assigned only by the constructor and stay null until init or
     * getInstance first runs. The public ones let other classes reach a dialog directly, as
     * FoodsDialog does with shopDialog.
     */
    public static FoodsDialog foodsDialog;
    public static ShopPanel shopDialog;
    public static LimitedTimeOfferDialog limitedTimeOfferDialog;
    public static ConversationDialog conversationDialog;
    public static StatusDialog pauseGameDialog;
    static SaveDialog rateDialog;
    public static ConversationDialog2 notificationDialog;
    public static ScoreFlashDialog flashActionDialog;
    public static NameEntryDialog nameDialog;

    /**
     * Created lazily; creating it is what fills every static dialog field.
     */
    private static DialogManager instance;

    private static AvatarDialog avatarDialog;
    private static ScreenPickerDialog backToCaseMenuDialog;
    private static ConfirmDialog backToMainMenuDialog;
    private static OptionsPanel settingDialog;
    private static ChoiceDialog bombDialog;
    private static ScorePanel scorePanel;
    private static ActorDialog newClueDialog;
    private static CreditsDialog creditDialog;
    private static DailyDialog dailyDialog;
    private static ExitGameDialog exitGameDialog;
    private static HintDialog2 noStarDialog;
    private static HintDialog buyHintDialog;

    /**
     * Forces construction so the dialog fields are set before any show method that doesn't call
     * getInstance itself, such as showBuyHint or showConversation.
     */
    public static void init() {
        getInstance();
    }

    private DialogManager() {
        List<TextureAtlas> list = new ArrayList<>();

        if (MainGame.getInstance().assetManager.get("ui/Dialogs.atlas") == null) {
            MainGame.getInstance().assetManager
                    .load("ui/Dialogs.atlas", TextureAtlas.class);
        }
        // The layout is built against the Dialogs atlas, which FoodsDialog later fetches again for
        // its button images.
        list.add((TextureAtlas) MainGame.getInstance().assetManager.get(
                "ui/Dialogs.atlas"));

        // Every dialog comes from this one layout, so each findActor name below must match a group
        // in ui/Dialogs.json.
        CocoStudioUIEditor des = new CocoStudioUIEditor(Gdx.files.b("ui/Dialogs.json"),
                list);

        Group root = des.createGroup();

        // Each wrapper takes its layout subgroup. Several lookup names differ from the field names
        // (conversation, ScorePanel, limitedTimeOffer, flashAction), so renaming either side must
        // keep the two in step.
        avatarDialog = new AvatarDialog((Group) root.findActor("avatarDialog"));
        backToCaseMenuDialog = new ScreenPickerDialog((Group) root.findActor("backToCaseMenuDialog"));
        backToMainMenuDialog = new ConfirmDialog((Group) root.findActor("backToMainMenuDialog"));
        foodsDialog = new FoodsDialog((Group) root.findActor("foodsDialog"));
        shopDialog = new ShopPanel((Group) root.findActor("shopDialog"));
        settingDialog = new OptionsPanel((Group) root.findActor("settingDialog"));
        conversationDialog = new ConversationDialog((Group) root.findActor("conversation"));
        bombDialog = new ChoiceDialog((Group) root.findActor("bombDialog"));
        scorePanel = new ScorePanel((Group) root.findActor("ScorePanel"));
        newClueDialog = new ActorDialog((Group) root.findActor("newClueDialog"));
        pauseGameDialog = new StatusDialog(
                (Group) root.findActor("pauseGameDialog"));
        creditDialog = new CreditsDialog(
                (Group) root.findActor("creditDialog"));
        dailyDialog = new DailyDialog(
                (Group) root.findActor("dailyDialog"));
        exitGameDialog = new ExitGameDialog(
                (Group) root.findActor("exitGameDialog"));
        noStarDialog = new HintDialog2((Group) root.findActor("noStarDialog"));
        rateDialog = new SaveDialog((Group) root.findActor("rateDialog"));
        buyHintDialog = new HintDialog((Group) root
                .findActor("buyHintDialog"));
        notificationDialog = new ConversationDialog2((Group) root.findActor("notificationDialog"));
        limitedTimeOfferDialog = (LimitedTimeOfferDialog) new LimitedTimeOfferDialog((Group) root.findActor("limitedTimeOffer"));
        flashActionDialog = new ScoreFlashDialog((Group) root.findActor("flashAction"));
        nameDialog = new NameEntryDialog((Group) root.findActor("nameDialog"));

        // Adding every wrapper makes the manager its parent, which the show methods later reach
        // through getParent().
        addActor(avatarDialog);
        addActor(backToCaseMenuDialog);
        addActor(backToMainMenuDialog);
        addActor(foodsDialog);
        addActor(shopDialog);
        addActor(settingDialog);
        addActor(conversationDialog);
        addActor(bombDialog);
        addActor(scorePanel);
        addActor(newClueDialog);
        addActor(pauseGameDialog);
        addActor(creditDialog);
        addActor(dailyDialog);
        addActor(exitGameDialog);
        addActor(noStarDialog);
        addActor(rateDialog);
        addActor(buyHintDialog);
        addActor(notificationDialog);
        addActor(limitedTimeOfferDialog);
        addActor(flashActionDialog);
        addActor(nameDialog);

        // Gives each dialog the origin (240, 400), the point that scale and rotation actions on it
        // pivot around.
        for (Actor child : getChildren()) {
            child.setOrigin(240, 400);
        }
    }

    /**
     * The first call builds the manager and all dialogs; later calls return the same instance.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Ensures the manager exists, then re-adds the dialog to its parent. Scene2d's addActor
     * removes the actor and appends it at the end of the children, so the dialog draws over the
     * other dialogs before show() opens it.
     */
    static void showDialog(BaseDialog dialog) {
        getInstance();
        dialog.getParent().addActor(dialog);
        dialog.show();
    }

    public static void showPauseGame() {
        showDialog(pauseGameDialog);
    }

    public static void showLimitedTimeOffer() {
        showDialog(limitedTimeOfferDialog);
    }

    /**
     * Same raise-then-open steps as showDialog, but the title, text and finish callback go to the
     * dialog's own show. FacebookShareListener and FoodsDialog pass null as the callback.
     */
    public static void showNotification(String title, String text,
                                        Runnable onFinish) {
        getInstance();
        notificationDialog.getParent().addActor(notificationDialog);
        notificationDialog.show(title, text, onFinish);
    }

    public static void showExitGame() {
        showDialog(exitGameDialog);
    }

    public static void showNoStar() {
        showDialog(noStarDialog);
    }

    /**
     * Raises the name dialog and opens it for the given screen, passing onFinish through.
     */
    public static void showName(StageScreen screen,
                                Runnable onFinish) {
        getInstance();
        nameDialog.getParent().addActor(nameDialog);
        nameDialog.show(screen, onFinish);
    }

    /**
     * Neither showBuyHint overload calls getInstance or re-adds the dialog. The manager must
     * already be built, and the hint dialog keeps its current draw order.
     */
    public static void showBuyHint(final Label label) {
        buyHintDialog.showWith(label, false);
    }

    public static void showBuyHint(final Label label, Runnable onFinish) {
        buyHintDialog.showWithCallback(label, onFinish);
    }

    public static void showCredit() {
        showDialog(creditDialog);
    }

    public static void showAvatar() {
        showDialog(avatarDialog);
    }

    public static void showBackToCaseMenu(Class clazz) {
        getInstance();
        backToCaseMenuDialog.getParent().addActor(backToCaseMenuDialog);
        backToCaseMenuDialog.open(clazz);
    }

    /**
     * Raises the clue dialog, then passes it the actor to display, the finish callback and the
     * finishScreen flag unchanged.
     */
    public static void showNewClue(Actor actor,
                                   Runnable onFinish, boolean finishScreen) {
        getInstance();
        newClueDialog.getParent().addActor(newClueDialog);
        newClueDialog.showContent(actor, onFinish, finishScreen);
    }

    public static void showBackToMainMenu() {
        showDialog(backToMainMenuDialog);
    }

    /**
     * Resolves the case index from the screen class, then compares the new score with the stored
     * best for that case and level. The best is replaced only when the new score is strictly
     * greater, so tying it doesn't flag a top score. With a best of 300, a score of 500 sets
     * topscore and stores 500, while a score of 300 leaves both unchanged.
     */
    public static void showScore(int score, Class clazz,
                                 int level) {
        getInstance();
        int index = CaseScreen.getMenuClassIndex(clazz);

        boolean topscore = false;
        if (SaveData.getCaseScoreHistory(index, level) < score) {
            topscore = true;
            SaveData.setCaseScoreHistory(index, level, score);
        }

        // The panel gets the case total read before addCaseScore runs, so it receives the total
        // without this score alongside the score itself. The total is updated only after the panel
        // is shown.
        scorePanel.show(index, SaveData.getScoreTable(index, level),
                SaveData.getCaseScore(index, level), score, clazz, topscore);
        SaveData.addCaseScore(index, level, score);
    }

    public static void showBombDialog() {
        showDialog(bombDialog);
    }

    /**
     * Doesn't call getInstance or raise the dialog, so conversationDialog must already exist.
     */
    public static void showConversation(int convIndex, int point,
                                        ConversationDialog.Callback onFinish) {
        conversationDialog.open(convIndex, point, onFinish);
    }

    /**
     * Without a point, -1 is passed as the point.
     */
    public static void showConversation(int convIndex,
                                        ConversationDialog.Callback onFinish) {
        conversationDialog.open(convIndex, -1, onFinish);
    }

    public static void showFoods() {
        showDialog(foodsDialog);
    }

    public static void showShop() {
        showDialog(shopDialog);
    }

    public static void showSetting() {
        showDialog(settingDialog);
    }

    /**
     * Handles the back key in a fixed priority: the rate dialog first, then the score panel, then
     * the conversation, which advances instead of closing. Only after those does the topmost
     * visible child close. Returns true when a dialog consumed the key, and false when none is
     * visible, leaving the key to the caller.
     */
    public static boolean onBackPressed() {
        DialogManager manager = getInstance();
        if (rateDialog.isVisible()) {
            rateDialog.hide();
            return true;
        }
        if (scorePanel.isVisible()) {
            scorePanel.hide();
            return true;
        }
        if (conversationDialog.isVisible()) {
            conversationDialog.continueDialog();
            return true;
        }
        // Hides only the top visible child: a shown dialog is moved last, over the others. The
        // cast requires every child of the manager to be a BaseDialog.
        for (int i = manager.getChildren().b - 1; i >= 0; i--) {
            Actor actor = manager.getChildren().a(i);
            if (actor.isVisible()) {
                // Closing a dialog from the back key also puts the game back in the RUNNING render
                // state.
                MainGame.getInstance().renderState = MainGame.GameState.RUNNING;
                ((BaseDialog) actor).hide();
                return true;
            }
        }

        return false;
    }

    public static void showDaily() {
        showDialog(dailyDialog);
    }
}
