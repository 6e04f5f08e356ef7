/*
 * Robolectric tests that start MainActivity with chosen SDK switches and IMSI, then drive the main
 * looper by hand. They check the startup flags, the pause screen, resuming after the activity was
 * destroyed, and both exit paths for the back key. idle advances the looper clock, and that is
 * what lets MyCanvas's 50 ms frames run.
 */
package galmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import secondaryMenu.Charging_010;

/** 启动、暂停和退出。 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private ActivityController<MainActivity> start(String switches, String imsi) {
		// OPayUtil.init reads this property during startup, so it has to be set before setup.
		// There is one character per switch.
		System.setProperty("opay.switches", switches);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The subscriber id is set before setup so that the carrier check at startup sees it.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		controller.setup();
		// Runs the work posted during startup and at least one 50 ms frame before the test looks
		// at any state.
		idle(100);
		return controller;
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void startReadsSwitchesCarrierAndLoginGift() {
		Time time = new Time();
		time.setToNow();
		// save needs the preferences that initSaveData sets up. The application context opens the
		// same "save" file that the activity uses.
		SaveData.initSaveData(RuntimeEnvironment.getApplication());
		Charging_010.saveDate = time.monthDay;
		SaveData.save();
		start("10101010101010", "46001000000000");
		assertFalse(Charging_010.isGet);
		assertFalse(MainActivity.isCMCC);
		for (int i = 0; i < 14; i++) {
			// With "10101010101010" the odd positions hold '0', and the test expects exactly those
			// switches to be true, so a '0' reads as on.
			assertEquals(i % 2 == 1, MainActivity.sanWangSwitch[i]);
		}
		// This always gives a different day that is valid in every month: days 1 to 27 map to the
		// next day, 28 maps to 1, and 29 to 31 map to 2 to 4.
		Charging_010.saveDate = time.monthDay % 28 + 1;
		SaveData.save();
		start("10101010101010", "46002000000000");
		assertTrue(Charging_010.isGet);
		assertTrue(MainActivity.isCMCC);
	}

	@Test
	public void pauseDrawsAndTapResumes() {
		ActivityController<MainActivity> controller = start("11111111111111", null);
		controller.pause();
		idle(100);
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		view.draw(new Canvas(bitmap));
		// The test expects the middle of the paused screen to be mostly red with little blue.
		int pixel = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
		assertTrue(Color.red(pixel) > 150 && Color.blue(pixel) < 50);
		// A tap at (10,10) is expected to end the pause, leaving thirdState at 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(0, MyState.getThirdState());
	}

	@Test
	public void pauseAfterDestroyReturnsByItself() {
		ActivityController<MainActivity> controller = start("11111111111111", null);
		controller.pause().stop().destroy();
		start("11111111111111", null);
		// Counting looper time from setup, the game is still paused at 4.1 s. After the next idle,
		// at 5.6 s, it is expected to have resumed by itself, with activityState back at 1.
		idle(4000);
		assertEquals(1, MyState.getThirdState());
		idle(1500);
		assertEquals(0, MyState.getThirdState());
		assertEquals(1, MyCanvas.activityState);
	}

	@Test
	public void backAsksToExitWithoutStoreSdk() {
		MainActivity activity = start("11111111111111", null).get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Lets at least one 50 ms frame run, because MyCanvas.runGame is where the exit dialog is
		// opened.
		idle(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a Handler message, so the looper must run
		// once before finish is called.
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backExitsThroughStoreSdk() {
		// Position 12 is '0' here. The test expects back to finish the activity at once, with no
		// dialog and no looper run.
		MainActivity activity = start("11111111111101", null).get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
