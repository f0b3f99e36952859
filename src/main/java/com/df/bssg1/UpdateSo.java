/*
 * Prepares and loads the game's native library at startup. update first calls clearCache, which
 * compares a version number in the bundled list.j asset with the copy in the Cocos2d-x writable
 * directory, and empties that directory when the bundled version is newer or the copy is missing.
 * It then creates the bssgso folder and copies libbssggame.so out of the APK assets if it is
 * absent, or swaps in a pending libbssggame.so_so. Finally it loads the library and passes the APK
 * path on. setActivity must be called before update whenever a written list.j may exist, because
 * clearCache reads the asset through the activity's class.
 */
package com.df.bssg1;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UpdateSo {
	private static String m_listj = "list.j";
	/**
	 * Used only to reach the class loader that serves /assets/list.j.
	 */
	private static Activity m_activity = null;

	public static void setActivity(Activity ac) {
		m_activity = ac;
	}
	public static void update(){
		// Runs first, so that an emptied writable directory leads to a fresh copy of the library
		// below.
		clearCache();
		String strFile = Cocos2dxHelper.getCocos2dxWritablePath();
		String strFile2 = strFile;
		strFile +=File.separator +"bssgso";
		System.out.println("===> strFile :"+strFile);
		// Creates each missing folder on the way to bssgso, so that the FileOutputStream below has
		// a parent directory.
		proceessFIle(strFile);
		strFile+="/libbssggame.so";
		File soFile=new File(strFile);
		if(!soFile.exists()){
			InputStream ins = null;
			OutputStream fop = null;
				AssetManager assetManager = Cocos2dxHelper.getAssetManager();
				try {
					ins = assetManager.open("bssgso/libbssggame.so");
					fop = new FileOutputStream(new File(strFile));
					// a read may give less than the whole library, so copy until the end
					byte[] buffer = new byte[8192];
					int count;
					while((count = ins.read(buffer)) > 0){
						fop.write(buffer, 0, count);
					}
					fop.flush();
					fop.close();
					ins.close();
					
				} catch (IOException e) {
					try {
						if(fop!=null) fop.close();
						if(ins!=null) ins.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					// a partial copy is removed, so that the next start copies the library again
					soFile.delete();
					e.printStackTrace();
				}
		}
		else{
			// a pending "_so" copy replaces the installed library
			strFile2 +=File.separator + "bssgso" + File.separator+ "libbssggame.so_so";
			File file2 = new File(strFile2);
			if(file2.exists()){
				if(soFile.delete()){
					file2.renameTo(soFile);
				}
			}
		}
			// Loads by absolute path, so the library comes from writable storage rather than from
			// the APK's own library folder.
			System.load(strFile);
			String appPath = Cocos2dxHelper.appSourceDir;
			Cocos2dxHelper.setNativeSetApkPath(appPath);	
	}
	public static void clearCache(){
		InputStream is_asset = null;
		InputStream is_write = null;
		String strFileWritablePath = Cocos2dxHelper.getCocos2dxWritablePath();
		File jFile = new File(strFileWritablePath+"/"+m_listj );
		if(jFile.exists())
		{	
			// APK assets appear to the class loader under /assets/.
			is_asset = m_activity.getClass().getResourceAsStream("/assets/"+m_listj);
			try {
				is_write = new FileInputStream(jFile);
			} catch (FileNotFoundException e) {
					e.printStackTrace();
			}
			byte[] buffer_s = new byte[64];
			byte[] buffer_w = new byte[64];
			int s=0;
			try {
				s = is_asset.read(buffer_s);
			} catch (IOException e) {
				if(is_asset!=null)
					try {
						is_asset.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				if(is_write!=null)
					try {
						is_write.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				e.printStackTrace();
			}
			int w=0;
			try {

				w = is_write.read(buffer_w);
			} catch (IOException e) {
				if(is_asset!=null)
					try {
						is_asset.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				if(is_write!=null)
					try {
						is_write.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				e.printStackTrace();
			}
			try {
				is_asset.close();
		     } catch (IOException e) {
		            e.printStackTrace();
		     }
			try {
				is_write.close();
		     } catch (IOException e) {
		            e.printStackTrace();
		     }
			// An empty file on either side leaves the cache untouched.
			if(s<=0||w<=0)return;
			// both files hold a version number followed by a two-character line ending
			String ss = new String(buffer_s);
			String sw = new String(buffer_w);
			// For a file holding "12\r\n", s is 4, so ss becomes "12" and s becomes 12; the rest
			// of the 64-byte buffer is cut off here.
			ss = ss.substring(0,s-2);
			sw = sw.substring(0,w-2);
			s = Integer.parseInt(ss);
			w = Integer.parseInt(sw);
			// Only a newer bundled version clears the cache; an equal or older one keeps it.
			if(s>w)
			{	
				File cacheFile = new File(strFileWritablePath);
				clearCacheFolder(cacheFile);
			}
		}else
		{
			// Without a written list.j there is no record of the cached version, so everything is
			// cleared.
			File cacheFile = new File(strFileWritablePath);
			clearCacheFolder(cacheFile);	
		}
	
	}
	/**
	 * Deletes the contents of dir depth first, emptying each folder before deleting it, and
	 * returns the number of entries removed; dir itself is kept.
	 */
	private static int clearCacheFolder(File dir) {
		int deletedFiles = 0;
		if (dir!= null && dir.isDirectory()) {
			try {
				for (File child:dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child);
					}
					if (child.delete()) {
						deletedFiles++;
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}
		
	/**
	 * Splits the path on '/' or, failing that, on '\\', then rebuilds it one part at a time and
	 * creates each part that does not yet exist. For "/data/files/bssgso" the parts are "",
	 * "data", "files" and "bssgso", giving /data, /data/files and /data/files/bssgso. A path
	 * without separators creates nothing.
	 */
	public static void proceessFIle(String tmpPath){
		String[] arrayFolder = null;
		if(tmpPath.indexOf('/') != -1){
			arrayFolder= tmpPath.split("/");
			
		}else if(tmpPath.indexOf('\\') != -1){
			arrayFolder= tmpPath.split("\\\\");
		}
		if(arrayFolder != null && arrayFolder.length > 0){
			String folder= arrayFolder[0];
			for(int i =1; i<arrayFolder.length; i++){
				folder+= File.separator+ arrayFolder[i];
				
				System.out.println("===> folder :"+folder);
				File file= new File(folder);
				if(!file.isDirectory()){
					if(!file.exists()){
						file.mkdir();
					}
				}
			}
		}
	}
}
