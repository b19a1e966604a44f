/*
 * Subclasses the ID card scan SDK's activity with no added behavior, giving it a class in this
 * package.
 */
package com.welmenix.bocop.container.remote.activity;

import com.intsig.idcardscan.sdk.ISCardScanActivity;

public class IDCardScanActivity extends ISCardScanActivity {
}
