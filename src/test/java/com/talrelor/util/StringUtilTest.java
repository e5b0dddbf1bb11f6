/*
 * Checks two text filters of StringUtil.
 */
package com.talrelor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void numberKeepsTheFirstRunAndReadsDianAsPoint() {
		// Only the first number run is kept, with 点 read as a decimal point: 12点5 gives 12.5 and
		// the later 3 is dropped. Text with no digits gives an empty string.
		assertEquals("12.5", StringUtil.getNumberOrSmallDianFromTheString("价格 12点5元 3"));
		assertEquals("", StringUtil.getNumberOrSmallDianFromTheString("没有数字"));
	}

	@Test
	public void keepsOnlyChineseAndDigits() {
		assertEquals("12中文", StringUtil.getChinesesOrNumberFromTheString("ab12中文!"));
	}
}
