package com.songheng.framework.base;

/**
 * Base of the classes that describe one database table (its create statement and columns).
 */
public class BaseTable {
}
