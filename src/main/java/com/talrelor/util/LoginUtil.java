/*
 * Holds process-wide static state: a user name, two fixed 20-slot string arrays and a list of
 * activities.
 */
package com.talrelor.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LoginUtil {
	
	public static String  UserName ;
	
	/*初始化20个栏目*/
	public static String[] arrItem=new String[20] ;
	public static String[] arrData=new String[20] ;
	
	public static List<Activity>activityList= new ArrayList<Activity>();
}
