/*
 * Collects, stores, reads back and encrypts crash records for the crash handler that init
 * installs, and init must run first because it also records the user id and server settings that
 * later reports use. A crash trace is turned into text by getCrashInfo, combined with device and
 * app details in fillCrashInfo, and appended by saveCrashLogInternal as a block of "key|value"
 * lines to a per-device log file named from getMid. genCrashInfoFromFile later parses that file
 * back into records, SM4-encrypting each trace, while getCrashLogSize and the delete methods
 * manage the same file. The static appContext and userid fields are shared by these steps.
 */
package com.dratania.crashcollector;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dratania.crypto.Sm4Cipher;
import com.dratania.crashcollector.bean.AppParam;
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
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃信息的收集、保存、读取与加密工具类。
 * 使用前需调用 init(Context, AppParam, String) 注册崩溃处理器。
 */
public class CrashInfoUtil {
	
	/**
	 * Log tag for this class, used in both Log and LogUtil calls.
	 */
	private static final String TAG = CrashInfoUtil.class.getName();
	private static final String CHARSET = "UTF-8";
	private static final Charset CHAR_SET = Charset.forName(CHARSET);
	/** 
	 * 日志的编码方式 这里使用UTF-8格式 
	 */  
	private static final String CHAR_ENCODE = "UTF-8";
	/** 
	 * 保存的日志文件名的扩展名 
	 */  
	private static final String LOG_SUFFIX = ".log";  
	/**
	 * Built from the external storage root when the class loads; the log methods in this class
	 * build their paths from getFilesDir instead.
	 */
	public static final String PATH=Environment.getExternalStorageDirectory().getPath() 
			+ "/"+ "BocopCrash" + "/" + "log" + "/";
	/**
	 * 设置文件删除阈值大小，如果日志文件超过该阈值，则删除日志文件，单位kb
	 */
	public static final int FILE_SIZE_TO_DELETE = 100;
	
	
	/**
	 * 设置文件上传阈值，如果日志文件超过该阈值，则触发文件上传，单位kb
	 */
	public static final int FILE_SIZE_TO_UPLOAD = 10;

	/**
	 * Writes two lowercase hex digits per byte, zero-padding values under 0x10, so 0x0A gives "0a"
	 * and (byte)-1 gives "ff" through the 0xFF mask.
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length);
		String subStr = "";

		for (byte aByte : bytes) {
			subStr = Integer.toHexString(aByte & 0XFF);

			if (subStr.length() < 2) {
				sb.append('0');
			}

			sb.append(subStr);
		}
		return sb.toString();
	}

	/**
	 * Inverse of bytesToHexString: null or empty input returns null, and an odd-length string
	 * drops its last character because nLen rounds down.
	 */
	public static byte[] hexStringToBytes(String s) {
		byte[] ret;

		if (isEmpty(s)) {
			return  null;
		}

		// Upper-casing lets the lowercase output of bytesToHexString be looked up in charToByte's
		// uppercase digit table; "0aff" becomes {0x0A, (byte)0xFF}.
		s = s.toUpperCase();
		int nLen = s.length() / 2;
		char[] ch = s.toCharArray();
		ret = new byte[nLen];

		for (int i = 0; i < nLen; i++) {
			//每2位字符转换成1个字节，并将高低位组合成1个字节
			ret[i] = (byte)((charToByte(ch[i * 2]) << 4) | charToByte(ch[i * 2 + 1]));
		}
		return ret;
	}

	/**
	 * 将一个十六进制字符转换为对应的数值．
	 */

	private static byte charToByte(char c) {
		// The digit's position in the table is its value, so 'C' gives 12.
		return  (byte)"0123456789ABCDEF".indexOf(c);  //indexOf()功能为寻找指定字符出现时的位置（从零开始）．
	}

	/*
	 * 对数据进行SM4加密
	 */

