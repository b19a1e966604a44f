/*
 * Subclass of BaseApplication that adds no members and inherits all of its behaviour.
 */
package com.welmenix.bocop.container.nfc;

import com.welmenix.bocop.base.BaseApplication;

public class NfcApplication extends BaseApplication {
}
