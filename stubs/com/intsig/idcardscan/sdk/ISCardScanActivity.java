package com.intsig.idcardscan.sdk;

import android.app.Activity;

/**
 * Stand-in for the IntSig ID-card scan SDK (camera OCR), which no registry serves: a plain
 * Activity for the app's IDCardScanActivity to extend.
 */
public class ISCardScanActivity extends Activity {
}
