/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.debug;

import android.util.Log;

public class Debug {
	public static void d(String pTag, String pMessage) {
		Log.d(pTag, pMessage);
	}
}
