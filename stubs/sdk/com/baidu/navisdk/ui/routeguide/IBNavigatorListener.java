/*
 * Stand-in for the Baidu navigation SDK's navigator listener; the stand-in BNavigator tells it
 * when navigation starts and when the user leaves it.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {

	void notifyGPSStatusData(int status);

	void notifyLoacteData(LocData data);

	void notifyNmeaData(String nmea);

	void notifySensorData(SensorData data);

	void notifyStartNav();

	void notifyViewModeChanged(int mode);

	void onPageJump(int type, Object arg);

	void onYawingRequestStart();

	void onYawingRequestSuccess();
}
