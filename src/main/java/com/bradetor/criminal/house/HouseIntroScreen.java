/*
 * Shows one notification over an otherwise empty stage and, through its Runnable, loads the
 * CrisisCase scene via CommonLoadingScreen.
 */
package com.bradetor.criminal.house;

import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;

/**
 * Shown on the first PLAY: names the first case and its first mission, then moves on to the
 * case screen, where the hangar row starts the guided tutorial.
 */
public final class HouseIntroScreen extends StageScreen {

	private PausableStage stage;

	public HouseIntroScreen() {
		stage = new PausableStage();
		addStage(stage);
	}

	@Override
	public void loadComplete() {
		// The shared DialogManager is passed to this screen's stage before the notification is
		// requested.
		stage.a(DialogManager.getInstance());
		DialogManager.showNotification("THE BEGINNING", "HAVE A DREAM", new Runnable() {
			// This run is handed to showNotification; CrisisCase is started only from inside it.
			@Override
			public void run() {
				MainGame.getInstance().a(new CommonLoadingScreen(new CrisisCase()));
			}
		});
	}
}