	public static String sm4EncryString(String key, String plaintext) throws UnsupportedEncodingException {
		Sm4Cipher sm4Cipher = new Sm4Cipher();
		String encryData = null;
		int len = 0;

		// Output length is the UTF-8 byte count rounded up to whole 16-byte blocks: 20 bytes gives
		// 32, 16 gives 16, and empty text gives 0.
		len = (int)(Math.ceil(plaintext.getBytes("UTF-8").length / (double)16) * 16);

		// Short keys are right-padded with '0' characters to 16, so "abc" becomes
		// "abc0000000000000"; longer keys are passed as they are.
		if (key.length() < 16) {
			key = addZeroForNum(key,16 - key.length());
		}

		byte[] indata = plaintext.getBytes("UTF-8");
		byte[] inkey = key.getBytes("UTF-8");
		byte[] outdata = new byte[len];

		// The final argument 1 selects encryption, per the inline note; the hex result is twice
		// len characters, so 32 bytes give 64 characters.
		sm4Cipher.crypt(indata, len, inkey, outdata, 1);//加密
		encryData = bytesToHexString(outdata);
		encryData = encryData.trim();
		return encryData;
	}

	/**
	 * SM4解密
	 *
	 */

	public static String sm4DecryString(String key, String encrydata) throws UnsupportedEncodingException {
		Sm4Cipher sm4Cipher = new Sm4Cipher();
		String data = null;
		int len = 0;
		// Each 32 hex characters are one 16-byte block, so 64 hex characters give a 32-byte
		// buffer; the key is padded the same way as in sm4EncryString.
		len = (int)(16 * Math.ceil(encrydata.length() / (double)32));

		if (key.length() < 16) {
			key = addZeroForNum(key, 16 - key.length());
		}

		byte[] inData = hexStringToBytes(encrydata);
		byte[] inKey = key.getBytes("UTF-8");
		byte[] output = new byte[len];

		// Mode 0 here is the decrypting counterpart of the 1 used in sm4EncryString.
		sm4Cipher.crypt(inData, len, inKey, output, 0);
		data = new String(output, "UTF-8");
		// String.trim removes leading and trailing characters up to U+0020, which includes NUL
		// bytes left in the fixed-size output buffer.
		data = data.trim();
		return data;
	}

	/**
	 * 对密钥进行补0处理，在末尾追加指定个数的0．
	 * @param str 原字符串
	 * @param zeroCount 需要追加的0的个数
	 * @return 补0后的字符串
	 */
	protected static String addZeroForNum(String str, int zeroCount) {
		// For example, ("ab", 3) gives "ab000".
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(str);

		for (int i = 0; i < zeroCount; i++) {
			strBuf.append("0");
		}
		return strBuf.toString();
	}

    /**
     * Set by IOnCrashedListener.onCrashed and used by the delete methods when they are called with
     * a null context.
     */
    private static Context appContext = null;
    /**
     * Filled by init, with "tourist" when the given user id is empty, and copied into each record
     * by fillCrashInfo.
     */
    static String userid = null;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * 说明：计算字符串的MD5值并转换为十六进制字符串
     * @param str
     * @return
     */

    public static String genMD5Str(String str) {
        MessageDigest md5 = null;
        String md5Str = null;

        // Empty or null input only logs and returns null, so callers must handle a null digest.
        if (isEmpty(str)) {
            Log.i(TAG, "加密数据为空。");
        } else {
            try {
                md5 = MessageDigest.getInstance("MD5");
            } catch (Exception e) {
                e.printStackTrace();
                return md5Str;
            }

            // Hashes the UTF-8 bytes and returns 32 lowercase hex characters.
            md5Str = bytesToHexString(md5.digest(str.getBytes(CHAR_SET)));
        }
        return md5Str;
    }

