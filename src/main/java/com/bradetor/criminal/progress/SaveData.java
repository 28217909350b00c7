/*
 * Keeps the game's persistent state in one static Preferences object: player name, launch and exit
 * times, consumable counts, case locks, progress, stars and scores, avatar shop choices and sound
 * settings. Keys are built from fixed strings plus case, level, category or item numbers, and most
 * setters follow their write with a no-argument prefs.a() call. Score tables and avatar prices
 * live only in memory and are filled by initScoreTables, which must run before getScoreTable or
 * getAvatarPrice; before it, prices read 0. getAvatar caches one AvatarPreview until setMale
 * clears it, and the nested toggle classes flip the music, sound and notification settings and log
 * each change.
 */
package com.bradetor.criminal.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.AvatarPreview;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.Loadable;

import java.util.HashMap;

public final class SaveData {
    /**
     * Single store behind every getter and setter below, opened once in the static initializer.
     */
    private static Preferences prefs;
    /**
     * Case id to level to score table; empty until initScoreTables registers entries.
     */
    private static HashMap<Integer, HashMap<Integer, Array<Integer>>> levelScoreTables;
    /**
     * AvatarPreview that getAvatar builds lazily and hands back on later calls.
     */
    private static AvatarPreview avatarInstance;
    /**
     * Indexed [category][item], four categories of six items; entries stay 0 until initScoreTables
     * sets all of them, and femalePrices alike, to 2000.
     */
    private static int[][] malePrices = new int[4][6];
    private static int[][] femalePrices = new int[4][6];
    /**
     * Passed with the key by isCaseLocked and isCaseFlagSet; no code here changes it.
     */
    private static boolean lockedByDefault = true;

    static {
        // Runs on first access to SaveData, so Gdx.app must already be set by then.
        SaveData.prefs = Gdx.app.getPreferences("com.example.criminal");
        SaveData.levelScoreTables = new HashMap<Integer, HashMap<Integer, Array<Integer>>>();
    }

    public static String getPlayerName() {
        return SaveData.prefs.b("playerName", "You");
    }

    public static void setPlayerName(final String name) {
        SaveData.prefs.a("playerName", name);
        SaveData.prefs.a();
    }

    /**
     * markFirstLaunch and setFirstLaunchTime share this key: the first stamps the current epoch
     * milliseconds, the second stores whatever the caller passes.
     */
    public static long getFirstLaunchTime() {
        return SaveData.prefs.c("firstLaunchTime");
    }

    public static void markFirstLaunch() {
        SaveData.prefs.a("firstLaunchTime", System.currentTimeMillis());
        SaveData.prefs.a();
    }

    public static void setFirstLaunchTime(final long t) {
        SaveData.prefs.a("firstLaunchTime", t);
        SaveData.prefs.a();
    }

    public static int getMagnifierCount() {
        return SaveData.prefs.b("MagnifierCount", 3);
    }

    public static int getNotebookCount() {
        return SaveData.prefs.b("NotebookCount", 3);
    }

    /**
     * Adds to the current count with no lower bound, unlike addBurgers; a negative count lowers
     * the total.
     */
    public static void addMagnifiers(final int count) {
        SaveData.prefs.a("MagnifierCount", getMagnifierCount() + count);
        SaveData.prefs.a();
    }

    public static void addNotebooks(final int count) {
        SaveData.prefs.a("NotebookCount", getNotebookCount() + count);
        SaveData.prefs.a();
    }

    public static boolean isRated() {
        return SaveData.prefs.b("rated", false);
    }

    public static void markRated() {
        SaveData.prefs.a("rated", true);
        SaveData.prefs.a();
    }

    /**
     * Compares the launchCount value with 0, passing -1 alongside the key; incrementLaunchCount
     * raises that value by one per call.
     */
    public static boolean isFirstRun() {
        return SaveData.prefs.b("launchCount", -1) <= 0;
    }

    public static boolean isMoreGamesClicked() {
        return SaveData.prefs.b("clickedMoreGames", false);
    }

    public static int getShowScoreCount() {
        return SaveData.prefs.b("showScoreCount", 0);
    }

