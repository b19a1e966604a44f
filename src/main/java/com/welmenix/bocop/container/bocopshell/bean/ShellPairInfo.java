/*
 * Holds two strings, first and second, readable only through getters. The no-arg constructor
 * leaves both null, and no setter is declared.
 */
package com.welmenix.bocop.container.bocopshell.bean;

public class ShellPairInfo
{
    private String first;
    
    private String second;
    
    public ShellPairInfo()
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
