package com.welmenix.bocop.container.subapp;

import com.welmenix.bocop.base.BaseApplication;

/**
 * 子应用Application;
 */
public class SubAppApplication extends BaseApplication {
}
