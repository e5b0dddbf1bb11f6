package com.talrelor.login;

import android.os.Bundle;

import cn.waps.OffersWebView;

public class JestForZF  extends OffersWebView{  
     
    /** Called when the activity is first created. */  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
    
    }  
    
}
