/*
 * Callback contract that receives the ArcLayout whose state is switched.
 */
package com.telralor;

public interface OnSwitchState {

	void switchState(ArcLayout arcLayout);
}
