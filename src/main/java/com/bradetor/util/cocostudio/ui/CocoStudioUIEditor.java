/*
 * Reads a CocoStudio layout file once, turns its widgetTree into scene2d actors by walking it
 * depth-first, and lets callers look up any named actor. createGroup parses and builds on first
 * use and caches the root; findActor builds on demand, searches the live tree, then falls back to
 * the built map. build turns each widget's options into size, anchor-adjusted position, scale,
 * rotation, visibility, opacity and touchability, taking regions from the given atlases and fonts
 * from the asset manager.
 */
package com.bradetor.util.cocostudio.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.widget.ProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the actors of a CocoStudio UI export (a widget tree in JSON). Panel becomes a Group,
 * ImageView an Image, Label and LabelBMFont a Label, LoadingBar a ProgressBar. Images take the
 * region named like the image file (no folders, no extension) from the first atlas that has it.
 */
public class CocoStudioUIEditor {

	private final FileHandle layoutFile;
	private final List<TextureAtlas> atlases;
	private Group root;
	// every named widget built, first of a name: found even after the code moves it out of the tree
	private final HashMap<String, Actor> built = new HashMap<String, Actor>();

	public CocoStudioUIEditor(FileHandle layoutFile, List<TextureAtlas> atlases) {
		this.layoutFile = layoutFile;
		this.atlases = atlases;
	}

	/**
	 * The tree is built on the first call; later calls return the same group.
	 */
	public Group createGroup() {
		// A JSON error is rethrown unchecked with the file named; root stays null, so the next
		// call parses again.
		if (root == null) {
			try {
				root = (Group) build(new JSONObject(layoutFile.readString()).getJSONObject("widgetTree"));
			} catch (JSONException ex) {
				throw new RuntimeException("Bad layout " + layoutFile, ex);
			}
		}
		return root;
	}

	@SuppressWarnings("unchecked")
	public <T extends Actor> T findActor(String name) {
		Group group = createGroup();
		// The root is matched by name first, since Group.findActor only searches descendants.
		Actor actor = name.equals(group.getName()) ? group : group.findActor(name);
		// The map finds actors that code has taken out of the tree; for a duplicated name it gives
		// the first one built.
		return (T) (actor != null ? actor : built.get(name));
	}

	private Actor build(JSONObject widget) throws JSONException {
		String type = widget.optString("classname");
		JSONObject o = widget.optJSONObject("options");
		if (o == null) o = new JSONObject();
		boolean panel = false;
		Actor actor;
		if (type.equals("ImageView")) {
			String path = path(o, "fileNameData");
			actor = path == null ? new Image() : new Image(region(path));
		} else if (type.equals("Label") || type.equals("LabelBMFont")) {
			// Color parts are 0 to 255 in the file: colorR 128 becomes 128 / 255 ≈ 0.502, and
			// missing parts default to white.
			Color color = new Color(o.optInt("colorR", 255) / 255f, o.optInt("colorG", 255) / 255f,
					o.optInt("colorB", 255) / 255f, 1);
			BitmapFont font = font(type.equals("LabelBMFont") ? path(o, "fileNameData") : null);
			actor = new Label(o.optString("text"), new Label.LabelStyle(font, color));
		} else if (type.equals("LoadingBar")) {
			String path = path(o, "textureData");
			actor = new ProgressBar(path == null ? null : region(path), (float) o.optDouble("percent", 100) / 100f);
		} else {
			// Any classname not named above, Panel included, becomes a Group, and only these get
			// their children built.
			panel = true;
			actor = new Group();
		}

		actor.setName(o.optString("name", null));
		if (actor.getName() != null && !built.containsKey(actor.getName())) built.put(actor.getName(), actor);
		// A missing width or height keeps the size the actor got when constructed, such as an
		// Image's region size.
		float w = (float) o.optDouble("width", actor.getWidth());
		float h = (float) o.optDouble("height", actor.getHeight());
		float ax = (float) o.optDouble("anchorPointX", panel ? 0 : 0.5);
		float ay = (float) o.optDouble("anchorPointY", panel ? 0 : 0.5);
		actor.setSize(w, h);
		// Example: an ImageView with x 100, y 50, width 40, height 20 and the default anchor 0.5
		// lands at (80, 40) with origin (20, 10); a panel's default anchor 0 keeps (100, 50).
		actor.setPosition((float) o.optDouble("x", 0) - ax * w, (float) o.optDouble("y", 0) - ay * h);
		actor.setOrigin(ax * w, ay * h);
		actor.setScale((float) o.optDouble("scaleX", 1), (float) o.optDouble("scaleY", 1));
		// CocoStudio turns clockwise
		actor.setRotation(-(float) o.optDouble("rotation", 0));
		actor.setVisible(o.optBoolean("visible", true));
		actor.getColor().a = o.optInt("opacity", 255) / 255f;
		// Panels default to childrenOnly, so touches reach their children but not the panel; other
		// widgets are touchable unless touchAble is false.
		if (panel)
			actor.setTouchable(o.optBoolean("touchAble", false) ? Touchable.enabled : Touchable.childrenOnly);
		else
			actor.setTouchable(o.optBoolean("touchAble", true) ? Touchable.enabled : Touchable.disabled);

		JSONArray children = widget.optJSONArray("children");
		if (panel && children != null) {
			for (int i = 0; i < children.length(); i++)
				((Group) actor).addActor(build(children.getJSONObject(i)));
		}
		return actor;
	}

	private static String path(JSONObject options, String key) {
		JSONObject data = options.optJSONObject(key);
		return data == null ? null : data.optString("path", null);
	}

	private TextureRegion region(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		// Example: ui/home/btn_play.png gives btn_play; the > 0 test keeps a name that only starts
		// with a dot, such as .png, whole.
		if (name.lastIndexOf('.') > 0) name = name.substring(0, name.lastIndexOf('.'));
		// Atlases are tried in list order, so a region name found in two atlases resolves to the
		// earlier one.
		for (TextureAtlas atlas : atlases) {
			TextureRegion region = atlas.findRegion(name);
			if (region != null) return region;
		}
		throw new IllegalArgumentException("No region " + name + " for " + layoutFile);
	}

	// the layout's font when loaded, else the loaded default.fnt, else a default font
	private static BitmapFont font(String path) {
		// Nothing is loaded here: a font path not yet in the asset manager falls through to
		// default.fnt or a new BitmapFont.
		AssetManager assets = MainGame.getInstance().assetManager;
		if (path != null && assets.isLoaded(path)) return assets.get(path);
		if (assets.isLoaded("default.fnt")) return assets.get("default.fnt");
		return new BitmapFont();
	}
}