    public static void incrementShowScoreCount() {
        SaveData.prefs.a("showScoreCount", getShowScoreCount() + 1);
        SaveData.prefs.a();
    }

    /**
     * Checks first so a second call makes no write.
     */
    public static void markMoreGamesClicked() {
        if (!isMoreGamesClicked()) {
            SaveData.prefs.a("clickedMoreGames", true);
            SaveData.prefs.a();
        }
    }

    public static void incrementLaunchCount() {
        SaveData.prefs.a("launchCount", SaveData.prefs.b("launchCount") + 1);
        SaveData.prefs.a();
    }

    public static boolean isAdFree() {
        return SaveData.prefs.b("ADFree", false);
    }

    /**
     * Hides the shop dialog when one exists before setting ADFree; the null check covers the case
     * where no shop dialog was created.
     */
    public static void removeAds() {
        if (DialogManager.shopDialog != null) {
            DialogManager.shopDialog.hide();
        }
        SaveData.prefs.a("ADFree", true);
        SaveData.prefs.a();
    }

    /**
     * Keys on the fully qualified class name, the same string ProgressStep.getClassName returns
     * for an enum constant, so for a progress enum this gives the highest step index
     * advanceProgress has stored.
     */
    public static int getEvidenceCountForClass(final Class<?> clz) {
        return SaveData.prefs.b(clz.getName(), 0);
    }

    /**
     * The state of an evidence exam (InvestigationTask) by its name. The "Evidence: " prefix keeps
     * these states apart from the bare class-name progress keys.
     */
    public static int getEvidenceState(final String name) {
        return SaveData.prefs.b("Evidence: " + name, 0);
    }

    public static void setEvidenceState(final String name, int state) {
        SaveData.prefs.a("Evidence: " + name, state);
        SaveData.prefs.a();
    }

    /**
     * Case 0 is never locked, whatever is stored, because the && short-circuits; other ids use
     * keys such as "Case_2 lock" for id 2.
     */
    public static boolean isCaseLocked(final int caseId) {
        return caseId != 0 && SaveData.prefs.b("Case_" + caseId + " lock", lockedByDefault);
    }

    /**
     * Writes false under the key isCaseLocked reads, so the case reads as unlocked afterwards.
     */
    public static void unlockCase(final int caseId) {
        SaveData.prefs.a("Case_" + caseId + " lock", false);
        SaveData.prefs.a();
    }

    /**
     * Stores only forward moves: with 2 stored for ApartmentProgress, AUTOPSY (index 2) returns
     * false and writes nothing, while EXPLORER_OFFICE (index 3) stores 3 and returns true, so
     * replaying an earlier step never lowers progress.
     */
    public static boolean advanceProgress(final ProgressStep progress) {
        final boolean steppedUp = progress.getIndex() > getEvidenceCountForClass(progress.getClass());
        if (steppedUp) {
            SaveData.prefs.a(progress.getClassName(), progress.getIndex());
            SaveData.prefs.a();
        }
        return steppedUp;
    }

    public static long getLastExitTime() {
        return SaveData.prefs.e("lastExitTime");
    }

    public static void setLastExitTime(final long lastExitTime) {
        SaveData.prefs.a("lastExitTime", lastExitTime);
        SaveData.prefs.a();
    }

    public static int getEnergy() {
        return SaveData.prefs.b("energy", 100);
    }

    public static void setEnergy(final int energy) {
        SaveData.prefs.a("energy", energy);
        SaveData.prefs.a();
    }

    public static int getMaxEnergy() {
        return SaveData.prefs.b("maxEnergy", 100);
    }

    public static int getCoins() {
        return SaveData.prefs.b("coins", 0);
    }

    public static void setCoins(final int coins) {
        SaveData.prefs.a("coins", coins);
        SaveData.prefs.a();
    }

    public static int getBurgers() {
        return SaveData.prefs.b("burgers");
    }

