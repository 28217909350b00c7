/*
 * Checks the foods dialog opened by the add-energy button. Coins, burgers, energy and the last
 * exit time are seeded in shared preferences before the game starts. The tests then buy a food
 * pack with coins, see the shop open when coins fall short, eat a burger for energy, and find no
 * share button.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoodsDialogTest {

	private static GameHarness foods(int coins, int burgers, int energy) {
		// The values are committed before home() so SaveData loads them at launch. lastExitTime is
		// set to now so that no time counts as passed since the last exit.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("coins", coins).putInt("burgers", burgers).putInt("energy", energy)
				.putLong("lastExitTime", System.currentTimeMillis()).commit();
		GameHarness game = HomeScreenTest.home();
		game.tap("addEnergy");
		assertTrue(GameHarness.shown(DialogManager.foodsDialog));
		return game;
	}

	private static String count(String food) {
		// Reads the count label inside the named food's group of the foods dialog.
		return ((Label) GameHarness.in(DialogManager.foodsDialog, food, "count")).getText().toString();
	}

	@Test
	public void aFoodPackIsBoughtWithCoins() {
		GameHarness game = foods(8500, 0, 50);
		game.tap(GameHarness.in(DialogManager.foodsDialog, "foodSection_1", "button"));
		// 8500 less 8000 leaves 500 in SaveData, in the energy panel and on the coins label, and
		// the pack adds 2 burgers and 1 ice cream.
		assertEquals(500, SaveData.getCoins());
		assertEquals(500, EnergyPanel.getInstance().coins);
		assertEquals("500", game.<Label>find("coins").getText().toString());
		assertEquals(2, SaveData.getBurgers());
		assertEquals("2", count("burger"));
		assertEquals("1", count("icecream"));
	}

	@Test
	public void tooFewCoinsOpenTheShopInstead() {
		GameHarness game = foods(3999, 0, 50);
		game.tap(GameHarness.in(DialogManager.foodsDialog, "foodSection_0", "button"));
		// 3999 coins buy nothing from section 0, and the shop opens instead.
		assertEquals(3999, SaveData.getCoins());
		assertEquals(0, SaveData.getBurgers());
		assertTrue(GameHarness.shown(DialogManager.shopDialog));
	}

	@Test
	public void eatingGivesEnergyUntilTheFoodIsGone() {
		GameHarness game = foods(0, 1, 10);
		game.tap(GameHarness.in(DialogManager.foodsDialog, "burger", "button"));
		// One burger raises 10 energy to 130, and the label shows it past the cap of 100.
		assertEquals(130, SaveData.getEnergy());
		assertEquals("130/100", game.<Label>find("energy").getText().toString());
		assertEquals("0", count("burger"));
		// with none left the button is locked
		game.tap(GameHarness.in(DialogManager.foodsDialog, "burger", "button"));
		// After the second tap the energy stays at 130 and the burger count at 0.
		assertEquals(130, SaveData.getEnergy());
		assertEquals(0, SaveData.getBurgers());
	}

	@Test
	public void theShareButtonIsGoneWithoutFacebook() {
		foods(0, 0, 50);
		// No share button is built, and the share flag stays unset.
		assertNull(DialogManager.foodsDialog.findActor("facebookButton"));
		assertFalse(SaveData.isSharedByFacebook());
	}
}
