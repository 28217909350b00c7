/*
 * Maps each game event to one file under sfx/ or music/, fetching it through the shared asset
 * manager and loading it synchronously the first time it is needed. One-shot effects go through
 * sound, looping effects through loop and stop, and the two music tracks through music, which
 * keeps the single current track in a static field shared by pause, resume and stop. The sound and
 * music switches in SaveData are read on every call, so with sound off nothing is played or
 * loaded.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;

/**
 * Plays the game's music and sound effects, one file per event. Files are fetched from the asset
 * manager; a file that no screen has loaded is loaded on its first use and then stays loaded.
 */
public final class SoundPlayer {

	/**
	 * The current track, or null before any music call and after stopMusic; pauseMusic and
	 * resumeMusic act on it.
	 */
	private static Music music;

	private static <T> T get(String path, Class<T> type) {
		AssetManager assets = MainGame.getInstance().assetManager;
		if (!assets.isLoaded(path)) {
			assets.load(path, type);
			// finishLoading blocks the calling thread until every queued asset has loaded, so the
			// first use of a file stalls that frame; later calls find it loaded and return at
			// once.
			assets.finishLoading();
		}
		return assets.get(path);
	}

	private static void sound(String name) {
		// Example: sound("SFX_coin") plays sfx/SFX_coin.ogg once; with sound off nothing is
		// fetched, so the file stays unloaded.
		if (SaveData.isSoundOn()) get("sfx/" + name + ".ogg", Sound.class).play();
	}

	private static void loop(String name) {
		// Each loop call starts another looping instance; stop with the same name ends all of
		// them.
		if (SaveData.isSoundOn()) get("sfx/" + name + ".ogg", Sound.class).loop();
	}

	// Stopping never loads: a sound that is not loaded is not playing.
	private static void stop(String name) {
		AssetManager assets = MainGame.getInstance().assetManager;
		if (assets.isLoaded("sfx/" + name + ".ogg")) ((Sound) assets.get("sfx/" + name + ".ogg")).stop();
	}

	// The track stays current while paused, so the music switch can resume it.
	private static void music(String path) {
		Music next = get(path, Music.class);
		// Switching tracks stops the old one; asking for the current track again leaves it running
		// instead of restarting it.
		if (music != null && music != next) music.stop();
		music = next;
		music.setLooping(true);
		// A track that is already playing is not started again; with music off the track is only
		// set to loop and kept.
		if (SaveData.isMusicOn() && !music.isPlaying()) music.play();
	}

	public static void playMusic() {
		music("music/main.ogg");
	}

	public static void playSceneMusic() {
		music("music/scene.ogg");
	}

	public static void stopMusic() {
		if (music != null) music.stop();
		// With the field cleared, a later resumeMusic does nothing until playMusic or
		// playSceneMusic picks a track again.
		music = null;
	}

	public static void pauseMusic() {
		if (music != null) music.pause();
	}

	public static void resumeMusic() {
		// The music switch is checked again here, so a track paused while music was off stays
		// silent.
		if (music != null && SaveData.isMusicOn()) music.play();
	}

	public static void playClickSound() {
		sound("SFX_click");
	}

	public static void playCoinSound() {
		sound("SFX_coin");
	}

	public static void playPositiveSound() {
		sound("SFX_positive");
	}

	public static void playNegativeSound() {
		sound("SFX_negative");
	}

	public static void playLoadingSound() {
		sound("SFX_loading");
	}

	public static void playSound() {
		sound("SFX_newclue");
	}

	public static void playPanelShow() {
		sound("SFX_panelshow");
	}

	public static void playStarShow() {
		sound("SFX_starshow");
	}

	public static void playStarDone() {
		sound("SFX_stardone");
	}

	public static void playCountStart() {
		sound("SFX_countstart");
	}

	public static void playCountStep() {
		sound("SFX_countstep");
	}

	public static void playCheckSound() {
		sound("SFX_check");
	}

	public static void playStart() {
		sound("SFX_start");
	}

	public static void playMissSound() {
		sound("SFX_miss");
	}

	public static void playKeySound() {
		sound("SFX_key");
	}

	public static void playDialReturnSound() {
		sound("SFX_dialreturn");
	}

	public static void playDialTurn() {
		sound("SFX_dialturn");
	}

	public static void playChainSound() {
		sound("SFX_chain");
	}

	public static void playDoorUnlockSound() {
		sound("SFX_doorunlock");
	}

	public static void playDoorUnlock() {
		sound("SFX_doorunlock");
	}

	public static void playBoxOpenSound() {
		sound("SFX_boxopen");
	}

	public static void playCutSound() {
		sound("SFX_cut");
	}

	public static void playFireDie() {
		sound("SFX_firedie");
	}

	public static void playUvLight() {
		sound("SFX_uvlight");
	}

	public static void playClockSolved() {
		sound("SFX_clocksolved");
	}

	public static void playPuzzleSolved() {
		sound("SFX_puzzlesolved");
	}

	public static void playSuccess() {
		sound("SFX_success");
	}

	public static void playUnlock() {
		sound("SFX_unlock");
	}

	public static void playWrench() {
		sound("SFX_wrench");
	}

	public static void playShootingStartSound() {
		sound("SFX_shootingstart");
	}

	public static void playShotSound() {
		sound("SFX_shot");
	}

	public static void playRecoilSound() {
		sound("SFX_recoil");
	}

	public static void playResetSound() {
		sound("SFX_reset");
	}

	public static void playBombExplode() {
		sound("SFX_bombexplode");
	}

	public static void playPrinter() {
		sound("SFX_printer");
	}

	// the yard's lock opening
	public static void play() {
		sound("SFX_lockopen");
	}

	// combo 2 to 6
	public static void playCombo(int combo) {
		// The number is appended as given: playCombo(4) plays sfx/SFX_combo4.ogg, and a number
		// with no file fails when it is loaded.
		sound("SFX_combo" + combo);
	}

	// the yard scene loads two barks
	public static void playDogBarkSound() {
		// Math.random() * 2 lies in [0, 2), so the cast gives 0 or 1 and the file is SFX_bark0 or
		// SFX_bark1.
		sound("SFX_bark" + (int) (Math.random() * 2));
	}

	public static void playScanSound() {
		loop("SFX_scan");
	}

	public static void stopScanSound() {
		stop("SFX_scan");
	}

	public static void playWaterFlow() {
		loop("SFX_waterflow");
	}

	public static void stopWaterFlow() {
		stop("SFX_waterflow");
	}

	public static void playFire() {
		loop("SFX_fire");
	}

	public static void stopFire() {
		stop("SFX_fire");
	}

	public static void playTimeBomb() {
		loop("SFX_timebomb");
	}

	public static void stopTimeBomb() {
		stop("SFX_timebomb");
	}

	public static void playGear() {
		loop("SFX_gear");
	}

	public static void stopGear() {
		stop("SFX_gear");
	}
}
