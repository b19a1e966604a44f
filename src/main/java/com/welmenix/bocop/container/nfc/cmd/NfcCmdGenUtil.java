package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.activity.NfcChongZhengLstActivity;
import com.welmenix.bocop.container.nfc.bean.AIDFmt;
import com.welmenix.bocop.container.nfc.bean.NfcAIDListResponse;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.nfc.StdTag;
import com.welmenix.bocop.container.nfc.tech.NfcIso7816.IsoResponse;
import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.bocop.gopushlibrary.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用选择与写卡前后的卡片数据处理（EMV/PBOC的TLV数据）
 */
public class NfcCmdGenUtil {

	/** 终端默认支持的PBOC应用：借记、贷记、电子现金 */
	private static final String[] DEFAULT_AIDS = { "A000000333010101", "A000000333010102", "A000000333010106" };

	/** 尚无服务端下发的AID列表时，用默认列表 */
	public static void initAidRidData() {
		if (NfcBocopServerPara.getInstance().getAidList() != null) {
			return;
		}
		List<NfcAIDListResponse> lst = new ArrayList<NfcAIDListResponse>();
		for (String aid : DEFAULT_AIDS) {
			NfcAIDListResponse item = new NfcAIDListResponse();
			item.setAidCode(aid);
			item.setAidVal(parseAidListResponse("9F0608" + aid));
			lst.add(item);
		}
		NfcBocopServerPara.getInstance().setAidList(lst);
	}

	/** 终端AID参数（TLV）：9F06 AID，DF11/DF12/DF13 TAC缺省/联机/拒绝，9F1B 最低限额，DF15 阈值，DF16/DF17 选择百分数，DF14 DDOL，9F09 版本 */
	public static AIDFmt parseAidListResponse(String aidVal) {
		AIDFmt fmt = new AIDFmt();
		byte[] d = Conver.HexToBin(aidVal);
		fmt.setAid(hex(find(d, 0x9F06)));
		fmt.setTac_default(hex(find(d, 0xDF11)));
		fmt.setTac_online(hex(find(d, 0xDF12)));
		fmt.setTac_reject(hex(find(d, 0xDF13)));
		fmt.setLow_limit(hex(find(d, 0x9F1B)));
		fmt.setRadom_offset(hex(find(d, 0xDF15)));
		fmt.setSelect_percent_max(hex(find(d, 0xDF16)));
		fmt.setSelect_percent(hex(find(d, 0xDF17)));
		fmt.setDdol_default(hex(find(d, 0xDF14)));
		return fmt;
	}

	/** PSE的FCI：取目录文件的SFI（88） */
	public static void parsePSESelectResponse(IsoResponse resp) {
		byte[] sfi = find(resp.getBytes(), 0x88);
		NfcCmdPara.getInstance().setCardSfi(sfi == null || sfi.length == 0 ? "" : String.valueOf(sfi[0]));
		NfcCmdPara.getInstance().setRspFCI(resp.toString());
	}

	/** PSE目录记录：每个应用模板（61）里的AID（4F）加入候选 */
	public static void parsePSEReadRecord(IsoResponse resp) {
		byte[] d = resp.getBytes();
		for (int i = 0; i < d.length; ) {
			int[] h = header(d, i);
			if (h == null) {
				break;
			}
			if (h[0] == 0x70) {
				i = h[1];
				continue;
			}
			if (h[0] == 0x61) {
				addCandidate(hex(find(slice(d, h[1], h[2]), 0x4F)));
			}
			i = h[1] + h[2];
		}
	}

	/** 应用的FCI：DF名（84）加入候选 */
	public static void parseAIDSelectResponse(IsoResponse resp) {
		addCandidate(hex(find(resp.getBytes(), 0x84)));
		NfcCmdPara.getInstance().setRspDF(resp.toString());
	}

