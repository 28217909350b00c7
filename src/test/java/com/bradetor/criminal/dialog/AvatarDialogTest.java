/*
 * Exercises the avatar dialog opened from the home screen. Coins are written to shared preferences
 * before launch so SaveData loads them. Tapping an item then either spends coins and dresses the
 * saved figure, wears an owned item for free, or opens the shop when coins fall short. After each
 * change the preview group shows SaveData's figure as its first child.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvatarDialogTest {

	private static GameHarness avatarShop(int coins) {
		// commit writes synchronously, so the value is in place before home() launches the game.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("coins", coins).commit();
		GameHarness game = HomeScreenTest.home();
		game.tap("avatar");
		assertTrue(GameHarness.shown(game.find("item_0")));
		return game;
	}

	private static String price(GameHarness game, int item) {
		// Reads the text of the label price_N, which shows ON for the item being worn.
		return game.<Label>find("price_" + item).getText().toString();
	}

	@Test
	public void buyingAnItemSpendsCoinsAndDressesTheAvatar() {
		GameHarness game = avatarShop(2500);
		Group figure = game.find("preview");
		game.tap("tab_0");
		assertEquals("2000", price(game, 2));
		game.tap("item_2");
		// 2500 less the 2000 price leaves 500, both saved and on the coins label.
		assertEquals(500, SaveData.getCoins());
		assertEquals("500", game.<Label>find("coins").getText().toString());
		assertTrue(SaveData.isAvatarItemBought(0, 2));
		assertEquals(2, SaveData.getAvatarSelection(0));
		assertEquals("ON", price(game, 2));
		// the saved figure is built again and shown
		assertSame(SaveData.getAvatar(), figure.getChildren().get(0));

		// an item bought before is worn again for nothing
		game.tap("item_0");
		// Switching to item 0 and back to item 2 costs nothing, since item 2 stays bought.
		game.tap("item_2");
		assertEquals(500, SaveData.getCoins());
		assertEquals("ON", price(game, 2));
	}

	@Test
	public void tooFewCoinsOpenTheShop() {
		GameHarness game = avatarShop(1999);
		game.tap("item_4");
		// With 1999 coins the tap spends nothing and marks nothing bought.
		assertEquals(1999, SaveData.getCoins());
		assertFalse(SaveData.isAvatarItemBought(3, 4));
		assertTrue(GameHarness.shown(DialogManager.shopDialog));
	}

	@Test
	public void theGenderSwitchesTheFigure() {
		GameHarness game = avatarShop(0);
		Group before = SaveData.getAvatar();
		game.tap("male");
		assertTrue(SaveData.isMale());
		// Switching gender builds a new figure, which then replaces the preview's first child.
		assertNotSame(before, SaveData.getAvatar());
		assertSame(SaveData.getAvatar(), game.<Group>find("preview").getChildren().get(0));
		game.tap("female");
		assertFalse(SaveData.isMale());
	}
}
