/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not part of this project): it loads
 * the game's native library as the engine does and runs GL-thread work at once, as there is no GL
 * surface here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
