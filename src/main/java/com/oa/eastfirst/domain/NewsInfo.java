/*
 * Wraps a stat string with a list of TopNewsInfo items. The two-argument constructor stores both
 * references as given, while the no-arg one leaves them null for the setters.
 */
package com.oa.eastfirst.domain;

import java.util.List;

public class NewsInfo {
	
	private String stat;
	
	private List<TopNewsInfo> data;
	
	public NewsInfo(){
		
	}

	public NewsInfo(String stat, List<TopNewsInfo> data) {
		super();
		this.stat = stat;
		this.data = data;
	}

	public List<TopNewsInfo> getData() {
		return data;
	}

	public String getStat() {
		return stat;
	}

	public void setData(List<TopNewsInfo> data) {
		this.data = data;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}
	
	
}
