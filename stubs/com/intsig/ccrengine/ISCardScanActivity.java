package com.intsig.ccrengine;

import android.app.Activity;

/**
 * Stand-in for the IntSig bank-card scan SDK (camera OCR), which no registry serves: a plain
 * Activity for the app's BankCardScanActivity to extend.
 */
public class ISCardScanActivity extends Activity {
}
