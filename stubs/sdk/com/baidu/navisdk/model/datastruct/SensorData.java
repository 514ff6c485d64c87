/*
 * Stand-in for the Baidu navigation SDK's sensor data; named by IBNavigatorListener only.
 */
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
