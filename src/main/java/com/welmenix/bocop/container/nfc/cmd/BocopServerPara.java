/*
 * Lazily created singleton that caches the AID and RID lists fetched from the server, plus an AID
 * index. Both lists stay null until they are set. The index starts at -1 until a position is
 * stored, and every value lasts for the whole process.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.AIDListResponse;
import com.welmenix.bocop.container.nfc.bean.RIDFmt;

import java.util.List;

/**
 * 从服务器请求获取的数据
 */
public class BocopServerPara {
	private static BocopServerPara instance;
	private List<AIDListResponse> listAid = null;
	private List<RIDFmt> listRid = null;
	private int aidPosition = -1;
	
	public static BocopServerPara getInstance() {
		if (instance == null) {
			instance = new BocopServerPara();
		}
		return instance;
	}
	
	public List<AIDListResponse> getAidList() {
		return listAid;
	}

	public void setAidList(List<AIDListResponse> listAid) {
		this.listAid = listAid;
	}
	
	public List<RIDFmt> getRidList() {
		return listRid;
	}

	public void setRidList(List<RIDFmt> listRid) {
		this.listRid = listRid;
	}

	public int getAidPosition() {
		return aidPosition;
	}

	public void setAidPosition(int aidPosition) {
		this.aidPosition = aidPosition;
	}

	
	
	
}
