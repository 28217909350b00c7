/*
 * Stand-in for the vendor SDK's image cache (local part, really works): image bytes are kept as
 * files in the app's cache directory, one file per URL (named by the URL's MD5).
 */
package com.doodlemobile.gamecenter.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImageCache {
	private final File dir;

	private ImageCache(Context context) {
		dir = new File(context.getCacheDir(), "gamecenter-images");
	}

	public static ImageCache getInstance(Context context) {
		return new ImageCache(context);
	}

	private File file(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes());
			return new File(dir, String.format("%032x", new BigInteger(1, md5)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean contains(String url) {
		return file(url).isFile();
	}

	public Bitmap getBitmap(String url) {
		return BitmapFactory.decodeFile(file(url).getPath());
	}

	public void put(String url, byte[] data) {
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(file(url))) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
