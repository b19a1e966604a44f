package com.welmenix.bocop.base.bean.choose;

/**
 * 选择弹窗的一项：显示的名称和对应的编号
 */
public class ChoosePopBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
