/*
 * Stand-in for the Baidu map SDK's MKSuggestionResult: named by MKSearchListener only; the stand-in MKSearch
 * never produces one.
 */
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