	private static void addCandidate(String aid) {
		if (aid.isEmpty()) {
			return;
		}
		NfcCmdPara para = NfcCmdPara.getInstance();
		if (para.getLstSelectBak() == null) {
			para.setLstSelectBak(new ArrayList<String>());
		}
		if (!para.getLstSelectBak().contains(aid)) {
			para.getLstSelectBak().add(aid);
		}
	}

	/** 按终端AID列表的顺序，选第一个卡片也有的应用 */
	public static boolean selectAid() {
		List<NfcAIDListResponse> aids = NfcBocopServerPara.getInstance().getAidList();
		List<String> cand = NfcCmdPara.getInstance().getLstSelectBak();
		if (aids == null || cand == null) {
			return false;
		}
		for (int i = 0; i < aids.size(); i++) {
			for (String c : cand) {
				if (c.startsWith(aids.get(i).getAidCode())) {
					ICardPara.bocopSelectAID = c;
					NfcBocopServerPara.getInstance().setAidPosition(i);
					return true;
				}
			}
		}
		return false;
	}

	public static NfcAIDListResponse getSelectAidList() {
		List<NfcAIDListResponse> aids = NfcBocopServerPara.getInstance().getAidList();
		int pos = NfcBocopServerPara.getInstance().getAidPosition();
		return (aids == null || pos < 0 || pos >= aids.size()) ? null : aids.get(pos);
	}

	/** 写卡前：从应用记录取卡号（5A）与序号（5F34），取电子现金余额、余额上限、单笔限额与ATC */
	public static void getDataBeforeWrite(StdTag tag) {
		NfcCmdPara para = NfcCmdPara.getInstance();
		for (int sfi = 1; sfi <= 4; sfi++) {
			for (int rec = 1; rec <= 10; rec++) {
				IsoResponse r = tag.readRecord(sfi, rec);
				if (!r.isOkey()) {
					break;
				}
				byte[] pan = find(r.getBytes(), 0x5A);
				if (pan != null) {
					para.setCardPAN(hex(pan).replace("F", ""));
				}
				byte[] psn = find(r.getBytes(), 0x5F34);
				if (psn != null && psn.length > 0) {
					para.setCardPANSerial(NfcUtil.BCDtoInt(psn));
				}
			}
		}
		// 以元保存（页面直接显示，上送前由Conver.formatToLongString转成分）
		para.setCardBal(amount(tag, (short) 0x9F79) / 100f);
		para.setECBalanceLimit(amount(tag, (short) 0x9F77) / 100f);
		para.setECSingleTransactionLimit(amount(tag, (short) 0x9F78) / 100f);
		getDataATC(tag);
	}

	/** GET DATA 取金额（n12 BCD，单位分）；取不到为-1 */
	private static long amount(StdTag tag, short t) {
		IsoResponse r = tag.getData(t);
		byte[] v = r.isOkey() ? find(r.getBytes(), t & 0xFFFF) : null;
		return v == null ? -1 : Long.parseLong(hex(v));
	}

	public static boolean getDataATC(StdTag tag) {
		IsoResponse r = tag.getData((short) 0x9F36);
		byte[] v = r.isOkey() ? find(r.getBytes(), 0x9F36) : null;
		if (v != null) {
			NfcCmdPara.getInstance().setATC(NfcUtil.toInt(v));
		}
		return v != null;
	}

	public static boolean getDataLastOnlineATC(StdTag tag) {
		IsoResponse r = tag.getData((short) 0x9F13);
		byte[] v = r.isOkey() ? find(r.getBytes(), 0x9F13) : null;
		if (v != null) {
			NfcCmdPara.getInstance().setLastOnlineATC(NfcUtil.toInt(v));
		}
		return v != null;
	}

	/** 写卡的卡是否就是读过的卡 */
	public static boolean isCardCompare() {
		NfcCardInfoManager info = NfcCardInfoManager.getInstance();
		return info.getCardInfo() != null
				&& NfcCmdPara.getInstance().getCardPAN().equals(info.getCardInfo().getCardSn());
	}

