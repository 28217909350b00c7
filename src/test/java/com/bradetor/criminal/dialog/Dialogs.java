package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.testing.GameHarness;

/** Finds the dialogs of DialogManager by class and the actors inside them by name path. */
final class Dialogs {
	private Dialogs() {
	}

	static <T extends BaseDialog> T get(Class<T> type) {
		for (Actor child : DialogManager.getInstance().getChildren())
			if (type.isInstance(child)) return type.cast(child);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The actor at the path of names inside the group, e.g. in(shop, "section_0", "button"). */
	static Actor in(Group group, String... path) {
		Actor actor = group;
		for (String name : path)
			actor = ((Group) actor).findActor(name);
		return actor;
	}

	static boolean shown(BaseDialog dialog) {
		return GameHarness.shown(dialog);
	}
}
