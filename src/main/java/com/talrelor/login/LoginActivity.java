/*
 * Login form that is prefilled from private preferences and then starts SmsListenerService for the
 * entered user. findViewsById must run before initView and setListener, because both use the view
 * fields it fills. Submitting opens a progress dialog and runs LoginRunnable on a new thread.
 * LoginRunnable stores the user name in LoginUtil.UserName, saves or clears the stored password
 * according to the remember-me box, and starts the service with the name as an extra. A
 * main-thread Handler shows the error toast for message 1. The options menu offers exit and an
 * about dialog.
 */
package com.talrelor.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.talrelor.R;
import com.talrelor.sms.SmsListenerService;
import com.talrelor.util.LoginUtil;

/**
 * 登录界面
 */
public class LoginActivity extends Activity {
	private static final int MENU_EXIT = 0;
	private static final int MENU_ABOUT = 1;
	/**
	 * The preference file name and its keys are shared by initView, saveSharePreferences and
	 * clearSharePassword.
	 */
	private final String SHARE_LOGIN_TAG = "MAP_SHARE_LOGIN_TAG";
	private String SHARE_LOGIN_USERNAME = "MAP_LOGIN_USERNAME";
	private String SHARE_LOGIN_PASSWORD = "MAP_LOGIN_PASSWORD";
	// View
	private EditText view_userName;
	private EditText view_password;
	private CheckBox view_rememberMe;
	private Button view_loginSubmit;

	/**
	 * initView first loads these from preferences, and LoginRunnable later overwrites them with
	 * the text fields.
	 */
	private String userName;
	private String password;

	private ProgressDialog proDialog;