	/** 冲正列表里点选的记录是否就是这张卡 */
	public static boolean isCardCompareFromCZlst() {
		NfcCmdPara para = NfcCmdPara.getInstance();
		return para.getCardPAN().equals(NfcChongZhengLstActivity.NO)
				&& String.valueOf(para.getCardPANSerial()).equals(NfcChongZhengLstActivity.IDX);
	}

	/** 这张卡今天是否有待冲正的圈存 */
	public static boolean isCardCZCompare() {
		return pending(NfcCmdPara.getInstance().getCardPAN(), null) != null;
	}

	/** 圈存失败后卡片未再交易：当前ATC正是失败那笔所用的ATC（记录的ATC + 1） */
	public static boolean isCardCompareATC() {
		NfcCmdPara para = NfcCmdPara.getInstance();
		NfcCardChongZhengPara cz = ICardPara.CZFromCZlst
				? pending(NfcChongZhengLstActivity.NO, NfcChongZhengLstActivity.IDX)
				: pending(para.getCardPAN(), String.valueOf(para.getCardPANSerial()));
		return cz != null && para.getATC() == cz.getAtc() + 1;
	}

	private static NfcCardChongZhengPara pending(String pan, String psn) {
		NfcCardChongZhengList lst = NfcCardCZManager.readCZSp();
		if (lst == null || lst.getCardLst() == null) {
			return null;
		}
		for (NfcCardChongZhengPara p : lst.getCardLst()) {
			if (p.getTrnpan().equals(pan) && (psn == null || p.getPansqn().equals(psn)) && !p.isSuccess()
					&& !p.isCZWrongATC() && DateFormatUtil.isNfcToday(p.getCardCorrectDate())) {
				return p;
			}
		}
		return null;
	}

	/** 写卡后余额增量是否等于圈存金额 */
	public static boolean compareCardBalanceInc(StdTag tag) {
		long now = amount(tag, (short) 0x9F79);
		long before = Long.parseLong(Conver.formatToLongString(NfcCmdPara.getInstance().getCardBal()));
		return now >= 0 && now - before == Long.parseLong(ICardPara.moneyCash);
	}

	// ---- BER-TLV ----

	/** 在TLV数据（含嵌套模板）中找标签的值，找不到为null */
	public static byte[] find(byte[] d, int tag) {
		if (d == null) {
			return null;
		}
		for (int i = 0; i < d.length; ) {
			int[] h = header(d, i);
			if (h == null) {
				return null;
			}
			if (h[0] == tag) {
				return slice(d, h[1], h[2]);
			}
			boolean constructed = (((h[0] > 0xFF) ? (h[0] >> 8) : h[0]) & 0x20) != 0;
			if (constructed) {
				byte[] v = find(slice(d, h[1], h[2]), tag);
				if (v != null) {
					return v;
				}
			}
			i = h[1] + h[2];
		}
		return null;
	}

	/** {标签, 值的起点, 值的长度}；数据不完整为null */
	private static int[] header(byte[] d, int i) {
		if (i >= d.length) {
			return null;
		}
		int tag = d[i++] & 0xFF;
		if ((tag & 0x1F) == 0x1F && i < d.length) {
			tag = (tag << 8) | (d[i++] & 0xFF);
		}
		if (i >= d.length) {
			return null;
		}
		int len = d[i++] & 0xFF;
		if (len > 0x80) {
			int n = len & 0x7F;
			len = 0;
			while (n-- > 0 && i < d.length) {
				len = (len << 8) | (d[i++] & 0xFF);
			}
		}
		return (i + len > d.length) ? null : new int[] { tag, i, len };
	}

	private static byte[] slice(byte[] d, int from, int len) {
		byte[] r = new byte[len];
		System.arraycopy(d, from, r, 0, len);
		return r;
	}

	private static String hex(byte[] b) {
		return b == null ? "" : Conver.BinToHex(b);
	}
}
