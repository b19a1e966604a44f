package com.welmenix.bocop.container.nfc.reader.pboc;

import com.welmenix.bocop.container.nfc.bean.NfcCard;
import com.welmenix.bocop.container.nfc.bean.NfcCardProperty;
import com.welmenix.bocop.container.nfc.nfc.SPEC;
import com.welmenix.bocop.container.nfc.nfc.StdTag;
import com.welmenix.bocop.container.nfc.tech.NfcIso7816.IsoResponse;
import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;

import java.util.ArrayList;

import static com.welmenix.bocop.container.nfc.cmd.NfcCmdGenUtil.find;

/**
 * PBOC电子现金（闪付）：卡号、有效期、余额与限额、交易计数、交易日志
 */
public class NfcQuickpass extends NfcStandardPboc {

	@Override
	protected HINT readCard(StdTag tag, NfcCard card) {
		if (!tag.selectByName(DFN_AID).isOkey()) {
			return HINT.GONEXT;
		}
		NfcCardProperty para = createApplication();
		byte[] logEntry = null;
		for (int sfi = 1; sfi <= 4; sfi++) {
			for (int rec = 1; rec <= 10; rec++) {
				IsoResponse r = tag.readRecord(sfi, rec);
				if (!r.isOkey()) {
					break;
				}
				byte[] pan = find(r.getBytes(), 0x5A);
				if (pan != null) {
					para.setProperty(SPEC.PROP.SERIAL, Conver.BinToHex(pan).replace("F", ""));
				}
				byte[] exp = find(r.getBytes(), 0x5F24);
				if (exp != null && exp.length == 3) {
					para.setProperty(SPEC.PROP.DATE, String.format("20%02X.%02X.%02X", exp[0], exp[1], exp[2]));
				}
				if (find(r.getBytes(), 0x9F4D) != null) {
					logEntry = find(r.getBytes(), 0x9F4D);
				}
			}
		}
		para.setProperty(SPEC.PROP.ECASH, yuan(data(tag, 0x9F79)));
		para.setProperty(SPEC.PROP.TLIMIT, yuan(data(tag, 0x9F78)));
		para.setProperty(SPEC.PROP.DLIMIT, yuan(data(tag, 0x9F77)));
		byte[] atc = data(tag, 0x9F36);
		if (atc != null) {
			para.setProperty(SPEC.PROP.COUNT, String.valueOf(NfcUtil.toInt(atc)));
		}
		if (logEntry != null && logEntry.length == 2) {
			parseLog(para, tag, logEntry[0], logEntry[1] & 0xFF);
		}
		configApplication(para);
		// 页面按“中文名;英文名”取币种，configApplication只给英文名
		para.setProperty(SPEC.PROP.CURRENCY1, "人民币;" + getCurrency());
		card.addCardPara(para);
		return HINT.STOP;
	}

	private static byte[] data(StdTag tag, int t) {
		IsoResponse r = tag.getData((short) t);
		return r.isOkey() ? find(r.getBytes(), t) : null;
	}

	/** n12 BCD（分）转元，如 000000012345 为 "123.45" */
	static String yuan(byte[] bcd) {
		if (bcd == null) {
			return null;
		}
		return String.format("%.2f", Long.parseLong(Conver.BinToHex(bcd)) / 100.0);
	}

	/** 按日志格式（9F4F）逐条解析：9A日期 9F21时间 9F02金额 9C交易类型 */
	private void parseLog(NfcCardProperty para, StdTag tag, int sfi, int count) {
		byte[] dol = data(tag, 0x9F4F);
		if (dol == null) {
			return;
		}
		ArrayList<String> log = new ArrayList<String>();
		for (int rec = 1; rec <= count; rec++) {
			IsoResponse r = tag.readRecord(sfi, rec);
			if (!r.isOkey()) {
				break;
			}
			byte[] d = r.getBytes();
			byte[] date = null, time = null, amt = null;
			int type = 0;
			for (int i = 0, off = 0; i < dol.length; ) {
				int t = dol[i++] & 0xFF;
				if ((t & 0x1F) == 0x1F) {
					t = (t << 8) | (dol[i++] & 0xFF);
				}
				int len = dol[i++] & 0xFF;
				if (off + len > d.length) {
					break;
				}
				byte[] v = java.util.Arrays.copyOfRange(d, off, off + len);
				off += len;
				if (t == 0x9A) date = v;
				else if (t == 0x9F21) time = v;
				else if (t == 0x9F02) amt = v;
				else if (t == 0x9C) type = v[0];
			}
			if (date == null || amt == null) {
				continue;
			}
			// 9C 0x60/0x63 为圈存类（收入），其余为消费（支出）
			char sign = (type == 0x60 || type == 0x63) ? '+' : '-';
			log.add(String.format("%c%s;%s;20%02X.%02X.%02X %s", sign, yuan(amt), getCurrency(), date[0], date[1], date[2],
					time == null ? "" : String.format("%02X:%02X", time[0], time[1])));
		}
		if (!log.isEmpty()) {
			para.setProperty(SPEC.PROP.TRANSLOG, log.toArray(new String[log.size()]));
		}
	}

	@Override
	protected SPEC.APP getApplicationId() {
		return SPEC.APP.QUICKPASS;
	}
}
