/*
 * Stores three strings through setters only: setType writes first, setDate writes second and
 * setValue writes third. No getters are declared.
 */
package com.welmenix.bocop.container.bocopshell.bean;

public class ShellThreeFieldInfo
{
    private String first;
    
    private String second;
    
    private String third;
    
    public void setType(String first)
    {
        this.first = first;
    }
    
    public void setDate(String second)
    {
        this.second = second;
    }
    
    public void setValue(String third)
    {
        this.third = third;
    }
}
