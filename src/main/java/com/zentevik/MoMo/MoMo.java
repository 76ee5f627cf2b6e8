/*
 * Runs the Cocos2d-x game as its Android activity and links it to the EgamePay payment library and
 * the UMGameAgent analytics library. A call to any gainPointN posts a message to the activity's
 * Handler, whose handleMessage passes the number to Order. Order builds a parameter map with a
 * matching alias and starts the matching PayN, which calls EgamePay.pay. Each PayN listener
 * reports a success to UMGameAgent and then to the native getPointN; a failure or cancel goes to
 * getPointFailN. onCreate must run first, since it stores the static instance and initializes both
 * libraries.
 */
package com.zentevik.MoMo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MoMo extends Cocos2dxActivity{

	static {
		// The library is loaded in the static initializer, so it is in place before any native
		// method of this class can be invoked; the class is initialized before its first use.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Static handle handed out through getInstance; it stays null until onCreate runs, then holds
	 * the most recently created activity.
	 */
	public static MoMo instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is set only after super.onCreate has returned, so getInstance yields a fully
		// created activity from here on.
		instance = this;

		// Both libraries are set up here, before any PayN or lifecycle hook uses them. Analytics
		// debug mode is switched on in every build.
		EgamePay.init(this);
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);

	}

	/**
	 * 创建GL视图（RGB565，16位深度缓冲，8位模板缓冲）
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * 拦截返回键，其余按键交给父类处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		switch (keyCode) {
		// Returning true reports the back key as handled, and it is not passed to the parent
		// class; every other key goes to super.onKeyDown.
		case KeyEvent.KEYCODE_BACK:
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public void isMusicPlay() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are forwarded to UMGameAgent after the parent class has handled them,
		// so the analytics library sees each lifecycle change.
		UMGameAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	/**
	 * 返回当前实例供Cocos2dx 使用
	 */
	public static Object getInstance() {
		// Logs at error level on every call and returns null if onCreate has not run yet.
		Log.e("instance", "jobj create Already");
		return instance;
	}
	
	/**
	 * The no-argument constructor binds this Handler to the Looper of the thread that builds the
	 * activity, which is the main thread. A gainPointN call from any other thread therefore has
	 * its payment flow run on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only message code 0 is handled: arg1 carries the product number from 1 to 11, and
			// any other code is dropped without effect.
			case 0:
				Order(msg.arg1);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Maps a product number to the alias TOOLn and the method PayN. For example, 3 puts
	 * toolsAlias=TOOL3 into a new map and calls Pay3. A number outside 1 to 11 matches no case, so
	 * no payment starts and no fail callback is made.
	 */
	public void Order(int orderidx){
		switch (orderidx) {
		case 1:
			Log.e("gainPoint", "gainPoint1 is called");
			HashMap<String, String> payParams1 = new HashMap<String, String>();
			payParams1.put("toolsAlias", "TOOL1");
			Pay1(payParams1);
			break;
		case 2:
			Log.e("gainPoint", "gainPoint2 is called");
			HashMap<String, String> payParams2 = new HashMap<String, String>();
			payParams2.put("toolsAlias", "TOOL2");
			Pay2(payParams2);
			break;
			
		case 3:
			Log.e("gainPoint", "gainPoint3 is called");
			HashMap<String, String> payParams3 = new HashMap<String, String>();
			payParams3.put("toolsAlias", "TOOL3");
			Pay3(payParams3);
			break;
			
		case 4:
			Log.e("gainPoint", "gainPoint4 is called");
			HashMap<String, String> payParams4 = new HashMap<String, String>();
			payParams4.put("toolsAlias", "TOOL4");
			Pay4(payParams4);
			break;
			
		case 5:
			Log.e("gainPoint", "gainPoint5 is called");
			HashMap<String, String> payParams5 = new HashMap<String, String>();
			payParams5.put("toolsAlias", "TOOL5");
			Pay5(payParams5);
			break;
				
		case 6:
			Log.e("gainPoint", "gainPoint6 is called");
			HashMap<String, String> payParams6 = new HashMap<String, String>();
			payParams6.put("toolsAlias", "TOOL6");
			Pay6(payParams6);
			break;
			
		case 7:
			Log.e("gainPoint", "gainPoint7 is called");
			HashMap<String, String> payParams7 = new HashMap<String, String>();
			payParams7.put("toolsAlias", "TOOL7");
			Pay7(payParams7);
			break;
			
		case 8:
			Log.e("gainPoint", "gainPoint8 is called");
			HashMap<String, String> payParams8 = new HashMap<String, String>();
			payParams8.put("toolsAlias", "TOOL8");
			Pay8(payParams8);
			break;
				
		case 9:
			Log.e("gainPoint", "gainPoint9 is called");
			HashMap<String, String> payParams9 = new HashMap<String, String>();
			payParams9.put("toolsAlias", "TOOL9");
			Pay9(payParams9);
			break;
			
		case 10:
			Log.e("gainPoint", "gainPoint10 is called");
			HashMap<String, String> payParams10 = new HashMap<String, String>();
			payParams10.put("toolsAlias", "TOOL10");
			Pay10(payParams10);
			break;
			
		case 11:
			Log.e("gainPoint", "gainPoint11 is called");
			HashMap<String, String> payParams11 = new HashMap<String, String>();
			payParams11.put("toolsAlias", "TOOL11");
			Pay11(payParams11);
			break;
		}
	}
	
	/**
	 * Each gainPointN only posts a message and returns at once; the payment starts later, when the
	 * handler processes it. Trace: gainPoint4 sends what=0 and arg1=4, so Order(4) puts TOOL4 into
	 * the map and runs Pay4.
	 */
	public void gainPoint1(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 1;
        handler.sendMessage(msg);
	}
	
	public void gainPoint2(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 2;
        handler.sendMessage(msg);
	}
	
	public void gainPoint3(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 3;
        handler.sendMessage(msg);
	}
	
	public void gainPoint4(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 4;
        handler.sendMessage(msg);
	}
	
	public void gainPoint5(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 5;
        handler.sendMessage(msg);
	}
	
	public void gainPoint6(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 6;
        handler.sendMessage(msg);
	}
	
	public void gainPoint7(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 7;
        handler.sendMessage(msg);
	}
	
	public void gainPoint8(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 8;
        handler.sendMessage(msg);
	}
	
	public void gainPoint9(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 9;
        handler.sendMessage(msg);
	}
	
	public void gainPoint10(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 10;
        handler.sendMessage(msg);
	}
	
	public void gainPoint11(){
		Message msg = new Message();
        msg.what = 0;
        msg.arg1 = 11;
        handler.sendMessage(msg);
	}
	
	/*爱游戏爱支付*/
	private void Pay1(HashMap<String, String> payParams){
		// On success the purchase is first reported to UMGameAgent and only then passed to native
		// code through getPoint1(1). payFailed and payCancel both call getPointFail1(1), so native
		// code gets the same signal for either outcome.
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				// Only the first number and the item name change between PayN methods: 2 here, 4
				// in Pay2, 8 in Pay3. The values 1, 0 and 7 are the same in every PayN.
				UMGameAgent.pay(2, "diamond20", 1,0, 7);
				MoMo.getPoint1(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// errorInt is not used; only the product's fail callback is made.
				MoMo.getPointFail1(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail1(1);
			}
		});
	}
	
	/**
	 * Same flow as Pay1, with alias TOOL2, analytics value 4 and item diamond40, ending in
	 * getPoint2 or getPointFail2.
	 */
	private void Pay2(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(4, "diamond40", 1,0, 7);
				MoMo.getPoint2(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail2(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail2(1);
			}
		});
	}
	
	private void Pay3(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(8, "diamond80", 1,0, 7);
				MoMo.getPoint3(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail3(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail3(1);
			}
		});
	}
	
	/**
	 * Same flow with analytics value 12 and item diamond120; the result goes to getPoint4 or
	 * getPointFail4.
	 */
	private void Pay4(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(12, "diamond120", 1,0, 7);
				MoMo.getPoint4(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail4(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail4(1);
			}
		});
	}
	
	/**
	 * Reports analytics value 2, the same value as Pay1, Pay8 and Pay10, under its own item name
	 * shouchonggift.
	 */
	private void Pay5(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(2, "shouchonggift", 1,0, 7);
				MoMo.getPoint5(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail5(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail5(1);
			}
		});
	}
	
	/**
	 * Same flow with analytics value 15 and item chaozhigift, ending in getPoint6 or
	 * getPointFail6.
	 */
	private void Pay6(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(15, "chaozhigift", 1,0, 7);
				MoMo.getPoint6(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail6(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail6(1);
			}
		});
	}
	
	/**
	 * Same flow with analytics value 19 and item tehuigift; the native side is told through
	 * getPoint7 or getPointFail7.
	 */
	private void Pay7(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(19, "tehuigift", 1,0, 7);
				MoMo.getPoint7(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail7(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail7(1);
			}
		});
	}
	
	/**
	 * Pay8 and Pay9 report the gold products gold2000 and gold6000, with analytics values 2 and 4.
	 */
	private void Pay8(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(2, "gold2000", 1,0, 7);
				MoMo.getPoint8(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail8(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail8(1);
			}
		});
	}
	
	private void Pay9(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(4, "gold6000", 1,0, 7);
				MoMo.getPoint9(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail9(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail9(1);
			}
		});
	}
	
	/**
	 * Same flow with analytics value 2 and item relive, ending in getPoint10 or getPointFail10.
	 */
	private void Pay10(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(2, "relive", 1,0, 7);
				MoMo.getPoint10(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail10(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail10(1);
			}
		});
	}
	
	/**
	 * The last product: analytics value 20 and item zhizungift, with result callbacks getPoint11
	 * and getPointFail11.
	 */
	private void Pay11(HashMap<String, String> payParams){
		EgamePay.pay(MoMo.this, payParams, new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.e("instance", "jobj create Already");
				UMGameAgent.pay(20, "zhizungift", 1,0, 7);
				MoMo.getPoint11(1);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				MoMo.getPointFail11(1);
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				MoMo.getPointFail11(1);
			}
		});
	}

	/**
	 * 获取道具
	 */
	private static native void getPoint1(int itemNo);
	/**
	 * Each getPointN is implemented in native code and called only from the paySuccess of the
	 * matching PayN; every call here passes 1.
	 */
	private static native void getPoint2(int itemNo);
	private static native void getPoint3(int itemNo);
	private static native void getPoint4(int itemNo);
	private static native void getPoint5(int itemNo);
	private static native void getPoint6(int itemNo);
	private static native void getPoint7(int itemNo);
	private static native void getPoint8(int itemNo);
	private static native void getPoint9(int itemNo);
	private static native void getPoint10(int itemNo);
	private static native void getPoint11(int itemNo);

	/**
	 * 获取道具失败
	 */
	public static native void getPointFail1(int itemNo);
	/**
	 * These fail callbacks are public, while the success callbacks above are private. Each one is
	 * called from both payFailed and payCancel of its PayN.
	 */
	public static native void getPointFail2(int itemNo);
	public static native void getPointFail3(int itemNo);
	public static native void getPointFail4(int itemNo);
	public static native void getPointFail5(int itemNo);
	public static native void getPointFail6(int itemNo);
	public static native void getPointFail7(int itemNo);
	public static native void getPointFail8(int itemNo);
	public static native void getPointFail9(int itemNo);
	public static native void getPointFail10(int itemNo);
	public static native void getPointFail11(int itemNo);
	
	
	/**
	 * Opens a fixed web address with an ACTION_VIEW intent. The work is posted to the UI thread so
	 * that a caller on another thread can start the activity.
	 */
	private void moreGame() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Uri uri = Uri.parse("http://www.play.cn/");  
		        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		        startActivity(it);  
			}
		});
	}
	
	private void exitGame(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CheckTool.exit is given a callback. exit() finishes the activity and then ends
                // the process; cancel() is empty, so the game simply continues.
                CheckTool.exit(MoMo.this, new ExitCallBack() {
 
                    @Override
                    public void exit() {
                        MoMo.this.finish();
                        // finish alone would leave the process and its loaded native libraries
                        // running; System.exit(0) ends the process at once.
                        System.exit(0);
                    }
 
                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }
}
