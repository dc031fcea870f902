package com.oa.eastfirst.domain;

/**
 * Process-wide mutable state shared by all callers. flag starts at REFRESH (1).
 */
public class Holder {

	public static int flag = 1;
	public static final int FIRST = 0;
	public static final int REFRESH = 1;
}
