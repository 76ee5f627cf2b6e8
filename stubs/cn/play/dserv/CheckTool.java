/*
 * Stand-in for the pay SDK's exit prompt: a plain dialog asking whether to leave the game,
 * whose two buttons hand the answer to the callback.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;

public class CheckTool {

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> callBack.exit())
				.setNegativeButton("Cancel", (dialog, which) -> callBack.cancel())
				.show();
	}
}
