/*
 * Static bridge from the rest of the app to MainActivity state and Android services. It reads
 * manifest meta-data flags, the wifi MAC address and the SD-card path, and it forwards file calls
 * to FileTools. It also drives a WebView and a progress animation kept in MainActivity fields.
 * openWebview and both progress methods post their view changes with runOnUiThread.
 * showProgressAnim and hideProgressAnim share MainActivity.m_sShow, so a hide that arrives within
 * 800 ms of a show stops that show from appearing.
 */
package com.df.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.df.bssg1.MainActivity;

public class PlatformUtil 
{
    private static final String TAG = "PlatformUtil";
    private static final int UNUSED_SDK = 0;
    private static final int USED_SDK = 1;
 
    /**
     * Reads the IS_UsedSDK boolean from the app's manifest meta-data. It returns false when the
     * key is missing or the package lookup fails.
     */
    public static boolean isUsedSDK()
    {
        boolean isUsedSDK = false;
        try 
        {
        	ApplicationInfo appInfo = MainActivity.getContext().getPackageManager().
        			getApplicationInfo(MainActivity.getContext().getPackageName(), PackageManager.GET_META_DATA);
        	isUsedSDK = appInfo.metaData.getBoolean("IS_UsedSDK");
        }
        catch (PackageManager.NameNotFoundException e) 
        {
        	e.printStackTrace();
        }
        return isUsedSDK;
    }
    
    public static void startOPLogin(){}
    
    public static void payment(String jsonStr){}
    
    public static int getChannel()
    {
        return MainActivity.getChannel();
    }
    
    /**
     * Reads UMENG_CHANNEL with Bundle.getInt, so the meta-data must hold a number to be read. A
     * missing key or a failed lookup leaves Channel_Default (0).
     */
    public static int getChannelFromData()
    {
        int channel = BSSConstants.Channel_Default;
        try 
        {
    		ApplicationInfo appInfo = MainActivity.getContext().getPackageManager().
    				getApplicationInfo(MainActivity.getContext().getPackageName(), PackageManager.GET_META_DATA);
    		channel = appInfo.metaData.getInt("UMENG_CHANNEL");
    	}
    	catch (PackageManager.NameNotFoundException e) 
    	{
    		e.printStackTrace();
    	}
    	return channel; 
    }
    
    public static String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) MainActivity.getMainActivity().
        		getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    
    //打开网页
    public static void openWebview(final String url,final int width,final int height,final int x,final int y)
    {
    	MainActivity.getMainActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run ()
            {
            	MainActivity activity = MainActivity.getMainActivity();
            	// Sizes the shared m_webLayout container in pixels and centres it, before the new
            	// WebView is added to it.
            	FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(width,height);
            	lytp.gravity = Gravity.CENTER;
            	activity.m_webLayout.setLayoutParams(lytp);
            	// Each call makes a new WebView and overwrites the field, so the one held before
            	// is removed and destroyed first.
            	if (activity.m_webView != null)
            		removeWebView();
            	activity.m_webView = new WebView(activity);
            	activity.m_webView.getSettings().setJavaScriptEnabled(true);
            	activity.m_webView.setBackgroundColor(Color.TRANSPARENT);
            	activity.m_webView.getSettings().setBuiltInZoomControls(true);
            	activity.m_webView.loadUrl(url);
            	activity.m_webView.requestFocus();
            	activity.m_webLayout.addView(activity.m_webView);
            }
        });
    }
    
    /**
     * Expects m_webView to be non-null and changes views directly, so it must run on the UI
     * thread. openWebview calls it from there.
     */
    public static void removeWebView()
    {
    	MainActivity activity = MainActivity.getMainActivity();
    	activity.m_webLayout.removeView(activity.m_webView);
    	activity.m_webView.destroy();
    }
    
    /**
     * Declared native, so its body comes from a JNI library. Calling it before that library is
     * loaded throws UnsatisfiedLinkError.
     */
    public static native boolean handleKeyDown(int keyCode);
    /*
    *显示进度动画
    */
    public static void showProgressAnim()
    {
    	MainActivity.getMainActivity().runOnUiThread(new Runnable()
    	{
			@Override
			public void run() 
			{
				// The spinner is shown only if m_sShow was not changed to 3 during the 800 ms
				// wait, which runs later on the UI thread and does not block it. hideProgressAnim
				// sets 3 only from state 2.
				MainActivity.m_sShow = 2;
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (MainActivity.m_sShow!=3)
						{
							MainActivity.m_FrameLayout.setVisibility(View.VISIBLE);
							MainActivity.m_AnimProgressBar.start();
						}
						// Example: a show at 0 ms and a hide at 300 ms set state 3, so at 800 ms
						// nothing is shown. Either way the state ends at 1, and a later hide
						// leaves it as it is.
						MainActivity.m_sShow = 1;
					}
				}, 800);
			}
        });	
    }
    /*
    *隐藏进度动画
    */
    public static void hideProgressAnim ()
    {
    	MainActivity.getMainActivity().runOnUiThread(new Runnable()
    	{
			@Override
			public void run() 
			{
				// Hiding happens at once in every state. The flag change below matters only while
				// a show is still waiting.
				MainActivity.m_FrameLayout.setVisibility(View.INVISIBLE);
				MainActivity.m_AnimProgressBar.stop();
				if (MainActivity.m_sShow==2)
					MainActivity.m_sShow = 3;
			}
        });	        
    }
    
    /**
     * These three pass straight to FileTools and return its results unchanged, false on failure.
     */
    public static boolean CreateDir(String strPath)	{ return FileTools.CreateDir(strPath); }
    
    public static boolean RenameFile(String strOld,String strNew) { return FileTools.RenameFile(strOld, strNew); }
    
    public static boolean RemoveFile(String strFileName) { return FileTools.RemoveFile(strFileName); }
    
    /**
     * Returns MainActivity.sSdcardPath as it stands; nothing here sets or checks it.
     */
    public static String getSDCardPath(){ return MainActivity.sSdcardPath; }
}
