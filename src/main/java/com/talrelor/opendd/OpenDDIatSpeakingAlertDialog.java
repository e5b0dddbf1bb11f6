/*
 * An activity that turns a spoken command into text and acts on it: it either computes an
 * arithmetic answer or passes the text to OpenOtherApk to open something, and speaks the reply
 * through TtsSpeakingUtil. Four buttons set a static mode number, and that number later decides
 * how the final recognized text is dispatched; onResume also starts a listen on its own.
 * Recognizer callbacks append each parsed fragment to the static iattext until the fragment marked
 * last arrives, then the command is handled and the buffer is reset. Each listen needs an
 * available network and a points flag that the AppConnect callback can turn off, and points are
 * spent at every end of speech. onCreate must finish the engine check, the synthesizer setup and
 * the recognizer construction before onResume runs listenerToYo.
 */
package com.talrelor.opendd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechRecognizer;
import com.iflytek.speech.SpeechUtility;
import com.talrelor.R;
import com.talrelor.opendd.openotherapk.OpenOtherApk;
import com.talrelor.util.ApkInstaller;
import com.talrelor.util.JsonParser;
import com.talrelor.util.NetWorkUtil;
import com.talrelor.util.TtsSpeakingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener for the four command buttons, and UpdatePointsNotifier so that
 * AppConnect can report point totals back to getUpdatePoints.
 */
public class OpenDDIatSpeakingAlertDialog extends Activity implements View.OnClickListener, UpdatePointsNotifier{
	 public static final String TITLE_DONE = "title_done";
	 public static final String TITLE_CANCEL = "title_cancel";
	 
	 /**
	  * Log tag for the recognizer init code and for each raw result string.
	  */
	 private static String TAG = "openDD";
	 
	 /**
	  * One Toast reused by showTip, so a new tip replaces the text on screen instead of queuing
	  * behind it.
	  */
	 private Toast mToast;
	 /**
	  * Mode number read by onResult: the qingbo button sets 1, jisuan 2, dakai 3 and sousuo 4.
	  * Because it is static, the last choice outlives this activity instance and is what the
	  * automatic listen in onResume runs under.
	  */
	 private static int yuying4bao = 1;
	 /**
	  * Starts true and is written only by getUpdatePoints, which sets it to false when a total of
	  * exactly 0 arrives.
	  */
	 private boolean can_yuying =true;
	 
	 private SpeechRecognizer mIat;
	 /**
	  * Partial results are appended here until a result with isLast arrives. It is cleared after
	  * that final result, or when the recognizer reports an error.
	  */
	 private static String iattext = "";
	 
	 /**
	  * Intent action queried by isActionSupport.
	  */
	 private static final String ACTION_INPUT="com.iflytek.speech.action.voiceinput";
	 
	 /**
	  * Request code matched in onActivityResult.
	  */
	 private static final int REQUEST_CODE_SEARCH = 1099;
	 
	 /**
	  * onCreate
	  */
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	        // The content view has to be set before initLayout, since findViewById returns views
	        // only from the layout that is set.
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        setContentView(R.layout.openddiatspeakingalertdialog);
	        
	        initLayout();
	        
	        // Its boolean result is not used here. When no engine is found it only shows the
	        // install dialog, and onCreate carries on and still builds the recognizer.
	        isHavingYuYingYinQing();
	        	// The synthesizer is a shared static, so it is created only once, engine or not:
	        	// the replies spoken behind the install dialog need it too.
	        	if(TtsSpeakingUtil.mTts == null){
		        	TtsSpeakingUtil.initSpeechSynthesizer(OpenDDIatSpeakingAlertDialog.this);
                }
	        
	        // The AppConnect instance is obtained here first, then reused by the point queries,
	        // the spending in onEndOfSpeech and the close in onDestroy.
	        AppConnect.getInstance(this);
	        AppConnect.getInstance(this).setAdViewClassName(getPackageName()+".login.JestForZF");
	        
	        //缺省
	        mIat = new SpeechRecognizer(this, mInitListener);
	        
