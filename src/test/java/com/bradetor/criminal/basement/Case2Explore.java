package com.bradetor.criminal.basement;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.MainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Case2Explore {
	@Test
	public void explore() {
		ShadowLog.stream = System.out;
		GameHarness game = GameHarness.launch();
		game.waitForScreen(MenuScreen.class, 10);
		MainGame.getInstance().a(new CommonLoadingScreen(new DangerousGameScreen()));
		game.waitForScreen(DangerousGameScreen.class, 15);
		game.run(1);
		for (int i = 0; i < 3; i++) {
			Actor t = game.find("tapToContinue");
			System.out.println("[x] tap shown=" + GameHarness.shown(t) + " progress=" + SaveData.getEvidenceCountForClass(ApartmentProgress.class));
			if (GameHarness.shown(t)) game.tap(t);
		}
		game.run(2);
		System.out.println("[x] progress=" + SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		game.tap("Withered Rose");
		game.run(1);
		System.out.println("[x] screen=" + game.screen());
	}
}
