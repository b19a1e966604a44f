/*
 * Wraps one ArrayList of WalletActSrvDTO so it can travel as a single serializable object; the
 * list starts null.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletDelUsrCardInfo extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored and returned by reference, so edits to the returned list change this object's
	 * contents.
	 */
	private ArrayList<WalletActSrvDTO> actSrvList;

	
	public ArrayList<WalletActSrvDTO> getActSrvList() {
		return actSrvList;
	}
	public void setActSrvList(ArrayList<WalletActSrvDTO> actSrvList) {
		this.actSrvList = actSrvList;
	}
	
	
}
