/*
 * Stand-in for the ad and points SDK's notifier (no registry serves that SDK).
 * Only the members that this project calls.
 */
package cn.waps;

/**
 * 积分变化的回调
 */
public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int total);

	void getUpdatePointsFailed(String error);
}