            // Created last in onCreate, but before onResume, whose listen path can call showTip.
            mToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
	  }
	  
	  /**
	   * 判断是否拥有语音引擎
	   * @return
	   */
	  private boolean isHavingYuYingYinQing(){
		    boolean yuyingfalg = false;//是否拥有语音引擎
	        // A null array and an empty one both count as having no engine. Only when an engine
	        // exists is the app id set, which happens before the recognizer is constructed in
	        // onCreate.
	        if(SpeechUtility.getUtility(this).queryAvailableEngines()==null||SpeechUtility.getUtility(this).queryAvailableEngines().length<=0){
	        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	        	dialog.setMessage(getString(R.string.download_confirm_msg));
	        	dialog.setNegativeButton(R.string.dialog_cancel_button, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    // Both buttons end the process, unless the install fails: its toast stays on
	                    // screen and the activity continues without an engine.
	                    System.exit(0);
	                }
	            });
	            // Installs the bundled SpeechService.apk from assets through processInstall, and
	            // ends the process only when that reports success.
	            dialog.setPositiveButton(getString(R.string.dialog_confirm_button), new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    
	                    String url =SpeechUtility.getUtility(OpenDDIatSpeakingAlertDialog.this).getComponentUrl();
	                    String assetsApk ="SpeechService.apk";
	                    if (processInstall(OpenDDIatSpeakingAlertDialog.this, url, assetsApk)) {
	                        System.exit(0);
	                    }
	                }
	            });
	            dialog.show();
	        }else{
	        	yuyingfalg = true;
	        	SpeechUtility.getUtility(this).setAppid(this.getString(R.string.xunfei_app_id));
	        }						
	        return yuyingfalg;
	  }
	  
	  /**
	   * 按钮点击事件
	   */
	  public void onClick(View view){
		  // All four cases follow one pattern: set the mode, check the network, ask for points,
		  // then either start listening with a hint toast, or show and speak the no-points
		  // message. Without a network they show and speak the no-internet text. Example: a tap on
		  // the jisuan button with a network and can_yuying true sets mode 2, shows its prompt and
		  // starts listening.
		  switch (view.getId()) {
		  case R.id.iatbutton_qingbo_minling:{
			  yuying4bao = 1;
			  if(NetWorkUtil.isNetworkAvailable(OpenDDIatSpeakingAlertDialog.this)){
				  AppConnect.getInstance(this).getPoints(this);
				  if(can_yuying){
					  Toast.makeText(this, R.string.show_openDD_qingbo_who, Toast.LENGTH_SHORT).show();
					  // The same parameter string is set before every startListening call in this
					  // class.
					  mIat.setParameter("params", "asr_ptt=1");
					  mIat.startListening(mRecognizerListener);
				  }else{
					  Toast.makeText(this, R.string.nomoney_title, Toast.LENGTH_LONG).show();
					  Toast.makeText(this, R.string.nomoney_content, Toast.LENGTH_LONG).show();
					  TtsSpeakingUtil.autoSpeaking(false,getString(R.string.nomoney_title)+getString(R.string.nomoney_content), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
				  }
			  }else{
				  String speakingText = getString(R.string.no_internet);
				  showTip(speakingText);
				  TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			  }
			  break;
		  }
		  case R.id.iatbutton_dakai_minling:{
			  yuying4bao = 3;
			  if(NetWorkUtil.isNetworkAvailable(OpenDDIatSpeakingAlertDialog.this)){
				  AppConnect.getInstance(this).getPoints(this);
				  if(can_yuying){
					  Toast.makeText(this, R.string.show_openDD_dakai_what, Toast.LENGTH_SHORT).show();
					  mIat.setParameter("params", "asr_ptt=1");
					  mIat.startListening(mRecognizerListener);
				  }else{
					  Toast.makeText(this, R.string.nomoney_title, Toast.LENGTH_LONG).show();
					  Toast.makeText(this, R.string.nomoney_content, Toast.LENGTH_LONG).show();
					  TtsSpeakingUtil.autoSpeaking(false,getString(R.string.nomoney_title)+getString(R.string.nomoney_content), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
				  }
			  }else{
				  String speakingText = getString(R.string.no_internet);
				  showTip(speakingText);
				  TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			  }
			  break;
		  }
		  case R.id.iatbutton_sousuo_minling:{
			  yuying4bao = 4;
			  if(NetWorkUtil.isNetworkAvailable(OpenDDIatSpeakingAlertDialog.this)){
				  AppConnect.getInstance(this).getPoints(this);
				  if(can_yuying){
					  Toast.makeText(this, R.string.show_openDD_sousuo_what, Toast.LENGTH_SHORT).show();
					  mIat.setParameter("params", "asr_ptt=1");
					  mIat.startListening(mRecognizerListener);
				  }else{
					  Toast.makeText(this, R.string.nomoney_title, Toast.LENGTH_LONG).show();
					  Toast.makeText(this, R.string.nomoney_content, Toast.LENGTH_LONG).show();
					  TtsSpeakingUtil.autoSpeaking(false,getString(R.string.nomoney_title)+getString(R.string.nomoney_content), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
				  }
			  }else{
				  String speakingText = getString(R.string.no_internet);
				  showTip(speakingText);
				  TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			  }
			  break;
		  }
		  case R.id.iatbutton_jisuan_minling:{
			  yuying4bao = 2;
			  if(NetWorkUtil.isNetworkAvailable(OpenDDIatSpeakingAlertDialog.this)){
				  AppConnect.getInstance(this).getPoints(this);
				  if(can_yuying){
					  Toast.makeText(this, R.string.button_openDD_jisuan_what, Toast.LENGTH_SHORT).show();
					  mIat.setParameter("params", "asr_ptt=1");
					  mIat.startListening(mRecognizerListener);
				  }else{
					  Toast.makeText(this, R.string.nomoney_title, Toast.LENGTH_LONG).show();
					  Toast.makeText(this, R.string.nomoney_content, Toast.LENGTH_LONG).show();
					  TtsSpeakingUtil.autoSpeaking(false,getString(R.string.nomoney_title)+getString(R.string.nomoney_content), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
				  }
			  }else{
				  String speakingText = getString(R.string.no_internet);
				  showTip(speakingText);
				  TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			  }
			  break;
		  }
	      default:;
		  break;
		  }
	  }
	  
	  /**
	   * 开始听写
	   */
	  private void listenerToYo(){
		  // The same gate as in the button cases, minus the mode change and the hint toast, so
		  // listening resumes under whatever mode was last stored.
		  if(NetWorkUtil.isNetworkAvailable(OpenDDIatSpeakingAlertDialog.this)){
			  AppConnect.getInstance(this).getPoints(this);
			  if(can_yuying){
				  mIat.setParameter("params", "asr_ptt=1");
				  mIat.startListening(mRecognizerListener);
			  }else{
				 Toast.makeText(this, R.string.nomoney_title, Toast.LENGTH_LONG).show();
			     Toast.makeText(this, R.string.nomoney_content, Toast.LENGTH_LONG).show();
			     TtsSpeakingUtil.autoSpeaking(false,getString(R.string.nomoney_title)+getString(R.string.nomoney_content), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			  }
		  }else{
			 String speakingText = getString(R.string.no_internet);
			 showTip(speakingText);
			 TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
		  }
	  }
	    
	  /**
	   * 初始化监听器。
	   */
	  private InitListener mInitListener = new InitListener() {
	  			// Code 0 is treated as a successful recognizer init, and only then is the greeting
	  			// spoken. Any other code is only logged.
	  			@Override
	  			public void onInit(ISpeechModule module, int code) {
	  				Log.d(TAG, "SpeechRecognizer init() code = " + code);
	  				if (code == 0) {
	  					TtsSpeakingUtil.autoSpeaking(false, getString(R.string.show_openDD_dialog2), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
	  				}
	  			}
	  };
	    
	    	    
	  /**
	   * 缺省识别监听器。
	   */
	  private RecognizerListener mRecognizerListener = new RecognizerListener.Stub(){
              
		  // The listener is a binder stub, so its callbacks can arrive off the main thread. That
		  // is why showTip and onResult post their work with runOnUiThread. This callback shows a
		  // tip, with the level appended, on every volume change.
		  @Override
		  public void onVolumeChanged(int volume) throws RemoteException {
			  showTip("\u6b63\u5728\u8046\u542c\u4f60\u7684\u8981\u6c42\uff1a" + volume);
		  }
		        
		  @Override
		  public void onResult(final RecognizerResult result, final boolean isLast) throws RemoteException {
		            
		       // All work runs on the UI thread, so iattext is appended and reset on one thread.
		       // Intermediate results only grow the buffer; nothing is spoken until isLast is
		       // true.
		       runOnUiThread(new Runnable() {
					public void run() {
						if(result != null){
							Log.d(TAG, "recognizer result\uff1a" + result.getResultString());
							// Fragments are joined in arrival order. For example, a partial result
							// that parses to "A" followed by a last one that parses to "B" leaves
							// "AB" for the checks below.
							iattext += JsonParser.parseIatResult(result.getResultString());
							boolean openOk = false;
			                
							String speakingText_openDD = getString(R.string.show_openDD_succgetonapp);
							if(isLast == true){
								// This check runs before any mode logic. When it matches, only its
								// fixed reply is spoken, nothing is opened or computed, and the
								// buffer is still reset below.
								if(OpenOtherApk.isHaveZhangHua(iattext)){
									TtsSpeakingUtil.autoSpeaking(false, getString(R.string.show_openDD_zhanghua), OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
								}else{
									if(yuying4bao == 1){
										
										// In modes 1, 3 and 4 the text is first tested against a
										// single calculation prefix. An empty string from
										// getTheCalculatorResult3 means it failed; otherwise the
										// result becomes the spoken reply.
										if(iattext.startsWith("\u8ba1\u7b97")){
											String jisuanresult = OpenOtherApk.getTheCalculatorResult3(iattext);
											if("".equals(jisuanresult)){
												openOk = false;
											}else{
												openOk = true;
												speakingText_openDD = jisuanresult;
												showTip(speakingText_openDD);
											}
										}else{
											// Otherwise the mode's default reply is chosen, a
											// prefix match can swap it for the reply of another
											// command kind, and then openMeiMei makes the attempt.
											// Its boolean result decides success or the apology.
											speakingText_openDD = getString(R.string.show_openDD_qingbo_ok);
											if(iattext.startsWith("\u6253\u5f00")){//打开应用
												speakingText_openDD = getString(R.string.show_openDD_dakai_ok);
											}else if(iattext.startsWith("\u641c\u7d22") || iattext.startsWith("\u67e5\u627e") || iattext.startsWith("\u767e\u5ea6\u4e00\u4e0b") || iattext.startsWith("\u767e\u5ea6")){
												speakingText_openDD = getString(R.string.show_openDD_sousuo_ok);
											}
											openOk = OpenOtherApk.openMeiMei(yuying4bao, iattext, OpenDDIatSpeakingAlertDialog.this);
										}
										
										
										
									}else if(yuying4bao == 2){
										// Mode 2 inverts the order: text starting with any listed
										// dial, open or search prefix goes to openMeiMei, and
										// anything else is tried as a calculation.
										if(iattext.startsWith("\u8bf7\u62e8") || iattext.startsWith("\u62e8\u53f7") || iattext.startsWith("\u7535\u8bdd") || iattext.startsWith("\u6253\u5f00") || iattext.startsWith("\u641c\u7d22") || iattext.startsWith("\u67e5\u627e") || iattext.startsWith("\u767e\u5ea6\u4e00\u4e0b") || iattext.startsWith("\u767e\u5ea6")){
											speakingText_openDD = getString(R.string.show_openDD_succgetonapp);
											if(iattext.startsWith("\u6253\u5f00")){
												speakingText_openDD = getString(R.string.show_openDD_dakai_ok);
											}else if(iattext.startsWith("\u641c\u7d22") || iattext.startsWith("\u67e5\u627e") || iattext.startsWith("\u767e\u5ea6\u4e00\u4e0b") || iattext.startsWith("\u767e\u5ea6")){
												speakingText_openDD = getString(R.string.show_openDD_sousuo_ok);
											}else if(iattext.startsWith("\u8bf7\u62e8") || iattext.startsWith("\u62e8\u53f7") || iattext.startsWith("\u7535\u8bdd")){
												speakingText_openDD = getString(R.string.show_openDD_qingbo_ok);
											}
											openOk = OpenOtherApk.openMeiMei(yuying4bao, iattext, OpenDDIatSpeakingAlertDialog.this);
										}else{
											//计算
											String jisuanresult = OpenOtherApk.getTheCalculatorResult3(iattext);
											if("".equals(jisuanresult)){
												openOk = false;
											}else{
												openOk = true;
												speakingText_openDD = jisuanresult;
												showTip(speakingText_openDD);
											}
										}
										
									}else if(yuying4bao == 3){
										
										if(iattext.startsWith("\u8ba1\u7b97")){
											String jisuanresult = OpenOtherApk.getTheCalculatorResult3(iattext);
											if("".equals(jisuanresult)){
												openOk = false;
											}else{
												openOk = true;
												speakingText_openDD = jisuanresult;
												showTip(speakingText_openDD);
											}
										}else{
											// Example in mode 3: final text that starts with the
											// first search prefix switches the reply from dakai_ok
											// to sousuo_ok, and openMeiMei(3, text, this) is
											// called. If that returns false, the reply becomes
											// sorrygetonapp.
											speakingText_openDD = getString(R.string.show_openDD_dakai_ok);
											if(iattext.startsWith("\u641c\u7d22") || iattext.startsWith("\u67e5\u627e") || iattext.startsWith("\u767e\u5ea6\u4e00\u4e0b") || iattext.startsWith("\u767e\u5ea6")){
												speakingText_openDD = getString(R.string.show_openDD_sousuo_ok);
											}else if(iattext.startsWith("\u8bf7\u62e8") || iattext.startsWith("\u62e8\u53f7") ||  iattext.startsWith("\u7535\u8bdd")){
												speakingText_openDD = getString(R.string.show_openDD_qingbo_ok);
											}
											openOk = OpenOtherApk.openMeiMei(yuying4bao, iattext, OpenDDIatSpeakingAlertDialog.this);
										}
									}else if(yuying4bao == 4){
										
										if(iattext.startsWith("\u8ba1\u7b97")){
											String jisuanresult = OpenOtherApk.getTheCalculatorResult3(iattext);
											if("".equals(jisuanresult)){
												openOk = false;
											}else{
												openOk = true;
												speakingText_openDD = jisuanresult;
												showTip(speakingText_openDD);
											}
										}else{
											speakingText_openDD = getString(R.string.show_openDD_sousuo_ok);
											if(iattext.startsWith("\u6253\u5f00")){
												speakingText_openDD = getString(R.string.show_openDD_dakai_ok);
											}else if(iattext.startsWith("\u8bf7\u62e8") || iattext.startsWith("\u62e8\u53f7") ||  iattext.startsWith("\u7535\u8bdd")){
												speakingText_openDD = getString(R.string.show_openDD_qingbo_ok);
											}
											openOk = OpenOtherApk.openMeiMei(yuying4bao, iattext, OpenDDIatSpeakingAlertDialog.this);
										}
										
									}
									
									// Both branches show and speak one reply. A failure swaps in
									// the apology text, even when a more specific reply was picked
									// earlier.
									if(!openOk){
										speakingText_openDD = getString(R.string.show_openDD_sorrygetonapp);
										showTip(speakingText_openDD);
										TtsSpeakingUtil.autoSpeaking(false, speakingText_openDD, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
									}else{
										showTip(speakingText_openDD);
										TtsSpeakingUtil.autoSpeaking(false, speakingText_openDD, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
									}
								}
								
								
								// The reset happens only after a last result, so the next command
								// starts from an empty buffer. A null result does not reach this
								// line and leaves the buffer untouched.
								iattext = "";
							}
								                	
						}else{
							// A null result skips command handling and speaks the prompt asking
							// the user to speak again.
							Log.d(TAG, "recognizer result : null");
							String speakingText = getString(R.string.show_djj_getonspeaking);
							
							showTip(speakingText);
							TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			            }
					}
			   });
		  }
		            
		  @Override
		  public void onError(int errorCode) throws RemoteException {
			  // Only this code is handled, and it is reported as a lost connection. Other error
			  // codes are not reported. Any error drops the partial text heard so far.
			  iattext = "";
			  if(SpeechRecognizer.ERROR_NETWORK == errorCode){
				  String speakingText = getString(R.string.no_internet);
				  
				  showTip(speakingText);
				  TtsSpeakingUtil.autoSpeaking(false,speakingText, OpenDDIatSpeakingAlertDialog.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE), OpenDDIatSpeakingAlertDialog.this);
			  }
		 }

		  // Spends points each time speech ends, whether or not a usable result follows. The
		  // amount comes from a string resource, so it must hold a decimal integer, or
		  // Integer.valueOf throws NumberFormatException.
		  @Override
		  public void onEndOfSpeech() throws RemoteException {
			  //扣分
			  AppConnect.getInstance(OpenDDIatSpeakingAlertDialog.this).spendPoints(Integer.valueOf(getString(R.string.money_djj_hujiao_points)), OpenDDIatSpeakingAlertDialog.this);
		        
		  }

		  @Override
		  public void onBeginOfSpeech() throws RemoteException {
			  // Shown once the recognizer signals that speech has begun.
			  showTip("\u5df2\u51c6\u5907\u597d\u6536\u542c\uff0c\u4eb2\u7231\u7684\u8bf7\u8bf4\u8bdd\uff01");
		  }
	   };
	        
	   /**
	   * 安装语音引擎
	   * @param context
	   * @param url
	   */
	   private boolean processInstall(Context context, String url, String assetsApk) {
	      // installFromAssets returning false shows a toast, and the caller does not exit then.
	      if (!ApkInstaller.installFromAssets(context, assetsApk)) {
	            // The url argument is not read here, and only the asset name is passed to the
	            // installer.
	            Toast.makeText(this, getString(R.string.show_anzhuang_yuyinyinqing), Toast.LENGTH_LONG).show();
	            return false;
	      }
	      return true;
	   }
	        
	   /**
	    * Only a successful result for REQUEST_CODE_SEARCH is handled: the first recognized string
	    * is appended to the iat_text field. With RESULT_OK the code expects a non-null intent
	    * whose results list holds at least one entry; otherwise get(0) or the extra lookup throws.
	    */
	   @Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	if(REQUEST_CODE_SEARCH == requestCode && resultCode == RESULT_OK){ 
	    		ArrayList<String> results = data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS);  
	    		String result = results.get(0);  
	    		EditText textEditor = ((EditText)findViewById(R.id.iat_text)); 
                String showText = textEditor.getText().toString() + result;  
                textEditor.setText(showText);
	    	}
	    	super.onActivityResult(requestCode, resultCode, data);
	    }

	        
	    /**
	     *退出事件处理
	     */
	    @Override
	    protected void onDestroy() {
	      	// Releases AppConnect, then cancels any listen in progress before destroying the
	      	// recognizer, so no callback is left bound to an object that is gone.
	      	AppConnect.getInstance(OpenDDIatSpeakingAlertDialog.this).close();
	      	//取消听写对话框
	      	mIat.cancel(mRecognizerListener);//语音输入

	      	mIat.destory();//语音输入销毁方法
	      	super.onDestroy();
	      
	    }
	    
	    /**
	     * Adds nothing to the default key handling.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	return super.onKeyDown(keyCode, event);
	    }
	    
	    /**
	     * Can be called from any thread, because it posts to the UI thread and reuses mToast
	     * there.
	     */
	    private void showTip(final String tip){
	        this.runOnUiThread(new Runnable() {	
				public void run() {
					mToast.setText(tip);
		            mToast.show();
				}
		   });
	    }
	    
		/**
		 * 判断语音应用是否存在
		 */
		public boolean isActionSupport(Context context){
	        // True when at least one activity handles ACTION_INPUT. MATCH_DEFAULT_ONLY restricts
	        // the match to activities that declare the default category.
	        PackageManager packageManager = context.getPackageManager();
	        Intent intent = new Intent(ACTION_INPUT); 
	        List<ResolveInfo> list = packageManager.queryIntentActivities(intent , PackageManager.MATCH_DEFAULT_ONLY);
	        if (list.size() > 0){
	        	return true;
	        }
	        return false;
		}
		
		/**
		 * Every return to the foreground starts a new listen through the same network and points
		 * gate, then asks AppConnect for the latest total.
		 */
		@Override
		  protected void onResume() {
			listenerToYo();
		    //获取最新积分
		    AppConnect.getInstance(this).getPoints(this);
		    super.onResume();
		  }
		
		//重写下面的getUpdatePoints方法来接收积分信息
	    public void getUpdatePoints(String currencyName, int pointTotal){
	    	// Only an exact total of 0 changes the flag. Example: totals of 5 and then 0 leave
	    	// can_yuying false, and any nonzero total, negative included, leaves it as it was.
	    	if(pointTotal == 0){
	    		can_yuying = false;
	    	}
	    }
	    //重写下面的getUpdatePointsFailed方法来接收通过互联网查询积分出错信息
	    public void getUpdatePointsFailed(String error){
	    	
	    }
	    
		/**
		 * 屏幕方向发生变化
		 */
	    public void onConfigurationChanged(Configuration newConfig) {
	        // The platform calls this only for configuration changes the manifest declares as
	        // handled. It does nothing beyond the default behavior.
	        super.onConfigurationChanged(newConfig);
	  }
	    
	  /**
	   * Sends all four command buttons to onClick, which tells them apart by view id.
	   */
	  private void initLayout(){
		 this.findViewById(R.id.iatbutton_dakai_minling).setOnClickListener(OpenDDIatSpeakingAlertDialog.this);
		 this.findViewById(R.id.iatbutton_sousuo_minling).setOnClickListener(OpenDDIatSpeakingAlertDialog.this);
		 this.findViewById(R.id.iatbutton_qingbo_minling).setOnClickListener(OpenDDIatSpeakingAlertDialog.this);
		 this.findViewById(R.id.iatbutton_jisuan_minling).setOnClickListener(OpenDDIatSpeakingAlertDialog.this);
	  }
}
