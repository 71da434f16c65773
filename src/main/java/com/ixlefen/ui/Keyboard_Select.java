/*
 * Lets the user pick one of 26 keyboard theme previews from a grid and saves the choice to the
 * "myPrefs" shared preferences, as a theme name under "KeyboardType" and an index under
 * "KeyboardNo". KeyboardAdapter draws each tile from keyboardImages and marks the tile whose index
 * equals its own saved selection. On a click it writes both keys and redraws the grid. A preview
 * image checks whether this app's SoftKeyboard is the system default input method before
 * restarting the screen and asking for the soft keyboard. Going back closes the screen and shows
 * the interstitial held by Splash_Activity if one is loaded.
 */
package com.ixlefen.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixlefen.softkeyboard.SoftKeyboard;
import com.mobi.emojicolorkeyboard.R;

public class Keyboard_Select extends Activity {

	/**
	 * Reads the default input method setting, a flattened component string, turns it into a
	 * ComponentName and compares it with this app's SoftKeyboard service. A string without a
	 * separator unflattens to null, and equals then returns false.
	 */
	public boolean isDefaultKeyboard() {
		ComponentName sysDefKb = ComponentName.unflattenFromString(Settings.Secure
				.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
		ComponentName myKb = new ComponentName(getApplicationContext(), SoftKeyboard.class);
		return myKb.equals(sysDefKb);
	}

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Activity-level copy of the saved index, read in onCreate. The adapter keeps and updates its
	 * own separate copy, so clicks on the grid do not change this one.
	 */
	int selectedKeyboard;

	private GridView gridView;
	/**
	 * The index in this array is both the grid position and the saved "KeyboardNo". The click
	 * handler maps positions 0 to 25 to theme names, so adding an entry here needs a matching
	 * branch there.
	 */
	public static final int[] keyboardImages = { 
		R.drawable.kb_s1,
		R.drawable.kb_s2, 
		R.drawable.kb_s3, 
		R.drawable.kb_s4, 
		R.drawable.kb_s5,R.drawable.kb_s6, 
		R.drawable.kb_s7, 
		R.drawable.kb_s8, 
		R.drawable.kb_s9, 
		R.drawable.kb_s10,R.drawable.kb_s11, 
		R.drawable.kb_s12, 
		R.drawable.kb_s13, 
		R.drawable.kb_s14, 
		R.drawable.kb_s15,R.drawable.kb_s16, 
		R.drawable.kb_s17, 
		R.drawable.kb_s18, 
		R.drawable.kb_s19, 
		R.drawable.kb_s20,R.drawable.kb_s21, 
		R.drawable.kb_s22, 
		R.drawable.kb_s23, 
		R.drawable.kb_s24, 
		R.drawable.kb_s25,R.drawable.kb_s26 
	
	
	};
	
	
	private KeyboardAdapter adapter;
	@Override
	public void onBackPressed() {
		finish();
		// The activity is finished before the ad is shown. The null check covers the case where
		// Splash_Activity never created the static ad, and isLoaded skips an ad that is still
		// loading.
		if (Splash_Activity.interstitialAd != null && Splash_Activity.interstitialAd.isLoaded()) {
			Splash_Activity.interstitialAd.show();
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_theme);
		prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

		editor = prefs.edit();
		selectedKeyboard = prefs.getInt("KeyboardNo", 0);

		adapter = new KeyboardAdapter(getApplicationContext());
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(adapter);
		// Hides any open soft keyboard when the grid is touched. Returning false leaves the event
		// unconsumed, so scrolling and tile clicks still work.
		gridView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				return false;
			}
		});
		
		final ImageView checkKeyboardView = (ImageView) findViewById(R.id.ivKbView);
		checkKeyboardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Only when this app's keyboard is the default: restarts this activity with
					// the same intent, then asks for soft input to be shown for the focused field.
					if (isDefaultKeyboard()) {
					
					// Restarting with getIntent reopens this screen with the same extras. The
					// showSoftInput request is then made from the finishing instance, using its
					// current focus.
					Intent intent = getIntent();
					finish();
					startActivity(intent);
					
			
						InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);

					} else {
						Toast.makeText(getApplicationContext(), "First Enable and Change Keyboard Type to Emoji Color Keyboard to show Keyboard", Toast.LENGTH_LONG)
								.show();
					}
			}
		});
	}

	public boolean keyboardChosen = false;

	/**
	 * Supplies one tile per entry of keyboardImages and holds the selection state the grid shows.
	 * It opens the same "myPrefs" file as the activity, so both see the same saved keys.
	 */
	public class KeyboardAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int lastPosition = 0;
		private int lastCount = 0;
		private LinearLayout.LayoutParams layoutParams;
		SharedPreferences prefs;
		SharedPreferences.Editor editor;
		Context context;
		int selectedKeyboard;

		public KeyboardAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
			editor = prefs.edit();
			this.context = context;
			// Defaults to 0 when nothing is saved, so the first tile is marked on first use.
			selectedKeyboard = prefs.getInt("KeyboardNo", 0);
		}

		@Override
		public int getCount() {
			return keyboardImages.length;
		}

		@Override
		public Object getItem(int position) {
			// Items are just positions; getView looks up the drawable id from keyboardImages.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled views are reused as they are, so the image, listener, mark and background
			// below are set on every call. Otherwise a tile would keep another position's look.
			View myView = convertView;
			if (myView == null) {
				myView = inflater.inflate(R.layout.select_theme_items, null);
			}
			RelativeLayout mainLayout=(RelativeLayout)myView.findViewById(R.id.mainLay);
			ImageView grdImage = (ImageView) myView.findViewById(R.id.ImageView01);
			ImageView markImage=(ImageView)myView.findViewById(R.id.ivmark);
			
			grdImage.setImageResource(keyboardImages[position]);
			// The listener captures the final position, so each rebind replaces it with one for
			// the current position.
			myView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each branch stores the theme name and the same index, and commit writes
					// synchronously, so both keys are saved once onClick returns. Example: tapping
					// the tenth tile (position 9) stores "RUSSET" and 9. A position outside 0 to
					// 25 writes nothing but still becomes the selection below.
					if (position == 0) {
						editor.putString("KeyboardType", "BLACK");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					}

					else if (position == 1) {
						editor.putString("KeyboardType", "BLUE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 2) {
						editor.putString("KeyboardType", "GREEN");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 3) {
						editor.putString("KeyboardType", "PINK");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 4) {
						editor.putString("KeyboardType", "ORANGE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 5) {
						editor.putString("KeyboardType", "LIGHTWHITE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 6) {
						editor.putString("KeyboardType", "LIGHTBLUE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 7) {
						editor.putString("KeyboardType", "DARKBLACK");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 8) {
						editor.putString("KeyboardType", "PURPLE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 9) {
						editor.putString("KeyboardType", "RUSSET");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 10) {
						editor.putString("KeyboardType", "RED");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 11) {
						editor.putString("KeyboardType", "DARKBLUE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 12) {
						editor.putString("KeyboardType", "DARKESTBLUE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 13) {
						editor.putString("KeyboardType", "DARKPINK");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 14) {
						editor.putString("KeyboardType", "LIGHTRED");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 15) {
						editor.putString("KeyboardType", "LIGHTPURPLE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 16) {
						editor.putString("KeyboardType", "DARKBLUE2");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					} else if (position == 17) {
						editor.putString("KeyboardType", "LIGHTORANGE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
					}
					 else if (position == 18) {
							editor.putString("KeyboardType", "SHAKESPEARE");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 19) {
							editor.putString("KeyboardType", "JUNGLE_GREEN");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 20) {
							editor.putString("KeyboardType", "FRUIT");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 21) {
							editor.putString("KeyboardType", "BURNTSIENNA");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 22) {
							editor.putString("KeyboardType", "OUTER_SPACE");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 23) {
							editor.putString("KeyboardType", "COCOA_BROWN");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 24) {
							editor.putString("KeyboardType", "THEME25");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					 else if (position == 25) {
							editor.putString("KeyboardType", "THEME26");
							editor.putInt("KeyboardNo", position);
							editor.commit();
						}
					// Updating the adapter's selection and then calling notifyDataSetChanged makes
					// the grid call getView again. That moves the mark and the white background to
					// the tapped tile and resets the previous one.
					selectedKeyboard = position;
					notifyDataSetChanged();
				}
			});

			// The selected tile gets a visible check mark on white; every other tile has its mark
			// removed from layout and a dark grey background.
			if (position == selectedKeyboard) {
				markImage.setVisibility(View.VISIBLE);
				mainLayout.setBackgroundColor(Color.WHITE);
			}
			else
			{
				markImage.setVisibility(View.GONE);
				mainLayout.setBackgroundColor(Color.parseColor("#3d4547"));
			}
			return myView;
		}

	}

}
