/*
 * Runs as an input method whose key view is built from the qwerty layout, with this service as the
 * view's key listener, and turns each key code into an edit on the focused field.
 * onCreateInputView must run before onStartInputView, because the second only restyles the view
 * the first made. Each time input starts in the view, the saved theme index is read again and its
 * image from Keyboard_Select.keyboardImages becomes the background. Delete removes one character
 * before the cursor, and every other code is committed as one character.
 */
package com.ixlefen.softkeyboard;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.ixlefen.ui.Keyboard_Select;
import com.mobi.emojicolorkeyboard.R;

/**
 * This app's input method: a letter keyboard drawn on the theme chosen in Keyboard_Select.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	/**
	 * Null until onCreateInputView runs; the tests read it directly to check its background.
	 */
	KeyboardView inputView;

	@Override
	public View onCreateInputView() {
		inputView = new KeyboardView(this, null);
		inputView.setKeyboard(new Keyboard(this, R.xml.qwerty));
		inputView.setOnKeyboardActionListener(this);
		return inputView;
	}

	/**
	 * Reads the theme each time the keyboard shows, so a choice made meanwhile is seen.
	 */
	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// With nothing saved the index is 0; any saved number must be a valid index into
		// keyboardImages, since it is used unchecked.
		int keyboardNo = getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("KeyboardNo", 0);
		inputView.setBackgroundResource(Keyboard_Select.keyboardImages[keyboardNo]);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// One character before the cursor and none after it.
			ic.deleteSurroundingText(1, 0);
		}
		else {
			// The code is cast straight to a char, so 'h' commits "h" and 10 commits "\n"; the 1
			// leaves the cursor after the new text.
			ic.commitText(String.valueOf((char) primaryCode), 1);
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
