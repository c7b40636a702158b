/*
 * Starts the test host, finds the app's launcher activity through the package manager, builds it
 * through Robolectric, prints the visible texts of its view tree, then draws the decor view at 480
 * by 800 into a PNG file. printTexts walks the tree depth-first, so texts print in child order.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (README: `mvn -q test -Dtest=StartApp`): the local
 * server starts, the activity that the manifest declares as launcher opens, the texts that it shows
 * are printed and a screenshot is saved to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host starts before the activity is built, so its setup already finds the local
		// server, media info and device id.
		TestHost.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
		// Takes the first match; if the manifest declares no launcher, the list is empty and
		// get(0) throws.
		String name = launchers.get(0).activityInfo.name;
		System.out.println("Launcher: " + name);

		// The launch intent, now with an explicit component, becomes the activity's own intent, as
		// on a real launch.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				launch.setClassName(context, name)).setup().get();
		View root = activity.getWindow().getDecorView();
		printTexts(root);

		// Measure and layout are forced to the bitmap's exact size so the drawing fills it.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; if target is missing, FileOutputStream
		// throws.
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A view that is not visible skips its whole subtree, including children that are
		// themselves visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("Text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