    /**
     * The device id, ANDROID_ID and serial are concatenated and hashed, giving a fixed
     * 32-character name for the log file on the same device; string concatenation turns any null
     * part into the text "null".
     */
    private static String getMid(Context ctx){
        String mTelPhone = ( (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        String mAndroId = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String mDevveSerial = getDeviceSerialForMid2();
        return getMD5Str(mTelPhone + mAndroId + mDevveSerial);
    }

    /**
     * Reads the "ro.serialno" property through reflection on android.os.SystemProperties; any
     * failure is swallowed and leaves the empty string, so getMid still gets a value.
     */
    private static String getDeviceSerialForMid2(){
        String serial = "";

        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            Method get = c.getMethod("get", String.class);

            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
        }
        return serial;
    }
    /**
     * 将字符串转成MD5值
     *
     * @param string
     * @return
     */
    private static String getMD5Str(String string) {
        byte[] hash;

        try {
            MessageDigest md5  = MessageDigest.getInstance("MD5");

            md5.reset();
            // Same digest as genMD5Str, but failures return an empty string instead of null.
            md5.update(string.getBytes("UTF-8"));
            hash = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        StringBuffer hex = new StringBuffer();

        for (int i = 0; i < hash.length; i++) {
            // Bytes below 0x10 get a leading zero so every byte takes exactly two hex characters.
            if ((0xFF & hash[i]) < 0x10) {
                hex.append("0").append(Integer.toHexString((0xFF & hash[i])));
            } else {
                hex.append(Integer.toHexString(0xFF & hash[i]));
            }
        }
        return hex.toString();
    }

    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }

    private static String getUserid(){
        return	userid;
    }

    /**
     * 说明：获取内存使用占有率
     */
    @SuppressLint("NewApi")
    static String getMemUsage(Context context) {
        ActivityManager am  = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        double totalMem = 0;
        double availMem = 0;

        am.getMemoryInfo(memInfo);
        totalMem = memInfo.totalMem;
        availMem = memInfo.availMem;

        // On API 16 and later the result is used over total memory as a percentage: total 4000 and
        // available 1000 give "75.00%".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return String.format("%.2f%%", (totalMem - availMem) / totalMem * 100);
        }
        else
        {
            return String.format("%.2f%%", (totalMem - memInfo.availMem / 1024L) / totalMem * 100);
        }

    }

