/*
 * Serializable holder of a shop's offer details with the same nineteen String fields, single-space
 * defaults, accessors and toString as FavorableInfo. The two classes share no supertype, so a
 * field added or renamed in one is not reflected in the other, and code handling both must be
 * updated in both places.
 */
package com.welmenix.bocop.container.bean.location.favorable;

import java.io.Serializable;

public class FavorableShopInfo implements Serializable {

	/**
	 * Serialized instances of this class restore only while this stays 1; it is checked
	 * independently of FavorableInfo's constant.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 机构编号
	 */
	private String branch_no = " ";
	/**
	 * 机构名称
	 */
	private String name = " ";
	/**
	 * 购买力指数
	 */
	private String custp = " ";
	/**
	 * 机构地址
	 */
	private String address = " ";
	/**
	 * 联系电话
	 */
	private String cusphone1 = " ";
	/**
	 * 备用电话
	 */
	private String cusphone2 = " ";
	/**
	 * 网址
	 */
	private String cusnet = " ";
	/**
	 * 所属连锁 0：境内 1：境外
	 */
	private String ischain = " ";
	/**
	 * 机构代码
	 */
	private String chain_org_id = " ";
	/**
	 * 机构名称
	 */
	private String chain_org_name = " ";
	/**
	 * 银联网络商户
	 */
	private String accpcard = " ";
	/**
	 * 持卡人优惠风格
	 */
	private String cutcontent = " ";
	/**
	 * 开始时间
	 */
	private String cusstart_date = " ";
	/**
	 * 结束时间
	 */
	private String cusend_date = " ";
	/**
	 * 商户优惠说明
	 */
	private String custintro = " ";
	/**
	 * 商户特色
	 */
	private String cusfeature = " ";
	/**
	 * 人均消费
	 */
	private String avgexpen = " ";
	/**
	 * 是否免费停车 0：不免费 1：免费
	 */
	private String isfree_park = " ";
	/**
	 * 是否能刷他行卡 0：不能 1：能
	 */
	private String is_use_other = " ";
	/**
	 * No setter rejects null, so a field set to null loses its space default and later prints as
	 * null in toString; checks for an empty value must cover null, " " and "".
	 */
	public String getBranch_no() {
		return branch_no;
	}
	public void setBranch_no(String branch_no) {
		this.branch_no = branch_no;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCustp() {
		return custp;
	}
	public void setCustp(String custp) {
		this.custp = custp;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCusphone1() {
		return cusphone1;
	}
	public void setCusphone1(String cusphone1) {
		this.cusphone1 = cusphone1;
	}
	public String getCusphone2() {
		return cusphone2;
	}
	public void setCusphone2(String cusphone2) {
		this.cusphone2 = cusphone2;
	}
	public String getCusnet() {
		return cusnet;
	}
	public void setCusnet(String cusnet) {
		this.cusnet = cusnet;
	}
	public String getIschain() {
		return ischain;
	}
	public void setIschain(String ischain) {
		this.ischain = ischain;
	}
	public String getChain_org_id() {
		return chain_org_id;
	}
	public void setChain_org_id(String chain_org_id) {
		this.chain_org_id = chain_org_id;
	}
	public String getChain_org_name() {
		return chain_org_name;
	}
	public void setChain_org_name(String chain_org_name) {
		this.chain_org_name = chain_org_name;
	}
	public String getAccpcard() {
		return accpcard;
	}
	public void setAccpcard(String accpcard) {
		this.accpcard = accpcard;
	}
	public String getCutcontent() {
		return cutcontent;
	}
	public void setCutcontent(String cutcontent) {
		this.cutcontent = cutcontent;
	}
	public String getCusstart_date() {
		return cusstart_date;
	}
	public void setCusstart_date(String cusstart_date) {
		this.cusstart_date = cusstart_date;
	}
	/**
	 * cusend_date is not compared with cusstart_date; any pair of strings, in any order or format,
	 * is accepted.
	 */
	public String getCusend_date() {
		return cusend_date;
	}
	public void setCusend_date(String cusend_date) {
		this.cusend_date = cusend_date;
	}
	public String getCustintro() {
		return custintro;
	}
	public void setCustintro(String custintro) {
		this.custintro = custintro;
	}
	public String getCusfeature() {
		return cusfeature;
	}
	public void setCusfeature(String cusfeature) {
		this.cusfeature = cusfeature;
	}
	public String getAvgexpen() {
		return avgexpen;
	}
	public void setAvgexpen(String avgexpen) {
		this.avgexpen = avgexpen;
	}
	public String getIsfree_park() {
		return isfree_park;
	}
	public void setIsfree_park(String isfree_park) {
		this.isfree_park = isfree_park;
	}
	public String getIs_use_other() {
		return is_use_other;
	}
	public void setIs_use_other(String is_use_other) {
		this.is_use_other = is_use_other;
	}
	/**
	 * Static access to the version constant; takes no instance and returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Output carries the label FavorableResponse, the same as FavorableInfo, so log lines from the
	 * two classes cannot be told apart by prefix; for a fresh instance each part reads like
	 * "branch_no= ", with the space default after each equals sign.
	 */
	@Override
	public String toString() {
		return "FavorableResponse [branch_no=" + branch_no + ", name=" + name
				+ ", custp=" + custp + ", address=" + address + ", cusphone1="
				+ cusphone1 + ", cusphone2=" + cusphone2 + ", cusnet=" + cusnet
				+ ", ischain=" + ischain + ", chain_org_id=" + chain_org_id
				+ ", chain_org_name=" + chain_org_name + ", accpcard="
				+ accpcard + ", cutcontent=" + cutcontent + ", cusstart_date="
				+ cusstart_date + ", cusend_date=" + cusend_date
				+ ", custintro=" + custintro + ", cusfeature=" + cusfeature
				+ ", avgexpen=" + avgexpen + ", isfree_park=" + isfree_park
				+ ", is_use_other=" + is_use_other + "]";
	}
}
