/*
 * Copies an APK bundled in assets to the app's files directory under the same name, world-readable
 * so the package installer can open it, and then starts the install screen for that file.
 */
package com.talrelor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装 apk
 */
public class ApkInstaller {

	/**
	 * 把 assets 中的 apk 复制到安装程序能读取的文件，然后打开安装界面
	 * @return 读取或复制失败时返回 false
	 */
	@SuppressWarnings("deprecation")
	public static boolean installFromAssets(Context context, String assetName) {
		try (InputStream in = context.getAssets().open(assetName);
				OutputStream out = context.openFileOutput(assetName, Context.MODE_WORLD_READABLE)) {
			// Copies in 8 KB chunks until read returns -1. Try-with-resources closes both streams
			// even on failure, and any IOException returns false before the install screen is
			// shown.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(context.getFileStreamPath(assetName)), "application/vnd.android.package-archive");
		// NEW_TASK is needed because context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
