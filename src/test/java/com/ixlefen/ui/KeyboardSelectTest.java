/*
 * Tests the theme-picking screen Keyboard_Select: a tapped grid cell saves its name and index and
 * takes the highlight, and a reopened screen highlights the saved cell; a scroll of the grid hides
 * the soft keyboard; tapping the preview acts only when this app's keyboard is the default; back
 * finishes and shows the loaded full-screen ad. Each test opens the screen through open(), which
 * runs the main looper's pending work so the grid's cells exist before they are read.
 */
package com.ixlefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.ixlefen.softkeyboard.SoftKeyboard;
import com.mobi.emojicolorkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSelectTest {

	private static Keyboard_Select open() {
		Keyboard_Select activity = Robolectric.buildActivity(Keyboard_Select.class).setup().get();
		// Runs work posted during setup, such as laying out the grid, so getChildAt returns cells.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static GridView grid(Keyboard_Select activity) {
		return (GridView) activity.findViewById(R.id.gridView1);
	}

	/**
	 * The highlighted cell shows its ivmark and a white mainLay; every other laid-out cell hides
	 * the mark with GONE and has background #3d4547.
	 */
	private static void assertHighlighted(GridView grid, int position) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			assertEquals(i == position ? View.VISIBLE : View.GONE, cell.findViewById(R.id.ivmark).getVisibility());
			assertEquals(i == position ? Color.WHITE : Color.parseColor("#3d4547"),
					((ColorDrawable) cell.findViewById(R.id.mainLay).getBackground()).getColor());
		}
	}

	@Test
	public void tappedThemeIsSavedHighlightedAndHighlightedOnReopening() {
		Keyboard_Select activity = open();
		SharedPreferences prefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		// Before any tap, the first cell holds the highlight.
		assertHighlighted(grid(activity), 0);

		// Cell 3 saves both a type name ("PINK") and its index, and moves the highlight there;
		// cell 1 then does the same with "BLUE" and 1.
		grid(activity).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PINK", prefs.getString("KeyboardType", null));
		assertEquals(3, prefs.getInt("KeyboardNo", -1));
		assertHighlighted(grid(activity), 3);

		grid(activity).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("BLUE", prefs.getString("KeyboardType", null));
		assertEquals(1, prefs.getInt("KeyboardNo", -1));
		assertHighlighted(grid(activity), 1);

		// A fresh screen reads the saved index 1 and highlights that cell.
		assertHighlighted(grid(open()), 1);
	}

	@Test
	public void scrollingTheGridHidesTheSoftInput() {
		Keyboard_Select activity = open();
		View field = activity.getWindow().getDecorView().findFocus();
		shadowOf(activity).setCurrentFocus(field);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(field, 0);

		// The grid takes the touch from its cell once it moves as a scroll.
		grid(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		grid(activity).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
		grid(activity).dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void tryingTheKeyboardNeedsItToBeTheDefault() {
		Keyboard_Select activity = open();
		View preview = activity.findViewById(R.id.ivKbView);
		// With another input method as default, the tap only shows a toast and the screen stays
		// open.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				"com.example.other/.OtherKeyboard");
		preview.performClick();
		assertEquals("First Enable and Change Keyboard Type to Emoji Color Keyboard to show Keyboard",
				ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				new ComponentName(activity, SoftKeyboard.class).flattenToString());
		preview.performClick();
		assertTrue(activity.isFinishing());
		Intent restarted = shadowOf(activity).getNextStartedActivity();
		// filterEquals compares action, data, type, component and categories, but not extras.
		assertTrue(restarted.filterEquals(activity.getIntent()));
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void backClosesTheScreenAndShowsTheLoadedAd() {
		// The splash screen loads the shared static interstitial ad; idling runs the posted load,
		// so the ad reports loaded before the screen under test opens.
		Robolectric.buildActivity(Splash_Activity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Splash_Activity.interstitialAd.isLoaded());

		Keyboard_Select activity = open();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertFalse("the ad is shown", Splash_Activity.interstitialAd.isLoaded());

		// As when the system restores this screen in a new process, where the splash never ran.
		Splash_Activity.interstitialAd = null;
		activity = open();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
