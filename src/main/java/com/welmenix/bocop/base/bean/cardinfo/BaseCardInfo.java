/*
 * Empty class with no members; it does not extend BaseBean.
 */
package com.welmenix.bocop.base.bean.cardinfo;

public class BaseCardInfo {
}
