/*
 * Makes the imported card-scanning activity available under this package unchanged.
 */
package com.welmenix.bocop.container.remote.activity;

import com.intsig.ccrengine.ISCardScanActivity;

public class BankCardScanActivity extends ISCardScanActivity {
}
