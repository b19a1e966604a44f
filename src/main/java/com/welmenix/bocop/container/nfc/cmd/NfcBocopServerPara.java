/*
 * Holds server parameters for the NFC flow in one lazily created instance: the AID list, the RID
 * public key list and the index of the card's application, which stays -1 until set.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.NfcAIDListResponse;
import com.welmenix.bocop.container.nfc.bean.RIDFmt;

import java.util.List;

public class NfcBocopServerPara {
	private static NfcBocopServerPara instance = null;
	public static NfcBocopServerPara getInstance(){
		if(null==instance)
			instance = new NfcBocopServerPara();
		return instance;
	}
	
	/**
	 * AID名单
	 */
	private List<NfcAIDListResponse> listAid =null;

	/**
	 * 公钥信息
	 */
	private List<RIDFmt> listRid =null;

	
	public List<NfcAIDListResponse> getAidList() {
		return listAid;
	}
	/**
	 * Stores the given list reference as is; getAidList and getRidList return that same reference
	 * to every caller.
	 */
	public void setAidList(List<NfcAIDListResponse> aidlist) {
		this.listAid = aidlist;
	}
	
	public List<RIDFmt> getRidList(){
		return listRid;
	}
	public void setRidList(List<RIDFmt> ridlist){
		this.listRid = ridlist;
	}
	/**
	 *   记录卡片所在的应用序号，默认为-1
	 */
	private int aidPosition = -1;

	public int getAidPosition() {
		return aidPosition;
	}

	public void setAidPosition(int aidPosition) {
		this.aidPosition = aidPosition;
	}
}