    /**
     * Clamps the sum at 0: 3 burgers plus -5 stores 0, not -2; addIcecreams and addSausages follow
     * the same rule.
     */
    public static void addBurgers(final int burgers) {
        final int newBurgers = getBurgers() + burgers;
        SaveData.prefs.a("burgers", (newBurgers < 0) ? 0 : newBurgers);
        SaveData.prefs.a();
    }

    public static int getIcecreams() {
        return SaveData.prefs.b("icecreams");
    }

    public static void addIcecreams(final int icecreams) {
        final int newIcecreams = getIcecreams() + icecreams;
        SaveData.prefs.a("icecreams", (newIcecreams < 0) ? 0 : newIcecreams);
        SaveData.prefs.a();
    }

    public static int getSausages() {
        return SaveData.prefs.b("sausages");
    }

    public static void addSausages(final int sausages) {
        final int newSausages = getSausages() + sausages;
        SaveData.prefs.a("sausages", (newSausages < 0) ? 0 : newSausages);
        SaveData.prefs.a();
    }

    /**
     * Keys are the raw flag name with no prefix, sharing one namespace with every other key here;
     * setFlag only sets true and nothing here clears these flags.
     */
    public static boolean isFlagSet(final String flagName) {
        return SaveData.prefs.b(flagName, false);
    }

    /**
     * Key is "Case: <id>-<name>", e.g. case 1 and flag intro give "Case: 1-intro"; clearCaseFlag
     * writes false under the same key, and lockedByDefault travels with the key on read.
     */
    public static boolean isCaseFlagSet(final int csId, final String flagName) {
        return SaveData.prefs.b("Case: " + csId + "-" + flagName, lockedByDefault);
    }

    public static void clearCaseFlag(final int csId, final String flagName) {
        SaveData.prefs.a("Case: " + csId + "-" + flagName, false);
        SaveData.prefs.a();
    }

    public static void setFlag(final String flagName) {
        SaveData.prefs.a(flagName, true);
        SaveData.prefs.a();
    }

    /**
     * Stars is a spendable count and StarsHistory a running total: addCaseStar raises both, while
     * removeCaseStar and spendCaseStars lower only Stars. Earning 3 then spending 2 leaves Stars 1
     * and StarsHistory 3.
     */
    public static int getCaseStars(final int caseId) {
        return SaveData.prefs.b("Case" + caseId + "_Stars", 0);
    }

    public static int getCaseStarsHistory(final int caseId) {
        return SaveData.prefs.b("Case" + caseId + "_StarsHistory", 0);
    }

    public static void addCaseStar(final int caseId) {
        SaveData.prefs.a("Case" + caseId + "_Stars", getCaseStars(caseId) + 1);
        SaveData.prefs.a("Case" + caseId + "_StarsHistory", getCaseStarsHistory(caseId) + 1);
        SaveData.prefs.a();
    }

    public static void removeCaseStar(final int caseId) {
        SaveData.prefs.a("Case" + caseId + "_Stars", getCaseStars(caseId) - 1);
        SaveData.prefs.a();
    }

    public static void spendCaseStars(final int caseId, final int count) {
        SaveData.prefs.a("Case" + caseId + "_Stars", getCaseStars(caseId) - count);
        SaveData.prefs.a();
    }

    /**
     * Keys look like "Case1_2_Scores" for case 1, level 2; addCaseScore adds to this value, while
     * the ScoreHistory key beside it is set outright by setCaseScoreHistory.
     */
    public static int getCaseScore(final int cs, final int level) {
        return SaveData.prefs.b("Case" + cs + "_" + level + "_Scores", 0);
    }

    public static int getCaseScoreHistory(final int cs, final int level) {
        return SaveData.prefs.b("Case" + cs + "_" + level + "_ScoreHistory", 0);
    }

    public static void setCaseScoreHistory(final int cs, final int level, final int score) {
        SaveData.prefs.a("Case" + cs + "_" + level + "_ScoreHistory", score);
        SaveData.prefs.a();
    }

    public static void addCaseScore(final int cs, final int level, final int score) {
        SaveData.prefs.a("Case" + cs + "_" + level + "_Scores", getCaseScore(cs, level) + score);
        SaveData.prefs.a();
    }

