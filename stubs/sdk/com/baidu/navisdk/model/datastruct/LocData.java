/*
 * Stand-in for the Baidu navigation SDK's location data; named by IBNavigatorListener only.
 */
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
