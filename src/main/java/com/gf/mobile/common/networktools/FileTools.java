/*
 * File helpers for app-private storage: MD5 of a file, recursive copy of assets into
 * getFilesDir(), recursive delete, directory creation, text reading, and zip extraction with an
 * optional rename. Instance methods use the Context from the first getInstance call; static
 * helpers work on plain paths. doDecompress places each entry through resolveEntryFile,
 * forceMakeDir and openOutputStream. Failures are mostly logged and turned into null, empty or
 * false results rather than thrown.
 */
package com.gf.mobile.common.networktools;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.gf.mobile.components.arms.ArmsLog;
import org.apache.commons.compress.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

public class FileTools {
	private static final String TAG = "FileTools";
	private Context mContext;
	private static FileTools mInstance = null;
	
	private FileTools(Context context)
	{
		this.mContext = context;
		
	}
	
	public static synchronized FileTools getInstance(Context context)
	{
		if(mInstance == null)
		{
			mInstance = new FileTools(context);
		}
		
		return mInstance;
	}
	
	/**
	 * Each byte becomes two uppercase hex digits, high nibble first. The & 0xf after >>> 4 drops
	 * the sign bits a negative byte gets when widened to int, so byte 0xAB (-85) gives "AB".
	 */
	public static String byteArrayToHex(byte[] byteArray) {  
	     char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9', 'A','B','C','D','E','F'};   
	    char[] resultCharArray =new char[byteArray.length * 2];  
	    int index = 0;  
	    for (byte b : byteArray) {  
	       resultCharArray[index++] = hexDigits[b>>> 4 & 0xf];   //计算下标值
	       resultCharArray[index++] = hexDigits[b& 0xf];    
	   }  
	    return new String(resultCharArray);   
	}
	
	/**
	 * Reads the file in 256 KB chunks through a DigestInputStream; the loop body is empty because
	 * reading alone updates the digest. Returns the 32-digit uppercase hex MD5, or null if the
	 * file cannot be opened or read.
	 */
	public static String fileMD5(String path) { 
	    FileInputStream fis = null;
	    DigestInputStream dis = null;
	      
	    try{ 
	    	        //拿到一个MD5转换器,如果想使用SHA转换器，则传入SHA即可  
	    	    MessageDigest md = MessageDigest.getInstance("MD5"); 	    
	    	    //使用数字摘要输入流  
	    	    fis = new FileInputStream(path);
	    	    dis = new DigestInputStream(fis, md); 
	    	     	  
	    	    int i_readUnit = 1024*256;
                byte[] buffer =new byte[i_readUnit];
                while(dis.read(buffer) > 0) ;

                String fileMD5 = byteArrayToHex(dis.getMessageDigest().digest());      	    
	    	    
	    	    return fileMD5;
	    }
	    catch(Exception e){
	    	    return null;
	    }
	    finally{
	    	    try{
	    	    	    dis.close();
	    	    	    fis.close();
	    	    }
	    	    catch(Exception e)
	    	    {
	    	    }
	    }
	} 

	/**
	 * 
	 * @param relativePath 需要拷贝的relative路径，如需要拷贝assets/skin中所有文件的话，relativePath = skin
	 */
	public void copyDirFromAssetsToData(String relativePath) {
		ArmsLog.i(TAG, "copyDirFromAssetsToData path " + relativePath);
		String[] subfiles = null;

		AssetManager assetManager = this.mContext.getAssets();
		try 
		{
			subfiles = assetManager.list(relativePath);
			ArmsLog.i(TAG, "assets length" + subfiles.length);
			// AssetManager.list gives an empty array for a plain file, so an empty listing is
			// copied as a file. Otherwise the matching folder under getFilesDir() is made before
			// recursing into each child, so every file copy finds its parent folder. For example,
			// "skin" holding "a.png" yields files/skin, then files/skin/a.png.
			if (subfiles.length == 0) 
			{
				this.copyFileFromAssetsToData(relativePath);
			} else 
			{
				File folder = makeRootDirectory(this.mContext.getFilesDir()
						.getAbsolutePath()
						+ File.separator
						+ relativePath);
				if (!folder.exists()) 
				{
					folder.mkdir();
				}

				for (int i = 0; i < subfiles.length; i++) 
				{
					this.copyDirFromAssetsToData(relativePath + File.separator
							+ subfiles[i]);
				}
			}
		} catch (IOException e) 
		{
			Log.e("tag", "IOException", e);
		}
	}