	/**
	 * Written by the login worker thread.
	 */
	boolean loginState;// 登录状态

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuying_login);
		findViewsById();// 初始化控件
		initView(false);// 初始化值
		setListener();// 初始化监听器
	}

	/**
	 * 初始化界面控件
	 */
	private void findViewsById() {
		view_userName = (EditText) findViewById(R.id.login_edit_username);
		view_password = (EditText) findViewById(R.id.login_edit_password);
		view_rememberMe = (CheckBox) findViewById(R.id.login_cb_rememberme);
		view_loginSubmit = (Button) findViewById(R.id.login_btn_login);
	}

	/**
	 * 初始化界面值
	 */
	private void initView(boolean isRememberMe) {
		SharedPreferences share = getSharedPreferences(SHARE_LOGIN_TAG, Activity.MODE_PRIVATE);
		// Each value falls back to an empty string when its key has never been stored.
		userName = share.getString(SHARE_LOGIN_USERNAME, "");
		password = share.getString(SHARE_LOGIN_PASSWORD, "");
		Log.d(this.toString(), "userName=" + userName);
		if (!"".equals(userName))
			view_userName.setText(userName);
		// A non-empty stored password also ticks remember-me, because clearSharePassword writes an
		// empty string whenever the box was unticked at login.
		if (!"".equals(password)) {
			view_password.setText(password);
			view_rememberMe.setChecked(true);
		}
	}

	/**
	 * 把sharePreference写入本地
	 */
	private void saveSharePreferences(boolean isSaveUserName, boolean isSavePassword) {
		SharedPreferences share = getSharedPreferences(SHARE_LOGIN_TAG, Activity.MODE_PRIVATE);
		// Each flag commits its own edit. commit writes synchronously.
		if (isSaveUserName) {
			Log.d(this.toString(), "saveUserName=" + view_userName.getText().toString());
			share.edit().putString(SHARE_LOGIN_USERNAME, view_userName.getText().toString())
					.commit();
		}
		if (isSavePassword)
			share.edit().putString(SHARE_LOGIN_PASSWORD, view_password.getText().toString())
					.commit();
	}

	/**
	 * 查询是否记住密码选项
	 */
	private boolean isRememberMe() {
		return view_rememberMe.isChecked();
	}

	/**
	 * 初始化监听对象
	 */
	private void setListener() {
		view_loginSubmit.setOnClickListener(submitListener);
		view_rememberMe.setOnCheckedChangeListener(rememberMeListener);
	}

	/**
	 * 提交监听器
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The progress dialog is indeterminate and cancelable, so the back key can dismiss it.
			proDialog = ProgressDialog.show(LoginActivity.this, "请稍候", "", true, true);
			// The login work runs on a new thread each time the button is clicked.
			Thread loginThread = new Thread(new LoginRunnable());
			loginThread.start();
		}

	};

	/**
	 * The Handler is created along with the activity on the main thread, so handleMessage runs on
	 * the UI thread. The value what == 1 means a rejected login, and the progress dialog opened by
	 * submit is dismissed.
	 */
	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(LoginActivity.this, "错误的用户名或密码", Toast.LENGTH_SHORT).show();
				proDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	// 控件触发事件类
	class LoginRunnable implements Runnable {
		@Override
		public void run() {
			userName = view_userName.getText().toString();
			password = view_password.getText().toString();

			String strFlag = "talrelor";
			if (strFlag.length() > 0) {
				// The user name is published through the static LoginUtil.UserName for other code
				// to read.
				LoginUtil.UserName = userName;
				loginState = true;
			} else {
				loginState = false;
			}
			Log.d(this.toString(), "validateLogin");

			if (loginState) {
				// When remember-me is ticked, both name and password are saved. Otherwise only the
				// password is cleared, so a user name saved earlier stays.
				if (isRememberMe())
					saveSharePreferences(true, true);
				else {
					clearSharePassword();
				}
				Intent intentYuying = new Intent();
				// 指定启动模式为服务
				intentYuying.setClass(LoginActivity.this, SmsListenerService.class);
				Bundle bundle = new Bundle();
				// The service receives the name under the extra key "MAP_USERNAME".
				bundle.putString("MAP_USERNAME", userName);
				intentYuying.putExtras(bundle);
				// 启动服务
				startService(intentYuying);
				proDialog.dismiss();
			} else if (!loginState) {
				Message message = new Message();
				// This value 1 matches the single case that loginHandler handles.
				message.what = 1;
				loginHandler.sendMessage(message);
			}
		}

	}

	// 控件触发事件类
	private CompoundButton.OnCheckedChangeListener rememberMeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// A toast appears only when the box becomes ticked, not when it is unticked.
			if (view_rememberMe.isChecked()) {
				Toast.makeText(LoginActivity.this, "记住密码", Toast.LENGTH_SHORT).show();
			}
		}

	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// These item ids are the ones switched on in onMenuItemSelected.
		menu.add(0, MENU_EXIT, 0, getResources().getText(R.string.MENU_EXIT));
		menu.add(0, MENU_ABOUT, 0, getResources().getText(R.string.MENU_ABOUT));
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		super.onMenuItemSelected(featureId, item);
		switch (item.getItemId()) {
		case MENU_EXIT:
			// Exit finishes only this activity, unlike the back key in LoadActivity, which
			// finishes the whole shared list.
			finish();
			break;
		case MENU_ABOUT:
			alertAbout();
			break;
		}
		// True is returned for any item, after the superclass has handled it.
		return true;
	}

	/**
	 * 提示关于页面
	 */
	private void alertAbout() {
		// The confirm button does nothing beyond the dialog's normal dismissal.
		new AlertDialog.Builder(this).setTitle(R.string.MENU_ABOUT).setMessage(R.string.aboutInfo)
				.setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialoginterface, int i) {
					}
				}).show();
	}

	/**
	 * 清空SharePreference密码
	 */
	private void clearSharePassword() {
		SharedPreferences share = getSharedPreferences(SHARE_LOGIN_TAG, Activity.MODE_PRIVATE);
		// An empty string is written instead of removing the key. initView treats an empty value
		// as nothing stored.
		share.edit().putString(SHARE_LOGIN_PASSWORD, "").commit();
	}

}
