package com.welmenix.bocop.container.hce;

import com.welmenix.bocop.base.BaseApplication;

/**
 * Inherits all behaviour from BaseApplication unchanged.
 */
public class HceApplication extends BaseApplication {
}
