/*
 * Stand-in for the ad and points SDK's connection (no registry serves that SDK, and no ad or
 * points service is run here). The balance is kept in the app's SharedPreferences and starts at
 * 0: unpaid. Nothing here puts points on; only an awardPoints call does.
 */
package cn.waps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 积分服务连接
 */
public class AppConnect {
	private static final String PREFERENCES_NAME = "cn.waps.AppConnect";
	private static final String KEY_POINTS = "points";
	private static final String KEY_AD_VIEW_CLASS_NAME = "ad_view_class_name";
	private static final String CURRENCY_NAME = "积分";

	private final SharedPreferences preferences;

	private AppConnect(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static AppConnect getInstance(Context context) {
		return new AppConnect(context);
	}

	/**
	 * 查询积分
	 */
	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, preferences.getInt(KEY_POINTS, 0));
	}

	/**
	 * 消费积分，余额不足时不扣
	 */
	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		int total = preferences.getInt(KEY_POINTS, 0);
		if (total >= amount) {
			total -= amount;
			preferences.edit().putInt(KEY_POINTS, total).commit();
		}
		notifier.getUpdatePoints(CURRENCY_NAME, total);
	}

	/**
	 * 奖励积分
	 */
	public void awardPoints(int amount, UpdatePointsNotifier notifier) {
		int total = preferences.getInt(KEY_POINTS, 0) + amount;
		preferences.edit().putInt(KEY_POINTS, total).commit();
		notifier.getUpdatePoints(CURRENCY_NAME, total);
	}

	public void setAdViewClassName(String className) {
		preferences.edit().putString(KEY_AD_VIEW_CLASS_NAME, className).commit();
	}

	/**
	 * 没有需要释放的连接
	 */
	public void close() {
	}
}
