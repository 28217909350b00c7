/*
 * Runs one timed hidden-object round. Subclasses queue assets, fill the evidence group and supply
 * the shuffled list of names to find. loadComplete builds the UI from a CocoStudio layout, starts
 * a tick counter and a draining combo bar, and shows three target names in slots. Each find calls
 * changeNameItem, which refills its slot, advances current and calls complete when current reaches
 * max. complete then scores the run from combo points plus time bonuses.
 */
package com.bradetor.criminal.evidence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;
import com.bradetor.util.cocostudio.ui.widget.ProgressBar;
import com.bradetor.util.GameUtils;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MoveActions;
import com.bradetor.util.PausableStage;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.StageScreen;

import java.util.ArrayList;
import java.util.List;

public abstract class InvestigationScene extends StageScreen {

	/**
	 * Number of names the player must find; reset to the size of the trimmed names list in the
	 * constructor.
	 */
	public int max = 5;
	public int current = 0;
	/**
	 * The three slot buttons, one per name label; index i pairs with the i-th child of
	 * evidencesUI.
	 */
	Image[] button = new Image[3];
	/**
	 * Multiplier labels X2 to X6 in that order, so a multiplier m sits at index m - 2.
	 */
	Label[] XLabels = new Label[5];
	HintQueue hint;
	boolean evidenceClicked = false;
	public CameraZoomListener switchGroupListener;
	public Group sealGroup;
	public PausableStage stage;
	public Group topGroup;
	public Group evidencesUI;
	public Group evidences;
	public Array<String> names;
	public Label progress;
	public Label item1;
	public Label item2;
	public Label item3;
	boolean success = false;
	Label lastLabel;
	Label currentLabel;
	Label hintCount;
	SpinDownActor sector;
	private Actor xMark;
	private Actor magnifier;
	Group showDetail;
	Image detail;
	private Actor showProgress;
	private Actor redHalo;
	private Actor whiteHalo;
	private int score;
	private Label scoreLabel;
	private Label timeLabel;
	/**
	 * Counts timer ticks that ran while the game was running and the stage unpaused; shown as
	 * mm:ss, so 90 reads "01:30".
	 */
	private long timeCounter;
	private Timer.Task task;
	Action comboAction;
	ProgressBar comboProgress;
	private Class menuClass;
	private int sceneIndex;
	private com.badlogic.gdx.scenes.scene2d.utils.ClickListener haloClickListener;

	/**
	 * loadAssets runs before the stage exists, so it can only queue assets. Names are shuffled and
	 * then cut to at most 15: libGDX removeRange has an inclusive end, so 20 names keep indexes 0
	 * to 14. max follows the trimmed size.
	 */
	public InvestigationScene (Class menuClass, int sceneIndex) {
		super();
		this.menuClass = menuClass;
		this.sceneIndex = sceneIndex;
		loadList.put("ui/Investigation.atlas", TextureAtlas.class);
		loadAssets();
		stage = new PausableStage();
		topGroup = new Group();
		evidencesUI = new Group();
		evidences = new Group();
		names = new Array<String>(false, 6);
		initNamesArray();
		GameUtils.shuffle(names);
		if (names.size > 15) names.removeRange(15, names.size - 1);
		max = names.size;
		addStage(stage);
	}

	public abstract void loadAssets ();

	public abstract void init ();

	public abstract void initNamesArray ();

