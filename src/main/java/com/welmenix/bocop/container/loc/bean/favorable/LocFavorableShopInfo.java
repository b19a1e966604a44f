package com.welmenix.bocop.container.loc.bean.favorable;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Declared Serializable so a whole record can be stored in an Intent or Bundle.
 */
public class LocFavorableShopInfo  extends BaseBean implements Serializable {

	/**
	 * Changing this value stops data serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field starts as a single space, so a getter returns " " rather than null until its
	 * setter is called. Setters accept null without a check.
	 */
	private String branch_no=" ";//网点号
	private String name=" ";//商户名称
	private String custp=" ";
	
	private String address  =" ";//地址
	/**
	 * Two phone slots; an unset slot reads as a single space.
	 */
	private String cusphone1 =" ";//电话1
	private String cusphone2 =" ";//电话2
	private String cusnet=" ";//商户网址
	/**
	 * Flag fields are plain strings, and this class defines no allowed values for them.
	 */
	private String ischain =" ";//是否连锁
	private String chain_org_id =" ";//连锁商户标识
	private String chain_org_name =" ";//连锁机构名
	private String accpcard =" ";//受理卡种
	private String cutcontent=" ";//优惠内容
	/**
	 * Dates are kept as raw strings with no format check.
	 */
	private String cusstart_date=" ";//优惠开始日期
	private String cusend_date =" ";//优惠结束日期
	private String custintro =" ";//商户简介
	private String cusfeature=" ";//商户特色
	
	/**
	 * Kept as text like the other fields; nothing here parses it as a number.
	 */
	private String avgexpen =" ";//人均消费
	private String isfree_park=" ";//是否免费停车
	private String is_use_other =" ";//是否可使用其他优惠
	

	


	/**
	 * @return the branch_no
	 */
	public String getBranch_no() {
		return branch_no;
	}

	/**
	 * @param branch_no the branch_no to set
	 */
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the custp
	 */
	public String getCustp() {
		return custp;
	}

	/**
	 * @param custp the custp to set
	 */
	public void setCustp(String custp) {
		this.custp = custp;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the cusphone1
	 */
	public String getCusphone1() {
		return cusphone1;
	}

	/**
	 * @param cusphone1 the cusphone1 to set
	 */
	public void setCusphone1(String cusphone1) {
		this.cusphone1 = cusphone1;
	}
	
	/**
	 * @return the cusphone2
	 */
	public String getCusphone2() {
		return cusphone2;
	}

	/**
	 * @param cusphone2 the cusphone2 to set
	 */
	public void setCusphone2(String cusphone2) {
		this.cusphone2 = cusphone2;
	}



	/**
	 * @return the cusnet
	 */
	public String getCusnet() {
		return cusnet;
	}

	/**
	 * @param cusnet the cusnet to set
	 */
	public void setCusnet(String cusnet) {
		this.cusnet = cusnet;
	}

	/**
	 * @return the ischain
	 */
	public String getIschain() {
		return ischain;
	}

	/**
	 * @param ischain the ischain to set
	 */
	public void setIschain(String ischain) {
		this.ischain = ischain;
	}

	/**
	 * @return the chain_org_id
	 */
	public String getChain_org_id() {
		return chain_org_id;
	}

	/**
	 * @param chain_org_id the chain_org_id to set
	 */
	public void setChain_org_id(String chain_org_id) {
		this.chain_org_id = chain_org_id;
	}

	/**
	 * @return the chain_org_name
	 */
	public String getChain_org_name() {
		return chain_org_name;
	}

	/**
	 * @param chain_org_name the chain_org_name to set
	 */
	public void setChain_org_name(String chain_org_name) {
		this.chain_org_name = chain_org_name;
	}

	/**
	 * @return the accpcard
	 */
	public String getAccpcard() {
		return accpcard;
	}

	/**
	 * @param accpcard the accpcard to set
	 */
	public void setAccpcard(String accpcard) {
		this.accpcard = accpcard;
	}

	/**
	 * @return the cutcontent
	 */
	public String getCutcontent() {
		return cutcontent;
	}
	
	
	/**
	 * @param cutcontent the cutcontent to set
	 */
	public void setCutcontent(String cutcontent) {
		this.cutcontent = cutcontent;
	}
	
	/**
	 * @return the cusstart_date
	 */
	public String getCusstart_date() {
		return cusstart_date;
	}

	/**
	 * @param cusstart_date the cusstart_date to set
	 */
	public void setCusstart_date(String cusstart_date) {
		this.cusstart_date = cusstart_date;
	}

	/**
	 * @return the cusend_date
	 */
	public String getCusend_date() {
		return cusend_date;
	}

	/**
	 * @param cusend_date the cusend_date to set
	 */
	public void setCusend_date(String cusend_date) {
		this.cusend_date = cusend_date;
	}

	/**
	 * @return the custintro
	 */
	public String getCustintro() {
		return custintro;
	}

	/**
	 * @param custintro the custintro to set
	 */
	public void setCustintro(String custintro) {
		this.custintro = custintro;
	}

	/**
	 * @return the cusfeature
	 */
	public String getCusfeature() {
		return cusfeature;
	}

	/**
	 * @param cusfeature the cusfeature to set
	 */
	public void setCusfeature(String cusfeature) {
		this.cusfeature = cusfeature;
	}

	/**
	 * @return the avgexpen
	 */
	public String getAvgexpen() {
		return avgexpen;
	}

	/**
	 * @param avgexpen the avgexpen to set
	 */
	public void setAvgexpen(String avgexpen) {
		this.avgexpen = avgexpen;
	}

	/**
	 * @return the isfree_park
	 */
	public String getIsfree_park() {
		return isfree_park;
	}

	/**
	 * @param isfree_park the isfree_park to set
	 */
	public void setIsfree_park(String isfree_park) {
		this.isfree_park = isfree_park;
	}

	/**
	 * @return the is_use_other
	 */
	public String getIs_use_other() {
		return is_use_other;
	}

	/**
	 * @param is_use_other the is_use_other to set
	 */
	public void setIs_use_other(String is_use_other) {
		this.is_use_other = is_use_other;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Static accessor for the serialization id, which is the same for every instance.
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Log output is labelled FavorableResponse rather than the class name and lists every
		// field in declaration order.
		return "FavorableResponse [branch_no=" + branch_no + ", name=" + name
				+ ", custp=" + custp + ", address=" + address
				+ ", cusphone1=" + cusphone1 + ", cusphone2=" + cusphone2
				+ ", cusnet=" + cusnet + ", ischain=" + ischain
				+ ", chain_org_id=" + chain_org_id + ", chain_org_name="
				+ chain_org_name + ", accpcard=" + accpcard + ", cutcontent="
				+ cutcontent + ", cusstart_date=" + cusstart_date
				+ ", cusend_date=" + cusend_date + ", custintro=" + custintro
				+ ", cusfeature=" + cusfeature + ", avgexpen=" + avgexpen
				+ ", isfree_park=" + isfree_park + ", is_use_other="
				+ is_use_other + "]";
	}
		
}
