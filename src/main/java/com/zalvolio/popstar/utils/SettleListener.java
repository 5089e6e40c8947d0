/*
 * A one-method interface with no argument and no result, so an implementation can be a lambda.
 */
package com.zalvolio.popstar.utils;

/**
 * Called once a payment has gone through.
 */
public interface SettleListener {
	void settle();
}
