package com.ixlefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tests the splash screen's timing: home opens once, about a second after the shared static
 * interstitial ad loads, or two seconds after its load fails. listener() reads the ad's private
 * listener by reflection so a test can fire its callbacks directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void opensHomeOneSecondAfterTheAdLoadsAndOnlyOnce() throws Exception {
		Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The load is posted during setup and runs in the first idle, so this time stands for the
		// load.
		long loaded = SystemClock.uptimeMillis();

		// Nothing starts by 900 ms; the next task opens MainActivity, and the clock shows it ran
		// under 1100 ms after the load.
		looper.idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		looper.runOneTask();
		assertTrue(SystemClock.uptimeMillis() - loaded < 1100);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Opening home shows the ad, clearing its loaded flag; closing it loads another, which the
		// idle completes.
		assertFalse("the ad is shown", Splash_Activity.interstitialAd.isLoaded());
		looper.idle();
		assertTrue("a closed ad loads another", Splash_Activity.interstitialAd.isLoaded());

		// A failed reload after home has opened must not open home a second time, even after the
		// two-second wait.
		listener().onAdFailedToLoad(0);
		looper.idleFor(Duration.ofMillis(2100));
		assertNull("a failed reload opens no second home", shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void opensHomeTwoSecondsAfterTheAdFails() throws Exception {
		// Only created, then failed by hand before any posted load can run.
		Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).create().get();
		listener().onAdFailedToLoad(0);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Nothing by 1900 ms; home opens once the clock reaches 2000 ms.
		looper.idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		looper.idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Only one start is queued.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	private static AdListener listener() throws Exception {
		Field listener = InterstitialAd.class.getDeclaredField("adListener");
		listener.setAccessible(true);
		return (AdListener) listener.get(Splash_Activity.interstitialAd);
	}
}
