/*
 * Tests the home screen MainActivity and the screens it opens: the theme pager holds 22 pages and
 * moves on every eight seconds from a timer thread that ends with the screen; the screen size is
 * stored in statics; each home button starts the expected intent or picker; HowToUse shows its
 * banner only after the ad loads; Support's rate button opens the store page. clickOnHome builds a
 * new home screen for each call.
 */
package com.ixlefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobi.emojicolorkeyboard.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void previewShowsTwentyTwoThemesAdvancesEveryEightSecondsAndKeepsItsImages() throws Exception {
		// Threads are captured before and after setup; what remains after removing old threads and
		// any whose name lacks the "Timer-" prefix a java.util.Timer thread gets by default must
		// be exactly the one new timer.
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeIf(thread -> threads.contains(thread) || !thread.getName().startsWith("Timer-"));
		assertEquals(1, timers.size());
		Point size = new Point();
		controller.get().getWindowManager().getDefaultDisplay().getSize(size);
		assertEquals(size.x, MainActivity.screenWidth);
		assertEquals(size.y, MainActivity.screenHeight);
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
		assertEquals(22, pager.getAdapter().getCount());
		// The first page shows kb_19.
		assertEquals(R.drawable.kb_19, firstPageImage(controller.get()));

		// The timer runs in real time on its own thread, so the test truly sleeps past one
		// eight-second tick; idling then runs what the tick posted to the main thread, leaving
		// page 1 current.
		Thread.sleep(8500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());

		// Recreating destroys the old screen; the new one starts again on kb_19, and the old timer
		// thread must end within a one-second join.
		controller.recreate();
		assertEquals(R.drawable.kb_19, firstPageImage(controller.get()));
		for (Thread timer : timers) {
			timer.join(1000);
			assertFalse("the closed screen's timer stops", timer.isAlive());
		}
	}

	private static int firstPageImage(MainActivity activity) {
		// The support library wraps the page's own layout, which holds the image.
		ViewGroup wrapper = (ViewGroup) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
		// The wrapper's first child is the page layout, whose first child is the image.
		ImageView image = (ImageView) ((ViewGroup) wrapper.getChildAt(0)).getChildAt(0);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void enableKeyboardOpensInputMethodSettings() {
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, clickOnHome(R.id.main_enable_keyboard).getAction());
	}

	@Implements(InputMethodManager.class)
	public static class ShadowPickerInputMethodManager extends ShadowInputMethodManager {
		static boolean pickerShown;

		@Implementation
		protected void showInputMethodPicker() {
			pickerShown = true;
		}
	}

	@Test
	@Config(shadows = ShadowPickerInputMethodManager.class)
	public void setDefaultShowsInputMethodPicker() {
		clickOnHome(R.id.main_set_default);
		assertTrue(ShadowPickerInputMethodManager.pickerShown);
	}

	@Test
	public void howToUseShowsItsStepsAndItsBannerOnceLoaded() {
		Intent intent = clickOnHome(R.id.main_how_to_use);
		// Only created: the banner stays GONE until the screen resumes and the posted load reports
		// success.
		ActivityController<HowToUse> controller = Robolectric.buildActivity(HowToUse.class, intent).create();
		View banner = controller.get().findViewById(R.id.adView);
		assertEquals(View.GONE, banner.getVisibility());
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The steps are the second child of the banner's parent, and their first TextView starts
		// the instructions.
		ViewGroup steps = (ViewGroup) ((ViewGroup) banner.getParent()).getChildAt(1);
		assertTrue(((TextView) steps.getChildAt(0)).getText().toString().contains("Tap Enable keyboard"));
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		Support support = Robolectric.buildActivity(Support.class, clickOnHome(R.id.main_support_us)).setup().get();
		support.findViewById(R.id.rate).performClick();
		Intent store = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link is built from the app's own package name.
		assertEquals(Uri.parse("market://details?id=" + support.getPackageName()), store.getData());
	}

	/** Taps a home button; returns the intent it started. */
	private static Intent clickOnHome(int buttonId) {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(buttonId).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
}
