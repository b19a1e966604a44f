/*
 * Holds one set of AID parameters as plain strings together with an optional list of versions.
 * Each string field starts as "" and versionLst starts as null, so a caller that reads an unset
 * field gets an empty string, except for the version list. The class parses, validates and
 * combines nothing; getters return, and setters store, exactly the reference they are given.
 * NfcAIDListResponse holds one of these as its aidVal.
 */
package com.welmenix.bocop.container.nfc.bean;

import java.util.List;

public class AIDFmt {
	private String aid = "";
	private String asi = "";
	/**
	 * The three tac_ values are stored separately as raw strings; nothing here checks their length
	 * or format.
	 */
	private String tac_default = "";
	private String tac_online = "";
	private String tac_reject = "";
	/**
	 * Kept as a string like the other numeric-looking values, so a caller that needs a number must
	 * parse it.
	 */
	private String radom_offset = "";
	private String low_limit = "";
	private String select_percent_max = "";
	private String select_percent = "";
	private String ddol_default = "";
	/**
	 * Unlike the string fields, this stays null until setVersionLst is called, so callers must
	 * check for null before iterating.
	 */
	private List<String> versionLst=null;
	
	
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	
	public String getAsi() {
		return asi;
	}
	public void setAsi(String asi) {
		this.asi = asi;
	}
	
	public String getTac_default() {
		return tac_default;
	}
	public void setTac_default(String tac_default) {
		this.tac_default = tac_default;
	}
	public String getTac_online() {
		return tac_online;
	}
	public void setTac_online(String tac_online) {
		this.tac_online = tac_online;
	}
	public String getTac_reject() {
		return tac_reject;
	}
	public void setTac_reject(String tac_reject) {
		this.tac_reject = tac_reject;
	}
	public String getRadom_offset() {
		return radom_offset;
	}
	public void setRadom_offset(String radom_offset) {
		this.radom_offset = radom_offset;
	}
	public String getLow_limit() {
		return low_limit;
	}
	public void setLow_limit(String low_limit) {
		this.low_limit = low_limit;
	}
	public String getSelect_percent_max() {
		return select_percent_max;
	}
	public void setSelect_percent_max(String select_percent_max) {
		this.select_percent_max = select_percent_max;
	}
	public String getSelect_percent() {
		return select_percent;
	}
	public void setSelect_percent(String select_percent) {
		this.select_percent = select_percent;
	}
	public String getDdol_default() {
		return ddol_default;
	}
	public void setDdol_default(String ddol_default) {
		this.ddol_default = ddol_default;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object.
	 */
	public List<String> getVersionLst() {
		return versionLst;
	}
	public void setVersionLst(List<String> versionLst) {
		this.versionLst = versionLst;
	}
	
	
}