	@Override
	public void loadComplete () {
		// init runs first because setEvidencesTouchable below reads the children of evidences.
		init();
		evidences.setY(10f);
		// hint must exist before setEvidencesTouchable, which enqueues into it.
		hint = new HintQueue(menuClass, sceneIndex);
		hint.hintContainer = evidences;
		List<TextureAtlas> list = new ArrayList<TextureAtlas>();
		list.add((TextureAtlas)MainGame.getInstance().assetManager.get("ui/Investigation.atlas"));
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/Investigation.json"), list);
		Group editorGroup = editor.createGroup();
		editorGroup.setZIndex(1);
		// Actors added later draw above earlier ones, so names, top group and dialogs sit over the
		// layout.
		stage.addActor(editorGroup);
		stage.addActor(evidencesUI);
		stage.addActor(topGroup);
		stage.addActor(DialogManager.getInstance());

		scoreLabel = (Label)editor.findActor("ScoreLabel");
		scoreLabel.setAlignment(Align.right);

		timeLabel = (Label)editor.findActor("TimeLabel");

		timeCounter = 0;
		task = new Timer.Task() {
			@Override
			public final void run () {
				// The counter stands still while the game is not running or the stage is paused,
				// so paused time adds nothing to the score penalty.
				if (MainGame.getInstance().renderState == MainGame.GameState.RUNNING && !stage.paused) {
					timeCounter++;
					timeLabel.setText(String.format("%02d:%02d", timeCounter / 60, timeCounter % 60));
				}
			}
		};
		Timer.a(task);

		comboProgress = (ProgressBar)editor.findActor("ComboProgress");
		comboProgress.setProgress(0);

		final float duration = 0.05f;
		// the combo bar drains a little every tick; crossing a step switches the highlighted multiplier label
		comboAction = Actions.repeat(-1, Actions.sequence(Actions.delay(duration), Actions.run(new Runnable() {
			@Override
			public void run () {
				// Each tick lowers the bar by 0.005 every 0.05 s of delay, so a full bar empties
				// in 200 ticks, about 10 seconds.
				float progress = 0;
				int combo = MathUtils.g(comboProgress.getProgress() * 5);
				float calculatedProgress = comboProgress.getProgress() - 0.005f;
				int nextCombo = MathUtils.g(calculatedProgress * 5);
				if (combo != nextCombo) {
					// nextCombo is an int, so adding 1.5 and truncating gives nextCombo + 1, and
					// index is nextCombo - 1. For example, 2 selects XLabels[1] ("X3"), and 0
					// gives -1, which clears the highlight.
					int xLabelProgress = (int)(nextCombo + 1.5);
					int index = xLabelProgress - 2;
					if (index >= 0) {
						switchCombo(XLabels[index]);
					} else
						switchCombo(null);
				}
				// Below zero the bar stays at 0, and the highlighted label stops animating and is
				// forgotten.
				if (calculatedProgress < 0) {
					if (currentLabel != null) {
						currentLabel.clearActions();
						currentLabel = null;
					}
				} else {
					progress = calculatedProgress;
				}
				comboProgress.setProgress(progress);
			}
		})));
		comboProgress.addAction(comboAction);

		XLabels[0] = (Label)editor.findActor("X2");
		XLabels[1] = (Label)editor.findActor("X3");
		XLabels[2] = (Label)editor.findActor("X4");
		XLabels[3] = (Label)editor.findActor("X5");
		XLabels[4] = (Label)editor.findActor("X6");

		item1 = (Label)editor.findActor("Label_1");
		item2 = (Label)editor.findActor("Label_2");
		item3 = (Label)editor.findActor("Label_3");
		item1.setAlignment(Align.center);
		item2.setAlignment(Align.center);
		item3.setAlignment(Align.center);

		hintCount = (Label)editor.findActor("HintCount");
		hintCount.setText("x" + SaveData.getMagnifierCount());
		magnifier = editor.findActor("magnifier");
		magnifier.addListener(new PressScaleListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				// A magnifier is spent only when showNextHint reports that a hint was shown.
				if (SaveData.getMagnifierCount() > 0) {
					boolean isHintShown = hint.showNextHint();
					if (isHintShown) {
						SaveData.addMagnifiers(-1);
						hintCount.setText("x" + SaveData.getMagnifierCount());
					}
				} else {
					// The listeners go to stage.b while the buy dialog is up, and the dialog's
					// callback passes the same listeners back to stage.a, as at setup.
					if (switchGroupListener != null) stage.b(switchGroupListener);
					stage.b(haloClickListener);
					DialogManager.showBuyHint(hintCount, new Runnable() {
						@Override
						public void run () {
							if (switchGroupListener != null) stage.a(switchGroupListener);
							stage.a(haloClickListener);
						}
					});
				}
			}
		});

		showDetail = (Group)editor.findActor("showDetail");
		detail = (Image)showDetail.findActor("detail");

		for (int i = 0; i < 3; i++) {
			final int buttonIndex = i;
			button[i] = (Image)editor.findActor("button_" + i);
			button[i].addListener(new ActorGestureListener() {
				@Override
				public void touchDown (InputEvent event, float x, float y, int pointer, int button) {
					// The popup moves to 120, 240 or 360 for slots 0 to 2. The evidence is looked
					// up by the slot label's text, because labels hold actor names. The sector's x
					// follows showProgress's offset plus the new popup x.
					detail.setColor(Color.BLACK);
					sector.segmentCount = 360f;
					Actor actor;
					switch (buttonIndex) {
						case 0:
							showDetail.setX(120f);
							actor = evidences.findActor(item1.getText().toString());
							sector.setX(showProgress.getX() + showDetail.getX());
							break;
						case 1:
							showDetail.setX(240f);
							actor = evidences.findActor(item2.getText().toString());
							sector.setX(showProgress.getX() + showDetail.getX());
							break;
						case 2:
							showDetail.setX(360f);
							actor = evidences.findActor(item3.getText().toString());
							sector.setX(showProgress.getX() + showDetail.getX());
							break;
						default:
							actor = new Actor();
							break;
					}
					Gdx.app.a("MyLog", "ShowDetail: " + showDetail.getX());
					Gdx.app.a("MyLog", "ShowProgress: " + showProgress.getX());
					Gdx.app.a("MyLog", "CountingSector: " + sector.getX());
					// Only Image evidence is previewed. It is scaled uniformly to fit 63 by 77: a
					// 126 by 100 image gives scales 0.5 and 0.77, the smaller wins, and the result
					// is 63 by 50, centred on (-5, 80) inside the popup.
					if (actor instanceof Image) {
						detail.setDrawable(((Image)actor).getDrawable());

						float maxHeight = 77, maxWidth = 63;
						float scaleX = maxWidth / actor.getWidth();
						float scaleY = maxHeight / actor.getHeight();

						if (scaleX < scaleY)
							scaleY = scaleX;
						else
							scaleX = scaleY;

						detail.setSize(actor.getWidth() * scaleX, actor.getHeight() * scaleY);
						detail.setPosition(-5 - detail.getWidth() / 2, 80 - detail.getHeight() / 2);
						showDetail.setVisible(true);
					}
				}

				@Override
				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
					detail.setColor(Color.BLACK);
					showDetail.setVisible(false);
				}

				@Override
				public boolean longPress (Actor actor, float x, float y) {
					detail.setColor(Color.c);
					return true;
				}
			});
		}

		// sector is created here, after the button listeners that use it. This works because those
		// listeners only read it on a later touch.
		sector = new SpinDownActor(new Color(0.84705883f, 0.41960785f, 0.11372549f, 1));
		showProgress = showDetail.findActor("showProgress");
		showDetail.addActorAfter(showProgress, sector);
		sector.setPosition(showProgress.getX() + showDetail.getX(), showProgress.getY() + showDetail.getY());
		sector.setOrigin(showProgress.getOriginX(), showProgress.getOriginY());
		sector.setSize(showProgress.getWidth(), showProgress.getHeight());

		item1.setText(names.get(0));
		item2.setText(names.get(1));
		item3.setText(names.get(2));
		// Names wider than 100 px at normal size are drawn at half scale.
		if (item1.getPrefWidth() > 100) item1.setFontScale(0.5f, 0.5f);
		if (item2.getPrefWidth() > 100) item2.setFontScale(0.5f, 0.5f);
		if (item3.getPrefWidth() > 100) item3.setFontScale(0.5f, 0.5f);
		// Moving the labels into evidencesUI fixes their child order. changeNameItem depends on
		// that order to map a slot to a label, and setEvidencesTouchable casts every child to
		// Label.
		evidencesUI.addActor(item1);
		evidencesUI.addActor(item2);
		evidencesUI.addActor(item3);
		evidencesUI.setZIndex(2);

		progress = (Label)editor.findActor("Progress");
		progress.setText(current + "/" + max);

		redHalo = editorGroup.findActor("redHalo");
		whiteHalo = editorGroup.findActor("whiteHalo");
		xMark = editorGroup.findActor("X");
		// Halos and the cross start fully transparent and get centred origins so any scaling stays
		// centred. They are re-added last so they draw above the other stage actors.
		redHalo.addAction(Actions.alpha(0, 0));
		redHalo.setOrigin(redHalo.getWidth() / 2, redHalo.getHeight() / 2);
		whiteHalo.addAction(Actions.alpha(0, 0));
		whiteHalo.setOrigin(whiteHalo.getWidth() / 2, whiteHalo.getHeight() / 2);
		xMark.addAction(Actions.alpha(0, 0));
		xMark.setOrigin(xMark.getWidth() / 2, xMark.getHeight() / 2);
		stage.addActor(whiteHalo);
		stage.addActor(redHalo);
		stage.addActor(xMark);
		haloClickListener = new EvidenceClickListener(this, redHalo, whiteHalo, xMark);
		stage.a(haloClickListener);
		setEvidencesTouchable();

		sealGroup = (Group)editor.findActor("Seal");
		Actor seal = sealGroup.findActor("seal");
		Actor ready = sealGroup.findActor("ready");
		Actor go = sealGroup.findActor("go");
		Actor danger = sealGroup.findActor("danger");
		seal.addAction(Actions.sequence(
			Actions.parallel(Actions.a(-3f, 1.233f, null), Actions.b(0, -20, 1.233f, null), Actions.scaleTo(1.335f, 1.335f, 1.233f, null)),
			Actions.parallel(Actions.a(-5.3f, 0.233f, null), Actions.b(-5, -40, 0.233f, null), Actions.scaleTo(1.9f, 1.9f, 0.233f, null)),
			Actions.parallel(Actions.a(-10f, 0.167f, null), Actions.b(-15, -80, 0.167f, null), Actions.scaleTo(3.0f, 3.0f, 0.167f, null)),
			Actions.parallel(Actions.a(-15f, 0.2f, null), Actions.b(-120, -300, 0.2f, null), Actions.scaleTo(5.5f, 5.5f, 0.2f, null)),
			Actions.parallel(Actions.a(-20f, 0.167f, null), Actions.b(0, -260, 0.167f, null), Actions.scaleTo(7.7f, 7.7f, 0.167f, null)),
			Actions.b(0, -200, 0.2f, null)));
		ready.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.parallel(Actions.scaleTo(1f, 1f, 0.133f, null), Actions.alpha(1f, 0.133f)),
			Actions.delay(0.533f), Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.4f, null), Actions.alpha(0, 0.5f))));
		go.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.delay(0.866f),
			Actions.parallel(Actions.scaleTo(1f, 1f, 0.1f, null), Actions.alpha(1f, 0.1f)), Actions.delay(2.333f),
			Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.4f, null), Actions.alpha(0, 0.5f))));
		danger.addAction(Actions.sequence(Actions.delay(1.633f),
			Actions.parallel(Actions.b(30f, 0.5f, null), Actions.b(400, 30, 0.5f, null),
				Actions.scaleTo(3.5f, 2.3f, 0.5f, null)),
			Actions.parallel(Actions.b(30f, 0.4f, null),
				Actions.b(360, 90, 0.4f, null),
				Actions.scaleTo(6.3f, 4.0f, 0.4f, null))));
		// The intro seal group is removed from the stage after 3 seconds.
		stage.addAction(Actions.sequence(Actions.delay(3f),
			Actions.run(new Runnable() {
				@Override
				public void run () {
					sealGroup.remove();
				}
			})));

		MainGame.getInstance2().analytics.logInvestigationStart(menuClass, sceneIndex);
		SoundPlayer.playStart();
	}

	@Override
	public boolean keyUp (int keycode) {
		// Back and Delete first let an open dialog handle the key. Otherwise they open the
		// back-to-case-menu dialog and still fall through to super.keyUp.
		if (keycode == Keys.BACK || keycode == Keys.DEL) {
			if (DialogManager.onBackPressed()) {
				return true;
			} else {
				DialogManager.showBackToCaseMenu(menuClass);
			}
		}
		return super.keyUp(keycode);
	}

	protected void addComboScore () {
		// At 4/5 or more the bar jumps to the cap of 5. With progress 0.9, 4.5 is at least 4, so
		// nextProgress is 5 and index is 6. That highlights XLabels[4] ("X6"), adds 60000 points
		// and sets the bar to full.
		float progress = comboProgress.getProgress();
		float nextProgress = progress * 5 < 4 ? MathUtils.g(progress * 5 + 1) : 5;
		int index = (int)(nextProgress + 1.5);

		SoundPlayer.playCombo(index);
		switchCombo(XLabels[index - 2]);
		score += 10000 * (index);
		scoreLabel.setText(score + "");
		comboProgress.setProgress(nextProgress / 5);
	}

	protected int calculateScore () {
		// Each bonus is pow2Out of the remaining share of its window times its weight, clamped at
		// 0 once the counter passes the window. At 0 the total is 300000. At 30 the first is 0,
		// the second is 0.75 × 100000 = 75000 and the third is about 0.99 × 50000 ≈ 49500.
		int bonus30 = Math.max((int)(Interpolation.pow2Out.apply((30f - timeCounter) / 30f) * 150000), 0);
		int bonus60 = Math.max((int)(Interpolation.pow2Out.apply((60f - timeCounter) / 60f) * 100000), 0);
		int bonus300 = Math.max((int)(Interpolation.pow2Out.apply((300f - timeCounter) / 300f) * 50000), 0);
		return score + bonus30 + bonus60 + bonus300;
	}

	void switchCombo (Label currentLabel) {
		// The previous label loses its animation and goes back to scale 0.25 in a fixed colour.
		// Passing null only clears the highlight.
		lastLabel = this.currentLabel;
		if (lastLabel != null) {
			lastLabel.clearActions();
			lastLabel.setFontScale(0.25f, 0.25f);
			Color color = new Color(0xd2 / 255f, 0x68 / 255f, 0x22 / 255f, 1);
			lastLabel.getStyle().fontColor = color;
			lastLabel.setColor(color);
		}
		this.currentLabel = currentLabel;
		if (this.currentLabel != null) {
			this.currentLabel.getStyle().fontColor = Color.s;
			this.currentLabel.setColor(Color.s);
			this.currentLabel.addAction(Actions.repeat(-1,
				Actions.sequence(MoveActions.createMoveTo(0.4f, 0.4f, 0.3f), MoveActions.createMoveTo(0.25f, 0.25f, 0.3f))));
		}
	}

	void setEvidencesTouchable () {
		// An evidence can be touched only while its name is one of the shown slot labels. Every
		// call enqueues each matching evidence into hint again.
		for (Actor e : evidences.getChildren()) {
			boolean contains = false;
			for (Actor ui : evidencesUI.getChildren())
				if (((Label)ui).getText().toString().equals(e.getName())) contains = true;
			if (contains) {
				e.setTouchable(Touchable.enabled);
				hint.enqueue(e);
			} else
				e.setTouchable(Touchable.disabled);
		}
	}

	void changeNameItem (final String name, final int slot) {
		// The button squashes and then collapses vertically. Once it is flat, the found name
		// leaves names and the slot gets the name now at that index; the slot is blanked once
		// fewer than three names remain. The count then advances, touchability is refreshed and
		// complete runs on the last find, for example the 15th of 15.
		final Label itemLabel = (Label)evidencesUI.getChildren().get(slot);
		button[slot].addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f, null), Actions.scaleTo(1f, 1f, 0.1f, null),
			Actions.scaleTo(1f, 0f, 0.2f, null),
			Actions.run(new Runnable() {
				@Override
				public void run () {
					names.removeValue(name, false);
					if (names.size >= 3)
						itemLabel.setText(names.get(slot));
					else
						itemLabel.setText("");
					current++;

					progress.setText(current + "/" + max);
					setEvidencesTouchable();
					if (current == max) {
						complete();
					}
				}
			}), Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f, null), Actions.run(new Runnable() {
				@Override
				public void run () {
					itemLabel.clearActions();
					itemLabel.addAction(MoveActions.createMoveTo(itemLabel.getPrefWidth() > 100 ? 0.5f : 0.6f,
						itemLabel.getPrefWidth() > 100 ? 0.5f : 0.6f, 0.1f));
				}
			})), Actions.run(new Runnable() {
				@Override
				public void run () {
					itemLabel.clearActions();
				}
			})));
		// Runs alongside the button sequence, so the label animates while the button collapses.
		itemLabel.addAction(Actions.sequence(
			MoveActions.createMoveTo(0.5f, 0.5f, 0.2f),
			MoveActions.createMoveTo(itemLabel.getPrefWidth() > 100 ? 0.5f : 0.6f, itemLabel.getPrefWidth() > 100 ? 0.5f : 0.6f, 0.1f),
			MoveActions.createMoveTo(itemLabel.getPrefWidth() > 100 ? 0.5f : 0.6f, 0.01f, 0.2f)));
	}

	public void initEvidence (String name) {
		// A missing evidence is logged with a MarkerException for its stack trace instead of
		// failing.
		Image evidence = (Image)evidences.findActor(name);
		if (evidence != null) {
			new DraggableEvidence(evidence, this);
		} else {
			MainGame.getInstance2().analytics.logError("Investigation " + menuClass + " " + sceneIndex, name + " evidence missing!",
				new MarkerException());
		}
	}

	public void complete () {
		// end a touch that is still held so the input processor does not keep it
		if (Gdx.app.getInput().isTouched()) {
			Gdx.app.a("MyLog", "Perform touch");
			Gdx.app.getInput().getInputProcessor().touchUp(240, 400, 0, 0);
		}
		success = true;
		// Clearing the root listeners stops further input on the scene. success is read again in
		// dispose for analytics.
		stage.getRoot().clearListeners();
		DialogManager.showScore(calculateScore(), menuClass, sceneIndex);
	}

	/**
	 * Has no members; it exists only as a distinct type and stack trace for the missing-evidence
	 * log.
	 */
	private final class MarkerException extends RuntimeException {}

	@Override
	public void dispose () {
		// The end event uses success, which stays false unless complete ran. The tick task is
		// cancelled so it stops updating timeLabel.
		MainGame.getInstance2().analytics.logInvestigationEnd(menuClass, sceneIndex, success);
		super.dispose();
		task.cancel();
	}
}
