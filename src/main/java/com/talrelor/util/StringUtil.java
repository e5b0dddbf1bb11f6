/*
 * Character-level text filters that keep only CJK ideographs and ASCII digits, or pull out the
 * first run of digits and decimal points.
 */
package com.talrelor.util;

import java.util.regex.Pattern;

public class StringUtil{
  public StringUtil(){}
  public static void main(String[] args) {
            
  }
	/**
	 * 从字符串中提取出中文和数字
	 * @param text
	 * @return
	 */
	public static String getChinesesOrNumberFromTheString(String text) {
		// Empty input returns an empty string; for "a1中b2" the result is "1中2".
		String textN = "";
		char ch ;
		for (int i=0; i<text.length(); i++) {
			ch = text.charAt(i);
			if (isChinese(ch) || isNumber(ch)) {
				textN += ch;
			}
		}
		return textN;
	}
	/**
	 * 从字符串中提取出数字和小数点
	 * 从前面开始往后检测,遇到不连续的数字(有空格、有中文)就终止
	 * @param text
	 * @return
	 */
	public static String getNumberOrSmallDianFromTheString(String text) {
		String textN = "";
		char ch ;
		// Marks that a digit or point has been seen, so leading other characters are skipped but
		// the first one after the run ends the loop; e.g. "约3点5元" gives "3.5".
		boolean isStartNumber = false;
		for (int i=0; i<text.length(); i++) {
			ch = text.charAt(i);
			if (isNumber(ch) || isSmallDian(ch)) {
				if (isSmallDian(ch)) {
					textN += ".";
				} else {
					textN += ch;
				}
				if (!isStartNumber)
					isStartNumber = true;
			} else {
				if (isStartNumber)
					break;
			}
		}
		return textN;
	}
	
	
	/**
	 * 判断字符串是否是汉字
	 * 
	 * @param strName
	 * @return
	 */
	public static boolean isChinese(String strName) {
		char[] ch = strName.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			char c = ch[i];
			if (!isChinese(c)){
				return false;
			}
		}
		// An empty string returns true, since no character fails the test.
		return true;
	}
/**
 * 判断字符是否是汉字
 * 
 * @param c char字符
 * @return true 是汉字 false 非汉字 不检测特殊字符如：单双引号
 */
	public static boolean isChinese(char c) {
		// The * quantifier does not widen the match here because the tested string is always
		// exactly one character.
		String reg = "^[\\u4e00-\\u9fa5]*$";// 验证中文的正则表达式
		String str = c + "";
		return str.matches(reg);
	}
	
	public static boolean isNumber(String str) {
		// The * also matches an empty string, so "" counts as a number.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	public static boolean isNumber(char ch) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(ch+"").matches();
	}
	
	public static boolean isSmallDian(char sDian) {
		// Accepts both an ASCII period and the Chinese character 点, writing either as "." in the
		// extracted number.
		return ".".equals(sDian+"") || "点".equals(sDian+"");
	}
	
}
