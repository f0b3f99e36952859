/*
 * Static file helpers that return false instead of throwing on common failures. Delete and rename
 * check that the source exists first, and CreateDir creates each missing directory level of a path
 * in turn.
 */
package com.df.util;

import android.app.Activity;

import java.io.File;

public class FileTools 
{
	private static Activity activity = null;
	
	public static void init(Activity activity)
	{
		FileTools.activity = activity;
	}
	
	//删除文件
	public static boolean RemoveFile(String filename)
	{
		File file = new File(filename);
		if (file.exists())
		{
			return file.delete();
		}
		else {
			return false;
		}
	}
	
	//重命名
	public static boolean RenameFile(String filename1,String filename2)
	{
		File file = new File(filename1);
		if (file.exists())
		{
			File file2 = new File(filename2);
			return file.renameTo(file2);			
		}
		else 
		{
			return false;
		}
	}
	
	//创建文件夹
	public static boolean CreateDir(String tmpPath)
	{
		// Splits on '/' if present, else on '\'. A path with neither leaves the array null, and
		// true is returned without creating anything.
		String[] arrayFolder = null;
		if (tmpPath.indexOf('/') != -1)
		{
			arrayFolder = tmpPath.split("/");
		}
		else if (tmpPath.indexOf('\\') != -1) 
		{
			arrayFolder = tmpPath.split("\\\\");
		}
		
		if (arrayFolder != null && arrayFolder.length > 0)
		{
			// The first segment is never created. For "a/b/c" the loop makes a/b, then a/b/c. For
			// "/x" the first segment is empty, so the loop builds "/x".
			String folder = arrayFolder[0];
			for (int i = 1; i < arrayFolder.length; i++) {
				folder = folder + File.separator + arrayFolder[i];
				System.out.println("===> folder :" + folder);
				File file = new File(folder);
				if(!file.isDirectory() && !file.exists())
				{
					// Stops at the first failed mkdir and returns false, leaving any levels
					// already made in place.
					if(!file.mkdir())
					{
						return false;
					}
				}
			}
			
		}
		
		return true;
	}
	
	
	
}
