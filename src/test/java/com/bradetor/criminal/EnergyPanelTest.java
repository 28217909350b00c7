/*
 * Checks the energy refill on the home screen while the game runs. Each test seeds the saved
 * energy with a last-exit time of now and opens home through HomeScreenTest.home(). It then
 * advances the harness clock and reads SaveData alongside the panel's label and bar.
 */
package com.bradetor.criminal;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.cocostudio.ui.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnergyPanelTest {

	/**
	 * Writing lastExitTime as the current moment leaves no time away to refill at launch, so the
	 * energy starts exactly at the given value.
	 */
	private static void saved(int energy) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("energy", energy).putLong("lastExitTime", System.currentTimeMillis()).commit();
	}

	@Test
	public void energyRefillsEveryTwoMinutesWhileThePanelLives() throws InterruptedException {
		saved(50);
		GameHarness game = HomeScreenTest.home();
		// the refill clock starts once the panel's recovery thread has set it
		((Thread) EnergyPanel.getInstance().energyRecovery).join();
		Label label = game.find("energy");
		ProgressBar bar = game.find("ProgressBar_7");
		assertEquals("50/100", label.getText().toString());
		// 115 seconds stays short of the two-minute step, so energy is still 50; the next 6
		// seconds pass 120 and add one point.
		game.run(115);
		assertEquals(50, SaveData.getEnergy());
		game.run(6);
		assertEquals(51, SaveData.getEnergy());
		assertEquals("51/100", label.getText().toString());
		assertEquals(0.51f, bar.getProgress(), 0.001f);
	}

	@Test
	public void noRefillAtTheMaximum() {
		saved(100);
		GameHarness game = HomeScreenTest.home();
		game.run(125);
		assertEquals(100, SaveData.getEnergy());
		assertEquals(1f, game.<ProgressBar>find("ProgressBar_7").getProgress(), 0);
	}
}
