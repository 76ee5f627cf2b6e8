/* Stand-in for the pay SDK's exit callback: the player's answer to the exit prompt. */
package cn.play.dserv;

public interface ExitCallBack {

	void exit();

	void cancel();
}
