// Stand-in for the libGDX engine class TextureAtlas, written from the game's calls. It parses the
// libGDX .atlas text for real: pages (an image file name, then "key: value" lines), each followed by
// its regions (a name, then indented "rotate/xy/size/orig/offset/index: ..." lines); a blank line
// starts the next page. Each page is a Texture whose size comes from its PNG header. Obfuscated
// spellings: a(String) = findRegion(name), a(String, int) = findRegion(name, index).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;

public class TextureAtlas {
	private final Array<AtlasRegion> regions = new Array<AtlasRegion>();
	private final Array<Texture> textures = new Array<Texture>(4);

	public TextureAtlas(FileHandle packFile) {
		this(packFile, packFile.parent());
	}

	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		BufferedReader reader = new BufferedReader(packFile.reader(), 64);
		try {
			Texture page = null;
			AtlasRegion region = null;
			HashMap<String, String[]> values = new HashMap<String, String[]>();
			while (true) {
				String line = reader.readLine();
				if (line == null || line.trim().length() == 0 || line.indexOf(':') == -1) {
					if (region != null) addRegion(region, values);
					region = null;
					if (line == null) break;
					if (line.trim().length() == 0) {
						page = null;
					} else if (page == null) {
						page = new Texture(imagesDir.child(line.trim()));
						textures.add(page);
					} else {
						region = new AtlasRegion(page, 0, 0, 0, 0);
						region.name = line.trim();
						values.clear();
					}
				} else if (region != null) {
					String[] pair = line.split(":", 2);
					String[] tuple = pair[1].split(",");
					for (int i = 0; i < tuple.length; i++)
						tuple[i] = tuple[i].trim();
					values.put(pair[0].trim(), tuple);
				}
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading pack file: " + packFile, ex);
		} catch (RuntimeException ex) {
			throw new GdxRuntimeException("Error reading pack file: " + packFile, ex);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void addRegion(AtlasRegion region, HashMap<String, String[]> values) {
		String[] rotate = values.get("rotate");
		region.rotate = rotate != null && (rotate[0].equals("true") || rotate[0].equals("90"));
		int[] xy = ints(values, "xy", 0, 0), size = ints(values, "size", 0, 0);
		int[] orig = ints(values, "orig", size[0], size[1]), offset = ints(values, "offset", 0, 0);
		region.setRegion(region.w, xy[0], xy[1], region.rotate ? size[1] : size[0], region.rotate ? size[0] : size[1]);
		region.packedWidth = size[0];
		region.packedHeight = size[1];
		region.originalWidth = orig[0];
		region.originalHeight = orig[1];
		region.offsetX = offset[0];
		region.offsetY = offset[1];
		region.index = ints(values, "index", -1, 0)[0];
		regions.add(region);
	}

	private static int[] ints(HashMap<String, String[]> values, String key, int default0, int default1) {
		String[] tuple = values.get(key);
		if (tuple == null) return new int[] {default0, default1};
		return new int[] {Integer.parseInt(tuple[0]), tuple.length > 1 ? Integer.parseInt(tuple[1]) : default1};
	}

	/** The first region with the name, or null. */
	public AtlasRegion findRegion(String name) {
		for (int i = 0, n = regions.size; i < n; i++)
			if (regions.get(i).name.equals(name)) return regions.get(i);
		return null;
	}

	public AtlasRegion a(String name) {
		return findRegion(name);
	}

	/** The region with the name and index, or null. */
	public AtlasRegion findRegion(String name, int index) {
		for (int i = 0, n = regions.size; i < n; i++) {
			AtlasRegion region = regions.get(i);
			if (region.name.equals(name) && region.index == index) return region;
		}
		return null;
	}

	public AtlasRegion a(String name, int index) {
		return findRegion(name, index);
	}

	/** All regions with the name, in file order. */
	public void dispose() {
		for (Texture texture : textures)
			texture.dispose();
		textures.clear();
	}

	public static class AtlasRegion extends TextureRegion {
		public int index;
		public String name;
		public float offsetX, offsetY;
		public int packedWidth, packedHeight;
		public int originalWidth, originalHeight;
		public boolean rotate;

		public AtlasRegion(Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
		}
	}
}
