/*
 * Shows the app's modal dialogs and toasts on an Activity and ends the process. Most methods post
 * their work with runOnUiThread, so they can be called from any thread. The two
 * showConfirmExitDialog overloads build the dialog on the caller's thread, so they need the UI
 * thread. The memory, network and version dialogs cannot be cancelled, and each of their buttons
 * ends the app, through exit or System.exit.
 */
package com.df.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.df.bssg1.R;

public class UIHelper 
{
	/**
	 * Read and written only on the UI thread, inside runnables and click handlers, so at most one
	 * network error dialog is shown at a time. Either button clears it before exiting.
	 */
	static boolean isNetworkErrorDialogShowed = false;
	
	public static void showMemoryLessDialog(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getString(R.string.mem_less_title))
				.setMessage(activity.getString(R.string.mem_less_msg))
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.cancel();
						// Ends the VM right after the dialog closes, without the home-screen step
						// that exit performs.
						System.exit(0);
					}
                }).show();
			}
        });
	}
	
	public static void showNetworkErrorDialog(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				if (!isNetworkErrorDialogShowed) 
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(activity.getString(R.string.network_error_title))
					.setMessage(activity.getString(R.string.network_error_msg))
					.setCancelable(false)
					.setPositiveButton(activity.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.dismiss();
							isNetworkErrorDialogShowed = false;
							UIHelper.exit(activity);
						}
					})
					.setNegativeButton(activity.getString(R.string.btn_cancel),new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int whichButton) 
						{
							dialog.dismiss();
							isNetworkErrorDialogShowed = false;
							UIHelper.exit(activity);
						}

					}).show();
	                	
					// Set within the same UI-thread run as show(), so a second call queued behind
					// this one sees true and does nothing.
					isNetworkErrorDialogShowed = true;
				}
			}
        });
	}
	
	/**
	 * Builds and shows the dialog without runOnUiThread, so the caller must be on the UI thread.
	 * Confirm exits the app, and cancel only closes the dialog.
	 */
	public static void showConfirmExitDialog(final Activity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.confirm_exit_title));
		builder.setPositiveButton(activity.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				UIHelper.exit(activity);
			}
		});
		
		builder.setNegativeButton(activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * The caller supplies both button actions, so nothing here exits the app. setCancelable is not
	 * called, so the back key can still dismiss the dialog.
	 */
	public static void showConfirmExitDialog(Activity activity,DialogInterface.OnClickListener pListener,
			DialogInterface.OnClickListener nListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.confirm_exit_title));
		builder.setPositiveButton(activity.getString(R.string.btn_confirm), pListener);
		builder.setNegativeButton(activity.getString(R.string.btn_cancel), nListener);
		builder.create().show();
	}
	
	public static void showVersionCheckFialedDialog(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getString(R.string.check_failed_msg))
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.dismiss();
						UIHelper.exit(activity);
					}
				}).show();
			}
        });
	}
	
	/**
	 * On API levels above ECLAIR_MR1 (7) it sends the user to the home screen and then kills its
	 * own process. On older levels it calls ActivityManager.restartPackage for this package
	 * instead.
	 */
	public static void exit(Context ctx)
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			// A context that may not be an Activity can start an activity only with
			// FLAG_ACTIVITY_NEW_TASK.
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        ctx.startActivity(startMain);
	        // Runs as soon as startActivity returns, so the home screen launch is only requested,
	        // not waited for.
	        android.os.Process.killProcess(android.os.Process.myPid());
		}
		else
		{
			ActivityManager am = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(ctx.getPackageName());
		}
	}
	
	/**
	 * msgId is a string resource id, which Toast.makeText resolves. Short and long toasts differ
	 * only in duration.
	 */
	public static void showToastShort(final Activity activity,final int msgId)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Toast.makeText(activity, msgId, Toast.LENGTH_SHORT).show();
			}
        });
	}
	
	public static void showToastLong(final Activity activity,final int msgId)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Toast.makeText(activity, msgId, Toast.LENGTH_LONG).show();
			}
        });
	}
}
