/*
 * Wraps an Android IsoDep link to a contactless card and offers card commands as methods that
 * return NfcIso7816.IsoResponse. Most commands wrap the bytes that JniPlugin returns. The two
 * readData overloads build GET DATA style APDUs (class 80, instruction CA) here and send them
 * through transceive, which follows the card's status words to join chained replies. The tag is
 * held in a static field that the constructor sets, so transceive always talks to the most
 * recently wrapped tag, and connect must succeed before any exchange.
 */
package com.welmenix.bocop.container.nfc.nfc;

import android.nfc.tech.IsoDep;

import com.welmenix.bocop.container.nfc.JniPlugin;
import com.welmenix.bocop.container.nfc.tech.NfcIso7816;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.dratania.ofa.log.Logger;

import java.io.IOException;
import java.util.Arrays;

public class StdTag {
	/**
	 * Static, so each new StdTag replaces the tag that every instance and the static transceive
	 * use.
	 */
	private static IsoDep nfcTag;
	private NfcIso7816.ID id;
	private static final byte CH_STA_OK = (byte) 0x90;
	private static final byte CH_STA_MORE = (byte) 0x61;
	private static final byte CH_STA_LE = (byte) 0x6C;
	private static final byte[] CMD_GETRESPONSE = { 0x00, (byte) 0xC0, 0x00, 0x00, 0x00 };

	public StdTag(IsoDep tag) {
		nfcTag = tag;
		id = new NfcIso7816.ID(nfcTag.getTag().getId());
        // IsoDep timeout in milliseconds per exchange, 50 seconds here.
        nfcTag.setTimeout(50000);
	}

	public NfcIso7816.ID getID() {
		return id;
	}

	public NfcIso7816.IsoResponse getBalance(boolean isBigSmall) {
		byte[] rep = null;
		rep = JniPlugin.jniTransGetBalanceCmd(isBigSmall);
		return new NfcIso7816.IsoResponse(rep);
	}
	
	/**
	 * 命令：读记录
	 * @param sfi
	 *            短文件标识
	 * @param index
	 *            记录索引
	 * */
	public NfcIso7816.IsoResponse readRecordBoc(int sfi, int index) {
		byte[] rep = null;
		rep = JniPlugin.jniTransReadRecordBocCmd(sfi, index);
		return new NfcIso7816.IsoResponse(rep);
	}

	/**
	 * 命令：读记录
	 * 
	 * @param sfi
	 *            短文件标识
	 * @param index
	 *            记录索引
	 * */
	public NfcIso7816.IsoResponse readRecord(int sfi, int index) {
		byte[] rep = null;

		rep = JniPlugin.jniTransReadRecordCmd(sfi, index);
		return new NfcIso7816.IsoResponse(rep);
	}

