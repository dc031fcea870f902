/*
 * Pairs a qid string with an int step, zero until set; ListADRuler holds a list of these.
 */
package com.oa.eastfirst.domain;

public class QIDs {

	private String qid;
	private int step;

	public String getQid() {
		return qid;
	}

	public int getStep() {
		return step;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
