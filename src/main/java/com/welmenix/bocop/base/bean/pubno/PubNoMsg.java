package com.welmenix.bocop.base.bean.pubno;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 公众号消息：推送或历史消息查询得到，存于消息表 pno_msg。
 */
public class PubNoMsg extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msgId;
	private String pnoId;
	private String msgType;
	private String msgTitle;
	private String msgAbstract;
	private String msgTxt;
	private String msgStatus;
	private String msgPic;
	private String createDate;
	private String isRead;
	/** 列表编辑模式下是否选中，不入库 */
	public transient boolean isSelected;

	public String getMsgId() { return msgId; }
	public void setMsgId(String msgId) { this.msgId = msgId; }
	public String getPnoId() { return pnoId; }
	public void setPnoId(String pnoId) { this.pnoId = pnoId; }
	public String getMsgType() { return msgType; }
	public void setMsgType(String msgType) { this.msgType = msgType; }
	public String getMsgTitle() { return msgTitle; }
	public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
	public String getMsgAbstract() { return msgAbstract; }
	public void setMsgAbstract(String msgAbstract) { this.msgAbstract = msgAbstract; }
	public String getMsgTxt() { return msgTxt; }
	public String getMsgStatus() { return msgStatus; }
	public String getMsgPic() { return msgPic; }
	public void setMsgPic(String msgPic) { this.msgPic = msgPic; }
	public String getCreateDate() { return createDate; }
	public void setCreateDate(String createDate) { this.createDate = createDate; }
	public String getIsRead() { return isRead; }
	public void setIsRead(String isRead) { this.isRead = isRead; }
	public boolean isSelected() { return isSelected; }
	public void setSelected(boolean selected) { this.isSelected = selected; }
}
