/*
 * Starts the app from its launch intent, saves a PNG of the splash screen, then advances the main
 * looper 100 ms at a time until the splash starts its next activity, opens MainActivity with that
 * intent and saves a PNG of it too. Native graphics mode makes drawing produce real pixels, and
 * the files go to target/ under the working directory.
 */
package com.ixlefen.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does: `mvn test -Dtest=LaunchApp`. Saves a PNG of each screen it
 * reaches under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
		save(splash, "splash");
		Intent next;
		// Ends only once the splash has started another activity; each pass moves the clock 100 ms
		// so its delayed tasks can run.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		save(home, "home");
	}

	private static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Sized to the decor view's laid-out size, which must be nonzero for createBitmap to
		// succeed.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
