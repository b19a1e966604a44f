/*
 * Installs the uncaught-exception handler and handles the crash records it produces. It turns a
 * throwable into text and fills a CrashInfoCriteria with app, device, user and network details. It
 * appends that record to a log file in the app's files directory, then later reads the file back
 * into records whose crash text is SM4-encrypted. The write and read sides share one line format,
 * "key|value" with phonemodel first and crashinfo last, so they must be changed together.
 * AppInfoCollecter.init should run first, since fillCrashInfo reads the user id it stores.
 */
package com.dratania.crashcollector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dratania.crypto.Sm4Cipher;
import com.dratania.crashcollector.bean.CrashInfoCriteria;
import com.dratania.crashcollector.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class CrashInfoCollect {
	
	private static final String TAG = CrashInfoCollect.class.getName();
	
	/** 触发删除的数据量 */
    public final static int FILE_SIZE_TO_DELETE = 100;
    
    /** 触发上传的数据量 */
    public final static int FILE_SIZE_TO_UPLOAD = 10;
    
    /** log后缀名*/
    public final static String LOG_SUFFIX = "crashinfo.log";

    /** 存储地址 */
    public final static String PATH = Environment.getExternalStorageDirectory().getPath() + "/BocopCrash/log/";
    
    /** 加密算法用编码格式 */
	private static final String CHAR_ENCODE = "UTF-8";
    private static final String CHARSET = "UTF-8";
	/**
	 * Used for the bytes hashed by genMD5Str; the cipher methods encode with CHAR_ENCODE instead.
	 */
	private static final Charset CHAR_SET = Charset.forName(CHARSET);

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// The handler gets the context and a listener before it becomes the default handler, so it
		// is fully set up by the time any thread's uncaught exception reaches it.
		final BocopCrashHandler crash = BocopCrashHandler.getInstance();
		crash.init(context);
		crash.setOnCrashedListener(new IOnCrashedListener());
		Thread.setDefaultUncaughtExceptionHandler(crash);
	}
	
	/** SM4加密*/
	public static String sm4EncryString(String key,String hexStr) throws UnsupportedEncodingException{
        Sm4Cipher sm4 = new Sm4Cipher();
        // Input length rounded up to a multiple of 16 bytes, the SM4 block size: 20 UTF-8 bytes
        // give ceil(20/16)*16 = 32, and exactly 32 bytes stay 32.
        int byteLen = (int) (Math.ceil(hexStr.getBytes(CHAR_ENCODE).length / 16.0) * 16);
        // Keys shorter than 16 characters go to addZeroForNum with the missing count; keys of 16
        // or more characters are used unchanged.
        if (key.length() < 16) {
            key = CrashInfoUtil.addZeroForNum(key, 16 - key.length());
        }
        byte[] srcData = hexStr.getBytes(CHAR_ENCODE);
        byte[] skey = key.getBytes(CHAR_ENCODE);
        byte[] cipher = new byte[byteLen];
        // 1: 加密
        sm4.crypt(srcData, byteLen, skey, cipher, 1);
        return (CrashInfoUtil.bytesToHexString(cipher).trim());
    }
	
	public static String sm4DecryString(String key,String secret) throws UnsupportedEncodingException{
        Sm4Cipher sm4 = new Sm4Cipher();
        // Each cipher byte is two hex characters, so the buffer holds 16 bytes per 32 characters,
        // rounded up: a 64-character secret gives a 32-byte output buffer.
        int byteLenCIP = (int) (16 * Math.ceil(secret.length() / 32.0));
        if (key.length() < 16) {
            key = CrashInfoUtil.addZeroForNum(key, 16 - key.length());
        }
        byte[] cipherData = CrashInfoUtil.hexStringToBytes(secret);
        byte[] skey = key.getBytes(CHAR_ENCODE);
        byte[] decryptData = new byte[byteLenCIP];
        // 0: 解密
        sm4.crypt(cipherData, byteLenCIP, skey, decryptData, 0);
        // trim drops leading and trailing characters at or below space, such as zero bytes, from
        // the decoded buffer.
        return (new String(decryptData, CHAR_ENCODE).trim());
    }
    
    /**
	 * 生成MD5字符串
	 * 
	 * @param mobileInfo 需要加密的数据
	 * @return MD5后的字符
	 */
	public static String genMD5Str(String mobileInfo) {
		// Null is returned for empty input or when no MD5 digest is available; otherwise the
		// caller gets the hex form of the digest.
		String md5Str = null;
		if (CrashInfoUtil.isEmpty(mobileInfo)) {
			Log.i(TAG, "加密数据为空。");
		} else {
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (Exception e) {
				e.printStackTrace();
				return md5Str;
			}
			byte[] input = mobileInfo.getBytes(CHAR_SET);
			byte[] enInfo = md.digest(input);
			md5Str = CrashInfoUtil.bytesToHexString(enInfo);
		}
		return md5Str;
	}
	
	/**
	 * 获取异常日志详细信息
	 * 
	 * @param ex 异常信息
	 * @return 异常及其各级cause的堆栈信息
	 */
	public static String getCrashInfo(Throwable ex) {
		StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The top throwable's trace is written first, then each cause in turn down the chain, all
        // into one string.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        return sb.toString();
	}
	
	/**
	 * 填充崩溃详细信息
	 * 
	 * @param ctx               上下文
	 * @param crashInfo         详细信息
	 * @param crich             详细信息格式
	 */
	public static void fillCrashInfo(Context ctx, String crashInfo, CrashInfoCriteria crich) {
	    PackageManager pm = ctx.getPackageManager();
        // A missing package entry records the marker "VersionNotFound" instead of failing the
        // whole record.
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            crich.setAppVer(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            crich.setAppVer("VersionNotFound");
        }
        crich.setAppName(ctx.getPackageName());
        crich.setAndroidVersion(Build.VERSION.RELEASE);
        crich.setPhoneModel(Build.MODEL);
        crich.setPhoneNo(CrashInfoUtil.getPhoneNumber(ctx));
        crich.setUserId(AppInfoCollecter.getUserid());
        crich.setCrashTime(CrashInfoUtil.getCurrentTime());
        // Wifi is checked before mobile, so a device that reports both is recorded as "Wifi"; if
        // neither is connected the value stays "None".
        String netType = "None";
        if (CrashInfoUtil.isWIFIConnection(ctx)) {
            netType = "Wifi";
        } else if (CrashInfoUtil.isMobileConnection(ctx)) {
            netType = "Mobile";
        }
        crich.setNetworkType(netType);
        crich.setRamUsage(CrashInfoUtil.getMemUsage(ctx));
        // Line breaks, each with an optional tab after it, become single spaces, so the whole
        // trace stays on the one crashinfo line that genCrashInfoFromFile reads back.
        crich.setCrashInfo(crashInfo.replaceAll("\\r?\\n\\t?", " "));
	}
	
	/** 拼接文字，用于写入文件*/
	private static String formatCrashLog(CrashInfoCriteria crich) {
        // Writes ten "key|value" lines per record. phonemodel must stay first and crashtime must
        // come before crashinfo, because the reader starts a new record at phonemodel and keys the
        // encryption by the crash time it read earlier.
        StringBuffer buf = new StringBuffer();
        buf.append("phonemodel").append("|").append(crich.getPhoneModel()).append("\n");
        buf.append("osversion").append("|").append(crich.getAndroidVersion()).append("\n");
        buf.append("networktype").append("|").append(crich.getNetworkType()).append("\n");
        buf.append("ramusage").append("|").append(crich.getRamUsage()).append("\n");
        buf.append("userid").append("|").append(crich.getUserId()).append("\n");
        buf.append("phoneno").append("|").append(crich.getPhoneNo()).append("\n");
        buf.append("appname").append("|").append(crich.getAppName()).append("\n");
        buf.append("appver").append("|").append(crich.getAppVer()).append("\n");
        buf.append("crashtime").append("|").append(crich.getCrashTime()).append("\n");
        buf.append("crashinfo").append("|").append(crich.getCrashInfo()).append("\n");
        return buf.toString();
	}
	
	/**
	 * 保存错误信息到filesDir中
	 * 
	 * @param ctx    上下文
	 * @param crich  异常的详细信息
	 * @return       保存成功与失败
	 */
	public static boolean saveCrashLogInternal(Context ctx, CrashInfoCriteria crich) {
		boolean ret = true;
		try {
		    File fileDir = ctx.getFilesDir();
		    if (!fileDir.exists()) {
		        fileDir.mkdirs();
            }
		    // LOG_SUFFIX is the whole file name. Opening with append set to true adds each record
		    // after the earlier ones, so records build up across crashes.
		    File f = new File(fileDir, CrashInfoCollect.LOG_SUFFIX);
		    LogUtil.i(TAG, "Crash Log name " + f.getName());
		    FileOutputStream fos = new FileOutputStream(f, true);
		    byte[] bytes = formatCrashLog(crich).getBytes(CHAR_ENCODE);
		    fos.write(bytes);
		    fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(TAG, "saveCrashLogInternal failed!");
			// Any exception while opening, encoding or writing is reported through the false
			// return instead of being thrown.
			ret = false;
		}
		return ret;
	}

    /**
     * 保存错误信息到应用私有目录中
     * 
     * @param ctx    上下文
     * @param crich  异常的详细信息
     */
    public static void saveCrashLogToSDCard(Context ctx, CrashInfoCriteria crich) {
        // Nothing is written unless external storage is mounted. The target is a BocopCrash/log
        // subfolder of the files directory, appended like the internal log, and errors are only
        // printed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fileDir = new File(ctx.getFilesDir(), "BocopCrash/log/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File f = new File(fileDir, LOG_SUFFIX);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f, true);
                byte[] bytes = formatCrashLog(crich).getBytes(CHAR_ENCODE);
                fos.write(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.w(TAG, "sdcard unmounted,skip dump exception");
        }
        return;
    }
    
    /**
     * 根据crash日志文件生成数据
     * 
     */
    public static ArrayList<CrashInfoCriteria> genCrashInfoFromFile(Context ctx){
    	// If reading fails, the records parsed so far are returned; a missing log file gives an
    	// empty list.
    	ArrayList<CrashInfoCriteria> crichList = new ArrayList<>();
    	File fileDir = ctx.getFilesDir();
    	File logFile = new File(fileDir, LOG_SUFFIX);
    	String line;
    	CrashInfoCriteria crichTemp = null;
    	try {
    		BufferedReader fr = new BufferedReader(new FileReader(logFile));
			while((line = fr.readLine()) != null){
				// The -1 limit keeps an empty value after the '|', so infos[1] exists even for a
				// line like "phoneno|".
				String[] infos = line.split("\\|", -1);
				// A phonemodel line opens a new record and adds it to the list at once; the lines
				// after it fill that same record.
				if ("phonemodel".equals(infos[0])) {
					crichTemp = new CrashInfoCriteria();
					crichTemp.setPhoneModel(infos[1]);
					crichList.add(crichTemp);
				} else if ("osversion".equals(infos[0])) {
					crichTemp.setAndroidVersion(infos[1]);
				} else if ("networktype".equals(infos[0])) {
					crichTemp.setNetworkType(infos[1]);
				} else if ("ramusage".equals(infos[0])) {
					crichTemp.setRamUsage(infos[1]);
				} else if ("userid".equals(infos[0])) {
					crichTemp.setUserId(infos[1]);
				} else if ("phoneno".equals(infos[0])) {
					crichTemp.setPhoneNo(infos[1]);
				} else if ("appname".equals(infos[0])) {
					crichTemp.setAppName(infos[1]);
				} else if ("appver".equals(infos[0])) {
					crichTemp.setAppVer(infos[1]);
				} else if ("crashtime".equals(infos[0])) {
					crichTemp.setCrashTime(infos[1]);
				} else if ("crashinfo".equals(infos[0])) {
					// The key is the MD5 hex of this record's crash time, so the crashtime line
					// must be read before the crashinfo line.
					String key = genMD5Str(crichTemp.getCrashTime());//用crash time字段生成key
					String info = infos[1];
					//截断过长的崩溃信息,最多保留2000个字符
                    if (info.length() > 2000) {
                        // A 2500-character trace keeps only its first 2000 characters; shorter
                        // text passes through unchanged.
                        info = info.substring(0, 2000);
                    }
                    String crashEncryInfo = sm4EncryString(key, info);
                    LogUtil.i(TAG, "encry info len " + crashEncryInfo.length() + "encry info: " + crashEncryInfo);
					crichTemp.setCrashInfo(crashEncryInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return crichList;
    }
}
