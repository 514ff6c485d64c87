/*
 * Stand-in for the Baidu map SDK's MKShareUrlResult: named by MKSearchListener only; the stand-in MKSearch
 * never produces one.
 */
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
