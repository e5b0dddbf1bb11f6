/*
 * Turns recognized speech text into Android actions: launching apps by package name, dialing,
 * opening system screens, viewing URLs and evaluating spoken arithmetic. openMeiMei is the entry
 * point; it picks a mode from the text's leading words, then dials a number taken from the text or
 * a contact, calculates, opens an app chosen by keyword, or searches through openBaidu. App
 * launches go through openOtherApp, which reports whether a launcher activity started, so branches
 * chain several package fields and often end with openWangzhan on a website.
 * getTheCalculatorResult3 folds multi-operator input by calling getTheCalculatorResult2 once per
 * operator.
 */
package com.talrelor.opendd.openotherapk;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import com.talrelor.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Every member is static, so the class is used only through its name. The public fields are not
 * final, so any caller can reassign a package name that later lookups then use.
 */
public class OpenOtherApk {
	/**
	 * Each string field below is an Android package name. openMeiMei either passes it to
	 * openOtherApp or, for some game and service fields, uses it as a startsWith prefix when
	 * scanning installed packages.
	 */
	public static String mojiWeather = "com.moji.mjweather";
	public static String mobileqq = "com.tencent.mobileqq";
	public static String qqgames = "com.tencent.qqgame";
	public static String qqqzone = "com.qzone";
	public static String duanxindjj = "com.talrelor";
	public static String myfiles = "com.sec.android.app.myfiles";
	public static String camera = "com.sec.android.app.camera";
	public static String mobileTv = "dopool.player";
	public static String qqWeiBo = "com.tencent.WBlog";
	public static String sinaWeiBo = "com.sina.weibo";
	public static String neteaseWeiBo = "com.netease.wb";
	public static String sinaNews = "com.sina.news";
	public static String neteaseNews = "com.netease.newsreader.activity";
	public static String baiduMap = "com.baidu.BaiduMap";
	public static String stormYY = "com.storm.smart";
	public static String qvod = "com.qvod.player";
	public static String mobileEmail = "com.android.email";
	public static String sogouMap = "com.sogou.map.android.maps";
	public static String googleMap = "com.google.android.apps.maps";
	public static String alarmClock = "com.alarmclock.xtreme";
	public static String calculator = "com.sec.android.app.calculator";
	public static String androidSetting = "com.android.settings";
	public static String qqNews = "com.tencent.news";
	public static String souhuNews = "com.sohu.newsclient";
	public static String wallPaperChooser = "com.sec.android.app.twwallpaperchooser--------------";
	public static String qihoo360 = "com.qihoo360.mobilesafe";
	public static String androidMusic = "com.android.music";
	public static String kugouMusic = "com.kugou.android";
	public static String ttpodMusic = "com.sds.android.ttpod";
	public static String qqMusic = "com.tencent.qqmusic";
	public static String duomiMusic = "com.duomi.android";
	public static String xiamiMusic = "fm.xiami.main";
	public static String androidCalendar = "com.android.calendar";
	public static String androidBrowser = "com.android.browser";
	public static String contacts = "com.android.contacts";
	public static String bluetooth = "com.android.bluetooth-----------------";
	public static String meilishuo = "com.meilishuo";
	public static String yixin = "im.yixin";
	public static String aichengshi = "cn.ffcs.wisdom.city";
	public static String caifutong = "com.tenpay.android";
	public static String taobao = "com.taobao.taobao";
	public static String zhifubao = "com.eg.android.AlipayGphone";
	/**
	 * meituan through letao are used as startsWith prefixes in openMeiMei's installed-package
	 * scans rather than being passed straight to openOtherApp.
	 */
	public static String meituan = "com.sankuai.meituan";
	public static String dazhongdianping = "com.dianping";
	public static String renrenwang = "com.renren.mobile";
	public static String letao = "com.letao";
	public static String rainbowbus = "com.mapbar.rainbowbus";
	public static String bus8684 = "cn.chinabus.main";
	public static String baidu = "com.baidu.searchbox";
	public static String weixin = "com.tencent.mm";
	public static String meituxx = "com.mt.mtxx.mtxx";
	public static String jingdongMall = "com.jingdong.app.mall";
	public static String jingdongMallpad = "com.jingdong.app.pad";
	public static String jingdongShanTuan = "com.jingdong.app.stmall";
	public static String jingdongMusic = "com.jingdong.app.music";
	public static String jingdongReader = "com.jingdong.app.reader";
	public static String shijijiayuan = "com.jiayuan";
	public static String mamaquan = "cn.mama.activity";
	public static String mamabang = "com.yaya.mmbang";
	/**
	 * From this field through shengmiaotaowang, each value is matched with startsWith against
	 * every installed package name, so a short prefix here can stand for several real packages.
	 */
	public static String zhiwudazhanjiangshi = "com.popcap";

