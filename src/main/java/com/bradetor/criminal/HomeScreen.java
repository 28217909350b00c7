/*
 * Builds the home screen from the Home.json layout once its atlas is loaded, moves the case pages
 * into a PageScroller, wires each page and corner button to a case load or a DialogManager dialog,
 * and starts the main music. The constructor only queues the atlas and registers one stage;
 * everything else waits for loadComplete, which reads SaveData and DialogManager state at that
 * moment. The Back and Delete keys are routed to DialogManager.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.casescreen.MenuFactory;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PausableStage;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The case hub: five case pages in a PageScroller, the energy bar and the buttons of the daily,
 * setting, avatar and limited-time-offer dialogs. A locked case page does not open.
 */
public final class HomeScreen extends StageScreen {

	private PausableStage uiStage;

	public HomeScreen() {
		super();
		// loadComplete fetches this same path from the asset manager, so the two strings must
		// match.
		this.loadList.put("ui/Home.atlas", TextureAtlas.class);

		uiStage = new PausableStage();
		this.addStage(uiStage);
	}

	@Override
	public final void loadComplete() {
		List<TextureAtlas> atlases = new ArrayList<>();
		atlases.add((TextureAtlas) MainGame.getInstance().assetManager.a("ui/Home.atlas"));
		// The Home atlas is the only atlas given, so every image region named in Home.json must be
		// in it or the editor throws.
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/Home.json"), atlases);
		Group body = editor.createGroup();

		// The pages group becomes the scroller's first child, as setupPages expects.
		Group pages = (Group) body.findActor("pages");
		PageScroller scroller = new PageScroller();
		// Adding the pages to the scroller takes them out of body, so it is the scroller that has
		// to be put back into the tree.
		scroller.addActor(pages);
		scroller.setupPages();
		// Index 0 makes the scroller body's first child: it is drawn beneath the other widgets,
		// and the buttons drawn above it get touches first.
		body.addActorAt(0, scroller);

		// A page opens its case on a tap only: during a pan the scroller keeps the pages untouchable.
		for (int i = 0; i < 5; i++) {
			final int index = i;
			Group page = (Group) pages.findActor("case_" + i);
			// The lock shows the state at load time; the click handler checks SaveData again, so a
			// case unlocked since then still opens.
			page.findActor("lock").setVisible(SaveData.isCaseLocked(i));
			page.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (!SaveData.isCaseLocked(index) && pages.getTouchable() != Touchable.disabled) {
						MainGame.getInstance().a(new CommonLoadingScreen(MenuFactory.createMenu(index)));
					}
				}
			});
		}

		body.findActor("daily").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showDaily();
			}
		});
		body.findActor("setting").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showSetting();
			}
		});
		body.findActor("avatar").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showAvatar();
			}
		});

		// The offer button shows only while the 48 hours of the offer run.
		body.findActor("offer").setVisible(DialogManager.limitedTimeOfferDialog.remainingMillis > 0);
		body.findActor("offer").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showLimitedTimeOffer();
			}
		});

		uiStage.a(body);
		uiStage.a(EnergyPanel.getInstance());
		uiStage.a(DialogManager.getInstance());

		SoundPlayer.playMusic();
	}

	@Override
	public final boolean keyUp(int keycode) {
		// An open dialog takes the key first, then the exit dialog.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
			// When onBackPressed returns true, a dialog took the key and nothing else happens;
			// otherwise the exit dialog opens and the key still goes on to super.keyUp.
			if (DialogManager.onBackPressed())
				return true;

			DialogManager.showExitGame();
		}
		return super.keyUp(keycode);
	}
}
