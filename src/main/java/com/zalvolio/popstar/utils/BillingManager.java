/*
 * Starts a purchase by numeric product id: in test mode it settles at once, otherwise it sends the
 * id and its price to the payment SDK and settles only on a successful callback.
 */
package com.zalvolio.popstar.utils;

import com.zalvolio.popstar.res.GameConfig;
import com.zhuqueok.Utils.Zhuqueok;
import com.zhuqueok.Utils.ZhuqueokListener;

public class BillingManager {

    /**
     * Indexed by id minus one, so id "2" costs "15".
     */
    public static String[] productPrices = new String[]{"0.01", "15", "6", "8", "10", "4", "12", "0.1"};

    public static void payment(String productId, final SettleListener listener) {
        if (GameConfig.isTest) {
            listener.settle();
        } else {
            // product ids are 1-based
            int index = Integer.valueOf(productId) - 1;
            Zhuqueok.pay(productId, productPrices[index], new ZhuqueokListener() {
                @Override
                public void onProcessFinish(int status, String message) {
                    // Other statuses never reach the listener.
                    if (status == 1) {
                        if (listener != null) {
                            listener.settle();
                        }
                    }
                }
            });
        }

    }

}
