/*
 * Stand-in for the Baidu navigation SDK's key check listener; the stand-in never calls it.
 */
package com.baidu.navisdk.util.verify;

public interface BNKeyVerifyListener {

	void onVerifySucc();

	void onVerifyFailed(int errCode, String errMsg);
}
