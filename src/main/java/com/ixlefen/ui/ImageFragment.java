/*
 * Shows one full-screen preview page: a drawable resource stretched to the screen size that
 * MainActivity stores in its static fields. The resource id lives in a plain field set by
 * newInstance, so it is written to the saved-state bundle and read back in onCreate to survive
 * recreation.
 */
package com.ixlefen.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ImageFragment extends Fragment {
	
	private int imageResId;
	
	/**
	 * Sets the field directly rather than through fragment arguments, which is why
	 * onSaveInstanceState has to persist it.
	 */
	public static ImageFragment newInstance(int imageResId) {
		ImageFragment myFragment = new ImageFragment();
		myFragment.imageResId = imageResId;
		return myFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageview = new ImageView(getActivity());
		imageview.setImageResource(imageResId);

		// MainActivity.screenWidth and screenHeight are static ints filled only in
		// MainActivity.onCreate, so they hold 0 until that has run.
		imageview.setMaxHeight(MainActivity.screenHeight);
		imageview.setMinimumHeight(MainActivity.screenHeight);

		imageview.setMaxWidth(MainActivity.screenWidth);
		imageview.setMinimumWidth(MainActivity.screenWidth);

		// FIT_XY ignores aspect ratio and stretches the image to fill both dimensions, for example
		// a 480x800 drawable on a 1080x1920 screen.
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);

		LinearLayout layout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.addView(imageview);
		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// restore the image resource id saved earlier
		if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:mcontentImgID")) {
			imageResId = savedInstanceState.getInt("TestFragment:mcontentImgID");
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState); // saving image resource id
		outState.putInt("TestFragment:mcontentImgID", imageResId);
	}
}
