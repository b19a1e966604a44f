/*
 * Reads and writes card records in a CardDataStore, opening and closing it around every call, and
 * derives a working 3DES key from the K001 record. Each lookup calls findRecord with 3, takes
 * rst[2] as the hex value and turns a missing record into CardException "8002". unlockK001 also
 * needs a Context that supplies a TelephonyManager, and it uses up one K001 entry per call.
 */
package com.peltania.card;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peltania.crypto.HexUtil;
import com.peltania.crypto.TripleDes;
import com.norvirel.db.CardDataStore;
import com.norvirel.util.ByteUtils;
import com.norvirel.util.CardException;

public class CardClient {
	private CardDataStore store;
	private Context context;

	public CardClient(Context context) {
		store = new CardDataStore(context);
		this.context = context;
	}

	/**
	 * The byte is stored as two hex chars under id 1, and getAppState parses them with radix 16,
	 * so 0x0A reads back as 10.
	 */
	public void setAppState(byte state) {
		store.open();
		byte[] temp = new byte[1];
		temp[0] = state;
		store.updateRecord("m_byAppState", 1,
				ByteUtils.bytesToHex(temp, 0, 1), 3);

		store.close();
	}

	/**
	 * Overwrites len bytes at offset in the decoded buffer with data taken from fromOffset, then
	 * rewrites the record under the id held in rst[1]; offset 4 with len 2 changes bytes 4 and 5
	 * only.
	 */
	public void patchInterBuffer(short offset, byte[] data, short fromOffset,
			short len) {
		store.open();
		Object[] rst = store.findRecord("0d01_0e01_inter", 3);
		String hex = String.valueOf(rst[2]);
		byte[] data2 = ByteUtils.hexToBytes(hex);
		int id = Integer.parseInt(String.valueOf(rst[1]));		
		System.arraycopy(data, fromOffset, data2, offset, len);
		hex = HexUtil.toHex(data2);
		store.updateRecord("0d01_0e01_inter", id, hex, 3);
		store.close();
	}

	public byte[] getDolOffset() throws CardException {
		store.open();
		Object[] rst = store
				.findRecord("DOLOffSet", 3);
		store.close();
		if (rst == null) {
			throw new CardException("8002");
		}
		return ByteUtils.hexToBytes(String.valueOf(rst[2]));
	}

	/**
	 * Closing the store before the null check releases it even when the key is missing.
	 */
	public byte[] readBytes(String key) throws CardException {
		store.open();
		Object[] rst = store.findRecord(key, 3);
		store.close();
		if (rst == null) {
			throw new CardException("8002");
		}
		return ByteUtils.hexToBytes(String.valueOf(rst[2]));
	}
	
	public int getAppState() throws CardException {
		store.open();
		Object[] rst = store.findRecord("m_byAppState", 3);
		store.close();
		if (rst == null) {
			throw new CardException("8002");
		}
		return Integer.parseInt(String.valueOf(rst[2]), 16);
	}
	
	public byte[] tryReadBytes(String key) {
		store.open();
		Object[] rst = store.findRecord(key, 3);
		store.close();
		// A null result fails the instanceof test, so a missing key returns null instead of
		// throwing.
		if (!(rst instanceof Object[])) {
			return null;
		}
		return ByteUtils.hexToBytes(String.valueOf(rst[2]));
		
	}

	public String readString(String key) throws CardException {
		store.open();
		Object[] rst = store.findRecord(key, 3);
		store.close();
		if (rst == null) {
			throw new CardException("8002");
		}
		return String.valueOf(rst[2]);
	}
	
	public Object[] unlockK001() throws CardException {
		String cardKey = null;
		int keyVersion = 0;
		String secPubHash = null;
		String storeSecPubHash = null;
		
		ByteUtils.verifyRecord(store, 3);
		
		store.open();
		Object[] rst = store.findRecord("K001", 3);
		store.close();
		
		if (rst == null) {
			throw new CardException("8002");
		}
		
		int len = Integer.parseInt(String.valueOf(rst[1]));
		
		if (len == 0)
			throw new CardException("6982");
		
		// Record layout (hex): version [0,2) | secPubHash [2,34) | check value [34,40) | card key [40,72) | remaining entries
		cardKey=String.valueOf(rst[2]);
		if (cardKey.compareToIgnoreCase("")==0) {
			throw new CardException("6982");
		} else {
			keyVersion=Integer.parseInt(cardKey.substring(0,2),16);	
			secPubHash=String.valueOf(cardKey).substring(2, 34);
			storeSecPubHash=String.valueOf(cardKey).substring(34, 40);
			cardKey=String.valueOf(cardKey).substring(40,72);
		}
		TripleDes oDes = new TripleDes();
		oDes.setKey("38383838383838383838383838383838");
		
		//获得设备号
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String devId = tm.getDeviceId();
		// The device id plus card-key hex chars 2 to 6, left-padded with zeros to 32 hex chars, is
		// decrypted under the fixed key into secPub.
		String kMaster = devId + cardKey.substring(2, 6);
		byte[] secPub = null;		
		
		//准备主密钥
		while (kMaster.length() < 32)
			kMaster = "0" + kMaster;	
		try {
			secPub = oDes.decryptEcb(ByteUtils.hexToBytes(kMaster));
		}catch (Exception e) {
			throw new CardException("6f00");					
		}
		
		oDes.setKey(secPub);
		
		
		byte[] workKey = null;
		byte[] keyCheckRst = null;
		try {
			// secPubHash encrypted under secPub gives workKey; the first 3 bytes of 16 zero bytes
			// decrypted under workKey must then match the stored 6-char check value.
			workKey = oDes.encryptEcb(HexUtil.fromHex(secPubHash));
			oDes.setKey(workKey);
			keyCheckRst = oDes.decryptEcb(HexUtil.fromHex("00000000000000000000000000000000"));			
		}catch (Exception e) {
			throw new CardException("6f00");					
		}
		if (storeSecPubHash.compareToIgnoreCase(ByteUtils.bytesToHex(keyCheckRst, 0, 3))!=0) {
			cardKey=String.valueOf(rst[2]);
			// The first 72 hex chars are dropped and the rest is written back with count
			// remain.length()/72, so a failed check still uses up the entry; a 216-char value
			// leaves 144 chars and count 2.
			String remain=cardKey.substring(72,cardKey.length());
			store.open();
			store.appendValue("K001", remain.length() / 72, remain, false, 3);
			store.close();
			throw new CardException("6982");
		}
		else{
			String record=String.valueOf(rst[2]);
			String remain=record.substring(72,record.length());
			
			//更新剩余子密钥存储
			store.open();
			store.appendValue("K001", remain.length() / 72, remain, false, 3);
			store.close();
			oDes.setKey(workKey);
			return new Object[] {keyVersion, cardKey, oDes};
		}
	}
}
