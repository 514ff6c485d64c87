/*
 * Stand-in for the Baidu map SDK's Overlay: the base of what a MapView's overlay list holds.
 * Nothing is drawn.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
