/*
 * Pairs AllMoney, kept as a string, with TodayCoins as an int that is zero until set; the setters
 * assign the capitalised fields directly.
 */
package com.oa.eastfirst.domain;

public class MenuMoneyInfo {

	private String AllMoney;
	private int TodayCoins;

	public String getAllMoney() {
		return AllMoney;
	}

	public int getTodayCoins() {
		return TodayCoins;
	}

	public void setAllMoney( String allMoney ) {
		AllMoney = allMoney;
	}

	public void setTodayCoins( int todayCoins ) {
		TodayCoins = todayCoins;
	}
}