    /**
     * Creates the inner map the first time a case is seen; registering the same case and level
     * again replaces the earlier table.
     */
    private static void registerScoreTable(final int cs, final int level, final Integer[] table) {
        HashMap<Integer, Array<Integer>> tables = SaveData.levelScoreTables.get(cs);
        if (tables == null) {
            tables = new HashMap<Integer, Array<Integer>>();
            SaveData.levelScoreTables.put(cs, tables);
        }
        tables.put(level, Array.a(table));
    }

    /**
     * Each level gets a five-entry table; cases 0 to 4 receive 4, 6, 5, 5 and 5 levels. Calling it
     * again rebuilds the same tables and prices.
     */
    public static void initScoreTables() {
        registerScoreTable(0, 0, new Integer[]{600000, 400000, 400000, 400000, 400000});
        registerScoreTable(0, 1, new Integer[]{300000, 1500000, 1800000, 2100000, 2400000});
        registerScoreTable(0, 2, new Integer[]{500000, 1500000, 1800000, 2100000, 2400000});
        registerScoreTable(0, 3, new Integer[]{500000, 1500000, 1800000, 2100000, 2400000});
        registerScoreTable(1, 0, new Integer[]{500000, 1500000, 1800000, 2100000, 2400000});
        registerScoreTable(1, 1, new Integer[]{1000000, 1500000, 2000000, 2500000, 3000000});
        registerScoreTable(1, 2, new Integer[]{1000000, 1500000, 2000000, 2500000, 3000000});
        registerScoreTable(1, 3, new Integer[]{1000000, 1500000, 2000000, 2500000, 3000000});
        registerScoreTable(1, 4, new Integer[]{1200000, 1800000, 2400000, 3000000, 3600000});
        registerScoreTable(1, 5, new Integer[]{1200000, 1800000, 2400000, 3000000, 3600000});
        registerScoreTable(2, 0, new Integer[]{1200000, 1800000, 2400000, 3000000, 3600000});
        registerScoreTable(2, 1, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(2, 2, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(2, 3, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(2, 4, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(3, 0, new Integer[]{1200000, 1800000, 2400000, 3000000, 3600000});
        registerScoreTable(3, 1, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(3, 2, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(3, 3, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(3, 4, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(4, 0, new Integer[]{1200000, 1800000, 2400000, 3000000, 3600000});
        registerScoreTable(4, 1, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(4, 2, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(4, 3, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        registerScoreTable(4, 4, new Integer[]{1400000, 2100000, 2800000, 3500000, 4200000});
        // Bounds come from malePrices but also index femalePrices, which works because both are 4
        // by 6.
        for (int cat = 0; cat < SaveData.malePrices.length; ++cat) {
            for (int item = 0; item < SaveData.malePrices[cat].length; ++item) {
                SaveData.femalePrices[cat][item] = 2000;
                SaveData.malePrices[cat][item] = 2000;
            }
        }
    }

    /**
     * Throws NullPointerException for a case never registered, since the outer get returns null;
     * an unregistered level of a known case returns null instead.
     */
    public static Array<Integer> getScoreTable(final int cs, final int level) {
        return SaveData.levelScoreTables.get(cs).get(level);
    }

    /**
     * Joins the two parts with no separator, so ("ab", "c") and ("a", "bc") read and write the
     * same key "abc".
     */
    public static int getCompoundInt(final String first, final String second) {
        return SaveData.prefs.b(first + second, 0);
    }

    public static void setCompoundInt(final String first, final String second, final int value) {
        SaveData.prefs.a(first + second, value);
        SaveData.prefs.a();
    }

    /**
     * Builds the preview only while avatarInstance is null, reading unprefixed keys for male and
     * F-prefixed keys for female, with -1 passed for glasses and 0 for the rest. setScale(1.0f) is
     * applied on every return, cached or new.
     */
    public static AvatarPreview getAvatar() {
        if (SaveData.avatarInstance == null) {
            final boolean male = isMale();
            int character = 0;
            int cloth = 0;
            int hairstyle = 0;
            int glasses = 0;
            if (male) {
                character = SaveData.prefs.b("Avatar Shop: character", 0);
                cloth = SaveData.prefs.b("Avatar Shop: cloth", 0);
                hairstyle = SaveData.prefs.b("Avatar Shop: hairstyle", 0);
                glasses = SaveData.prefs.b("Avatar Shop: glass", -1);
            } else {
                character = SaveData.prefs.b("Avatar Shop: Fcharacter", 0);
                cloth = SaveData.prefs.b("Avatar Shop: Fcloth", 0);
                hairstyle = SaveData.prefs.b("Avatar Shop: Fhairstyle", 0);
                glasses = SaveData.prefs.b("Avatar Shop: Fglass", -1);
            }
            SaveData.avatarInstance = new AvatarPreview(male, character, cloth, hairstyle, glasses);
        }
        SaveData.avatarInstance.setScale(1.0f);
        return SaveData.avatarInstance;
    }

    /**
     * Male reads malePrices and female reads femalePrices. category must be 0 to 3 and item 0
     * to 5, or the array index throws.
     */
    public static int getAvatarPrice(final boolean male, final int category, final int item) {
        return male ? SaveData.malePrices[category][item] : SaveData.femalePrices[category][item];
    }

    /**
     * Item 0 counts as unlocked in every category; other items use gender-specific keys, e.g.
     * male, category 1, item 3 gives "Avatar Shop: Male: Unlocked:1, 3", with true passed
     * alongside.
     */
    public static boolean isAvatarItemUnlocked(final int category, final int item) {
        if (item == 0) {
            return true;
        }
        if (isMale()) {
            return SaveData.prefs.b("Avatar Shop: Male: Unlocked:" + category + ", " + item, true);
        }
        return SaveData.prefs.b("Avatar Shop: Female: Unlocked:" + category + ", " + item, true);
    }

    /**
     * Item 0 always counts as bought; other items read the Bought key for the current gender, the
     * same key markAvatarItemBought writes.
     */
    public static boolean isAvatarItemBought(final int category, final int item) {
        if (item == 0) {
            return true;
        }
        if (isMale()) {
            return SaveData.prefs.a("Avatar Shop: Male: Bought:" + category + ", " + item);
        }
        return SaveData.prefs.a("Avatar Shop: Female: Bought:" + category + ", " + item);
    }

    /**
     * Writes for the gender isMale reports now, so purchases are tracked separately per gender and
     * switching gender shows the other set.
     */
    public static void markAvatarItemBought(final int category, final int item) {
        if (isMale()) {
            SaveData.prefs.a("Avatar Shop: Male: Bought:" + category + ", " + item, true);
        } else {
            SaveData.prefs.a("Avatar Shop: Female: Bought:" + category + ", " + item, true);
        }
        SaveData.prefs.a();
    }

    /**
     * getAvatar, the avatar selection setters and the shop item checks all branch on this gender
     * key.
     */
    public static boolean isMale() {
        return SaveData.prefs.a("Avatar Shop: gender");
    }

    /**
     * Drops the cached avatar before writing so the next getAvatar builds from the new gender's
     * keys.
     */
    public static void setMale(final boolean male) {
        SaveData.avatarInstance = null;
        SaveData.prefs.a("Avatar Shop: gender", male);
        SaveData.prefs.a();
    }

    /**
     * Category numbers map as 0 cloth, 1 hairstyle, 2 glasses, 3 character, each read from the
     * current gender's key; any other number returns -1.
     */
    public static int getAvatarSelection(final int category) {
        switch (category) {
            case 3: {
                return isMale() ? SaveData.prefs.b("Avatar Shop: character") : SaveData.prefs.b("Avatar Shop: Fcharacter");
            }
            case 0: {
                return isMale() ? SaveData.prefs.b("Avatar Shop: cloth") : SaveData.prefs.b("Avatar Shop: Fcloth");
            }
            case 1: {
                return isMale() ? SaveData.prefs.b("Avatar Shop: hairstyle") : SaveData.prefs.b("Avatar Shop: Fhairstyle");
            }
            case 2: {
                return isMale() ? SaveData.prefs.b("Avatar Shop: glass") : SaveData.prefs.b("Avatar Shop: Fglass");
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Saves for the current gender only and leaves avatarInstance as it is; setAvatarCloth,
     * setAvatarHairstyle and setAvatarGlass do the same for their keys.
     */
    public static void setAvatarCharacter(final int item) {
        if (isMale()) {
            SaveData.prefs.a("Avatar Shop: character", item);
        } else {
            SaveData.prefs.a("Avatar Shop: Fcharacter", item);
        }
        SaveData.prefs.a();
    }

    public static void setAvatarCloth(final int item) {
        if (isMale()) {
            SaveData.prefs.a("Avatar Shop: cloth", item);
        } else {
            SaveData.prefs.a("Avatar Shop: Fcloth", item);
        }
        SaveData.prefs.a();
    }

    public static void setAvatarHairstyle(final int item) {
        if (isMale()) {
            SaveData.prefs.a("Avatar Shop: hairstyle", item);
        } else {
            SaveData.prefs.a("Avatar Shop: Fhairstyle", item);
        }
        SaveData.prefs.a();
    }

    public static void setAvatarGlass(final int item) {
        if (isMale()) {
            SaveData.prefs.a("Avatar Shop: glass", item);
        } else {
            SaveData.prefs.a("Avatar Shop: Fglass", item);
        }
        SaveData.prefs.a();
    }

    public static boolean isNotificationOn() {
        return SaveData.prefs.b("notificationOn", true);
    }

    public static void setNotificationOn(final boolean on) {
        SaveData.prefs.a("notificationOn", on);
        SaveData.prefs.a();
    }

    public static boolean isMusicOn() {
        return SaveData.prefs.b("musicOn", true);
    }

    public static void setMusicOn(final boolean on) {
        SaveData.prefs.a("musicOn", on);
        SaveData.prefs.a();
    }

    public static boolean isSoundOn() {
        return SaveData.prefs.b("soundOn", true);
    }

    public static void setSoundOn(final boolean on) {
        SaveData.prefs.a("soundOn", on);
        SaveData.prefs.a();
    }

    public static boolean isSharedByFacebook() {
        return SaveData.prefs.b("sharedByFacebook", false);
    }

    public static void markSharedByFacebook() {
        SaveData.prefs.a("sharedByFacebook", true);
        SaveData.prefs.a();
    }

    /**
     * isLoaded reports the music setting and load flips it. Turning off pauses music before
     * logging false and saving; turning on saves and logs true before resuming, so the logged
     * value is always the new state.
     */
    public static final class MusicToggle implements Loadable {
        @Override
        public final boolean isLoaded() {
            return isMusicOn();
        }

        @Override
        public final void load() {
            if (isMusicOn()) {
                SoundPlayer.pauseMusic();
                MainGame.getInstance2().analytics.logEvent("Music", false);
                setMusicOn(false);
            } else {
                setMusicOn(true);
                MainGame.getInstance2().analytics.logEvent("Music", true);
                SoundPlayer.resumeMusic();
            }
        }
    }

    /**
     * Same flip as MusicToggle without touching SoundPlayer; the logged value is the new state.
     */
    public static final class SoundToggle implements Loadable {
        @Override
        public final boolean isLoaded() {
            return isSoundOn();
        }

        @Override
        public final void load() {
            if (isSoundOn()) {
                MainGame.getInstance2().analytics.logEvent("Sound", false);
                setSoundOn(false);
            } else {
                MainGame.getInstance2().analytics.logEvent("Sound", true);
                setSoundOn(true);
            }
        }
    }

    /**
     * Flips the notification setting, logging the new state before saving it.
     */
    public static final class NotificationToggle implements Loadable {
        @Override
        public final boolean isLoaded() {
            return isNotificationOn();
        }

        @Override
        public final void load() {
            if (isNotificationOn()) {
                MainGame.getInstance2().analytics.logEvent("Notification", false);
                setNotificationOn(false);
            } else {
                MainGame.getInstance2().analytics.logEvent("Notification", true);
                setNotificationOn(true);
            }
        }
    }
}
