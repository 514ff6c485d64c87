/*
 * Stand-in for the Baidu navigation SDK's engine manager; only its init listener is named.
 */
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {

		void engineInitSuccess();

		void engineInitStart();

		void engineInitFail();
	}
}
