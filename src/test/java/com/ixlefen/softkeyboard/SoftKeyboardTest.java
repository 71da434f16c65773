/*
 * Drives SoftKeyboard the way the system does, under Robolectric: a theme number is saved to
 * preferences, the service is created, bound to an EditText through its input method interface and
 * shown, then the background resource and the field's text are checked. The theme must be saved
 * before the window is shown, because showing is what reads it.
 */
package com.ixlefen.softkeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixlefen.ui.Keyboard_Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

	private static void chooseTheme(int keyboardNo) {
		// commit writes synchronously, so the value is in place before the service reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
				.putInt("KeyboardNo", keyboardNo).commit();
	}

	/** Starts the keyboard on the field and shows its input view, as the system does. */
	private static void show(SoftKeyboard keyboard, EditText field) {
		InputMethodService.InputMethodImpl impl =
				(InputMethodService.InputMethodImpl) keyboard.onCreateInputMethodInterface();
		// What attachToken does, but for placing the window on a display, which Robolectric lacks.
		ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
		EditorInfo info = new EditorInfo();
		// Binds the field's connection, so getCurrentInputConnection inside onKey edits this
		// field.
		impl.startInput(field.onCreateInputConnection(info), info);
		// Showing the window creates the input view and starts input in it, which sets the
		// background from the theme saved at that moment.
		keyboard.showWindow(true);
	}

	private static int background(SoftKeyboard keyboard) {
		// The resource id the background drawable was loaded from, as Robolectric's shadow
		// recorded it.
		return shadowOf(keyboard.inputView.getBackground()).getCreatedFromResId();
	}

	@Test
	public void typesIntoTheFocusedFieldOnTheChosenTheme() {
		chooseTheme(4);
		SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		show(keyboard, field);
		assertEquals(Keyboard_Select.keyboardImages[4], background(keyboard));

		// Trace: 'h', 'i', 'x' give "hix", delete drops the x to give "hi", ' ' gives "hi " and 10
		// gives "hi \n".
		for (int code : new int[] { 'h', 'i', 'x', Keyboard.KEYCODE_DELETE, ' ', 10 }) {
			keyboard.onKey(code, new int[] { code });
		}
		assertEquals("hi \n", field.getText().toString());
	}

	@Test
	public void aThemeChosenLaterShowsWhenTheKeyboardShowsAgain() {
		chooseTheme(0);
		SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
		show(keyboard, new EditText(RuntimeEnvironment.getApplication()));
		// Saved while the keyboard is already showing; hiding and showing again restarts the input
		// view, which reads preferences anew and picks up 25.
		chooseTheme(25);
		keyboard.hideWindow();
		keyboard.showWindow(true);
		assertEquals(Keyboard_Select.keyboardImages[25], background(keyboard));
	}
}
