/*
 * Wires up the options dialog: the close button hides it, the credit button opens the credits
 * dialog, and the music, sound and notification rows each get a ToggleListener bound to a knob, an
 * on-icon and a SaveData toggle object. The knob's x position is what holds each toggle's on or
 * off state.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.Loadable;
import com.bradetor.util.PressScaleListener;

public final class OptionsPanel extends BaseDialog {
	public OptionsPanel(Group group) {
		super(group);
		findActor("close").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});

		Actor musicSwitch = findActor("musicSwitch");
		Actor soundSwitch = findActor("soundSwitch");
		Actor notificationSwitch = findActor("notificationSwitch");
		Actor musicOn = findActor("musicOn");
		Actor soundOn = findActor("soundOn");
		Actor notificationOn = findActor("notificationOn");
		findActor("music").addListener(new ToggleListener(musicSwitch, musicOn, new SaveData.MusicToggle()));
		findActor("sound").addListener(new ToggleListener(soundSwitch, soundOn, new SaveData.SoundToggle()));
		findActor("notification").addListener(new ToggleListener(notificationSwitch, notificationOn,
				new SaveData.NotificationToggle()));
		findActor("credit").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showCredit();
			}
		});
	}

	/**
	 * Moves a switch knob between two fixed x positions, 275 for off and 330 for on, and shows the
	 * on-icon only when on. It calls load() on its setting after every flip.
	 */
	private static final class ToggleListener extends ClickListener {
		Actor switchActor;
		Actor onIcon;
		Loadable setting;

		public ToggleListener(Actor switchActor, Actor onIcon, Loadable setting) {
			this.switchActor = switchActor;
			this.onIcon = onIcon;
			this.setting = setting;
			// Only the off state is set here; for a loaded setting, the knob stays where the
			// layout put it.
			if (!setting.isLoaded()) {
				switchActor.setX(275f);
				onIcon.setVisible(false);
			}
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The state is read from the knob's x, not from the setting, so any x other than
			// exactly 275 counts as on, and the next click turns it off.
			if (switchActor.getX() == 275f) {
				switchActor.setX(330f);
				onIcon.setVisible(true);
			} else {
				switchActor.setX(275f);
				onIcon.setVisible(false);
			}

			setting.load();
		}
	}
}
