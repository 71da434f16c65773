/*
 * Home screen with a banner ad, a paging preview of keyboard themes with a circle indicator, and
 * buttons that open the input method settings, the input method picker, the theme picker, the
 * how-to-use screen and the support screen. onCreate records the display size in static fields
 * that ImageFragment reads to size each preview page. A Timer started in onCreate advances the
 * preview every eight seconds on a background thread and posts each page change to the UI thread.
 * onDestroy cancels the timer and destroys the ad.
 */
package com.ixlefen.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mobi.emojicolorkeyboard.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});
		Display display;
		Point point = new Point();
		WindowManager wm = getWindowManager();
		Log.d("msg", "Window manager");

		// From Honeycomb on, Display.getSize fills a Point. Older releases only offer the
		// deprecated getWidth and getHeight, which give the same pixel size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			display = wm.getDefaultDisplay();
			display.getSize(point);
			screenWidth = point.x;
			screenHeight = point.y;

		}
		else {
			display = wm.getDefaultDisplay();
			screenWidth = display.getWidth(); // deprecated
			screenHeight = display.getHeight(); // deprecated
		}

		handler = new Handler();

		// The screen size is stored above before the adapter is attached, so pages created from
		// here read the filled-in values.
		pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);

		final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator = indicator;
		indicator.setViewPager(viewPager);
		// With snap on, the filled circle moves only once a page change completes rather than
		// following the drag.
		indicator.setSnap(true);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			indicator.setRadius(3);
		}
		else {
			indicator.setRadius(7);
		}
		indicator.setFillColor(Color.parseColor("#22ab6d"));

		// The first tick comes after 8000 ms, then one every 8000 ms. The task runs on the Timer's
		// own thread, so it only updates currentPage there and hands the page switch to the UI
		// thread.
		final long PERIOD_MS = 8000;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Wraps after the last page: with 22 pages, currentPage 21 goes back to 0;
				// otherwise it steps up by one. The >= also resets any value past the end.
				if (currentPage >= pagerAdapter.getCount() - 1) {
					currentPage = 0;
				}
				else {
					currentPage++;
				}
				runOnUiThread(new Runnable() {
					public void run() {
						// Setting the indicator's current item also moves the ViewPager bound to
						// it above.
						indicator.setCurrentItem(currentPage);
					}
				});
			}
		}, PERIOD_MS, PERIOD_MS);

		enableKeyboardButton = (Button) findViewById(R.id.main_enable_keyboard);
		enableKeyboardButton.setOnClickListener(enableKeyboardListener);

		setDefaultButton = (Button) findViewById(R.id.main_set_default);
		setDefaultButton.setOnClickListener(setDefaultListener);

		keyboardThemeButton = (Button) findViewById(R.id.main_keyboard_theam);
		supportButton = (Button) findViewById(R.id.main_support_us);
		howToUseButton = (Button) findViewById(R.id.main_how_to_use);

		howToUseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), HowToUse.class);
				startActivity(i);
			}
		});

		keyboardThemeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Keyboard_Select.class);
				startActivity(i);
			}
		});

		supportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Support.class);
				startActivity(i);
			}
		});
	}

	public static int screenWidth;
	public static int screenHeight;

	ThemePagerAdapter pagerAdapter;
	ViewPager viewPager;
	com.viewpagerindicator.PageIndicator pageIndicator;
	Handler handler;
	/** Advances the preview; cancelled in onDestroy. */
	Timer timer;

	private Button enableKeyboardButton;
	/**
	 * Opens the system input method settings, where the keyboard is enabled.
	 */
	private View.OnClickListener enableKeyboardListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			startActivity(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));

		}
	};

	private Button setDefaultButton;
	private View.OnClickListener setDefaultListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The system picker lets the user choose the active input method.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showInputMethodPicker();
			}
		}
	};
	private Button keyboardThemeButton;
	private Button howToUseButton;
	private Button supportButton;

	/**
	 * The timer thread writes this value and the UI runnable reads it. Manual swipes do not reset
	 * it, so the next tick continues from the timer's own count.
	 */
	int currentPage = 0;

	/**
	 * Builds one ImageFragment per preview drawable. FragmentPagerAdapter keeps created fragments
	 * in the FragmentManager and reuses them by position.
	 */
	class ThemePagerAdapter extends FragmentPagerAdapter {
		private int pageCount;
		int[] drawableIds = { R.drawable.kb_19, R.drawable.kb_20, R.drawable.kb_21, R.drawable.kb_22,
				R.drawable.kb_1, R.drawable.kb_2, R.drawable.kb_3, R.drawable.kb_4, R.drawable.kb_5,
				R.drawable.kb_6, R.drawable.kb_7, R.drawable.kb_8, R.drawable.kb_9, R.drawable.kb_10,
				R.drawable.kb_11, R.drawable.kb_12, R.drawable.kb_13, R.drawable.kb_14, R.drawable.kb_15,
				R.drawable.kb_16, R.drawable.kb_17, R.drawable.kb_18 };

		public ThemePagerAdapter(FragmentManager fragmentManager) {

			super(fragmentManager);
			this.pageCount = drawableIds.length;
		}

		@Override
		public Fragment getItem(int position) { // fragment for the given page
			// The modulo keeps the index in range. Because getCount equals the array length, each
			// position from 0 to 21 maps to itself; for example, page 4 shows kb_1.
			return ImageFragment.newInstance(drawableIds[position % drawableIds.length]);
		}

		@Override
		public int getCount() { // number of view to show
			return pageCount;
		}
	}

	private AdView adView;

	@Override
	public void onDestroy() {
		// Cancelling the timer stops further page changes from being posted after the activity
		// goes away. The ad view is destroyed before super.onDestroy.
		timer.cancel();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
