/*
 * Calls addContact when isContacts is false and the checkbox is ticked; in every other case it
 * finishes and goes home, so an unticked box skips adding the contact.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

/**
 * 添加至常用联系人/完成点击事件
 */
class SuccessActionClickListener implements View.OnClickListener {

    final PayAaSuccessFragment fragment;

    SuccessActionClickListener(PayAaSuccessFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!fragment.isContacts && fragment.addContactCheckBox.isChecked()){
            fragment.addContact();
        } else {
            fragment.finishAndGoHome();
        }
    }
}
