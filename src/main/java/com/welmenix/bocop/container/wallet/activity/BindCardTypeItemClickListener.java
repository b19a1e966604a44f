/*
 * Applies a pick from the certificate-type list: the adapter entry at the clicked position becomes
 * the selected certificate, its name and number are copied into the activity's certificateType and
 * passType, the name is shown, and the popup closes.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;
import android.widget.AdapterView;

class BindCardTypeItemClickListener implements AdapterView.OnItemClickListener {
    BindCardTypeItemClickListener(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCertificate = activity.certificateAdapter.getCertificate(position);
        activity.certificateType = activity.selectedCertificate.getTypName();
        activity.passType = activity.selectedCertificate.getTypNo();
        activity.certificateTypeText.setText(activity.certificateType);
        activity.dismissCertificatePopup();

    }

    final WalletAccountBindCardActivity activity;
}
