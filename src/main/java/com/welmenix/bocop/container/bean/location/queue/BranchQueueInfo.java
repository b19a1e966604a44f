/*
 * Holds branch queue counts in two groups, pub and pri, each split into common and VIP and into
 * waiting and handling, plus a description text. Counts are stored as the strings given and
 * converted only when read. Every int getter parses its field and falls back to 0, printing the
 * stack trace, when the text is null, empty or not a whole number. A reader therefore cannot tell
 * a real zero from missing or bad data.
 */
package com.welmenix.bocop.container.bean.location.queue;

import java.io.Serializable;

/**
 * @Title: BranchQueueInfo.java
 * @Package com.welmenix.bocop.container.bean.location.queue
 * @Description: 排队-网点排队信息
 */
 

public class BranchQueueInfo implements Serializable {
	
	//公共等待笔数
	private String common_pub_wait_num;
	//公共办理笔数
	private String common_pub_counter_num;
	//vip等待笔数
	private String vip_pub_wait_num;
	//vip办理笔数
	private String vip_pub_counter_num;
	
	//对公等待笔数
	private String common_pri_wait_num;
	//对公办理笔数
	private String common_pri_counter_num;
	//vip对公排队
	private String vip_pri_wait_num;
	private String vip_pri_counter_num;
	//网点排队说明
	private String description = "";

	public BranchQueueInfo() {
		super();
	}

	/**
	 * Example: "7" gives 7, while null, "" or "7.5" throw inside parseInt, are caught, and leave
	 * the initial 0 as the result; every count getter below follows the same pattern.
	 */
	public int getCommon_pub_wait_num() {
		int id=0;
		try {
			// parseInt accepts a leading sign, so "-3" comes back as -3; text beyond int range
			// also falls back to 0.
			id=Integer.parseInt(this.common_pub_wait_num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setCommon_pub_wait_num(String common_pub_wait_num) {
		this.common_pub_wait_num = common_pub_wait_num;
	}

	public int getCommon_pub_counter_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.common_pub_counter_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setCommon_pub_counter_num(String common_pub_counter_num) {
		this.common_pub_counter_num = common_pub_counter_num;
	}

	public int getVip_pub_wait_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.vip_pub_wait_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setVip_pub_wait_num(String vip_pub_wait_num) {
		this.vip_pub_wait_num = vip_pub_wait_num;
	}

	public int getVip_pub_counter_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.vip_pub_counter_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setVip_pub_counter_num(String vip_pub_counter_num) {
		this.vip_pub_counter_num = vip_pub_counter_num;
	}

	public int getCommon_pri_wait_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.common_pri_wait_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setCommon_pri_wait_num(String common_pri_wait_num) {
		this.common_pri_wait_num = common_pri_wait_num;
	}

	public int getCommon_pri_counter_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.common_pri_counter_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setCommon_pri_counter_num(String common_pri_counter_num) {
		this.common_pri_counter_num = common_pri_counter_num;
	}

	public int getVip_pri_wait_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.vip_pri_wait_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setVip_pri_wait_num(String vip_pri_wait_num) {
		this.vip_pri_wait_num = vip_pri_wait_num;
	}

	public int getVip_pri_counter_num() {
		int id=0;
		try {
			id=Integer.parseInt((this.vip_pri_counter_num));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public void setVip_pri_counter_num(String vip_pri_counter_num) {
		this.vip_pri_counter_num = vip_pri_counter_num;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Accepts null, which replaces the field's "" default.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	

	
}
