/* Stand-in for the billing SDK (not the real SDK): it charges nothing and answers every payment
 * as not paid, unless a test's own call to answerPaid(true) has told it to answer paid. */
package com.zhuqueok.Utils;

import android.app.Activity;

public class Zhuqueok {
	public static final int STATUS_PAID = 1;
	public static final int STATUS_NOT_PAID = 2;

	private static boolean sAnswerPaid = false;

	/** For tests only: whether payments answer paid. */
	public static void answerPaid(boolean pPaid) {
		sAnswerPaid = pPaid;
	}

	public static void init(Activity pActivity) {
	}

	public static void destroy() {
	}

	public static void pay(String pProductId, String pPrice, ZhuqueokListener pListener) {
		if (sAnswerPaid) {
			pListener.onProcessFinish(STATUS_PAID, "paid " + pProductId + " " + pPrice);
		} else {
			pListener.onProcessFinish(STATUS_NOT_PAID, "not paid " + pProductId + " " + pPrice);
		}
	}
}
