package com.welmenix.bocop.base.db.pubno;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmenix.bocop.base.bean.BaseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号首页各公众号的最新一条消息，存于 SharedPreferences "pubno_msg"，键为 "pId_pnoId"（pId 为入口编号）。
 */
public class PubNoMsgStore extends BaseBean {

	private String pId;
	private String pnoId;
	private String msgId;
	private String msgTitle;
	private String msgAbstract;
	private String msgTxt;
	private String msgPic;
	private String msgStatus;
	private String createDate;

	public void setpId(String pId) { this.pId = pId; }
	public void setPnoId(String pnoId) { this.pnoId = pnoId; }
	public void setMsgId(String msgId) { this.msgId = msgId; }
	public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
	public void setMsgAbstract(String msgAbstract) { this.msgAbstract = msgAbstract; }
	public void setMsgTxt(String msgTxt) { this.msgTxt = msgTxt; }
	public void setMsgPic(String msgPic) { this.msgPic = msgPic; }
	public void setMsgStatus(String msgStatus) { this.msgStatus = msgStatus; }
	public void setCreateDate(String createDate) { this.createDate = createDate; }

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("pubno_msg", Context.MODE_PRIVATE);
	}

	/** 保存（覆盖）该入口下该公众号的最新消息 */
	public static void savePubNoPrefce(Context context, PubNoMsgStore msg) {
		prefs(context).edit().putString(msg.pId + "_" + msg.pnoId, new Gson().toJson(msg)).commit();
	}

	/** 删除该入口下的全部消息 */
	public static void delByPno(Context context, String pId) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : prefs(context).getAll().keySet()) {
			if (key.startsWith(pId + "_")) {
				editor.remove(key);
			}
		}
		editor.commit();
	}

	/** 存有消息且已订阅（本地有记录）的公众号 */
	public static List<PubNoInfoFields> queryPubNoInfos(Context context) {
		List<PubNoInfoFields> infos = new ArrayList<PubNoInfoFields>();
		PnoDao pnoDao = new PnoDao(context);
		for (Object json : prefs(context).getAll().values()) {
			PubNoInfoFields info = pnoDao.query(new Gson().fromJson((String) json, PubNoMsgStore.class).pnoId);
			if (info != null) {
				infos.add(info);
			}
		}
		return infos;
	}
}
