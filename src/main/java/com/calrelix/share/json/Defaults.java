/*
 * Holds one public, mutable, static string whose value is the word null.
 */
package com.calrelix.share.json;

public class Defaults {
	
	public static String NULL_TEXT = "null";
	
}
