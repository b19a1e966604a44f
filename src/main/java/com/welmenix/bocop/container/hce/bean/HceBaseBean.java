package com.welmenix.bocop.container.hce.bean;

/**
 * Description : a basebean of this module
 */
class HceBaseBean{
}
