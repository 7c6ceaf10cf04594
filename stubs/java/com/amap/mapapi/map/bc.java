// Stand-in for the AMap map SDK 1.x (com.amap.mapapi): its obfuscated pair of ints (tile or pixel x, y).
package com.amap.mapapi.map;

public class bc {
	public int a;
	public int b;

	public bc() {
	}
}
