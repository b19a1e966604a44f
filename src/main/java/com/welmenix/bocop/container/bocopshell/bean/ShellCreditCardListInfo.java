/*
 * Adds a single list of ShellCreditCardInfo entries, saplist, to BaseBean.
 */
package com.welmenix.bocop.container.bocopshell.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShellCreditCardListInfo extends BaseBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private List<ShellCreditCardInfo> saplist;
    
    public List<ShellCreditCardInfo> getSaplist()
    {
        return saplist;
    }
    
    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getSaplist. Before this runs, getSaplist returns null.
     */
    public void setSaplist(List<ShellCreditCardInfo> saplist)
    {
        this.saplist = saplist;
    }
    
}
