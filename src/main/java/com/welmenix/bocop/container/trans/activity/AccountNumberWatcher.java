/*
 * Keeps the activity's cardNo in step with the account-number field, with spaces stripped, and
 * asks the activity to query bind status whenever the cleaned length is 16 to 19.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

class AccountNumberWatcher implements TextWatcher
{
    private CharSequence lastText;
    final TransAddContactActivity activity;
    AccountNumberWatcher(TransAddContactActivity activity){
        this.activity=activity;
    }

    /**
     * 除去空格后卡号为16到19位时查询绑定状态
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        activity.cardNo = StringUtils.removeSpace(activity.numberEdit.getText().toString());
        // Example: "6222 0012 3456 7890" cleans to 16 characters and triggers a query, while 15 or
        // 20 characters do not. Each edit that stays inside the range queries again.
        if(activity.cardNo.length()==17||activity.cardNo.length()==16||activity.cardNo.length()==18||activity.cardNo.length()==19){
            Logger.w("16191619161916191619161916191619161916191619161916191619161916191619");
            activity.queryIfBind();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.lastText = s;
    }
}
