package com.welmenix.bocop.container.pubno.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.db.pubno.PubNoMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公众号菜单参数 Bean，包含父级Menu及其子Menu。
 */
public class PubNoMenuParam extends BaseBean implements Serializable {

    /**
     * Fixed at 1; changing it stops instances serialized under the old value from being read back.
     */
    private static final long serialVersionUID = 1L;
    
    /** 当前父级Menu */
    private PubNoMenu parentMenu;
    /** 所有子Menu */
    private List<PubNoMenu> childMenus = new ArrayList<PubNoMenu>();

    public PubNoMenuParam() {
        super();
    }
    
    /**
     * @param parentMenu 父级Menu
     */
    public PubNoMenuParam(PubNoMenu parentMenu) {
        // Only the parent is set; the child list keeps its empty default.
        super();
        this.parentMenu = parentMenu;
    }
    
    /**
     * @return the parentMenu
     */
    public PubNoMenu getParentMenu() {
        return parentMenu;
    }

    /**
     * @param parentMenu the parentMenu to set
     */
    public void setParentMenu(PubNoMenu parentMenu) {
        this.parentMenu = parentMenu;
    }

    /**
     * @return the childMenus
     */
    public List<PubNoMenu> getChildMenus() {
        // Returns the held list itself, so adding to it changes this bean's children.
        return childMenus;
    }

    /**
     * @param childMenus the childMenus to set
     */
    public void setChildMenus(List<PubNoMenu> childMenus) {
        // Keeps the caller's list, not a copy; passing null replaces the empty default with null.
        this.childMenus = childMenus;
    }


}
