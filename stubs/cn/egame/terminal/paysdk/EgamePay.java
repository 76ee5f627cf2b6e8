/*
 * Stand-in for the billing SDK, which can't be had here. Nothing is ever paid: every payment
 * is answered with payFailed and a non-zero error code.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	/** The error code that every payment fails with: there is no billing service. */
	public static final int NO_BILLING = -1;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		listener.payFailed(params, NO_BILLING);
	}
}
