/*
 * Holds a set of rates as strings in public fields, one per currency and term, and has no methods
 * beyond the constructor. Each of the 71 fields gets its value in the constructor, so every new
 * instance starts from the same values. There are no getters: callers read or overwrite the fields
 * directly, and a change on one instance leaves other instances untouched. Values are kept exactly
 * as written, so "4.00" and "4.0" are different strings.
 */
package com.welmenix.bocop.container.bean.deposit;

public class YearRateInfo {

	/**
	 * The fields are public and non-final, so any holder can replace a value; nothing parses or
	 * validates them, so a non-numeric string only fails where a caller converts it, for example
	 * with new BigDecimal.
	 */
	public String CURRENTDEPOSITRMB;
	public String CURRENTDEPOSITUSD;
	public String CURRENTDEPOSITHKD;
	public String CURRENTDEPOSITEUR;
	public String CURRENTDEPOSITGBP;
	public String CURRENTDEPOSITAUD;
	public String CURRENTDEPOSITJPY;
	public String CURRENTDEPOSITCAD;
	public String CURRENTDEPOSITCHF;
	public String CURRENTDEPOSITSGD;
	public String WITHDRAWDEPOSITRMB3M;
	public String WITHDRAWDEPOSITRMB6M;
	public String WITHDRAWDEPOSITRMB1Y;
	public String WITHDRAWDEPOSITRMB2Y;
	public String WITHDRAWDEPOSITRMB3Y;
	public String WITHDRAWDEPOSITRMB5Y;
	public String WITHDRAWDEPOSITUSD1M;
	public String WITHDRAWDEPOSITUSD3M;
	public String WITHDRAWDEPOSITUSD6M;
	public String WITHDRAWDEPOSITUSD1Y;
	public String WITHDRAWDEPOSITUSD2Y;
	public String WITHDRAWDEPOSITHKD1M;
	public String WITHDRAWDEPOSITHKD3M;
	public String WITHDRAWDEPOSITHKD6M;
	public String WITHDRAWDEPOSITHKD1Y;
	public String WITHDRAWDEPOSITHKD2Y;
	public String WITHDRAWDEPOSITEUR1M;
	public String WITHDRAWDEPOSITEUR3M;
	public String WITHDRAWDEPOSITEUR6M;
	public String WITHDRAWDEPOSITEUR1Y;
	public String WITHDRAWDEPOSITEUR2Y;
	public String WITHDRAWDEPOSITGBP1M;
	public String WITHDRAWDEPOSITGBP3M;
	public String WITHDRAWDEPOSITGBP6M;
	public String WITHDRAWDEPOSITGBP1Y;
	public String WITHDRAWDEPOSITGBP2Y;
	public String WITHDRAWDEPOSITAUD1M;
	public String WITHDRAWDEPOSITAUD3M;
	public String WITHDRAWDEPOSITAUD6M;
	public String WITHDRAWDEPOSITAUD1Y;
	public String WITHDRAWDEPOSITAUD2Y;
	public String WITHDRAWDEPOSITJPY1M;
	public String WITHDRAWDEPOSITJPY3M;
	public String WITHDRAWDEPOSITJPY6M;
	public String WITHDRAWDEPOSITJPY1Y;
	public String WITHDRAWDEPOSITJPY2Y;
	public String WITHDRAWDEPOSITCAD1M;
	public String WITHDRAWDEPOSITCAD3M;
	public String WITHDRAWDEPOSITCAD6M;
	public String WITHDRAWDEPOSITCAD1Y;
	public String WITHDRAWDEPOSITCAD2Y;
	public String WITHDRAWDEPOSITCHF1M;
	public String WITHDRAWDEPOSITCHF3M;
	public String WITHDRAWDEPOSITCHF6M;
	public String WITHDRAWDEPOSITCHF1Y;
	public String WITHDRAWDEPOSITCHF2Y;
	public String WITHDRAWDEPOSITSGD1M;
	public String WITHDRAWDEPOSITSGD3M;
	public String WITHDRAWDEPOSITSGD6M;
	public String WITHDRAWDEPOSITSGD1Y;
	public String WITHDRAWDEPOSITSGD2Y;
	public String DRAWDEPOSITRMB1Y;
	public String DRAWDEPOSITRMB3Y;
	public String DRAWDEPOSITRMB5Y;
	public String TWOWAYDEPOSITRMB;
	public String NOTICEDEPOSITRMB1D;
	public String NOTICEDEPOSITRMB7D;
	public String EDUDEPOSITRMB1Y;
	public String EDUDEPOSITRMB3Y;
	public String EDUDEPOSITRMB6Y;
	public String HOUSELOANRATE;
	/**
	 * Assignments follow the field declaration order, and no field is left null because each of
	 * the 71 has one line here.
	 */
	public YearRateInfo(){
		// There are ten current-deposit entries, one per currency; several hold 0.0001 rather than
		// 0, so a check for zero will not match them.
		CURRENTDEPOSITRMB="0.35"; // 人民币活期利率 
		CURRENTDEPOSITUSD="0.05";// 美元活期利率 
		CURRENTDEPOSITHKD="0.01";// 港币活期利率 
		CURRENTDEPOSITEUR="0.0001";// 欧元活期利率 
		CURRENTDEPOSITGBP="0.05";// 英镑活期利率 
		CURRENTDEPOSITAUD="0.2375";// 澳元活期利率 
		CURRENTDEPOSITJPY="0.0001";// 日元活期利率 
		CURRENTDEPOSITCAD="0.01";// 加元活期利率 
		CURRENTDEPOSITCHF="0.0001";// 瑞士法郎活期利率 
		CURRENTDEPOSITSGD="0.0001";// 新加坡元活期利率 
		// The RMB fixed-term entries run from 3M to 5Y, while each of the nine other currencies
		// has 1M, 3M, 6M, 1Y and 2Y.
		WITHDRAWDEPOSITRMB3M="2.35";// 人民币三月定存利率 
		WITHDRAWDEPOSITRMB6M="2.55";// 人民币半年定存利率 
		WITHDRAWDEPOSITRMB1Y="2.75";// 人民币一年定存利率 
		WITHDRAWDEPOSITRMB2Y="3.25";// 人民币二年定存利率 
		WITHDRAWDEPOSITRMB3Y="3.75";// 人民币三年定存利率 
		// Compared as strings, this "4.00" does not equal EDUDEPOSITRMB6Y's "4.0" below, even
		// though both parse to the same number; BigDecimal.compareTo returns 0 for the pair.
		WITHDRAWDEPOSITRMB5Y="4.00";// 人民币五年定存利率 
		WITHDRAWDEPOSITUSD1M="0.2";// 美元一月定存利率 
		WITHDRAWDEPOSITUSD3M="0.3";// 美元三月定存利率 
		WITHDRAWDEPOSITUSD6M="0.5";// 美元半年定存利率 
		WITHDRAWDEPOSITUSD1Y="0.75";// 美元一年定存利率 
		WITHDRAWDEPOSITUSD2Y="0.75";// 美元二年定存利率 
		WITHDRAWDEPOSITHKD1M="0.1";// 港币一月定存利率 
		WITHDRAWDEPOSITHKD3M="0.25";// 港币三月定存利率 
		WITHDRAWDEPOSITHKD6M="0.5";// 港币半年定存利率 
		WITHDRAWDEPOSITHKD1Y="0.7";// 港币一年定存利率 
		WITHDRAWDEPOSITHKD2Y="0.7";// 港币二年定存利率 
		WITHDRAWDEPOSITEUR1M="0.01";// 欧元一月定存利率 
		WITHDRAWDEPOSITEUR3M="0.01";// 欧元三月定存利率 
		WITHDRAWDEPOSITEUR6M="0.01";// 欧元半年定存利率 
		WITHDRAWDEPOSITEUR1Y="0.01";// 欧元一年定存利率 
		WITHDRAWDEPOSITEUR2Y="0.01";// 欧元二年定存利率 
		WITHDRAWDEPOSITGBP1M="0.1";// 英镑一月定存利率 
		WITHDRAWDEPOSITGBP3M="0.1";// 英镑三月定存利率 
		WITHDRAWDEPOSITGBP6M="0.1";// 英镑半年定存利率 
		WITHDRAWDEPOSITGBP1Y="0.1";// 英镑一年定存利率 
		WITHDRAWDEPOSITGBP2Y="0.1";// 英镑二年定存利率 
		WITHDRAWDEPOSITAUD1M="1.24";// 澳元一月定存利率 
		WITHDRAWDEPOSITAUD3M="1.3125";// 澳元三月定存利率 
		// "1.3250" keeps a trailing zero, so new BigDecimal gives it scale 4; BigDecimal.equals
		// against "1.325" is false, while compareTo returns 0.
		WITHDRAWDEPOSITAUD6M="1.3250";// 澳元半年定存利率 
		WITHDRAWDEPOSITAUD1Y="1.5";// 澳元一年定存利率 
		WITHDRAWDEPOSITAUD2Y="1.5";// 澳元二年定存利率 
		WITHDRAWDEPOSITJPY1M="0.01";// 日元一月定存利率 
		WITHDRAWDEPOSITJPY3M="0.01";// 日元三月定存利率 
		WITHDRAWDEPOSITJPY6M="0.01";// 日元半年定存利率 
		WITHDRAWDEPOSITJPY1Y="0.01";// 日元一年定存利率 
		WITHDRAWDEPOSITJPY2Y="0.01";// 日元二年定存利率 
		WITHDRAWDEPOSITCAD1M="0.05";// 加元一月定存利率 
		WITHDRAWDEPOSITCAD3M="0.05";// 加元三月定存利率 
		WITHDRAWDEPOSITCAD6M="0.3";// 加元半年定存利率 
		WITHDRAWDEPOSITCAD1Y="0.4";// 加元一年定存利率 
		WITHDRAWDEPOSITCAD2Y="0.4";// 加元二年定存利率 
		WITHDRAWDEPOSITCHF1M="0.0001";// 瑞士法郎一月定存利率 
		WITHDRAWDEPOSITCHF3M="0.0001";// 瑞士法郎三月定存利率 
		WITHDRAWDEPOSITCHF6M="0.0001";// 瑞士法郎半年定存利率 
		WITHDRAWDEPOSITCHF1Y="0.0001";// 瑞士法郎一年定存利率 
		WITHDRAWDEPOSITCHF2Y="0.0001";// 瑞士法郎二年定存利率 
		WITHDRAWDEPOSITSGD1M="0.01";// 新加坡元一月定存利率 
		WITHDRAWDEPOSITSGD3M="0.01";// 新加坡元三月定存利率 
		WITHDRAWDEPOSITSGD6M="0.01";// 新加坡元半年定存利率 
		WITHDRAWDEPOSITSGD1Y="0.01";// 新加坡元一年定存利率 
		WITHDRAWDEPOSITSGD2Y="0.01";// 新加坡元二年定存利率 
		// These three DRAWDEPOSITRMB entries have no label; as stored, they rise through 2.35,
		// 2.55 and 2.65 from 1Y to 5Y.
		DRAWDEPOSITRMB1Y="2.35";
		DRAWDEPOSITRMB3Y="2.55";
		DRAWDEPOSITRMB5Y="2.65";
		TWOWAYDEPOSITRMB="1.65";// 智能通知存款利率 
		NOTICEDEPOSITRMB1D="0.8";// 人民币通知存款1日利率 
		NOTICEDEPOSITRMB7D="1.35";// 人民币通知存款7日利率 
		EDUDEPOSITRMB1Y="2.75";// 人民币教育1年一卡通利率 
		EDUDEPOSITRMB3Y="3.75";// 人民币教育3年一卡通利率 
		EDUDEPOSITRMB6Y="4.0";// 人民币教育6年一卡通利率 
		HOUSELOANRATE = "5.90";// 住房贷款基准利率
	}
}
