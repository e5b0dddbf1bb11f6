/*
 * Calls OpenOtherApk's static helpers directly. It covers the spoken calculator, the rude-word
 * check, and openMeiMei, which turns a command text and a mode number into a call, an app launch
 * or a web page on the given activity.
 */
package com.talrelor.opendd.openotherapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talrelor.AppTestCase;

public class OpenOtherApkTest extends AppTestCase {

	@Test
	public void calculatorFoldsLeftToRight() {
		// Operators apply left to right with no precedence: 1加2乘3减4 is ((1+2)×3)−4 = 5, not 3. The
		// echo spells 乘 and 除 as 乘以 and 除以.
		assertEquals("6乘以2加1等于13.0", OpenOtherApk.getTheCalculatorResult3("计算6乘2加1"));
		assertEquals("1加2乘以3减4等于5.0", OpenOtherApk.getTheCalculatorResult3("计算1加2乘3减4"));
		// The numeral 一十 is read as 10, but 三加四 is not understood and gets the apology.
		assertEquals("10加5等于15.0", OpenOtherApk.getTheCalculatorResult3("计算一十加5"));
		assertEquals("很抱歉，这是一个复杂的计算，小秘书也算不出结果！", OpenOtherApk.getTheCalculatorResult3("计算三加四"));
	}

	@Test
	public void calculatorSpeaksNegativesAndDivisionByZero() {
		// A negative result is spoken with 负 before its absolute value, and 1 divided by 0 gives
		// the double Infinity.
		assertEquals("3减5等于负2.0", OpenOtherApk.getTheCalculatorResult3("计算3减5"));
		assertEquals("1除以0等于Infinity", OpenOtherApk.getTheCalculatorResult3("计算1除0"));
		// getTheCalculatorResult, unlike getTheCalculatorResult3, answers 1加1 with a fixed teasing
		// reply.
		assertEquals("笨死啦，1加1还要来问我！", OpenOtherApk.getTheCalculatorResult("1加1"));
		assertEquals("很抱歉，这是一个复杂的计算，小秘书也算不出结果！", OpenOtherApk.getTheCalculatorResult("你好"));
	}

	@Test
	public void rudeWordsAreCaseSensitive() {
		// Matching is case-sensitive: upper-case SB counts, lower-case sb does not.
		assertTrue(OpenOtherApk.isHaveZhangHua("你是SB"));
		assertFalse(OpenOtherApk.isHaveZhangHua("你是sb"));
	}

	private String called(Activity context, int mode, String text) {
		// openMeiMei returns true when it handled the text, and the intent it started must be a
		// call.
		assertTrue(OpenOtherApk.openMeiMei(mode, text, context));
		Intent intent = shadowOf(context).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void callTakesTheLongestLeadingNumber() {
		Activity context = Robolectric.buildActivity(Activity.class).setup().get();

		// The whole digit run before the name is dialled, whether it is 7 or 12 digits long in
		// these cases.
		assertEquals("tel:010123456789", called(context, 1, "请拨010123456789张三"));
		assertEquals("tel:13800138000", called(context, 1, "请拨13800138000张三"));
		assertEquals("tel:12345678", called(context, 1, "请拨12345678张三"));
		assertEquals("tel:1234567", called(context, 1, "请拨1234567张三"));
		// With neither a number nor a name there is nothing to call, so openMeiMei returns false.
		assertFalse(OpenOtherApk.openMeiMei(1, "请拨", context));
	}

	@Test
	public void callFindsANameOnTheSimCard() {
		// A provider at the "icc" authority answers with the SIM columns, so a name found only
		// there is still called.
		Robolectric.buildContentProvider(Contacts.class).create("icc");
		Activity context = Robolectric.buildActivity(Activity.class).setup().get();

		assertEquals("tel:13912345678", called(context, 1, "请拨张三"));
		assertFalse(OpenOtherApk.openMeiMei(1, "请拨李四", context));
	}

	private String opened(Activity context, String text) {
		assertTrue(OpenOtherApk.openMeiMei(3, text, context));
		return shadowOf(context).getNextStartedActivity().getComponent().getPackageName();
	}

	@Test
	public void namedAppsWinOverTheirFamily() {
		// Each specific app and the general app of its family are both installed, so the more
		// specific name decides. 打开QQ斗地主 opens huanledoudizhu rather than mobileqq, and 打开京东音乐
		// opens jingdongMusic rather than kugouMusic.
		install(OpenOtherApk.mobileqq);
		install(OpenOtherApk.huanledoudizhu);
		install(OpenOtherApk.kugouMusic);
		install(OpenOtherApk.jingdongMusic);
		Activity context = Robolectric.buildActivity(Activity.class).setup().get();

		assertEquals(OpenOtherApk.mobileqq, opened(context, "打开QQ"));
		assertEquals(OpenOtherApk.huanledoudizhu, opened(context, "打开QQ斗地主"));
		assertEquals(OpenOtherApk.kugouMusic, opened(context, "打开音乐"));
		assertEquals(OpenOtherApk.jingdongMusic, opened(context, "打开京东音乐"));
	}

	@Test
	public void leadingWordsWinOverTheMode() {
		Activity context = Robolectric.buildActivity(Activity.class).setup().get();

		// The leading word decides over the mode. 电话 calls even in mode 3, 计算 calculates in mode 1
		// and starts nothing, 百度一下 searches, and 打开 opens a site in mode 4.
		assertEquals("tel:10086", called(context, 3, "电话10086"));
		assertTrue(OpenOtherApk.openMeiMei(1, "计算3加5", context));
		assertNull(shadowOf(context).getNextStartedActivity());
		assertTrue(OpenOtherApk.openMeiMei(1, "百度一下天气", context));
		assertEquals("http://www.baidu.com/s?ie=utf-8&wd=天气", shadowOf(context).getNextStartedActivity().getDataString());
		assertTrue(OpenOtherApk.openMeiMei(4, "打开淘宝", context));
		assertEquals("http://www.taobao.com", shadowOf(context).getNextStartedActivity().getDataString());
	}
}
