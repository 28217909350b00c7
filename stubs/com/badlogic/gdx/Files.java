// Stand-in for the libGDX engine interface Files, written from the game's calls: internal files are
// the app's Android assets (the backend implements it). b(String) is the obfuscated spelling of
// internal.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	FileHandle internal(String path);

	default FileHandle b(String path) {
		return internal(path);
	}
}
