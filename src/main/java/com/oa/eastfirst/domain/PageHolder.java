/*
 * Static mutable fields shared by the whole process; page starts at 0 and sIsHomeInner at true.
 */
package com.oa.eastfirst.domain;

public class PageHolder {

	public static int page = 0;
	public static int sCurPositionInner;
	public static boolean sIsShowMenu = false;
	public static boolean sIsHomeInner = true;
	public static boolean sIsOpenTopAd = false;
}
