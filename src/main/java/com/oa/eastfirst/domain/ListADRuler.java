/*
 * Holds a list of QIDs entries plus two flags, show_all and status, which stay false until set.
 * The list stays null until setQids is called.
 */
package com.oa.eastfirst.domain;

import java.util.List;

public class ListADRuler {

	private List<QIDs> qids;
	private boolean show_all;
	private boolean status;

	public List<QIDs> getQids() {
		return qids;
	}

	public boolean isShow_all() {
		return show_all;
	}

	public boolean isStatus() {
		return status;
	}

	public void setQids(List<QIDs> qids) {
		this.qids = qids;
	}

	public void setShow_all(boolean show_all) {
		this.show_all = show_all;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