    /**
     * 说明：得到系统时间
     */
    static String getCurrentTime() {
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        // Formats as year-month-day then hour:minute:second in the default locale; this string
        // later also seeds the SM4 key in genCrashInfoFromFile.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 说明：判断网络是否为WIFI连接
     */
    static boolean isWIFIConnection(Context context)
    {
        // A missing Wi-Fi NetworkInfo counts as not connected.
        ConnectivityManager connMgr  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetworkInfo != null) {
            return wifiNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * 说明：判断网络是否为移动网络连接
     */
    static boolean isMobileConnection(Context context) {
        ConnectivityManager connMgr  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo moblieNetwork = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (moblieNetwork != null) {
            return moblieNetwork.isConnected();
        }
        return false;
    }

    static String getPhoneNumber(Context context) {
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = telManager.getLine1Number();

        // An empty number is reported as null, which formatCrashLog writes as the text "null".
        if (isEmpty(phoneNumber)) {
            return null;
        } else {
            LogUtil.i(TAG, "所获得的手机号：" + phoneNumber);
        }
        return phoneNumber;
    }


    /**
     * 将收集到的崩溃信息转换成字符串。
     *
     * @param throwable
     */
    public static String getCrashInfo(Throwable throwable) {
        // The full trace is printed first, then each cause in the chain is printed again on its
        // own, so nested causes appear more than once.
        StringBuffer crashInfo = new StringBuffer();
        Throwable cause = throwable.getCause();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);

        while (cause != null)
        {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        crashInfo.append(writer.toString());
        return crashInfo.toString();
    }


    /**
     * 将应用及终端相关参数填入到CrashInfoCriteria对象中。
     *
     * @param crashInfo
     */
    public static void fillCrashInfo(Context context, String crashInfo, CrashInfoCriteria criteria) {
        PackageManager mgr = context.getPackageManager();

        try {
            // A missing package leaves the marker "VersionNotFound" rather than failing the whole
            // record.
            criteria.setAppVer(mgr.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            criteria.setAppVer("VersionNotFound");
        }
        criteria.setAppName(context.getPackageName());
        criteria.setAndroidVersion(Build.VERSION.RELEASE);
        criteria.setPhoneModel(android.os.Build.MODEL);
        criteria.setPhoneNo(getPhoneNumber(context));
        criteria.setUserId(getUserid());
        criteria.setCrashTime(getCurrentTime());
        // Wi-Fi is checked before mobile, so a device with both connected is recorded as "Wifi".
        if (isWIFIConnection(context)) {
            criteria.setNetworkType("Wifi");
        }
        else {
            if (isMobileConnection(context)) {
                criteria.setNetworkType("Mobile");
            } else {
                criteria.setNetworkType("None");
            }
        }
        criteria.setRamUsage(getMemUsage(context));

        // Collapses each CRLF or LF, with an optional following tab, and each lone CR into a
        // single space, so "\n\tat x" becomes " at x" and the whole trace fits on the one
        // "crashinfo|" line that genCrashInfoFromFile reads back.
        crashInfo = crashInfo.replaceAll("\r?\n\t?|\r", " ");
        criteria.setCrashInfo(crashInfo);
    }

    /**
     * Rebuilds records from the log file: a "phonemodel" line starts a new record, and the
     * following keyed lines fill in that record until the next "phonemodel". Any exception,
     * including a missing file, is printed and whatever was parsed so far is returned.
     */
    public static ArrayList<CrashInfoCriteria> genCrashInfoFromFile(Context context) {
        ArrayList<CrashInfoCriteria> crashInfos = new ArrayList<CrashInfoCriteria>();
        File fileDir = context.getFilesDir();
        File file = new File(fileDir, getMid(context) + ".log");

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = null;
            CrashInfoCriteria crashCriteria = null;
            String[] data;

            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so "userid|" still yields data[1] as
                // "".
                data = line.split("\\|", -1);
                if ("phonemodel".equals(data[0])) {
                    crashCriteria = new CrashInfoCriteria();
                    crashCriteria.setPhoneModel(data[1]);
                    crashInfos.add(crashCriteria);
                } else if ("osversion".equals(data[0])) {
                    crashCriteria.setAndroidVersion(data[1]);
                } else if ("networktype".equals(data[0])) {
                    crashCriteria.setNetworkType(data[1]);
                } else if ("ramusage".equals(data[0])) {
                    crashCriteria.setRamUsage(data[1]);
                } else if ("userid".equals(data[0])) {
                    crashCriteria.setUserId(data[1]);
                } else if ("phoneno".equals(data[0])) {
                    crashCriteria.setPhoneNo(data[1]);
                } else if ("appname".equals(data[0])) {
                    crashCriteria.setAppName(data[1]);
                } else if ("appver".equals(data[0])) {
                    crashCriteria.setAppVer(data[1]);
                } else if ("crashtime".equals(data[0])) {
                    crashCriteria.setCrashTime(data[1]);
                } else if ("crashinfo".equals(data[0])) {
                    // The key is the 32-character MD5 hex of the record's crash time, so it needs
                    // no padding in sm4EncryString.
                    String key = genMD5Str(crashCriteria.getCrashTime());
                    String crashInfo = null;

                    // Traces are cut to their first 2000 characters before encryption.
                    if (data[1].length() > 2000) {
                        crashInfo = data[1].substring(0, 2000);
                    }
                    else {
                        crashInfo = data[1];
                    }
                    String encryCrashInfo = sm4EncryString(key,crashInfo); //对日志信息进行加密
                    LogUtil.i(TAG, "encry info len " + encryCrashInfo.length() + "encry info: " + encryCrashInfo);
                    crashCriteria.setCrashInfo(encryCrashInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return crashInfos;
    }

    /**
     * 获取日志大小，单位kb
     */
    public static int getCrashLogSize(Context context) {
        int sizeInKb = 0;
        File fileDir = context.getFilesDir();
        File file = new File(fileDir, getMid(context) + ".log");
        boolean fileExists = file.exists();

        if (fileExists == true) {
            // Integer division rounds down: 10239 bytes count as 9 KB, and a missing file counts
            // as 0.
            sizeInKb = (int)(file.length() / 1024);
        }
        return sizeInKb;
    }

    public static boolean deleteCrashLogFile(Context context) {
        boolean deleted = false;
        Context ctx = context;

        // A null context falls back to the one saved by setContext, which is how the upload
        // success callback calls this.
        if(ctx == null) {
            ctx = appContext;
        }
        File fileDir = ctx.getFilesDir();
        File file = new File(fileDir, getMid(ctx) + ".log");
        deleted = file.delete();
        return deleted;
    }
    
    public static boolean deleteCrashLogFileSd(Context context) {
        boolean deleted = false;
        Context ctx = context;

        if(ctx == null) {
            ctx = appContext;
        }

        // Targets a "BocopCrash/log/" folder under the app files directory, the same place
        // saveCrashLogToSDCard writes.
        File fileDir = new File(ctx.getFilesDir(), "BocopCrash/log/");
        File file = new File(fileDir, getMid(ctx) + ".log");
        deleted = file.delete();
        return deleted;
    }
    
    private static String formatCrashLog(CrashInfoCriteria criteria){
    	// Writes one record as ten "key|value" lines whose keys match those parsed in
    	// genCrashInfoFromFile, in the same order, with "phonemodel" first to open the record;
    	// null fields become the text "null".
    	String s  = "phonemodel" + "|" + criteria.getPhoneModel() + "\n" + "osversion" + "|" 
                + criteria.getAndroidVersion() + "\n" + "networktype" + "|" 
                + criteria.getNetworkType()+ "\n" + "ramusage" + "|" + criteria.getRamUsage() 
                + "\n" + "userid" + "|" +  criteria.getUserId() + "\n" + "phoneno" + "|" 
                + criteria.getPhoneNo() + "\n" + "appname" + "|" + criteria.getAppName() + "\n" 
                + "appver" +  "|" + criteria.getAppVer() + "\n" + "crashtime"+ "|" 
                + criteria.getCrashTime() + "\n" + "crashinfo"+ "|" + criteria.getCrashInfo() + "\n";
    	return s;
    }
    /**
     * 说明：将日志信息保存到本地文件中
     */
    public static boolean saveCrashLogInternal(Context context,CrashInfoCriteria criteria) {
        boolean result = true;

        try {
            File fileDir = context.getFilesDir();
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The file name is the getMid hash plus ".log", the same name the read, size and
            // delete methods build.
            File file = new File(fileDir, getMid(context) + LOG_SUFFIX);
            LogUtil.i(TAG, "Crash Log name " + file.getName());
            // Opened in append mode, so every crash adds another record block to the same file.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(formatCrashLog(criteria).getBytes(CHAR_ENCODE));
            fos.close();
        } catch (Exception e) {
        	e.printStackTrace();
        	LogUtil.e(TAG, "saveCrashLogInternal failed!");
            result = false;
        }
        return result;
    }
    
    /**
     * 说明：将日志信息保存到应用私有目录的文件中
     */
    public static void saveCrashLogToSDCard(Context context,CrashInfoCriteria criteria) {
    	// The write only happens while external storage reports mounted, although the file itself
    	// goes under the app files directory.
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		File fileDir = new File(context.getFilesDir(), "BocopCrash/log/");
    		if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
    		File file = new File(fileDir, getMid(context)+ LOG_SUFFIX);
    		
    		FileOutputStream fos = null;
    		try {
    			fos = new FileOutputStream(file, true);
    			fos.write(formatCrashLog(criteria).getBytes(CHAR_ENCODE));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null)
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
    	} else {
    		LogUtil.w(TAG, "sdcard unmounted,skip dump exception");
    	}
    }
    
    public static String readStringFromFile(File file){
		String string = null;
		// Returns null for a null file and also for any read failure, because string is only
		// assigned after the loop finishes.
		if(file==null){return string;}
		FileReader fis=null;
		char[] inputBuffer = new char[1024];
		StringBuilder out = new StringBuilder();
		int len;
		try {
			fis= new FileReader(file);
			// Reads in 1024-character chunks with FileReader's default charset until end of file.
			while ((len=fis.read(inputBuffer))!=-1) {
				out.append(inputBuffer,0,len);
			}
			string = out.toString();
		}catch (Exception e) {
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return string;
	}
    
    public static String readStringFromFile(String path){
    	// An empty or null path returns null without touching the file system.
    	return	!isEmpty(path)?readStringFromFile(new File(path)):null;
    }

	/**
	 * Installs the crash handler singleton as the default uncaught exception handler with
	 * IOnCrashedListener attached, then stores the user id and hands the network parameters and
	 * server address on.
	 */
	public static void init( Context context,AppParam param, String serverIp){
		BocopCrashHandler bocopCrashHandler=BocopCrashHandler.getInstance();
		bocopCrashHandler.init(context);
		bocopCrashHandler.setOnCrashedListener(new IOnCrashedListener());
		Thread.setDefaultUncaughtExceptionHandler(bocopCrashHandler);
		if(isEmpty(param.getUserId())){
			userid="tourist";
		}else{
			userid=param.getUserId();
		}
		CrashInfoNet.setNetpara(param);
		UrlConfig.setServerIp(serverIp);
	}

	/**
	 * 设置是否打印调试信息到logcat
	 * @param enableDefaultLog 是否打印调试信息
	 */
	public static void setDebug(boolean enableDefaultLog) {
		LogUtil.enableDefaultLog = enableDefaultLog;
	}

}
