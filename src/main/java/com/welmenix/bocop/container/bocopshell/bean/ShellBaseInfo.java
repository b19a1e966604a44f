/*
 * Holds two strings, first and second, that can be read through getters. The no-arg constructor
 * leaves both null, and no setter is declared.
 */
package com.welmenix.bocop.container.bocopshell.bean;

public class ShellBaseInfo
{
    private String first;
    
    private String second;
    
    public ShellBaseInfo()
    {
    }
    
    public String getFirst()
    {
        return first;
    }
    
    public String getSecond()
    {
        return second;
    }
}
