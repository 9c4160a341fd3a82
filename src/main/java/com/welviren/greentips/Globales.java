/*
 * Static state shared across activities: the parsed tips, the current search hits and the favorite
 * ids.
 */
package com.welviren.greentips;

import java.util.List;
import java.util.Vector;

public class Globales {

	public static List<TipClass> tipsList=null;
	public static List<TipClass> searchList = null;
	public static Vector<Integer> favList = new Vector<Integer>();

}
