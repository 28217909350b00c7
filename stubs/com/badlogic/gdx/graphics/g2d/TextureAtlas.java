// Stand-in for the libGDX engine class TextureAtlas, written from the game's calls. It reads the
// .atlas text: after a blank line comes a page (its image file name, then "key: value" lines), then
// the page's regions, each a name followed by indented "key: value" lines, of which it keeps size
// and index. Obfuscated spellings: a(String) = findRegion(name), a(String, int) = findRegion(name,
// index).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public class TextureAtlas {
	private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		AtlasRegion region = null;
		for (String line : packFile.readString().split("\n")) {
			String[] pair = line.trim().split("\\s*:\\s*");
			if (pair[0].isEmpty()) {
				page = null;
				region = null;
			} else if (page == null) {
				// An empty texture; libGDX loads the page's named image.
				page = new Texture();
			} else if (pair.length == 1) {
				region = new AtlasRegion(page, pair[0]);
				regions.add(region);
			} else if (region != null && pair[0].equals("size")) {
				// Only size and index are kept; libGDX also reads each region's position and
				// offsets.
				String[] size = pair[1].split("\\s*,\\s*");
				region.B = Integer.parseInt(size[0]);
				region.C = Integer.parseInt(size[1]);
			} else if (region != null && pair[0].equals("index")) {
				region.index = Integer.parseInt(pair[1]);
			}
		}
	}

	/** The first region with the name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name)) return region;
		return null;
	}

	public AtlasRegion a(String name) {
		return findRegion(name);
	}

	/** The region with the name and index, or null. */
	public AtlasRegion findRegion(String name, int index) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name) && region.index == index) return region;
		return null;
	}

	public AtlasRegion a(String name, int index) {
		return findRegion(name, index);
	}

	public static class AtlasRegion extends TextureRegion {
		final String name;
		int index = -1;

		AtlasRegion(Texture page, String name) {
			super(page);
			this.name = name;
		}
	}
}
