// Stand-in for cocos2d-x's Cocos2dxActivity: the engine is not rebuilt, and there is no GL thread here, so runOnGLThread runs the event at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity
{
	public void runOnGLThread(Runnable runnable)
	{
		runnable.run();
	}
}
