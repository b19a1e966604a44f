package com.welmenix.bocop.base.activity;

import com.intsig.ccrengine.ISCardScanActivity;

/**
 * 功能:继承SDK提供的银行卡扫描类，此类可添加到清单文件中 <br/>
 * 使用说明：该类直接添加到清单文件即可使用，不需要添加任何代码<br/>
 */
public class BankCardScanActivity extends ISCardScanActivity {

}
