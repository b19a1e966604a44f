package com.welmenix.bocop.container.view.transfer.sort;

import java.util.Comparator;

/**
 * 按分组字母排序："#"（常用）在前，其后 A-Z；同组内保持原有顺序（排序是稳定的）。
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
