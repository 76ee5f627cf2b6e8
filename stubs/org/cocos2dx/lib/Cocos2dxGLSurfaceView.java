/*
 * Stand-in for the Cocos2d-x engine's GL view. A plain GLSurfaceView with no renderer: the
 * engine's renderer is native, and a renderer here would start a GL thread that can't run.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
