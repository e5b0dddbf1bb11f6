/*
 * Stand-in for the ad and points SDK's offers screen (no registry serves that SDK).
 * A plain activity: the project's JestForZF extends it.
 */
package cn.waps;

import android.app.Activity;

/**
 * 积分墙界面
 */
public class OffersWebView extends Activity {
}
