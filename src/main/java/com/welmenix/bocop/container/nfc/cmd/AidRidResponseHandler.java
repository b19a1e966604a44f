/*
 * Turns the server's AID/RID parameter reply into the lists kept by NfcBocopServerPara, then
 * reports the outcome to the listener of the owning NfcAidRidManager. The JsonResponseHandler base
 * parses the body into NfcAidRidInfo. onSuccessData stores that object on the manager, builds each
 * AID entry with NfcCmdGenUtil and each RID field with Conver.HexToBin, and marks the manager
 * inited before calling OnSuccess. Error and exception callbacks go to the same listener, and
 * onFinish closes the progress dialog when the manager showed one.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.bean.AIDFmt;
import com.welmenix.bocop.container.nfc.bean.AIDInfo;
import com.welmenix.bocop.container.nfc.bean.NfcAIDListResponse;
import com.welmenix.bocop.container.nfc.bean.NfcAidRidInfo;
import com.welmenix.bocop.container.nfc.bean.RIDFmt;
import com.welmenix.bocop.container.nfc.bean.RIDInfo;
import com.welmenix.bocop.container.nfc.utils.Conver;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class AidRidResponseHandler extends JsonResponseHandler<NfcAidRidInfo> {
	@SuppressWarnings("rawtypes")
	AidRidResponseHandler(NfcAidRidManager manager, Class clazz) {
		// clazz is passed to the base class as the type that the JSON body is parsed into.
		super(clazz);
		this.manager = manager;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String rawResponse,
			NfcAidRidInfo response) {
		// The response is stored on the manager even when it is null, so a null reply replaces any
		// earlier info and returns without touching mInited or calling the listener.
		manager.info = response;
		if (manager.info == null) {
			return;
		}
		List<AIDInfo> listAid = manager.info.getAidList();
		List<NfcAIDListResponse> lst = new ArrayList<NfcAIDListResponse>();
		if (listAid != null) {
			for (AIDInfo aidInfo : listAid) {
				NfcAIDListResponse aid = new NfcAIDListResponse();
				aid.setAidCode(aidInfo.getAidCde());
				aid.setAidType(aidInfo.getAidTyp());
				AIDFmt aidFmtStr = new AIDFmt();
				aid.setAidVal(NfcCmdGenUtil.parseAidListResponse(aidInfo.getAidVal()));
				lst.add(aid);
			}
			// The AID list is published before the RID list is built, and the RID work and the
			// success callback run only when the AID list is present.
			NfcBocopServerPara.getInstance().setAidList(lst);
			List<RIDInfo> listRid = manager.info.getRidList();
			List<RIDFmt> lstRidFmt = new ArrayList<RIDFmt>();
			for (RIDInfo ridInfo : listRid) {
				RIDFmt rid = new RIDFmt();
				rid.setRidCode(Conver.HexToBin(ridInfo.getRidCde()));
				rid.setRidIdx(Conver.HexToBin(ridInfo.getRidIdx()));
				rid.setRidDate(Conver.HexToBin(ridInfo.getRidAte()));
				rid.setRidVal(Conver.HexToBin(ridInfo.getRidVal()));
				lstRidFmt.add(rid);
			}
			NfcBocopServerPara.getInstance().setRidList(lstRidFmt);
			// mInited is set only after both lists are published, just before the listener's
			// success callback.
			manager.mInited = true;
			manager.mListener.OnSuccess();
		}
	}

	@Override
	public void onFinish() {
		if (manager.isShowLoading) {
			manager.dismissProgressDialog(manager.mContext);
		}
		manager.mListener.onFinish();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		manager.mListener.onError(error);
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable t) {
		// Only the throwable's message reaches the listener, and Throwable.getMessage may return
		// null.
		manager.mListener.onException(t.getMessage());
	}

	final NfcAidRidManager manager;
}
