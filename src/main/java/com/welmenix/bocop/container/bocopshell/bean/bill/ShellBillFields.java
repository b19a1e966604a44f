/*
 * Describes one bill line as twelve strings. Each is marked with Gson's @Expose and starts as the
 * empty string. A Gson built with excludeFieldsWithoutExposeAnnotation reads and writes only these
 * twelve fields, and the static serialVersionUID never appears in Gson output. All values stay
 * text with no parsing, so dates and amounts come back exactly as supplied.
 */
package com.welmenix.bocop.container.bocopshell.bean.bill;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class ShellBillFields extends BaseBean implements Serializable
{
    /**
     * Fixed at 1L. Changing it makes Java deserialization reject streams written with the old
     * value.
     */
    private static final long serialVersionUID = 1L;
    
    @com.google.gson.annotations.Expose
    private String trandate = "";
    
    /**
     * When Gson builds this object through the implicit no-arg constructor, keys missing from the
     * JSON leave these fields at "". An explicit JSON null sets them to null.
     */
    @com.google.gson.annotations.Expose
    private String accdate = "";
    
    @com.google.gson.annotations.Expose
    private String trancur = "";
    
    @com.google.gson.annotations.Expose
    private String acccur = "";
    
    @com.google.gson.annotations.Expose
    private String lastfour = "";
    
    @com.google.gson.annotations.Expose
    private String trandes = "";
    
    /**
     * tranamt and accamt are amounts held as strings, so callers must parse them. The "" default
     * fails that parse: both new BigDecimal("") and Double.parseDouble("") throw
     * NumberFormatException.
     */
    @com.google.gson.annotations.Expose
    private String tranamt = "";
    
    @com.google.gson.annotations.Expose
    private String accamt = "";
    
    @com.google.gson.annotations.Expose
    private String credebt = "";
    
    @com.google.gson.annotations.Expose
    private String trancode = "";
    
    @com.google.gson.annotations.Expose
    private String recvbarnch = "";
    
    @com.google.gson.annotations.Expose
    private String issubranch = "";
    
    public String getTrandate()
    {
        return trandate;
    }
    
    /**
     * Setters accept null and store it, replacing the empty-string default. After
     * setTrandate(null), getTrandate returns null.
     */
    public void setTrandate(String trandate)
    {
        this.trandate = trandate;
    }
    
    public String getAccdate()
    {
        return accdate;
    }
    
    public void setAccdate(String accdate)
    {
        this.accdate = accdate;
    }
    
    public String getTrancur()
    {
        return trancur;
    }
    
    public void setTrancur(String trancur)
    {
        this.trancur = trancur;
    }
    
    public String getAcccur()
    {
        return acccur;
    }
    
    public void setAcccur(String acccur)
    {
        this.acccur = acccur;
    }
    
    public String getLastfour()
    {
        return lastfour;
    }
    
    public void setLastfour(String lastfour)
    {
        this.lastfour = lastfour;
    }
    
    public String getTrandes()
    {
        return trandes;
    }
    
    public void setTrandes(String trandes)
    {
        this.trandes = trandes;
    }
    
    public String getTranamt()
    {
        return tranamt;
    }
    
    public void setTranamt(String tranamt)
    {
        this.tranamt = tranamt;
    }
    
    public String getAccamt()
    {
        return accamt;
    }
    
    public void setAccamt(String accamt)
    {
        this.accamt = accamt;
    }
    
    public String getCredebt()
    {
        return credebt;
    }
    
    public void setCredebt(String credebt)
    {
        this.credebt = credebt;
    }
    
    public String getTrancode()
    {
        return trancode;
    }
    
    /**
     * trancode, recvbarnch and issubranch follow the same pattern as the other fields: stored and
     * returned unchanged, with no lookup or validation.
     */
    public void setTrancode(String trancode)
    {
        this.trancode = trancode;
    }
    
    public String getRecvbarnch()
    {
        return recvbarnch;
    }
    
    public void setRecvbarnch(String recvbarnch)
    {
        this.recvbarnch = recvbarnch;
    }
    
    public String getIssubranch()
    {
        return issubranch;
    }
    
    public void setIssubranch(String issubranch)
    {
        this.issubranch = issubranch;
    }
    
}
