/*
 * Stand-in for the Baidu map SDK (not served by any registry; the map renderer and Baidu's servers
 * are not rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
