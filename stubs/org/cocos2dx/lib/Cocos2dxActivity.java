/*
 * Stand-in for the Cocos2d-x engine's activity (its Java side), which is not part of this project.
 * It only shows the view that the game's onCreateView returns; the engine itself is native.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
