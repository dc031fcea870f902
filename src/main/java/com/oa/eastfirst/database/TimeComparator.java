/*
 * Orders WebsiteInfo objects by their time strings, each parsed to a long with ParseUtils, in
 * ascending order. HistoryBookmarkStore.queryAll uses it to sort its results.
 */
package com.oa.eastfirst.database;

import com.miraria.mobiletool.ParseUtils;
import com.oa.eastfirst.domain.WebsiteInfo;

import java.util.Comparator;

class TimeComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		WebsiteInfo one = (WebsiteInfo) lhs;
		WebsiteInfo two = (WebsiteInfo) rhs;
		// For example, times "100" and "250" give -1, which places the "100" entry first.
		if (ParseUtils.parseLong(one.getTime()) > ParseUtils.parseLong(two.getTime())) {
			return 1;
		} else if (ParseUtils.parseLong(one.getTime()) == ParseUtils.parseLong(two.getTime())) {
			return 0;
		} else {
			return -1;
		}
	}
}
