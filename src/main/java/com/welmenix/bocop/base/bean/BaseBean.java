/*
 * Empty common supertype extended by most request, response and data beans here.
 */
package com.welmenix.bocop.base.bean;

public class BaseBean {
}
