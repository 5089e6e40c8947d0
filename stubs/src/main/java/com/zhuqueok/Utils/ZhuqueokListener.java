/* Stand-in for the billing SDK (not the real SDK): see Zhuqueok. */
package com.zhuqueok.Utils;

public interface ZhuqueokListener {
	/** status 1: paid; any other: not paid. */
	void onProcessFinish(int status, String message);
}