	public static String puyudaoren = "org.cocos2dx";
	public static String shuiguorenzhe = "com.halfbrick";
	public static String angrybirds = "com.rovio.angrybirds";
	public static String talkingtom = "com.outfit7";
	public static String xianzhan = "air.com.lingyu.zzxlmobile";
	public static String shikonglieren = "com.yinhan.hunter";
	public static String shengmiaotaowang = "com.imangi.templerun";
	public static String zhaonimei4 = "org.funship.findsomething.withRK";
	public static String zhaonimei1 = "com.androidsky.game.zc_znm";
	public static String huanledoudizhu = "com.qqgame.hlddz";
	public static String yinghuafeidoudizhu = "com.mykj.game.ddz";
	public static String jjdoudizhu = "cn.jj";
	public static String boyadoudizhu = "com.boyaa.lordland.sina";
	public static String duokudoudizhu = "com.mas.wawagame.BDDKlord";
	public static String jipinfeiche14_renli3 = "com.eamobile.nfshotpursuit_sonyericsson";//极品飞车14人力3
	public static String jipinfeiche13 = "com.ideaworks3d.nfsshift";
	public static String jipinfeiche_zuigaotongji = "com.ea.games.nfs13_na";
	public static String jipinfeiche_NFSShift = "com.eamobile.nfsshift_na_wf";
	public static String jipinfeiche_V2_5 = "lee.jibiao.moban.sai.che.shitui";

