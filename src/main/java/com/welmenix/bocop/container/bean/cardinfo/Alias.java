/*
 * Holds five string values about a card alias. They are filled either all at once by the
 * five-argument constructor or one by one through setters on an instance from the no-argument
 * constructor. Nothing is checked or defaulted, so any field left unset stays null.
 */
package com.welmenix.bocop.container.bean.cardinfo;

import java.io.Serializable;

/**
 * 卡别名类
 * 
 */
public class Alias implements Serializable {
	private String userid;
	private String odalls;
	private String alias;
	private String trntyp;
	private String tmtamt;

	/**
	 * 空参构造器
	 */
	public Alias() {
		super();
	}
	
	/**
	 * 构造器
	 * 
	 * @param userid
	 * @param odalls
	 * @param alias
	 * @param trntyp
	 * @param tmtamt
	 */
	public Alias(String userid, String odalls, String alias, String trntyp,
			String tmtamt) {
		super();
		this.userid = userid;
		this.odalls = odalls;
		this.alias = alias;
		this.trntyp = trntyp;
		this.tmtamt = tmtamt;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOdalls() {
		return odalls;
	}

	public void setOdalls(String odalls) {
		this.odalls = odalls;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getTrntyp() {
		return trntyp;
	}

	public void setTrntyp(String trntyp) {
		this.trntyp = trntyp;
	}

	public String getTmtamt() {
		return tmtamt;
	}

	public void setTmtamt(String tmtamt) {
		this.tmtamt = tmtamt;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order and shows null as "null"; for example, a new
		// Alias() gives "Alias [userid=null, odalls=null, alias=null, trntyp=null, tmtamt=null]".
		return "Alias [userid=" + userid + ", odalls=" + odalls + ", alias="
				+ alias + ", trntyp=" + trntyp + ", tmtamt=" + tmtamt + "]";
	}
}
