/*
 * Welcome screen that checks for an installed speech engine before letting the user go on to the
 * login screen. Creating it hides the title bar and adds the activity to the shared
 * LoginUtil.activityList. If the engine is present, it starts SmsListenerService, sets up speech
 * synthesis and opens LoginActivity. Otherwise a dialog offers to install the speech service APK
 * from assets or to exit. Pressing back here finishes every activity in that shared list.
 */
package com.talrelor.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.iflytek.speech.SpeechUtility;
import com.talrelor.R;
import com.talrelor.sms.SmsListenerService;
import com.talrelor.util.ApkInstaller;
import com.talrelor.util.LoginUtil;
import com.talrelor.util.TtsSpeakingUtil;

/**
 * 
 * 欢迎界面
 */

public class LoadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 设置窗口标记
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title feature is requested before super.onCreate and before any content is set,
		// because Android rejects window features once content exists.
		super.onCreate(savedInstanceState);

		// 把此activity放入集合中管理
		
		LoginUtil.activityList.add(LoadActivity.this);
		// When this returns false, the dialog's buttons decide what happens next, and this
		// activity stays open without a layout.
		if(isHavingYuYingYinQing()){
			 startUpYuying();
			 
			   // Speech synthesis is set up after the service has started and before the login
			   // screen opens.
			   TtsSpeakingUtil.initSpeechSynthesizer(this);
			 
			 //创建一个Intent跳转页面
			   Intent intent = new Intent(LoadActivity.this,LoginActivity.class);
			   startActivity(intent);
			} 
	}

	/**
     * 封装了是否有语音引擎的逻辑 
     */
    private boolean isHavingYuYingYinQing() {
    	boolean flag;
        // The engine counts as available only when the list is non-null and non-empty. In that
        // case the app id from resources is registered before true is returned.
        if (SpeechUtility.getUtility(LoadActivity.this).queryAvailableEngines() != null
                && SpeechUtility.getUtility(LoadActivity.this).queryAvailableEngines().length > 0) {
            // 本地已经下载了语音服务组建
            // 为了保证应用启动后一切安全，在这里可以校检一下msc包是否完整
            SpeechUtility.getUtility(LoadActivity.this).setAppid(getString(R.string.xunfei_app_id));
            flag=true;
        } else {
            // 弹出消息框，提示用户下载语音服务组件
            AlertDialog.Builder dialog = new AlertDialog.Builder(LoadActivity.this);
            dialog.setMessage(getString(R.string.download_confirm_msg));
            // Cancel ends the whole process instead of just closing the dialog.
            dialog.setNegativeButton(R.string.dialog_cancel_button, new AlertDialog.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                	//结束程序
                	System.exit(0);
                }

            });

            dialog.setPositiveButton(getString(R.string.dialog_confirm_button),
                    new AlertDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	//获取讯飞语音服务组件的URL，并安装
                            String url = SpeechUtility.getUtility(LoadActivity.this)
                                    .getComponentUrl();
                            String assetsApk = "SpeechService.apk";
                            // The process exits only if the install from assets succeeds. On
                            // failure a toast is shown and the app keeps running behind the closed
                            // dialog.
                            if (processInstall(LoadActivity.this, url, assetsApk)) {
                                //结束程序
                                System.exit(0);
                            }
                        }
                    });

            dialog.show();

            // False is returned at once, while the dialog is still open. The user's answer only
            // arrives later through the button listeners.
            flag=false;
        }
        return flag;
    }
    
    /**
     * 从assets安装讯飞语音服务组件
     */
    private boolean processInstall(Context context, String url, String assetsApk) {        
            // 从assets安装，失败时提示用户，程序不结束
            if (!ApkInstaller.installFromAssets(context, assetsApk)) {                
                Toast.makeText(LoadActivity.this, getString(R.string.show_anzhuang_yuyinyinqing),
                        Toast.LENGTH_LONG).show();
                return false;
            }                 
            return true;
    }
    
    /**
     * Starts SmsListenerService with no extras. LoginActivity later starts the same service again
     * with the user name attached.
     */
    private void startUpYuying(){
		Intent intentYuying = new Intent();
		// 指定启动模式为服务
		intentYuying.setClass(LoadActivity.this, SmsListenerService.class);
		// 启动服务
		this.startService(intentYuying);
		
    }
    
    /**
     * 重写返回键
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes every non-null activity in the shared list, including this one. Entries are
			// not removed from the list here.
			for (int i = 0; i < LoginUtil.activityList.size(); i++) {
				if (null != LoginUtil.activityList.get(i)) {
					LoginUtil.activityList.get(i).finish();
				}
			} // 点击返回键，结束所有的activity
			break;
		default:
			// Only the back key is consumed. Every other key gets the default handling.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
