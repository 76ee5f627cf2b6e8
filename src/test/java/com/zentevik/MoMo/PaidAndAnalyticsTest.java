/*
 * Checks what MoMo passes to the pay and analytics SDKs by replacing their static methods with
 * Robolectric shadows declared here. PaidEgamePay answers each payment with paySuccess and keeps
 * the toolsAlias it was given. RecordingAgent logs each pause and resume together with the
 * context's class name. Both keep static state, which forget clears before every test so results
 * don't carry over.
 */
package com.zentevik.MoMo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What MoMo hands to the pay and analytics SDKs, seen through shadows that lie in the tests alone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PaidAndAnalyticsTest.PaidEgamePay.class, PaidAndAnalyticsTest.RecordingAgent.class})
public class PaidAndAnalyticsTest {

	/** The pay SDK with every payment paid. */
	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		/**
		 * Stays null when pay is never called, which the out-of-range test relies on.
		 */
		static String alias;

		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			alias = params.get("toolsAlias");
			// Answered inside pay itself, so the success callback has already run when pay
			// returns.
			listener.paySuccess(params);
		}
	}

	/** Records the session calls that reach the analytics SDK. */
	@Implements(MobclickAgent.class)
	public static class RecordingAgent {
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void onPause(Context context) {
			// The simple class name is used, so a launched MoMo is recorded as "onPause MoMo".
			calls.add("onPause " + context.getClass().getSimpleName());
		}

		@Implementation
		protected static void onResume(Context context) {
			calls.add("onResume " + context.getClass().getSimpleName());
		}
	}

	@Before
	public void forget() {
		PaidEgamePay.alias = null;
		RecordingAgent.calls.clear();
	}

	@Test
	public void paidItemAsksForItsAliasAndReachesTheSuccessCallback() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();

		activity.gainPoint7();

		assertEquals(List.of("getPoint7(1)"), MoMoTest.nativeCallbacks());
		// The alias that was sent with the payment request for item 7 must be TOOL7.
		assertEquals("TOOL7", PaidEgamePay.alias);
	}

	@Test
	public void indexOutsideTheItemsAsksForNoPayment() throws Exception {
		MoMo activity = (MoMo) Start.launch().get();

		// The test expects index 12 to lie outside the items, so neither pay nor any native
		// callback may happen.
		activity.Order(12);

		assertTrue(MoMoTest.nativeCallbacks().isEmpty());
		assertNull(PaidEgamePay.alias);
	}

	@Test
	public void pauseAndResumeReachTheAnalyticsSdk() throws Exception {
		ActivityController<?> game = Start.launch();
		// Setup already resumes the activity, so that first onResume is cleared and only the pause
		// and resume below are checked.
		RecordingAgent.calls.clear();

		game.pause().resume();

		assertEquals(List.of("onPause MoMo", "onResume MoMo"), RecordingAgent.calls);
	}
}
