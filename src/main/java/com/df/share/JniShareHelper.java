/*
 * Builds a ShareMessage from a title and text and posts it to the Handler given to init, with
 * init's code in Message.what; init must run first, since mHandler starts null.
 */
package com.df.share;

import android.os.Handler;
import android.os.Message;

public class JniShareHelper 
{
	private static Handler mHandler = null;
	private static int code = 0;
	public static void init(Handler handler,int code)
	{
		mHandler = handler;
		JniShareHelper.code = code;
	}
	
	private static void showBlogs(String title,String text)
	{
		Message msg = mHandler.obtainMessage();
	    msg.what = code;
	    
	    ShareMessage tm = new ShareMessage();
	    tm.title = title;
	    tm.msg = text;
	    
	    msg.obj = tm;
	    msg.sendToTarget();
	}
	
	
	
	
}
