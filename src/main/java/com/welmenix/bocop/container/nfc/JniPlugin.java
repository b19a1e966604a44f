/*
 * Java side of the native NfcCard library: every method here is a JNI native with no Java body.
 * The static initialiser loads the library the first time the class is initialised, so no native
 * can run before that. If the library cannot be found, System.loadLibrary throws
 * UnsatisfiedLinkError and the class fails to initialise. Most methods are static, but
 * jniTransceive and the two rsa methods are instance methods, so they need a JniPlugin object.
 */
package com.welmenix.bocop.container.nfc;

import com.welmenix.bocop.container.nfc.bean.RIDFmt;

import java.util.List;

/**
 * JNI binds each method to a native symbol built from this package, class and method name, so
 * renaming or moving any of them breaks the link at call time with UnsatisfiedLinkError.
 */
public class JniPlugin {
	  
	static {  
	    // 加载本地库 libNfcCard.so
		System.loadLibrary("NfcCard");  
	}
	  
	public native byte[] jniTransceive(byte[] pCo);

	public native static byte[] jniTransSelectByIDCmd(byte[] pucRid);

	public native static byte[] jniTransSelectByNameCmd(byte[] pucAid);

	public native static byte[] jniTransReadRecordCmd(int desc, int id);
	
	public native static byte[] jniTransReadRecordBocCmd(int desc, int id);
	
	public native static byte[] jniTransReadBinaryCmd( int id);

	public native static byte[] jniTransGetBalanceCmd(boolean flag);

	public native static byte[] jniTransExtAuthCmd(byte[] data);
	
	public native static byte[] jniTransGetDataCmd(short tag);
	
	public native static byte[] jniTransPutDataCmd(byte[] data);

	public native static byte[] transInterAuthCmd(byte[] aucRamExAuth ,int transType);
	
	public native static byte[] jniTransGPOCmd(byte[] pdol);
	
	public native static byte[] jniTransReadRecordCmd2(int id);
	
	public native static byte[] jniTransGACCmd(byte p1, byte[] tag9458);
	
	public native static boolean initDataOauth();

	public native static byte[] encodeSHA(byte[] data);
	
	public native static void jniCmdParaResetPara();

	public native static void jniCmdParaParsePdol(byte[] pdol);

	/**
	 * This native and the other natives declared as Object return an untyped result, so callers
	 * must cast it to whatever type the native code builds.
	 */
	public native static Object jniCmdParaGetRspReadRecord();

	public native static Object jniCmdParaGetLstReadRecord();

	public native static byte[] jniCmdParaGetCardNo();

	public native static byte[] jniCmdParaGetCmdGPO();

	public native static byte[] jniCmdParaGetLoadTime();

	public native static byte[] jniCmdParaGetLoadDate();
	
	/**
	 * Unlike its neighbours this name starts with a capital J, and it must stay that way to match
	 * its native symbol.
	 */
	public native static void JniCmdParaSetCardBalance(byte[] balance);

	public native static void jniParseGPOResponse(byte[] response);

	public native static void jniParseReadRecordResponse(byte[] response,boolean flag);

	public native static Object jniCmdParaGetAcResponse();

	public native static void jniGenARQCRequestCmd();

	public native static byte[] jniGenARQCCmd();

	public native static void jniParseAcResponse(byte[] response);

	public native static byte[] jniCmdParaGetArpc();

	public native static byte[] jniCmdParaGetCmdARQC();

	public native static byte[] jniCmdParaGetSecAcData();

	public native static void jniGenGPOCmdNoTagTmp();
	
	public native static void jniGenAcCmdNoTag();
	
	public native static void jniGenSecAcCmdNoTag();

	public native static byte[] jniCmdParaGetRecordByTag(byte[] tag);

	public native static void jniParseARQCRequestResponse(byte [] response);
	
	public native static Object jniCmdParaGetAcResponseSec();
	
	public native static void jniParseSecAcResponse(byte [] response);
	
	public native byte[] rsaGetPublicKeyByte(String modulus,String exponent);
	
	public native  byte[] rsaDecyptByPublicKey(String modulus,byte[] data);
	
	public native static boolean getDataOauth(byte[] pKey);
	
	public native static boolean getRidPara(List<RIDFmt> ridList);
	
	public native static byte[] jniCmdParaGetCmdAcSec();
	
	public native static byte[] jniCmdParaGetCmdAc();
	
	public native static byte[] jniCmdParaGetAcData();
	
	public native static byte[] jniCmdParaGetAip();
	
	public native static byte[] jniCmdParaGetCardSn();
	
	public native static byte[] jniCmdParaGetCardShell();
}
