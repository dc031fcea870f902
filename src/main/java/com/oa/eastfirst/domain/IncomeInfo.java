/*
 * Groups an income summary of current money, yesterday's income and a tip string, all kept as
 * text, with a list of IncomesBean entries. Each entry holds an add date, amount, description and
 * title, also as strings. Field names start with a capital and match the setters' parameter names,
 * and nothing here parses or totals the amounts.
 */
package com.oa.eastfirst.domain;

import java.util.List;

public class IncomeInfo {

	private String CurrentMoney;
	/**
	 * The list is stored and returned by reference, so callers share and can change the same list;
	 * it stays null until setIncomes is called.
	 */
	private List<IncomesBean> Incomes;
	private String TopTips;
	private String YestodyIncome;

	public String getCurrentMoney() {
		return CurrentMoney;
	}

	public List<IncomesBean> getIncomes() {
		return Incomes;
	}

	public String getTopTips() {
		return TopTips;
	}

	public String getYestodyIncome() {
		return YestodyIncome;
	}

	public void setCurrentMoney(String CurrentMoney) {
		this.CurrentMoney = CurrentMoney;
	}

	public void setIncomes(List<IncomesBean> Incomes) {
		this.Incomes = Incomes;
	}

	public void setTopTips(String TopTips) {
		this.TopTips = TopTips;
	}

	public void setYestodyIncome(String YestodyIncome) {
		this.YestodyIncome = YestodyIncome;
	}

	/**
	 * Static nested, so entries can be created without an enclosing IncomeInfo.
	 */
	public static class IncomesBean {

		private String AddDate;
		private String Amount;
		private String Describe;
		private String Title;

		public String getAddDate() {
			return AddDate;
		}

		public String getAmount() {
			return Amount;
		}

		public String getDescribe() {
			return Describe;
		}

		public String getTitle() {
			return Title;
		}

		public void setAddDate(String AddDate) {
			this.AddDate = AddDate;
		}

		public void setAmount(String Amount) {
			this.Amount = Amount;
		}

		public void setDescribe(String Describe) {
			this.Describe = Describe;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}
	}
}
