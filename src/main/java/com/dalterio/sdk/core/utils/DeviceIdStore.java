/*
 * Keeps a device identifier, and optional MAC and IMEI values, in small RC4-encrypted files under
 * a hidden folder on external storage. getOrCreateId reads the file named after the manufacturer.
 * Only when that yields nothing does it hash IMEI, MAC and a salt, and then it writes the result
 * back. Every read and write builds its path from the manufacturer name, and both return early
 * when external storage is not mounted.
 */
package com.dalterio.sdk.core.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dalterio.sdkbase.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {

	private Context context;
	private final String dirName = ".uts";
	private final String key="YOUR_FILE_KEY";
	private final String salt="YOUR_DEVICE_SALT";
	public DeviceIdStore(Context context) {
		this.context = context;
	}

	/**
	 * With storage unmounted, the read gives null and the save does nothing, so every call
	 * produces a fresh hash that is never stored. That hash only repeats if IMEI and MAC read the
	 * same each time.
	 */
	public String getOrCreateId() {
		String deviceId = readId();
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		deviceId = generateDeviceId();
		saveId(deviceId);
		return deviceId;
	}

	/**
	 * MD5 of IMEI, MAC and salt joined in that order; if either lookup gives null, string
	 * concatenation puts the text "null" in its place.
	 */
	public String generateDeviceId() {
		String imei = CommonUtil.getPhoneIMEI(context);
		String mac = CommonUtil.getMacAddress(context);
		return CommonUtil.Md5(imei + mac + salt);
	}

	public String readId() {
		String manufacturerPrefix = getManufacturerPrefix();
		return readFile(manufacturerPrefix);
	}

	public void saveId(String id) {
		String manufacturerPrefix = getManufacturerPrefix();
		writeFile(manufacturerPrefix, id);
	}
	
	public String readMacId(){
		String fileName=getMacFileName();
		return readFile(fileName);
	}

	public void saveMacId(String id) {
		String fileName=getMacFileName();
		writeFile(fileName, id);
	}
	
	public String readImeiId(){
		String fileName=getImeiFileName();
		return readFile(fileName);
	}

	public void saveImeiId(String id) {
		String fileName=getImeiFileName();
		writeFile(fileName, id);
	}

	
	
	/**
	 * Falls back to "Device" when the manufacturer is empty or null, so the id file is then named
	 * "Device".
	 */
	private String getManufacturerPrefix() {
		String manufacturerSimple = CommonUtil.getManufacturer();
		if (TextUtils.isEmpty(manufacturerSimple)) {
			manufacturerSimple = "Device";
		}
		return manufacturerSimple;
	}
	
	private String getMacFileName(){
		
		// For a manufacturer "X" this gives "X_Mac", and the IMEI variant below gives "X_Imei".
		return getManufacturerPrefix()+"_Mac";
	}
	
	private String getImeiFileName(){
		
		return getManufacturerPrefix()+"_Imei";
	}

	/**
	 * Joins all lines with their line breaks dropped, then decrypts the text with the file key. An
	 * empty or unreadable file gives null rather than an empty string. Because getFile creates a
	 * missing file, a read also leaves an empty file behind.
	 */
	public String readFile(String fileName) {
		boolean sdCardExist =Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!sdCardExist) 
			return null;
		File file = getFile(fileName);
		BufferedReader reader = null;
		String line = null;
		String text = "";
		try {
			reader = new BufferedReader(new FileReader(file));
			while ((line = reader.readLine()) != null) {
				text += line;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		if (text.equals(""))
			return null;
		SdkHelper helper=new SdkHelper(context);
		return helper.decryptString(text,key);
	}

	/**
	 * Replaces the whole file, since append is false, with the encrypted content. IO errors are
	 * only printed.
	 */
	public void writeFile(String fileName, String content) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return;
		}

		FileWriter fileWriter = null;
		try {
			File file = getFile(fileName);
			fileWriter = new FileWriter(file.getAbsolutePath(), false);
		    SdkHelper helper=new SdkHelper(context);
			fileWriter.write(helper.encryptString(content,key));
			fileWriter.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (Exception e) {
				}
			}
		}
	
	}

	// 取工具文件
	private File getFile(String fileName) {

		// Returns a File with an empty path when the name is empty or creation fails. Opening that
		// path then throws inside readFile or writeFile, whose catch blocks absorb it.
		if (!TextUtils.isEmpty(fileName)) {

			try {
				String appDir = getAppDir();
				String fileloc = appDir + fileName;
				File file = new File(fileloc);
				if (!file.exists()) {
					file.createNewFile();
				}
				return file;
			} catch (Exception e) {
				e.printStackTrace();
				return new File("");
			}

		} else {
			return new File("");
		}
	}

	// 取文件夹目录
	private String getStorageDir() {
		File dir;
		dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
		try {
			if (!dir.exists() || dir.isDirectory()) {
				dir.mkdirs();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dir.getAbsolutePath();
	}
	// 取应用目录
	private String getAppDir() {
		File dir;
		dir = new File(getStorageDir() + File.separator + dirName);
		if (!dir.exists()) {
			dir.mkdir();
		}
		// The trailing separator lets getFile append a bare file name. The leading dot in the
		// folder name marks it hidden on Android's Unix-style file system.
		return getStorageDir() + File.separator + dirName + File.separator;
	}

}
