/*
 * Gives the same existence-checked delete and rename as FileTools. Its proceessFIle walks a path
 * level by level like CreateDir, but it ignores mkdir failures and reports nothing.
 */
package com.df.util;

import java.io.File;

public class FileUtil 
{
	//删除文件
	public static boolean deleFile(String filename)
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
	public static boolean rename(String filename1,String filename2)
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
	
	public static void proceessFIle(String tmpPath)
	{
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
			String folder = arrayFolder[0];
			for (int i = 1; i < arrayFolder.length; i++) {
				folder = folder + File.separator + arrayFolder[i];
				System.out.println("===> folder :" + folder);
				File file = new File(folder);
				if(!file.isDirectory() && !file.exists())
				{
					// The mkdir result is dropped, so a level that fails is skipped and the deeper
					// levels are still tried.
					file.mkdir();
				}
			}
			
		}
		else
		{
			return;
		}
	}
	
	
	
}
