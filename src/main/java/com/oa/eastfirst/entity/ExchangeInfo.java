package com.oa.eastfirst.entity;

/**
 * Holds coin counts as ints, money amounts as doubles, and the account name, account and
 * ExchangeMoneys value as Strings. There is one getter and one setter per field and nothing is
 * derived.
 */
public class ExchangeInfo {

    private int AllCoins;
    /**
     * A binary double cannot hold most decimal fractions exactly (0.1 is stored as about
     * 0.1000000000000000055), so summing or displaying these amounts may need explicit rounding.
     */
    private double ChangedMoney;
    private double CurrentMoney;
    private int CurrentCoins;
    private String AlipayName;
    private String AlipayAccount;
    /**
     * A single String, not a list; this class does no splitting or parsing of it.
     */
    private String ExchangeMoneys;

    public String getAlipayAccount() {
        return AlipayAccount;
    }

    public String getAlipayName() {
        return AlipayName;
    }

    public int getAllCoins() {
        return AllCoins;
    }

    public double getChangedMoney() {
        return ChangedMoney;
    }

    public int getCurrentCoins() {
        return CurrentCoins;
    }

    public double getCurrentMoney() {
        return CurrentMoney;
    }

    public String getExchangeMoneys() {
        return ExchangeMoneys;
    }

    public void setAlipayAccount(String alipayAccount) {
        AlipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        AlipayName = alipayName;
    }

    public void setAllCoins(int allCoins) {
        AllCoins = allCoins;
    }

    public void setChangedMoney(double changedMoney) {
        ChangedMoney = changedMoney;
    }

    public void setCurrentCoins(int currentCoins) {
        CurrentCoins = currentCoins;
    }

    public void setCurrentMoney(double currentMoney) {
        CurrentMoney = currentMoney;
    }

    public void setExchangeMoneys(String exchangeMoneys) {
        ExchangeMoneys = exchangeMoneys;
    }
}
