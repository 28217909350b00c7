/*
 * Runs the end-of-round score dialog for a case. It counts up the final score and the coin reward,
 * then credits the coins and enables tap-to-continue from a runnable queued on the shadow. It
 * turns the case's per-star thresholds into old and new fill levels and animates the one star the
 * round is working on. A tap then hands control to a loading screen for the screen class given to
 * show(). hide() builds its target from the returnClass that show() stores, so show() must run
 * first.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.HomeScreen;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MoveActions;
import com.bradetor.util.ProgressClipActor;
import com.bradetor.util.StageScreen;

public final class ScorePanel extends BaseDialog {
	/**
	 * Per-star actors, indexed 0 to 4 after the star_0 to star_4 groups; the fill and add entries
	 * are clip wrappers that take the place of the layout's normal and add images.
	 */
	private ProgressClipActor[] starFills = new ProgressClipActor[5];
	private ProgressClipActor[] starAdds = new ProgressClipActor[5];
	private Actor[] starBases = new Actor[5];
	private Actor[] starOutlines = new Actor[5];
	private Actor[] starGlows = new Actor[5];
	private Actor[] starSparkles = new Actor[5];

	private Image normalStar;
	private Image addStar;
	private Label starText;
	private Actor highScore;

	private Label finalScore;
	private Label rewards;
	Actor tapToContinue;

	/**
	 * Screen class to return to; show() sets it and hide() instantiates it by reflection.
	 */
	private Class returnClass;

	public ScorePanel(Group group) {
		super(group);
		for (int i = 0; i < 5; i++) {
			Group starGroup = (Group) contentGroup.findActor("star_" + i);
			normalStar = (Image) starGroup.findActor("normal");
			// Each wrapper is inserted right after the image it wraps, and the image is then
			// removed, so the wrapper takes the image's slot in the group's child order.
			starFills[i] = new ProgressClipActor(normalStar);
			starGroup.addActorAfter(normalStar, starFills[i]);
			normalStar.remove();
			addStar = (Image) starGroup.findActor("add");
			starAdds[i] = new ProgressClipActor(addStar);
			starGroup.addActorAfter(addStar, starAdds[i]);
			addStar.remove();
			starBases[i] = starGroup.findActor("star");
			starOutlines[i] = starGroup.findActor("star_1");
			starGlows[i] = starGroup.findActor("star_2");
			starSparkles[i] = starGroup.findActor("star_3");

			starText = (Label) contentGroup.findActor("starText");
		}
		highScore = contentGroup.findActor("highScore");

		finalScore = (Label) contentGroup.findActor("FinalScore");
		finalScore.a(Align.left);
		rewards = (Label) contentGroup.findActor("Rewards");
		rewards.a(Align.left);
		((Label) contentGroup.findActor("FinalScoreText")).a(Align.left);
		((Label) contentGroup.findActor("Stars")).a(Align.left);
		((Label) contentGroup.findActor("RewardsText")).a(Align.left);

		tapToContinue = contentGroup.findActor("tapToContinue");
	}

	@Override
	final void hide() {
		Gdx.d.setInputProcessor(null);

		tapToContinue.setTouchable(Touchable.disabled);
		MainGame.getInstance2().taskManager.showExitAd();
		if (MainGame.getInstance2().taskManager.isExitAdShowing()) {
			MainGame.getInstance2().taskManager.hideExitAd();
		}
		reset();

		CommonLoadingScreen screen;
		try {
			// This uses the class's first public constructor with no arguments. Any failure, such
			// as a constructor that needs arguments or a class that is not a StageScreen, falls
			// back to the home screen.
			screen = new CommonLoadingScreen((StageScreen) returnClass.getConstructors()[0].newInstance());
		} catch (Exception e) {
			screen = new CommonLoadingScreen(new HomeScreen());
			Gdx.app.error("MyLog", "Score panel back to class " + returnClass.getName() + " not found!");
			e.printStackTrace();
		}
		MainGame.getInstance().setScreen(screen);
	}

	final void setMultiplierText(int caseId) {
		starText.a("x" + SaveData.getCaseStars(caseId));
	}

	final void show(final int caseId, Array<Integer> scores, int previousScore, int score, Class returnClass, boolean newHighScore) {
		SoundPlayer.playPanelShow();
		// The count is read before the increment below, so these branches see how many times the
		// panel was shown before this call.
		if (SaveData.getShowScoreCount() > 1) {
			MainGame.getInstance2().taskManager.restart();
			MainGame.getInstance2().taskManager.resume();
		} else if (SaveData.getShowScoreCount() == 1 && !SaveData.isRated()) {
			SaveData.markRated();
			DialogManager.showDialog(DialogManager.rateDialog);
		}
		SaveData.incrementShowScoreCount();

		if (newHighScore) {
			highScore.setVisible(true);
		} else {
			highScore.setVisible(false);
		}

		this.returnClass = returnClass;

		setMultiplierText(caseId);

		clearActions();

		// Resets every star left from an earlier show: it clears running actions, hides the
		// decorations and sets both clip wrappers to a clip scale of (0, 1).
		for (int i = 0; i < 5; i++) {
			starBases[i].setVisible(false);
			starBases[i].clearActions();
			starBases[i].setScale(1.1f);
			// Offsets the star image by half its size so that it sits centred on its group's
			// origin.
			starBases[i].setPosition(-starBases[i].getWidth() / 2f, -starBases[i].getHeight() / 2f);
			starOutlines[i].setVisible(false);
			starOutlines[i].clearActions();
			starGlows[i].setVisible(false);
			starGlows[i].clearActions();
			starSparkles[i].setVisible(false);
			starSparkles[i].clearActions();
			starFills[i].setClipScale(0f, 1f);
			starAdds[i].setClipScale(0f, 1f);
		}

		setVisible(true);
		shadow.addAction(Actions.a(Actions.a(0f, 0f), Actions.a(1f, 0.3f)));
		contentGroup.addAction(Actions.a(Actions.a(0f, 0f), Actions.a(1f, 0.07f)));

		if (scores.b < 5) {
			Gdx.app.error("MyLog", "ScorePanel: Not enough scores for mark star!");
		}

		animateScore(finalScore, score);

		// Integer division on this round's score alone, before score is turned into the case total
		// below: 25000 gives 2 coins, and 9999 gives 0.
		final int rewardCoins = score / 10000;
		animateScore(rewards, rewardCoins);

		shadow.addAction(Actions.a(Actions.a(2f), Actions.a(new Runnable() {
			@Override
			public void run() {
				SaveData.setCoins(SaveData.getCoins() + rewardCoins);
				EnergyPanel.addCoins(rewardCoins);

				tapToContinue.setTouchable(Touchable.enabled);
				// Clearing first keeps a reopened panel from stacking a second hide handler on the
				// same actor.
				tapToContinue.clearListeners();
				tapToContinue.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Gdx.app.a("MyLog", "Score Panel: tap to continue clicked!");
						hide();
					}
				});
			}
		})));

		// Star progress before this round's score was added
		float fromFill = 0;
		// From here on, score is the case total after this round, and previousScore is the total
		// before it.
		score = score + previousScore;
		// Spends previousScore on each star's threshold in turn; the remainder becomes a fraction
		// of the first unfinished star. With thresholds 100, 200, 300, 400, 500 and previousScore
		// 150, star 0 is passed with 50 left, and 50/200 gives fromFill 1.25. A previousScore of 0
		// leaves fromFill at 0.
		for (int i = 0; i < 5; i++) {
			int starScore = scores.a(i);
			// A total exactly equal to a threshold takes the fraction branch and adds 1, which
			// gives the same value as passing that star.
			if (previousScore > starScore) {
				fromFill = i + 1;
				previousScore = previousScore - starScore;
			} else if (previousScore > 0) {
				fromFill += previousScore * 1f / starScore;
				break;
			}
		}

		// Star progress after this round's score was added
		float toFill = 0;
		// Same walk for the new total, but with no zero guard, so it always stops at the first
		// star not passed. In the example, a round of 200 makes the total 350: stars 0 and 1 are
		// passed with 50 left, and 50/300 gives toFill of about 2.17. A total above all five
		// thresholds leaves toFill at 5.
		for (int i = 0; i < 5; i++) {
			int starScore = scores.a(i);
			if (score > starScore) {
				toFill = i + 1;
				score = score - starScore;
			} else {
				toFill += score * 1f / starScore;
				break;
			}
		}

		// Stars below the old progress are drawn full. The first star not yet full is the only one
		// animated, and the loop then breaks, so later stars keep the empty clip set above. If
		// fromFill is 5, all five are full and nothing animates. In the example, star 0 is full
		// and star 1 starts at 0.25.
		for (int i = 0; i < 5; i++) {
			float starFillScore = fromFill - i;
			if (starFillScore >= 1f) {
				starFills[i].setClipScale(1f, 1f);
			} else {
				starFills[i].setClipScale(starFillScore, 1f);
				// In this branch the round crossed a star boundary, so each star it filled is
				// recorded for the case.
				if (MathUtils.f(toFill) > MathUtils.f(fromFill)) {
					for (int star = MathUtils.f(fromFill); star < MathUtils.f(toFill); star++) {
						SaveData.addCaseStar(caseId);
					}

					// Share of the round's gain spent on finishing this star: (1 - 0.25) / (2.17 -
					// 1.25) is about 0.82 in the example.
					float delay = (1f - starFillScore) / (toFill - fromFill);
					starAdds[i].addAction(Actions.a(MoveActions.createMoveToSmooth(starFillScore, 1f, 0f), MoveActions
							.createMoveToSmooth(1f, 1f, delay)));
					starFills[i].addAction(Actions.a(Actions.a(1f), MoveActions.createMoveToSmooth(starFillScore, 1f, 0f), MoveActions
							.createMoveToSmooth(1f, 1f, delay)));
					// Star 4 has no next star to carry the rest into. Otherwise the next star's
					// target is toFill - i - 1, which is about 0.17 for star 2 in the example.
					if (i < 4) {
						starAdds[i + 1].addAction(Actions.a(Actions.a(delay), MoveActions.createMoveToSmooth(toFill - i - 1f, 1f, (toFill - i
								- 1f) / (toFill - fromFill))));
						starFills[i + 1].addAction(Actions.a(Actions.a(delay + 1f), MoveActions.createMoveToSmooth(toFill - i - 1f, 1f, (toFill - i
								- 1f) / (toFill - fromFill))));
					}

					// Only the star being completed shows its base, outline, glow and sparkle, and
					// each of them gets its own action sequence.
					starBases[i].setVisible(true);
					starOutlines[i].setVisible(true);
					starGlows[i].setVisible(true);
					starSparkles[i].setVisible(true);

					// The first argument of the later step is 300 - 45·i, so 300 for star 0 and
					// 120 for star 4. The closing runnable refreshes the multiplier text, which
					// show() set before addCaseStar ran, so the new star count appears only when
					// this sequence ends.
					starBases[i].addAction(Actions.a(Actions.a(0f, 0f), Actions.a(2.8f), Actions.a(1f, 0.4f), Actions.a(new Runnable() {
						@Override
						public void run() {
							SoundPlayer.playStarShow();
						}
					}), Actions.c(1.3f, 1.3f, 0.6f, null), Actions.c(1.2f, 1.2f, 0.3f, null), Actions.a(0.2f), Actions.b(Actions.c(1f, 1f, 1f, null), Actions
							.b(300 - i * 45, 307f, 1f, Interpolation.c)), Actions.a(new Runnable() {
						@Override
						public void run() {
							SoundPlayer.playStarDone();
							setMultiplierText(caseId);
						}
					})));
					starOutlines[i].addAction(Actions.a(Actions.a(0f, 0f), Actions.a(2.4f), Actions.a(1f, 0.3f), Actions.a(0.8f), Actions.a(0f, 0.5f)));
					starGlows[i].addAction(Actions.a(Actions.a(0f, 0f), Actions.a(2.2f), Actions.a(1f, 0.2f), Actions.a(1.6f), Actions.a(0f, 0.4f)));
					starSparkles[i].addAction(Actions.a(Actions.a(0f, 0f), Actions.a(2.6f), Actions.a(1f, 0.3f), Actions.a(1f), Actions.a(0f, 0.4f)));
				} else {
					// No star boundary was crossed, so only the current star grows, to toFill - i;
					// for toFill 1.6 on star 1 that is 0.6.
					starAdds[i].addAction(Actions.a(MoveActions.createMoveToSmooth(starFillScore, 1f, 0f), MoveActions
							.createMoveToSmooth(toFill - i, 1f, 1f), Actions.a(1f), MoveActions.createMoveToSmooth(0f, 0f, 0f)));
					starFills[i].addAction(Actions.a(Actions.a(1f), MoveActions.createMoveToSmooth(toFill - i, 1f, 1f)));
				}

				break;
			}
		}
	}

	// Counts the label up to the final amount in a few steps
	private void animateScore(final Label label, final int amount) {
		// Seven text steps, each showing amount times 0.75 raised to a power that falls from 6 to
		// 0, cut to an int. For 1000 the label reads 177, 237, 316, 421, 562, 750 and then 1000.
		// Only the first two steps play a sound.
		final float decay = 0.75f;
		label.addAction(Actions.a(Actions.a(new Runnable() {
			@Override
			public void run() {
				SoundPlayer.playCountStart();
				label.a("" + (int) (amount * decay * decay * decay * decay * decay * decay));
			}
		}), Actions.a(0.25f), Actions.a(new Runnable() {
			@Override
			public void run() {
				SoundPlayer.playCountStep();
				label.a("" + (int) (amount * decay * decay * decay * decay * decay));
			}
		}), Actions.a(0.25f), Actions.a(new Runnable() {
			@Override
			public void run() {
				label.a("" + (int) (amount * decay * decay * decay * decay));
			}
		}), Actions.a(0.25f), Actions.a(new Runnable() {
			@Override
			public void run() {
				label.a("" + (int) (amount * decay * decay * decay));
			}
		}), Actions.a(0.25f), Actions.a(new Runnable() {
			@Override
			public void run() {
				label.a("" + (int) (amount * decay * decay));
			}
		}), Actions.a(0.25f), Actions.a(new Runnable() {
			@Override
			public void run() {
				label.a("" + (int) (amount * decay));
			}
		}), Actions.a(0.25f), Actions.a(new Runnable() {
			@Override
			public void run() {
				label.a("" + amount);
			}
		})));
	}
}
