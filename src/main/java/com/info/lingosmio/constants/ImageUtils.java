package com.info.lingosmio.constants;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes shared by the lesson screens, computed from the display when a chapter starts (MainLoad).
 * width is the display width in pixels; a lesson image is 40% of it wide and 25% of it high, so
 * 720 px gives 288 x 180.
 */
public class ImageUtils {

	public static int ImageWidth;
	public static int ImageHeight;
	public static int width;

	public ImageUtils(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		ImageWidth = width * 40 / 100;
		ImageHeight = width * 25 / 100;
	}
}
