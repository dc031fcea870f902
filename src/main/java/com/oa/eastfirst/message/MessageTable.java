package com.oa.eastfirst.message;

import com.songheng.framework.base.BaseTable;

/**
 * SQL schema for the message table: a text id primary key plus category, type, title, summary,
 * read flag, creation and read dates, and url.
 */
public class MessageTable extends BaseTable {
	
	public static String createTableSql = "create table table_message(" +
			"id TEXT PRIMARY KEY NOT NULL," +
			"category integer,"+
			"type text,"+
			"title text,"+
			"summary text,"+
			"isreaded integer,"+
			"createdate text,"+
			"readdate text,"+
			"url text)";
	
	/**
	 * Names the same nine columns in the same order as the CREATE statement.
	 */
	private static final String[] columns = new String[] { 
		"id", "category", "type",
		"title", "summary", "isreaded",
		"createdate","readdate","url" };

}