	/**
	 * Returns the package names of all installed packages, in the order PackageManager lists them.
	 * Only packageName is read from each PackageInfo, even though the GET_PERMISSIONS flag asks
	 * for permission data as well.
	 */
	public static String[] getSystemInstalledPackagesName(Context context) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> apps = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS); 
		Iterator<PackageInfo> its = apps.iterator();
		// The array gets one slot per PackageInfo in the list, so its length matches the list even
		// when some entries contribute no name.
		String[] pnamelist = new String[apps.size()];
		int i = 0;
		while (its.hasNext()) {
			PackageInfo ri = its.next();
			if (ri != null) {
				String packageName = ri.packageName;
				if (packageName != null) {
					pnamelist[i] = packageName;
				}

			}
			// i advances for every entry, null or not, so a skipped entry leaves its slot null
			// instead of shifting the later names down.
			i++;
		}
		return pnamelist;
	}

	/**
	 * Launches an explicitly named calendar activity, so that package and class must exist. If
	 * they do not, startActivity throws ActivityNotFoundException, and this method lets it
	 * propagate.
	 */
	public static void openCalendar(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName("com.android.calendar",
				"com.android.calendar.LaunchActivity");
		intent.setComponent(cn);
		context.startActivity(intent);
	}

	/**
	 * Only the action is set, so the system chooses which installed app handles it. If no app
	 * handles it, startActivity throws ActivityNotFoundException.
	 */
	public static void openALARM(Context context) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SET_ALARM");
		context.startActivity(intent);
	}

	public static void openCallPhoneView(Context context) {
		// A tel: URI with no number opens the dialer with an empty field. ACTION_DIAL shows the
		// dial screen and does not place a call.
		Uri uri = Uri.parse("tel:");
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		context.startActivity(it);
	}

	public static void callPhone(Context context, String phonenumber) {
		// The number is appended as given, with no encoding or check. ACTION_CALL places the call
		// directly and, on Android, requires the CALL_PHONE permission.
		Uri uri = Uri.parse("tel:" + phonenumber);
		Intent it = new Intent(Intent.ACTION_CALL, uri);
		context.startActivity(it);
	}

	public static void openSMSORMMSView(Context context) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.putExtra("sms_body", "");
		// The vnd.android-dir/mms-sms type selects the messaging screen, and the empty sms_body
		// extra opens it with a blank message.
		it.setType("vnd.android-dir/mms-sms");
		context.startActivity(it);
	}

	public static void openXiangCeView(Context context) {
		String MIME_TYPE_IMAGE = "image/*";
		Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
		getImage.addCategory(Intent.CATEGORY_OPENABLE);
		getImage.setType(MIME_TYPE_IMAGE);
		context.startActivity(getImage);
	}

	/**
	 * Builds a search URL by appending the text unencoded. Text that contains 视频 switches to the
	 * video search address, so "猫视频" goes to the video URL with "猫视频" appended.
	 */
	public static void openBaidu(String speakingText, Context context) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		String searchUrl = "http://www.baidu.com/s?ie=utf-8&wd=";
		if (speakingText.contains("视频")) {
			searchUrl = "http://v.baidu.com/v?ie=utf-8&word=";
		}
		Uri content_url = Uri.parse(searchUrl + speakingText);
		intent.setData(content_url);
		context.startActivity(intent);

	}

	/**
	 * Opens the text as a URI with ACTION_VIEW and returns true once startActivity returns. It has
	 * no false path, so a branch that falls back to it ends with true unless an exception is
	 * thrown.
	 */
	public static boolean openWangzhan(String speakingText, Context context) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(speakingText);
		intent.setData(content_url);
		context.startActivity(intent);
		return true;
	}

	/**
	 * Returns true only after starting the launcher activity of packageName. It returns false when
	 * the package is not installed or has no launcher-category activity. Two lookups are needed:
	 * getPackageInfo proves the package exists, and queryIntentActivities, restricted by
	 * setPackage, finds which activity class to put in the explicit ComponentName.
	 */
	public static boolean openOtherApp(String packageName, Context context) {
		boolean flag = false;

		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		PackageInfo pi = null;
		// NameNotFoundException means the package is not installed. It is swallowed, so pi stays
		// null and the method returns false.
		try {
			pi = packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (pi != null) {
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = packageManager.queryIntentActivities(
					resolveIntent, 0);
			// A package with no launcher activity yields an empty list, and that returns false
			// instead of failing at next().
			if (apps == null || apps.isEmpty()) {
				return flag;
			}
			// Only the first match is used, in the order that queryIntentActivities returns them.
			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String className = ri.activityInfo.name;
				// A fresh MAIN/LAUNCHER intent with an explicit component is started, so the
				// chosen class launches directly, without a chooser.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
				context.startActivity(intent);
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Evaluates a spoken expression with one or more of 加, 减, 乘 and 除, and returns the expression
	 * text, then 等于, then the value. When evaluation fails it returns the fixed apology text
	 * instead. Operator positions are collected first; then getTheCalculatorResult2 runs once per
	 * operator.
	 */
	public static String getTheCalculatorResult3(String speakingText) {
		// Only these four numeral words become digits, and they are replaced in this order before
		// the operators are scanned. For example, "一百加一十" becomes "100加10".
		speakingText = speakingText.replace("一十", "10").replace("一百", "100").replace("一千", "1000").replace("一万", "10000");
		String[] ss = new String[3];
		ss[0] = "";
		ss[1] = "";
		ss[2] = "";
		// result1 builds up the readable expression and result2 holds the running value as text.
		// Both start empty, so the final check can tell whether the steps produced anything.
		String result1 = "";
		String result2 = "";
		
		String[] jisuanIndex = new String[speakingText.length()];
		int j = 0;
		// Each character is tested on its own. For "3加4乘2" the recorded positions are "1" and "3",
		// and j ends at 2.
		for (int i = 0; i < speakingText.length(); i++) {
			String jsh = speakingText.substring(i, i + 1);
			if ("加".equals(jsh) || "减".equals(jsh) || "乘".equals(jsh)
					|| "除".equals(jsh)) {
				// Positions are stored as strings and turned back into ints with Integer.valueOf
				// when the text is cut.
				jisuanIndex[j] = i + "";
				j++;
			}
		}
		
		// jisuanIndex has one slot per character, but only the first j are filled; the null slots
		// are skipped. Each step evaluates the text only up to the next operator (to the end after
		// the last one), so getTheCalculatorResult2 meets one operator at a time instead of
		// choosing by its own 加, 减, 乘, 除 priority.
		try {
			for (int i = 0; i < jisuanIndex.length; i++) {
				if (jisuanIndex[i] != null && !"".equals(jisuanIndex[i])) {
					String[] result;
					// end is the next operator's position, or the text length after the last
					// operator. For "3加4乘2", the first call gets substring 0 to 3, "3加4", and the
					// second gets substring 3 to 5, "乘2".
					int end = i + 1 < j ? Integer.valueOf(jisuanIndex[i + 1]) : speakingText.length();
					// Slots are filled from the front, so slot 0 holds the first operator. This
					// branch therefore takes its left operand from the original text.
					if (i == 0) {
						result = getTheCalculatorResult2(speakingText.substring(0, end));
						// The first step records both the left number and the operator part.
						// result2 becomes its value, which the next step uses as its left operand.
						result1 = result1+result[0]+result[1];
						result2 = result[2];
					} else {
					
						// For each operator after the first, the previous partial result is glued in
						// front of the text from that operator to the next. The expression is therefore
						// folded left to right with no precedence: with result2 "7.0" and remaining
						// text "乘2", the next call sees "7.0乘2".
						result = getTheCalculatorResult2(result2+
								speakingText
								.substring(Integer.valueOf(jisuanIndex[i]),end));
						// Later steps append only the operator word and the right operand, because
						// their left operand is the previous value, already written into result1.
						result1 = result1+result[1];
						result2 = result[2];
					}
				}
			}
		} catch (NumberFormatException e) {
			// Spoken numerals other than the four above leave no digits, and "" is no number.
			result1 = "";
		}
		// When there is no operator, when the first step found no operands, or when an operand is
		// no number, result1 or result2 is empty and the apology text is returned.
		if(!"".equals(result1) &&!"".equals(result2) ){
			return result1 +"等于"+ result2;
		}else{
			return "很抱歉，这是一个复杂的计算，小秘书也算不出结果！";
		}
	}

	/**
	 * Splits speakingText at the first occurrence of one operator and returns {left number,
	 * operator word plus right number, value}. Operators are tried in the order 加, 减, 乘, 除, so
	 * "6除2加1" is split at 加. All three entries stay "" when no operator is found, when the
	 * operator is the first character, or when nothing follows it. Float.parseFloat throws
	 * NumberFormatException when the extracted text is not a number; getTheCalculatorResult3
	 * catches it.
	 */
	public static String[] getTheCalculatorResult2(String speakingText) {
		// Unset entries stay "". getTheCalculatorResult3 reads "" as failure through its empty
		// checks.
		String[] result = new String[3];
		result[0] = "";
		result[1] = "";
		result[2] = "";
		int cIndex;
		String qian;
		String hou;
		if (speakingText.contains("加")) {
			// indexOf finds the first 加, so for "1加2加3" qian is "1" and hou is "2加3". The value
			// then depends on what StringUtil extracts from hou.
			cIndex = speakingText.indexOf("加");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);

				// No entry of result is written until both operands parse, so a parse failure
				// leaves the array untouched.
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);
				result[0] = qianShuzi;
				result[1] = "加"+houShuzi;
				 result[2] = (qianShuzi_F + houShuzi_F) + "";
			}
		} else if (speakingText.contains("减")) {
			cIndex = speakingText.indexOf("减");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);
				String qian_hou = "";
				// A negative difference is written as 负 followed by the magnitude, not with a
				// minus sign. Operands 3 and 5 give "负2.0", since Float's toString keeps the ".0".
				if (qianShuzi_F < houShuzi_F) {
					qian_hou = "负" + (houShuzi_F - qianShuzi_F);
				} else {
					qian_hou = "" + (qianShuzi_F - houShuzi_F);
				}
				
				result[0] = qianShuzi;
				result[1] = "减"+houShuzi;
				result[2] = qian_hou + "";
			}
		} else if (speakingText.contains("乘")) {
			cIndex = speakingText.indexOf("乘");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);

				result[0] = qianShuzi;
				// The operator text uses 乘以 and 除以, not the single matched character. The returned
				// expression therefore reads 3乘以2 even when the input said 乘.
				result[1] = "乘以"+houShuzi;
				 result[2] = (qianShuzi_F * houShuzi_F) + "";
			}
		} else if (speakingText.contains("除")) {
			cIndex = speakingText.indexOf("除");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);

				result[0] = qianShuzi;
				result[1] = "除以"+houShuzi;
				 // Float division by zero does not throw. A nonzero left operand gives an
				 // infinity, and 0 divided by 0 gives NaN; either is returned as text.
				 result[2] = (qianShuzi_F / houShuzi_F) + "";
			}
		}
		return result;
	}

	/**
	 * Handles a single operator and returns one finished sentence. It uses the same 加, 减, 乘, 除
	 * priority, split and 负 formatting as getTheCalculatorResult2. It does not catch
	 * NumberFormatException, so a non-numeric operand propagates to the caller.
	 */
	public static String getTheCalculatorResult(String speakingText) {
		int cIndex;
		String qian;
		String hou;
		if (speakingText.contains("加")) {
			cIndex = speakingText.indexOf("加");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);

				// The extracted strings are compared before parsing. Only operands extracted as
				// exactly "1" get the fixed teasing reply instead of a sum.
				if ("1".equals(qianShuzi) && "1".equals(houShuzi)) {
					return "笨死啦，1加1还要来问我！";
				}

				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);
				return qianShuzi + "加" + houShuzi + "等于"
						+ (qianShuzi_F + houShuzi_F);
			}
		} else if (speakingText.contains("减")) {
			cIndex = speakingText.indexOf("减");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);
				String qian_hou = "";
				if (qianShuzi_F < houShuzi_F) {
					qian_hou = "负" + (houShuzi_F - qianShuzi_F);
				} else {
					qian_hou = "" + (qianShuzi_F - houShuzi_F);

				}
				return qianShuzi + "减" + houShuzi + "等于" + qian_hou + "";
			}
		} else if (speakingText.contains("乘")) {
			cIndex = speakingText.indexOf("乘");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);
				return qianShuzi + "乘以" + houShuzi + "等于"
						+ (qianShuzi_F * houShuzi_F) + "";
			}
		} else if (speakingText.contains("除")) {
			cIndex = speakingText.indexOf("除");
			if (cIndex > 0 && speakingText.length() > cIndex + 1) {
				qian = speakingText.substring(0, cIndex);
				hou = speakingText.substring(cIndex + 1, speakingText.length());
				String qianShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(qian);
				String houShuzi = StringUtil
						.getNumberOrSmallDianFromTheString(hou);
				Float qianShuzi_F = Float.parseFloat(qianShuzi);
				Float houShuzi_F = Float.parseFloat(houShuzi);
				return qianShuzi + "除以" + houShuzi + "等于"
						+ (qianShuzi_F / houShuzi_F) + "";
			}
		}
		// Reached when no operator is present, or when the first one found sits at the start or
		// the end of the text.
		return "很抱歉，这是一个复杂的计算，小秘书也算不出结果！";
	}

	/**
	 * Returns true when the text contains any of the listed substrings. String.contains is
	 * case-sensitive, so the Latin entries match only in upper case.
	 */
	public static boolean isHaveZhangHua(String speakingText) {

		if (speakingText.contains("你nnd") || speakingText.contains("奶奶的")
				|| speakingText.contains("妈的") || speakingText.contains("傻逼")
				|| speakingText.contains("FUCK") || speakingText.contains("SB")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Acts on one recognized utterance. It returns false when no number is found, when no matching
	 * app or keyword is found, or when a search prefix has nothing after it; paths that do not
	 * return early end at the final return true. yuying4bao is the caller's chosen mode, and it is
	 * replaced when the text begins with a known prefix: 1 dials, 2 calculates, 3 opens an app, 4
	 * searches the web.
	 */
	public static boolean openMeiMei(int yuying4bao, String speakingText,
			Context context) {
		// Prefixes are tested in this order and the first match wins. Text with none of them keeps
		// the caller's value, and a value other than 1 to 4 does nothing and returns true.
		if (speakingText.startsWith("请拨") || speakingText.startsWith("拨号")
				|| speakingText.startsWith("电话")) {
			yuying4bao = 1;
		} else if (speakingText.startsWith("计算")) {
			yuying4bao = 2;
		} else if (speakingText.startsWith("打开")) {
			yuying4bao = 3;
		} else if (speakingText.startsWith("搜索") || speakingText.startsWith("查找")
				|| speakingText.startsWith("百度一下")
				|| speakingText.startsWith("百度")) {
			yuying4bao = 4;
		}

		if (yuying4bao == 1) {
			// The prefix check and every later cut work on the string StringUtil returns, not on
			// the raw speech text.
			String lianxiren = StringUtil
					.getChinesesOrNumberFromTheString(speakingText);
			String phoneNumber = "";
			ContentResolver resolver = context.getContentResolver();
			String[] PHONES_PROJECTION = new String[] {
					Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
					Phone.CONTACT_ID };
			// Each spoken prefix is two characters long, so it is cut with substring(2). Text that
			// is only the prefix, such as "请拨", returns false because nothing is left to dial.
			if (lianxiren.startsWith("请拨") || lianxiren.startsWith("拨号")
					|| lianxiren.startsWith("电话")) {
				if (lianxiren.length() <= 2) {
					return false;
				}
				lianxiren = lianxiren.substring(2, lianxiren.length());
			}

			// Digits are tried before names: first the whole string, then a leading 12, 11, 8 or 7
			// characters, longest first. "12345678xy" is too short for the 12 and 11 tests, so the
			// 8-character test picks "12345678" if isNumber accepts it.
			if (StringUtil.isNumber(lianxiren)) {
				phoneNumber = lianxiren;
			} else if (lianxiren.length() >= 12
					&& StringUtil.isNumber(lianxiren.substring(0, 12))) {
				phoneNumber = lianxiren.substring(0, 12);
			} else if (lianxiren.length() >= 11
					&& StringUtil.isNumber(lianxiren.substring(0, 11))) {
				phoneNumber = lianxiren.substring(0, 11);
			} else if (lianxiren.length() >= 8
					&& StringUtil.isNumber(lianxiren.substring(0, 8))) {
				phoneNumber = lianxiren.substring(0, 8);
			} else if (lianxiren.length() >= 7
					&& StringUtil.isNumber(lianxiren.substring(0, 7))) {
				phoneNumber = lianxiren.substring(0, 7);
			} else {
				// Otherwise the text is treated as a contact name and matched exactly against
				// DISPLAY_NAME. The loop stops at the first number that is 11 characters long and
				// does not start with 0. With rows "12345678" then "13900001111" it stops at the
				// second; if no row qualifies, phoneNumber keeps the last row's value, or stays ""
				// when no row matches.
				Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
						PHONES_PROJECTION, Phone.DISPLAY_NAME + "=?",
						new String[] { lianxiren }, null);
				if (null != phoneCursor) {
					while (phoneCursor.moveToNext()) {
						phoneNumber = phoneCursor.getString(phoneCursor
								.getColumnIndex(Phone.NUMBER));
						if (phoneNumber != null && phoneNumber.length() == 11
								&& !phoneNumber.startsWith("0")) {
							break;
						}
					}
					// The cursor is closed after the loop, whether the loop ended by break or ran
					// out of rows.
					phoneCursor.close();
				}

				// The SIM card's ADN list is queried only when the contacts provider yields
				// nothing, with the same name and the same preference. Its rows name the number
				// "number", not Phone.NUMBER.
				if (phoneNumber == null || "".equals(phoneNumber.trim())) {
					Uri iccUri = Uri.parse("content://icc/adn");
					phoneCursor = resolver.query(iccUri, PHONES_PROJECTION,
							Phone.DISPLAY_NAME + "=?", new String[] { lianxiren },
							null);
					if (null != phoneCursor) {
						while (phoneCursor.moveToNext()) {
							phoneNumber = phoneCursor.getString(phoneCursor
									.getColumnIndex("number"));
							if (phoneNumber != null && phoneNumber.length() == 11
									&& !phoneNumber.startsWith("0")) {
								break;
							}
						}
						phoneCursor.close();
					}

				}
			}
			// A null or blank number after both lookups returns false. Otherwise callPhone places
			// the call with ACTION_CALL, and execution falls through to the final return true.
			if (phoneNumber == null || "".equals(phoneNumber.trim())) {
				return false;
			} else {
				OpenOtherApk.callPhone(context, phoneNumber);
			}
		} else if (yuying4bao == 2) {
			OpenOtherApk.getTheCalculatorResult3(speakingText);
		} else if (yuying4bao == 3) {
			// Branch order matters because every check is a substring test. Specific names such as
			// QQ空间, 新浪新闻, 百度地图, 腾讯网 and 京东商城 must stay ahead of QQ, 新浪, 地图, 腾讯 and 京东, or the
			// general branch would catch them. The QQ and 音乐 branches come ahead of the games and
			// 京东音乐, so they let 斗地主 and 京东 pass on.
			if (speakingText.contains("微信")) {
				return OpenOtherApk.openOtherApp(OpenOtherApk.weixin, context);
			} else if (speakingText.contains("美图秀秀")|| speakingText.contains("美图")
					|| speakingText.contains("秀秀")) {
				return OpenOtherApk.openOtherApp(OpenOtherApk.meituxx, context);
			} else if (speakingText.contains("世纪佳缘")||speakingText.contains("世纪家园")||speakingText.contains("世纪嘉园")) {
				return OpenOtherApk.openOtherApp(OpenOtherApk.shijijiayuan, context);
			} else if (speakingText.startsWith("请拨")) {
				return OpenOtherApk.openOtherApp(OpenOtherApk.contacts, context);
			}  else if (speakingText.contains("QQ游戏")) {
				return OpenOtherApk.openOtherApp(OpenOtherApk.qqgames, context);
			} else if (speakingText.contains("QQ空间")) {
				// The app is tried first. If it cannot be launched the website opens, and since
				// openWangzhan only returns true, the branch then reports success.
				boolean flag = OpenOtherApk.openOtherApp(
						OpenOtherApk.qqqzone, context);
				if (flag) {
					return true;
				} else {
					boolean ok = OpenOtherApk.openWangzhan(
							"http://qzone.qq.com/", context);
					return ok;
				}
			} else if (speakingText.contains("QQ") && !speakingText.contains("斗地主")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.mobileqq,
						context);
				return ok;
			} else if (speakingText.contains("腾讯微博")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.qqWeiBo,
						context);
				return ok;
			} else if (speakingText.contains("新浪微博")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.sinaWeiBo,
						context);
				return ok;
			} else if (speakingText.contains("网易微博")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.neteaseWeiBo,
						context);
				return ok;
			} else if (speakingText.contains("微博")) {
				// This generic branch tries three packages. || short-circuits, so openOtherApp is
				// not called again once one launch succeeds.
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.qqWeiBo,
						context);
				ok = ok
						|| OpenOtherApk.openOtherApp(OpenOtherApk.neteaseWeiBo,
								context);
				ok = ok
						|| OpenOtherApk.openOtherApp(OpenOtherApk.sinaWeiBo,
								context);
				return ok;
			} else if (speakingText.contains("新浪新闻")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.sinaNews,
						context);
				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openWangzhan(
							"http://www.sina.com.cn", context);
					return ok;
				}
			} else if (speakingText.contains("新浪网") || speakingText.contains("新浪")) {
				// 不做处理，直接返回 true
			} else if (speakingText.contains("彩虹公交")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.rainbowbus,
						context);
				return ok;
			} else if (speakingText.contains("8684公交")) {
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.bus8684,
						context);
				return ok;
			} else if (speakingText.contains("公交")) {
				// The generic 公交 branch tries bus8684 first and tries rainbowbus only if that
				// launch fails.
				boolean ok = OpenOtherApk.openOtherApp(OpenOtherApk.bus8684,
						context);
				ok = ok
						|| OpenOtherApk.openOtherApp(OpenOtherApk.rainbowbus,
								context);
				return ok;
			} else if (speakingText.contains("相册")) {
				// The image picker returns no value, so this branch falls through to the final
				// return true.
				OpenOtherApk.openXiangCeView(context);
			} else if (speakingText.contains("日历")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.androidCalendar,
						context);
				return ok;
			} else if (speakingText.contains("短信对讲机")
					|| speakingText.contains("对讲机")
					|| speakingText.contains("手机声控")
					|| speakingText.contains("声控")
					|| speakingText.contains("小秘书")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.duanxindjj, context);
				return ok;
			} else if (speakingText.contains("拨号记录")
					|| speakingText.contains("电话记录")
					|| speakingText.contains("记录") || speakingText.contains("联系")) {
				// 记录 and 联系 are tested before 拨号 and 电话, so 拨号记录 and 电话记录 open the contacts
				// package instead of the empty dialer.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.contacts, context);
				return ok;
			} else if (speakingText.contains("拨号") || speakingText.contains("电话")) {
				// Opens the dialer with no number and falls through to return true.
				OpenOtherApk.openCallPhoneView(context);
			} else if (speakingText.contains("短信")
					|| speakingText.contains("彩信")) {
				OpenOtherApk.openSMSORMMSView(context);
			} else if (speakingText.contains("墨迹天气")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.mojiWeather, context);
				return ok;
			} else if (speakingText.contains("文件")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.myfiles, context);
			} else if (speakingText.contains("照相")
					|| speakingText.contains("摄像")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.camera, context);
			} else if (speakingText.contains("电视")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.mobileTv, context);

			} else if (speakingText.contains("百度地图")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.baiduMap, context);
				return ok;
			} else if (speakingText.contains("搜狗地图")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.sogouMap, context);
				return ok;
			} else if (speakingText.contains("地图")) {
				// The generic 地图 branch tries three map packages in order and stops at the first
				// that launches.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.baiduMap, context);
				ok = ok
						|| OpenOtherApk.openOtherApp(
								OpenOtherApk.sogouMap,
								context);
				ok = ok
						|| OpenOtherApk.openOtherApp(
								OpenOtherApk.googleMap,
								context);

				return ok;
			} else if (speakingText.contains("百度")) {
				// This branch only opens the app or the home page. Any words after the keyword are
				// not searched here, unlike in mode 4.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.baidu, context);

				if (!ok) {
					ok = OpenOtherApk.openWangzhan(
							"http://www.baidu.com", context);
				}

				return ok;
			} else if (speakingText.contains("暴风")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.stormYY, context);
				return ok;
			} else if (speakingText.contains("快播")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.qvod, context);
				return ok;
			} else if (speakingText.contains("邮件")) {

				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.mobileEmail, context);

				return ok;
			} else if (speakingText.contains("大众点评")||speakingText.contains("大众")||speakingText.contains("点评")) {
				// The installed list is scanned for a name that starts with the field. The first
				// hit is launched and its result returned; the website opens only when no name
				// matches.
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.dazhongdianping)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return OpenOtherApk.openWangzhan(
						"http://www.dianping.com", context);			
			} else if (speakingText.contains("人人网")||speakingText.contains("人人")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.renrenwang)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return OpenOtherApk.openWangzhan(
						"http://www.renren.com", context);			
			} else if (speakingText.contains("乐淘网")||speakingText.contains("乐淘")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.letao)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return OpenOtherApk.openWangzhan(
						"http://www.letao.com/", context);			
			}
			else if (speakingText.contains("闹钟")) {
				// The alarm intent returns no value, so the branch falls through to return true.
				OpenOtherApk.openALARM(context);
			} else if (speakingText.contains("计算")
					|| speakingText.contains("计算器")) {
				// "打开计算器" reaches this branch because the 打开 prefix selected mode 3. Text that
				// starts with 计算 goes to mode 2 before any of these branches.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.calculator, context);
				return ok;
			} else if (speakingText.contains("设置")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.androidSetting,
						context);
				return ok;
			} else if (speakingText.contains("腾讯网")) {
				boolean ok = OpenOtherApk.openWangzhan(
						"http://www.qq.com", context);
				return ok;

			} else if (speakingText.contains("腾讯新闻")
					|| speakingText.contains("腾讯")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.qqNews, context);
				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openWangzhan(
							"http://www.qq.com", context);
				}

				return ok;
			} else if (speakingText.contains("网易新闻")
					|| speakingText.contains("网易")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.neteaseNews, context);
				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openWangzhan(
							"http://news.163.com/", context);
				}
				return ok;

			} else if (speakingText.contains("搜狐新闻")
					|| speakingText.contains("搜狐")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.souhuNews, context);
				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openWangzhan(
							"http://www.sohu.com/", context);
				}
				return ok;

			} else if (speakingText.contains("新闻")) {
				// The generic 新闻 branch tries four news packages and then the website. flag is not
				// returned here, so this branch ends at the final return true.
				boolean flag = OpenOtherApk.openOtherApp(
						OpenOtherApk.qqNews, context);
				if (flag) {
					return true;
				} else {
					flag = OpenOtherApk.openOtherApp(
							OpenOtherApk.sinaNews, context);
					if (flag) {
						return true;
					} else {
						flag = OpenOtherApk.openOtherApp(
								OpenOtherApk.neteaseNews,
								context);
						if (flag) {
							return true;
						} else {
							flag = OpenOtherApk
									.openOtherApp(
											OpenOtherApk.souhuNews,
											context);
						}
						if (flag) {
							return true;
						} else {
							flag = OpenOtherApk
									.openWangzhan("http://www.qq.com", context);
						}
					}
				}
			} else if (speakingText.contains("360")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.qihoo360, context);

				return ok;
			} else if (speakingText.contains("音乐") && !speakingText.contains("京东")) {
				// Seven packages are tried in order, stopping at the first that launches. If all
				// the earlier ones fail, the branch returns the result for androidMusic, the last
				// one tried.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.kugouMusic, context);
				if (ok) {
					return true;
				}

				ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.qqMusic, context);
				if (ok) {
					return true;
				}
				ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.duomiMusic, context);
				if (ok) {
					return true;
				}
				ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.xiamiMusic, context);
				if (ok) {
					return true;
				}

				ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.ttpodMusic, context);

				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openOtherApp(OpenOtherApk.jingdongMusic,context);
				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.androidMusic,
							context);
				}

				return ok;
				}

			} else if (speakingText.contains("浏览器")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.androidBrowser, context);
				return ok;
			} else if (speakingText.contains("美丽说")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.meilishuo, context);
				return ok;
			} else if (speakingText.contains("易信")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.yixin, context);
				return ok;
			} else if (speakingText.contains("爱城市")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.aichengshi, context);
				return ok;
			} else if (speakingText.contains("财付通")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.caifutong, context);
				return ok;
			} else if (speakingText.contains("淘宝")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.taobao, context);
				if (ok) {
					return true;
				} else {
					ok = OpenOtherApk.openWangzhan(
							"http://www.taobao.com", context);
				}
				return ok;
			} else if (speakingText.contains("支付宝")) {
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.zhifubao, context);
				return ok;
			} else if(speakingText.contains("京东商城")){
				// The phone package is tried before the pad package, with the website as the last
				// resort, so this branch returns true unless an exception is thrown.
				if (OpenOtherApk.openOtherApp(
						OpenOtherApk.jingdongMall, context)) {
					return true;
				}	
				if (OpenOtherApk.openOtherApp(
						OpenOtherApk.jingdongMallpad, context)) {
					return true;
				}	
				
				return OpenOtherApk.openWangzhan(
						"http://www.jd.com/", context);
				
			} else if(speakingText.contains("京东闪团")){
				return OpenOtherApk.openOtherApp(OpenOtherApk.jingdongShanTuan,context);
				
			} else if(speakingText.contains("京东音乐")){
				return OpenOtherApk.openOtherApp(OpenOtherApk.jingdongMusic,context);
				
			}else if(speakingText.contains("京东读书")){
				return OpenOtherApk.openOtherApp(OpenOtherApk.jingdongReader,context);
			} else if(speakingText.contains("京东")||speakingText.contains("京东网")){
				// The generic branch tries four package fields in turn before opening the website.
				if (OpenOtherApk.openOtherApp(
						OpenOtherApk.jingdongMall, context)) {
					return true;
				}	
				if (OpenOtherApk.openOtherApp(
						OpenOtherApk.jingdongMallpad, context)) {
					return true;
				}	
				if (OpenOtherApk.openOtherApp(OpenOtherApk.jingdongShanTuan,context)) {
					return true;
				}	
				if (OpenOtherApk.openOtherApp(OpenOtherApk.jingdongMusic,context)) {
					return true;
				}else {
				return OpenOtherApk.openWangzhan(
						"http://www.jd.com/", context);}
			} else if(speakingText.contains("妈妈帮")){
				return OpenOtherApk.openOtherApp(OpenOtherApk.mamabang,context);
				
			} else if(speakingText.contains("妈妈圈")){
				return OpenOtherApk.openOtherApp(OpenOtherApk.mamaquan,context);
				
			} else if (speakingText.contains("妈妈")) {
				// The generic 妈妈 branch tries mamabang, then mamaquan, then the website; the two
				// named branches above are checked before it.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.mamabang, context);

				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.mamaquan, context);
				}
				if (!ok) {
					ok = OpenOtherApk.openWangzhan(
							"http://www.mmbang.com/", context);
				}
				return ok;
			} // 游戏
			else if (speakingText.contains("植物大战僵尸")||speakingText.contains("植物大战僵")||speakingText.contains("植物大战")) {
				// This is the same prefix scan without a fallback. If no package matches, it
				// returns false.
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.zhiwudazhanjiangshi)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("捕鱼达人")||speakingText.contains("捕鱼")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.puyudaoren)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("水果忍者")||speakingText.contains("水果")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.shuiguorenzhe)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("美团团购")||speakingText.contains("美团")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.meituan)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("愤怒的小鸟")||speakingText.contains("愤怒")||speakingText.contains("小鸟")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.angrybirds)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("会说话的汤姆猫")||speakingText.contains("会说话")||speakingText.contains("汤姆猫")||speakingText.contains("汤姆")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.talkingtom)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("仙战")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.xianzhan)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			}  else if (speakingText.contains("时空猎人")||speakingText.contains("时空")||speakingText.contains("猎人")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.shikonglieren)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("神庙逃亡")||speakingText.contains("神庙")||speakingText.contains("逃亡")) {
				String[] pnamelist = OpenOtherApk.getSystemInstalledPackagesName(context);
				for (int i = 0; i < pnamelist.length; i++) {
					String pname = pnamelist[i];
					if (pname.startsWith(OpenOtherApk.shengmiaotaowang)) {
						return  OpenOtherApk.openOtherApp(pname, context);
					}
				}
				return false;
			} else if (speakingText.contains("找你妹")) {
				// Two package names are tried, with zhaonimei4 first.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.zhaonimei4, context);	
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.zhaonimei1, context);	
				}
				return ok;
			} else if (speakingText.contains("QQ欢乐斗地主")||speakingText.contains("QQ斗地主")||speakingText.contains("欢乐斗地主")) {
				// The named 斗地主 variants sit ahead of the generic 斗地主 and 地主 branch, so each
				// variant reaches its own package.
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.huanledoudizhu, context);
			} else if (speakingText.contains("博雅斗地主")||speakingText.contains("博雅")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.boyadoudizhu, context);
			} else if (speakingText.contains("赢话费斗地主")||speakingText.contains("赢话费")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.yinghuafeidoudizhu, context);
			} else if (speakingText.contains("JJ斗地主")||speakingText.contains("jj斗地主")||speakingText.contains("积极斗地主")||speakingText.contains("鸡鸡斗地主")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.jjdoudizhu, context);
			} else if (speakingText.contains("多酷斗地主")||speakingText.contains("多酷")) {
				return OpenOtherApk.openOtherApp(
						OpenOtherApk.duokudoudizhu, context);
			} else if (speakingText.contains("斗地主")||speakingText.contains("地主")) {
				// Five packages are tried in a fixed order, and the first that launches ends the
				// search. false means none of them is installed with a launcher activity.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.huanledoudizhu, context);	
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.boyadoudizhu, context);									
				}
				if (!ok) {
				ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.yinghuafeidoudizhu, context);	}
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.jjdoudizhu, context);
				}
				if (!ok) {
				ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.duokudoudizhu, context);
				
				}
				return ok;
			} else if (speakingText.contains("极品飞车")||speakingText.contains("极品")||speakingText.contains("飞车")) {
				// Five package names are tried in order, starting with jipinfeiche13, and the
				// first launch wins.
				boolean ok = OpenOtherApk.openOtherApp(
						OpenOtherApk.jipinfeiche13, context);	
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.jipinfeiche14_renli3, context);										
				}
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.jipinfeiche_NFSShift, context);
				}
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.jipinfeiche_zuigaotongji, context);
				}
				if (!ok) {
					ok = OpenOtherApk.openOtherApp(
							OpenOtherApk.jipinfeiche_V2_5, context);
				}
				return ok;
			
			} else {
				// No keyword matched, so nothing opens and false is returned.
				return false;
			}
		} else if (yuying4bao == 4) {
			// sousuoContent starts as the whole text. That whole text is what gets searched when
			// the caller passed 4 without a spoken prefix.
			String sousuoContent = speakingText;
			// Prefixes are cut by length: two characters for 搜索, 查找 and 百度, and four for 百度一下.
			// 百度一下 is tested before 百度, so "百度一下天气" searches "天气" rather than "一下天气". Text that is
			// only a prefix returns false.
			if (speakingText.startsWith("搜索") || speakingText.startsWith("查找")) {
				if (speakingText.length() <= 2) {
					return false;
				}
				sousuoContent = speakingText.substring(2, speakingText.length());
			} else if (speakingText.startsWith("百度一下")) {
				if (speakingText.length() <= 4) {
					return false;
				}
				sousuoContent = speakingText.substring(4, speakingText.length());
			} else if (speakingText.startsWith("百度")) {
				if (speakingText.length() <= 2) {
					return false;
				}
				sousuoContent = speakingText.substring(2, speakingText.length());
			}
			// openBaidu switches to video search when the remaining text contains 视频.
			OpenOtherApk.openBaidu(sousuoContent, context);

		}

		// Reached after every mode-1 call, every mode-2 calculation, the mode-3 branches that do
		// not return, and every mode-4 search.
		return true;
	}

}
