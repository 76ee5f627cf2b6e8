/*
 * Drives the MoMo activity under Robolectric, started through Start.launch as a launcher would
 * start it, and checks its view, its key handling, a failed purchase, the more-games link and the
 * exit prompt. Native callbacks are read back from the log under the cocos2dcpp tag after the main
 * looper is idled. Private entry points are reached by reflection through callPrivate.
 * ExitRecorder turns System.exit into an exception so the test JVM keeps running through the exit
 * path.
 */
package com.zentevik.MoMo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MoMoTest {

	/** What the native stand-in cocos2dcpp logged: the callbacks that arrived. */
	static List<String> nativeCallbacks() {
		// Runs the tasks posted to the main looper first, so callbacks that were posted rather
		// than run at once have logged before the log is read.
		ShadowLooper.idleMainLooper();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void startShowsTheGlViewAndHandsOutTheActivity() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();
		ViewGroup content = activity.findViewById(android.R.id.content);

		assertTrue(activity.getApplication() instanceof CmgameApplication);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The test expects getInstance to return the activity that setup created.
		assertEquals(activity, MoMo.getInstance());
	}

	@Test
	public void backIsConsumedAndOtherKeysGetTheDefaultHandling() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();

		// Back on ACTION_DOWN must be consumed; ACTION_UP is sent as well because the default back
		// handling acts on release, and isFinishing would show it.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		// An unrelated key goes to the default handling, which reports it unhandled.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void unpaidItemReachesTheFailureCallback() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();

		activity.gainPoint3();

		// No shadow replaces EgamePay.pay in this class, and that pay always answers payFailed, so
		// exactly one getPointFail3(1) call is expected.
		assertEquals(List.of("getPointFail3(1)"), nativeCallbacks());
	}

	@Test
	public void moreGamesOpensTheSite() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();

		callPrivate(activity, "moreGame");

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://www.play.cn/", started.getDataString());
	}

	@Test
	public void exitPromptCancelKeepsTheGameAndExitEndsIt() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();

		callPrivate(activity, "exitGame");
		// Cancel comes first: after the negative button and an idle looper, the game must still be
		// running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());

		callPrivate(activity, "exitGame");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		ExitRecorder recorder = new ExitRecorder();
		// Installed only around the click, so that System.exit throws instead of stopping the JVM;
		// it is removed in finally so later tests run without it.
		System.setSecurityManager(recorder);
		try {
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// The positive button is expected both to finish the activity and to exit with status 0;
		// status stays null if exit was never called.
		assertTrue(activity.isFinishing());
		assertEquals(Integer.valueOf(0), recorder.status);
	}

	/** Calls a private method by name, as native code does. */
	static void callPrivate(MoMo activity, String name) throws Exception {
		// Finds only no-argument methods declared on MoMo itself, not inherited ones;
		// setAccessible lifts the private check.
		java.lang.reflect.Method method = MoMo.class.getDeclaredMethod(name);
		method.setAccessible(true);
		method.invoke(activity);
	}

	/** Turns System.exit into an exception that keeps the test JVM running, and records the status. */
	static class ExitRecorder extends SecurityManager {
		Integer status;

		/**
		 * Allows every other check, including the one that setSecurityManager(null) makes to
		 * remove this manager again.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// Stored before the throw, so the test can read it after catching the exception.
			this.status = status;
			throw new SecurityException("exit " + status);
		}
	}
}
