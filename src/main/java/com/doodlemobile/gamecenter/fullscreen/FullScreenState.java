/*
 * Holds the full-screen feature's shared state in static fields. FullScreenLoader writes the
 * decoded bitmaps, then the two views built from them, and its onCancelled clears the large view
 * and image. The nested interfaces define callbacks that are kept in the listener fields.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.graphics.Bitmap;
import android.view.View;

import com.doodlemobile.gamecenter.billing.util.AdRequest;
import com.doodlemobile.gamecenter.billing.util.AdSource;

public final class FullScreenState {
	public static FullScreenView fullScreenView = null;
	public static FullScreenSmallView smallView = null;
	
	/**
	 * Written on the loader's background thread and read on the UI thread when the views are
	 * built; a null largeImage means no picture is ready.
	 */
	public static Bitmap largeImage = null;
	public static Bitmap smallImage = null;
	
	public static View view = null;

	public static int loadState = 0;

	public static int clickCount = 0;

	public static String pendingGameUrl = null;
	
    public static ProgressListener progressListener = null;
    public static LoadListener loadListener = null;
    public static ShowListener showListener = null;
    public static CloseListener closeListener = null;
    public static ClickListener clickListener = null;
    public static ExitListener exitListener = null;
    public static AdRequestListener requestListener = null;
    
    public static  interface AdRequestListener{
      public void onRequest(AdSource source, AdRequest request, AdSource.AdSourceType type);
    }
    
    public static interface ProgressListener {
        void onProgress(long cp);
    }
    
    public static interface LoadListener {
    }
    
    public static interface ShowListener {
    }
    
    public static interface CloseListener {
        void onClose();
    }
    
    public static interface ClickListener {
    }
    
    public static interface ExitListener {
    }
    
}
