/*
 * Drives the suspect screen: a detail area with an avatar, text fields and one action button, a
 * centered row of suspect icons and a row of clue icons. addSuspect and setClue fill icon slots in
 * call order, so suspect icon i shows suspectArray entry i. Clicking an icon, or calling
 * showSuspect or refreshIcon, runs showDetail, which clears the previously selected icon and fills
 * the detail area. setButtonListener rebuilds the action button from a per-suspect status kept in
 * SaveData under the screen class name and suspect name: 0 talk, 1 repeat, 2 arrest, 3 arrested.
 * The first talk and arresting the killer each spend a case star and move the status on.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.GameUtils;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;

public final class SuspectPanel {

	private CaseScreen menuScreen;
	Array<Suspect> suspectArray;
	TextureAtlas textureAtlas;
	/**
	 * Next clue slot to fill; each setClue call advances it and nothing resets it.
	 */
	private int clueCurrentIndex = 0;
	/**
	 * Icon whose details are shown, or null before the first showDetail; lets a new selection
	 * restore the old icon's frame.
	 */
	private SuspectIcon showingSuspect;
	private Image avatar;
	private Label name, detail, age, eyes, weight, blood;
	TextureRegionDrawable repeat, talk, arrest;
	private Actor GUILTY;
	private Group button;
	private Actor star;
	private Label buttonText;
	private Group suspectIconGroup;
	private Group clueIconGroup;
	private Drawable frameNormal;
	private Drawable frameSelected;

	public SuspectPanel (Group menuUI, int suspectNumber, int clueNumber, CaseScreen menuScreen) {
		suspectArray = new Array<Suspect>();

		//初始化一些数据
		this.menuScreen = menuScreen;
		textureAtlas = MainGame.getInstance().assetManager.a("ui/CaseMain.atlas");
		//初始化嫌疑人面板
		avatar = (Image) menuUI.findActor("avatar");
		name = (Label) menuUI.findActor("name");
		detail = (Label) menuUI.findActor("detail");
		age = (Label) menuUI.findActor("age");
		eyes = (Label) menuUI.findActor("eyes");
		weight = (Label) menuUI.findActor("weight");
		blood = (Label) menuUI.findActor("blood");
		GUILTY = menuUI.findActor("GUILTY");
		//初始化显示文章对齐
		name.setAlignment(Align.center);
		detail.setAlignment(Align.center);
		age.setAlignment(Align.right);
		eyes.setAlignment(Align.right);
		weight.setAlignment(Align.right);
		blood.setAlignment(Align.right);
		//初始化嫌疑人按钮
		button = (Group) menuUI.findActor("button");
		star = button.findActor("star");
		buttonText = (Label) button.findActor("text");
		// Hidden until a suspect is shown, since it has no listener yet.
		button.setVisible(false);

		//初始化头像组
		suspectIconGroup = new Group();
		menuUI.addActor(suspectIconGroup);
		suspectIconGroup.setPosition(205, 245);
		// With an even count the group shifts 40 units right so the offsets from calculateX sit
		// symmetrically about x=205.
		if (suspectNumber % 2 == 0) suspectIconGroup.setX(245);
		for (int i = 0; i < suspectNumber; i++) {
			SuspectIcon icon = new SuspectIcon(i);
			icon.setX(calculateX(suspectNumber, i));
			suspectIconGroup.addActor(icon);
		}

		//初始化线索组
		clueIconGroup = new Group();
		menuUI.addActor(clueIconGroup);
		clueIconGroup.setPosition(205, 650);
		if (clueNumber % 2 == 0) clueIconGroup.setX(245);
		for (int i = 0; i < clueNumber; i++) {
			ClueIcon icon = new ClueIcon();
			icon.setX(calculateX(clueNumber, i));
			clueIconGroup.addActor(icon);
		}

		frameNormal = new TextureRegionDrawable(textureAtlas.a("suspect frame"));
		frameSelected = new TextureRegionDrawable(textureAtlas.a("suspect selected"));

		//初始化嫌疑人
		avatar.setDrawable((Drawable)null);
		name.a("");
		detail.a("");
		age.a("");
		eyes.a("");
		weight.a("");
		blood.a("");
	}

	public void refreshIcon () {
		SuspectIcon icon = (SuspectIcon) suspectIconGroup.getChildren().b();
		icon.showDetail();
	}

	private float calculateX (int nIcon, int index) {
		//若是奇数，最中间一个图标x为0，每个间隔80,若是偶数，则若最中间有空位，空位为下标n/2处
		if (index == nIcon / 2) {
			return 0;
		} else {
			return (index - nIcon / 2) * 80;
		}
	}

	/**把特定嫌疑人的图标置为当前。
	 */
	public void showSuspect (int index) {
		// index is an icon slot; showDetail logs instead of showing anything when no suspect has
		// been added at that slot.
		SuspectIcon icon = (SuspectIcon) suspectIconGroup.getChildren().a(index);
		icon.showDetail();
	}

	public void setClue (Drawable drawable) {
		// The post-increment uses the current slot and then moves on, so the first call fills slot
		// 0.
		ClueIcon icon = (ClueIcon) clueIconGroup.getChildren().a(clueCurrentIndex++);
		icon.setClue(drawable);
	}

	public void addSuspect (Suspect suspect) {
		// The slot is the number of suspects already added, which keeps icon index and
		// suspectArray index equal; the larger avatar is only loaded later, in showDetail.
		SuspectIcon icon = (SuspectIcon) suspectIconGroup.getChildren().a(suspectArray.size);
		TextureRegionDrawable drawable = new TextureRegionDrawable(GameUtils.findIndexedRegion(textureAtlas, suspect.icon));
		icon.icon.setDrawable(drawable);
		suspectArray.add(suspect);
	}

	private final class SuspectIcon extends Group {

		int index;
		Image frame, bg, icon;

		/**
		 * Children are added as bg, icon, frame so the frame draws over the portrait; only the
		 * icon image takes touches, and a click opens this suspect's details.
		 */
		SuspectIcon (int i) {
			index = i;
			setTouchable(Touchable.childrenOnly);
			frame = new Image(textureAtlas.a("suspect frame"));
			frame.setTouchable(Touchable.disabled);
			bg = new Image(textureAtlas.a("suspectIconBg"));
			bg.setTouchable(Touchable.disabled);
			bg.setPosition(6, 10);
			icon = new Image(textureAtlas.a("suspect unknown"));
			icon.setTouchable(Touchable.enabled);
			icon.setPosition(5, 8);
			icon.addListener(new ClickListener() {
				@Override
				public void clicked (InputEvent event, float x, float y) {
					showDetail();
				}
			});
			addActor(bg);
			addActor(icon);
			addActor(frame);
		}

		void showDetail () {
			// Icons past the number of added suspects have no data, so clicking them only writes a
			// log line.
			if (suspectArray.size > index) {
				// hideDetail resets the old icon's frame and fields and hides the button, which is
				// made visible again just below.
				if (showingSuspect != null) {
					showingSuspect.hideDetail();
				}
				button.setVisible(true);
				button.clearListeners();
				frame.setDrawable(frameSelected);

				Suspect suspect = suspectArray.a(index);
				setButtonListener(suspect);

				Drawable drawable = new TextureRegionDrawable(GameUtils.findIndexedRegion(textureAtlas,
					suspect.avatar));
				avatar.setDrawable(drawable);
				avatar.setWidth(drawable.e());
				avatar.setHeight(drawable.f());
				name.a(suspect.name);
				detail.a(suspect.detail);
				age.a(suspect.age);
				eyes.a(suspect.eyes);
				weight.a(suspect.weight);
				blood.a(suspect.blood);
				showingSuspect = this;
			} else {
				Gdx.app.a("MyLog", "com.bradetor.CaseMenu.Suspects wrong suspect index!");
			}
		}

		void hideDetail () {
			button.setVisible(false);
			frame.setDrawable(frameNormal);
			avatar.setDrawable((Drawable)null);
			name.a("");
			detail.a("");
			age.a("");
			eyes.a("");
			weight.a("");
			blood.a("");
		}

		void setButtonListener (final Suspect suspect) {
			// The status is read fresh on every call, so each state change below calls
			// setButtonListener again to rebuild the button for the new status.
			int suspectStatus = SaveData.getCompoundInt(menuScreen.getClass().getName(), suspect.name);
			button.clearListeners();
			switch (suspectStatus) {
			case 0:
				//1. TALK  还没和嫌疑人聊过，按钮状态是TALK，聊天需要消耗星星
				buttonText.a("TALK");
				star.setVisible(true);
				buttonText.setX(-20.0F);
				button.addListener(new PressScaleListener() {
					public void clicked (InputEvent event, float x, float y) {
						// The star is spent only after the conversation closes; with no stars left
						// the no-star dialog shows and the status stays 0.
						if (SaveData.getCaseStars(CaseScreen.getMenuClassIndex(menuScreen.getClass())) > 0) {
							DialogManager.showConversation(suspect.conversationIndex, 1, new ConversationDialog.Callback() {
								public void close () {
									// postRunnable runs firstTalk on the next frame of the
									// application thread, and saving status 1 turns the button
									// into REPEAT on the rebuild.
									Gdx.app.postRunnable(suspect.firstTalk);
									menuScreen.useStar();
									SaveData.setCompoundInt(menuScreen.getClass().getName(), suspect.name, 1);
									setButtonListener(suspect);
								}
							});
						} else {
							DialogManager.showNoStar();
						}
					}
				});
				break;
			case 1:
				//2. TALK -> REPEAT  和嫌疑人聊过一次了，然后按钮状态是REPEAT
				star.setVisible(false);
				buttonText.setX(-14.5F);
				buttonText.a("REPEAT");
				button.addListener(new PressScaleListener() {
					public void clicked (InputEvent event, float x, float y) {
						// A null callback means repeating spends no star and leaves the status at
						// 1.
						DialogManager.showConversation(suspect.conversationIndex, 1, null);
					}
				});
				break;
			case 2:
				//3. ARREST  按钮状态是ARREST，逮捕需要消耗星星
				star.setVisible(true);
				buttonText.setX(-28.0F);
				buttonText.a("ARREST");
				//如果是正确嫌疑人，显示GUILTY并记为已逮捕
				if (suspect.isKiller) {
					button.addListener(new PressScaleListener() {
						public void clicked (InputEvent event, float x, float y) {
							// Listeners are removed at once, so a second press during the stamp
							// sequence cannot spend another star; without a star they are put back.
							button.clearListeners();
							if (SaveData.getCaseStars(CaseScreen.getMenuClassIndex(menuScreen.getClass())) > 0) {
								menuScreen.useStar();
								GUILTY.setVisible(true);
								GUILTY.addAction(Actions.a(Actions.c(3.0F, 3.0F, 0.0F, null), Actions.c(1.0F, 1.0F, 0.5F, null),
									Actions.run(new Runnable() {
										@Override
										public void run () {
											// Status 3 is saved before arrestCallback is posted
											// and conversation 53 shown, so the rebuild moves the
											// button to the after-arrest TALK state.
											GUILTY.setVisible(false);
											SaveData.setCompoundInt(menuScreen.getClass().getName(), suspect.name, 3);
											Gdx.app.postRunnable(suspect.arrestCallback);
											DialogManager.showConversation(53, 1, null);
											setButtonListener(suspect);
										}
									})));
							} else {
								DialogManager.showNoStar();
								setButtonListener(suspect);
							}
						}
					});
				} else {
					// For a suspect who is not the killer, conversation 52 shows while stars
					// remain, but no star is spent and the status stays 2, so the button stays
					// ARREST.
					button.addListener(new PressScaleListener() {
						@Override
						public void clicked (InputEvent event, float x, float y) {
							if (SaveData.getCaseStars(CaseScreen.getMenuClassIndex(menuScreen.getClass())) > 0) {
								DialogManager.showConversation(52, 1, new ConversationDialog.Callback() {
									@Override
									public void close () {
									}
								});
							} else {
								DialogManager.showNoStar();
							}
						}
					});
				}
				break;
			case 3:
				//4. 已逮捕，按钮状态是TALK
				star.setVisible(false);
				buttonText.setX(-14.5F);
				buttonText.a("TALK");
				button.addListener(new PressScaleListener() {
					public void clicked (InputEvent event, float x, float y) {
						// Status 3 is final: this TALK plays afterArrestedConversation with no
						// cost and no further change.
						DialogManager.showConversation(suspect.afterArrestedConversation, 1, null);
					}
				});

				break;
			default:
				// Any status outside 0 to 3 leaves the button with no listeners after the clear
				// above, while its text and star keep their previous state.
				Gdx.app.a("MyLog", "SaveAndLoad: suspect status error!");
			}
		}
	}

	private final class ClueIcon extends Group {

		Image bg;

		/**
		 * Shows the unknown-suspect region until setClue replaces its drawable.
		 */
		ClueIcon () {
			bg = new Image(textureAtlas.a("suspect unknown"));
			bg.setPosition(5, 8);
			addActor(bg);
		}

		void setClue (Drawable loadTexture) {
			bg.setDrawable(loadTexture);
		}
	}
}
