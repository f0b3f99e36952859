// Stand-in for the cocos2d-x engine's GL view (a renderer, not rebuilt here): no GL thread, so each
// queued event runs at once, in the order queued.
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
	private static Cocos2dxGLSurfaceView sInstance;

	Cocos2dxGLSurfaceView() {
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	public void queueEvent(Runnable event) {
		event.run();
	}
}
