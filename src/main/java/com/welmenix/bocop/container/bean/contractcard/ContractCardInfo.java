/*
 * Plain holder for one card entry: card number, card type, alias and a service-type code.
 */
package com.welmenix.bocop.container.bean.contractcard;

public class ContractCardInfo {
	private String cardno = "";
    private String cardtype = "";
    private String alias = "";
    /**
     * The other fields start as "", so their getters return empty strings rather than null until a
     * setter passes null; trantype alone starts at "02".
     */
    private String trantype = "02";//服务类型 添加值为“02”
    public String getCardno() {
        return cardno;
    }
    public void setCardno(String cardno) {
        this.cardno = cardno;
    }
    public String getTrantype() {
        return trantype;
    }
    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }
    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getCardtype() {
        return cardtype;
    }
    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }
    

}