	/**
	 *读交易记录 
	 * 
	 * @param index
	 *            记录索引
	 * */
	public NfcIso7816.IsoResponse readRecord(int index) {
		byte[] rep = null;

		rep = JniPlugin.jniTransReadRecordCmd2(index);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse readBinary(int sfi) {
		byte[] rep = null;

		rep = JniPlugin.jniTransReadBinaryCmd(sfi);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse readData(int id) throws IOException {
		byte[] rep = null;
		// P2 keeps only the low five bits of id, e.g. 0x25 gives 0x05. P1 and Le are both 00.
		byte[] cmd = { (byte) 0x80, (byte) 0xCA, 0x00, (byte) (id & 0x1F), 0x00 };

		rep = this.transceive(cmd);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse getData(short ID) {
		byte[] rep = null;

		rep = JniPlugin.jniTransGetDataCmd(ID);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse readData(short id) throws IOException {
		byte[] rep = null;
		// P1 is the high byte of id and P2 its low byte, e.g. 0x9F13 gives 9F 13.
		byte[] cmd = { (byte) 0x80, (byte) 0xCA, (byte) ((id >> 8) & 0xFF), (byte) (id & 0xFF), 0x00, 0x00 };

		rep = this.transceive(cmd);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse selectByID(byte... ID) {
		byte[] rep = null;

		rep = JniPlugin.jniTransSelectByIDCmd(ID);
		 
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse selectByName(byte... name) {
		byte[] rep = null;
		
		rep = JniPlugin.jniTransSelectByNameCmd(name);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse getProcessingOptions(byte... trda) {
		byte[] rep = null;

		rep = JniPlugin.jniTransGPOCmd(trda);
		return new NfcIso7816.IsoResponse(rep);
	}
	
	public NfcIso7816.IsoResponse generateAc(byte cryDaType, byte... trda) {
		byte[] rep = null;
		rep = JniPlugin.jniTransGACCmd(cryDaType, trda);
		return new NfcIso7816.IsoResponse(rep);
	}
	
	/**
	 * 内部认证命令
	 */
	public NfcIso7816.IsoResponse intAuth(byte... intAuthData) {
		byte[] rep = null;
	
		rep = JniPlugin.transInterAuthCmd(intAuthData, intAuthData.length);
		return new NfcIso7816.IsoResponse(rep);
	}

	public NfcIso7816.IsoResponse extAuth(byte... authData) {
		byte[] rep = null;

		rep = JniPlugin.jniTransExtAuthCmd(authData);
		return new NfcIso7816.IsoResponse(rep);
	}
	
	public NfcIso7816.IsoResponse putData(byte... trda) {
		byte[] rep = null;

		rep = JniPlugin.jniTransPutDataCmd(trda);
		return new NfcIso7816.IsoResponse(rep);
	}

	public void connect() throws IOException {
		nfcTag.connect();
	}

	public void close() throws IOException {
		nfcTag.close();
	}

	public boolean isConnect() {
		return nfcTag.isConnected();
	}

	public static byte[] transceive(byte[] send) throws IOException {
		byte[] recv = null;
		byte[] nfcTemp = null;
		// Kept as a copy so the shared GET RESPONSE template is never changed. Each later use
		// takes its own clone.
		byte[] defaultCmd = CMD_GETRESPONSE.clone();
		while (true) {
			nfcTemp = nfcTag.transceive(send);
			Logger.d( "return rep--->" + NfcUtil.toHexString(nfcTemp, 0, nfcTemp.length));
			if (nfcTemp == null) {
				break;
			}
			// A reply shorter than two bytes has no status word and is returned as it is.
			if (nfcTemp.length - 2 < 0) {
				recv = nfcTemp;
				break;
			}
			// On SW1 6C the last byte of the array just sent is changed in place before the loop
			// repeats. On the first pass that array is the caller's own.
			if (nfcTemp[nfcTemp.length - 2] == CH_STA_LE) {
				// wrong length: resend with the Le the card asked for
				send[send.length - 1] = nfcTemp[nfcTemp.length - 1];
			} else {
				// The first usable reply is kept whole, including its status word.
				if (recv == null) {
					recv = nfcTemp;
				} else {
					// append the new chunk over the previous status word
					int oldLength = recv.length;
					// Grows by the chunk minus its two status bytes. With a 10-byte recv and a
					// 6-byte chunk, the new length is 14 and the chunk fills indices 8 to 13, so
					// only the newest status word remains at the end.
					recv = Arrays.copyOf(recv, oldLength + nfcTemp.length - 2);
					for (int i = 0, n = oldLength - 2; i < nfcTemp.length; i++, n++) {
						recv[n] = nfcTemp[i];
					}
				}
				// SW1 61 normally sends another GET RESPONSE. If SW2 is 00, the last byte of the
				// result is set to 0x90 and the loop stops instead. Any other status word ends the
				// loop with the bytes gathered so far.
				if (nfcTemp[nfcTemp.length - 2] == CH_STA_MORE) {
					if (nfcTemp[nfcTemp.length - 1] == 0x00) {
						recv[recv.length - 1] = CH_STA_OK;
						break;
					} else {
						send = defaultCmd.clone();
					}
				} else {
					break;
				}
			}
		}
		return recv;
	}

}