	/**
	 * Copies one asset to the same relative path under getFilesDir() in 1 KB chunks, overwriting
	 * any existing file. The parent folder must already exist; errors are only logged.
	 */
	public void copyFileFromAssetsToData(String relativePath) {
		ArmsLog.i(TAG, "copyFileFromAssetsToData " + relativePath);
		AssetManager assetManager = this.mContext.getAssets();
		try {
			InputStream in = assetManager.open(relativePath);

			String targetFile = this.mContext.getFilesDir().getAbsolutePath()
					+ File.separator + relativePath;
			FileOutputStream out = new FileOutputStream(targetFile);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) 
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

		
	/**
	 * Depth-first: children go before their directory because File.delete removes only empty
	 * directories.
	 */
	public void deleteFile(File file)
	{
		Log.v(TAG, "deleteFile " + file.toString());
		if (file.exists())   
		{
			if (file.isFile()) 
			{   
				file.delete();   
			} 
			else if (file.isDirectory()) 
			{   
				File files[] = file.listFiles();   
				for (int i = 0; i < files.length; i++) 
				{   
					deleteFile(files[i]);   
				}   
			}   
			file.delete();   
		} 
		else 
		{   
			ArmsLog.i(TAG, "所删除的文件不存在！\n");   
		}   
	}
	// Make a complete path
	public static File makeRootDirectory(String filePath) {
		ArmsLog.i(TAG, "makeRootDirectory " + filePath);
		File file = null;
		String path = null;
		// Splits on "/" and creates each prefix in turn, returning the File for the full path;
		// "/a/b" gives the prefixes "", "/a" and "/a/b".
		String[] items = filePath.split("/");
		for (int i = 0; i < items.length; i++) {
			if (path == null) {
				path = items[i];
			} else {
				path = path + "/" + items[i];
			}
			try {
				file = new File(path);
				if (!file.exists()) {
					file.mkdir();
				}
			} catch (Exception e) {
				ArmsLog.i(TAG, "makeRootDirectory " + e.getMessage());
			}
		}
		return file;
	}
	
	/**
	 * Joins filePath and fileName with no separator, so filePath must end in one. The file itself
	 * is not created.
	 */
	private static File creatNewFile(String filePath, String fileName) {
		makeRootDirectory(filePath);
		File file = null;
		try {
			file = new File(filePath + fileName);
		} catch (Exception e) {
			ArmsLog.i(TAG, "creatNewFile " + e.getMessage());
		}
		return file;
	}



	/**
	 * Appends "\n" after every line, so "a\nb" returns as "a\nb\n". A read error returns "" or the
	 * text read so far.
	 */
	public String ReadFile(String dir) {
		File file = new File(dir);
		String data = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			// 一次读入一行，直到读入null为文件结束
			while ((tempString = reader.readLine()) != null) {
				data += (tempString + "\n");
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

		return data;
	}
	
	/**
	 * Extracts the zip so its content ends up in decompressPath/<souceZipFileName>, then renames
	 * that folder to filename when the two differ. Returns false if the zip is missing, the folder
	 * to rename is missing, the new name exists, the rename fails, or any step throws.
	 */
	public boolean doDecompress(String souceZip, String decompressPath,String filename) {
		Log.d(TAG, "doDecompress sourcePath = "+souceZip+" outputdir = " + decompressPath );
		String sourceFilePath = souceZip ; 

		String souceZipFileName = UrlUtil.getFileName(sourceFilePath);
		String realOutputDirPath = decompressPath + File.separator;
		
		ArmsLog.i(TAG, "realOutputDirPath 1 " + realOutputDirPath);

		File sourceFile = new File(sourceFilePath);
		if (!sourceFile.exists()) 
		{
			Log.v(TAG, "sourcePath error");
			return false;
		}
		
		ZipFile zip = null;
		try 
		{
			forceMakeDir(new File(realOutputDirPath));

			zip = new ZipFile(sourceFile, getDefultCharset());
			
			Enumeration<ZipArchiveEntry> enumeration = zip.getEntries();
			if(enumeration.hasMoreElements()){
				ZipArchiveEntry firstInfo = enumeration.nextElement();
				String firstDirName = firstInfo.getName();
				
				// Separators are stripped before comparing. If the first entry matches
				// souceZipFileName, the zip already has that top folder and entries go straight
				// under decompressPath; otherwise they are nested in a new folder of that name.
				// For example, "skin" with first entry "skin/" extracts to decompressPath/skin.
				if(!souceZipFileName.equals(firstDirName.replace(File.separatorChar + "",""))){
					realOutputDirPath += souceZipFileName + File.separator;
					ArmsLog.i(TAG, "realOutputDirPath 2 " + realOutputDirPath);
					
					ArmsLog.i(TAG, "souceZipFileName " + souceZipFileName + " firstDirName " + firstDirName);
					forceMakeDir(new File(realOutputDirPath));
				}
			}
			
			// A fresh enumeration is needed because the first one already consumed the first
			// entry.
			Enumeration<ZipArchiveEntry> enumeration1 = zip.getEntries();
			while (enumeration1.hasMoreElements()) 
			{
				ZipArchiveEntry info = enumeration1.nextElement();
				ArmsLog.i(TAG, "name " + info.getName());
				if (info.isDirectory()) 
				{
						forceMakeDir(resolveEntryFile(realOutputDirPath,
								info.getName()));
				} 
				else 
				{
					OutputStream baos  = openOutputStream(resolveEntryFile(
							realOutputDirPath, info.getName()));
					InputStream in = null;
					try
					{
						in = zip.getInputStream(info);
						IOUtils.copy(in, baos);
						baos.close();
					}
					finally
					{
						IOUtils.closeQuietly(in);
						IOUtils.closeQuietly(baos);
					}
				}
			}
			
			if(!filename.equals(souceZipFileName))
			{
				File originalFile = new File(decompressPath + File.separator + souceZipFileName);
				File newFile = new File(decompressPath + File.separator + filename);
				
				if(!originalFile.exists())
				{
					ArmsLog.i(TAG, "oldfile " + originalFile.toString());
					return false;
				}
				
				if(newFile.exists())
				{
					ArmsLog.i(TAG, filename + " already exist");
					return false;
				}
				
				if(!originalFile.renameTo(newFile))
				{
					ArmsLog.i(TAG, souceZipFileName + " rename to " + filename + " failed");
					return false;
				}
				
				ArmsLog.i(TAG, souceZipFileName + " rename to " + filename);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			ZipFile.closeQuietly(zip);
		}

		return true;
	}
	
	public static void forceMakeDir(File file) {
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	
	/**
	 * Throws IOException for an entry such as "../x" whose canonical path leaves the output
	 * folder; the folder itself is accepted.
	 */
	private static File resolveEntryFile(String outputDirPath, String entryName) throws IOException {
		String basePath = new File(outputDirPath).getCanonicalPath();
		File file = new File(outputDirPath + entryName);
		String filePath = file.getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
			throw new IOException("zip entry outside output dir: " + entryName);
		}
		return file;
	}
	
	/**
	 * Creates missing parent folders and an empty file, then opens it for overwrite. Returns null
	 * instead of throwing if the stream cannot be opened.
	 */
	public static OutputStream openOutputStream(File file) throws IOException {
		if (file.exists()) {
		} else {
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			file.createNewFile();
		}

		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return outputStream;
	}
	
	/**
	 * Charset used to decode zip entry names in doDecompress.
	 */
	public static String getDefultCharset() {
		String charset = "UTF-8";
		return new String(charset);
	}
}
