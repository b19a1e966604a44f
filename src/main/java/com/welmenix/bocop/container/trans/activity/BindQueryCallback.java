/*
 * Reacts to the reply of a bind query made from TransAddContactActivity. A non-null reply whose
 * opening bank is a key of the activity's icon map fills in the activity's bank icon, name text
 * and selected-bank record, then finishes the activity when needsBindCheck is set. Other replies
 * and transport failures change nothing, and service and coded-body failures only log a fixed
 * warning.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class BindQueryCallback extends
		JsonResponseHandler<TransQueryIfBindResponse> {

	final TransAddContactActivity activity;

	BindQueryCallback(TransAddContactActivity activity, Class beanClass) {
		super(beanClass);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String rawResponse, final TransQueryIfBindResponse response) {
		if (null == response) {
			return;
		}
		final String openBank = response.getCardServiceDTO().getOpenBank();
		{

			if (activity.bankIconMap.containsKey(openBank)) {
				activity.bankIcon.setImageResource(activity.bankIconMap
						.get(openBank));
				activity.bankNameText.setText(openBank);
				activity.selectedBank.setOrgName(openBank);
				// orgId comes from the bank list only when checkedFlag is set, and every entry
				// whose org name contains openBank overwrites it. With two matching entries the
				// later entry's id wins; with none, the previous orgId stays.
				if (activity.checkedFlag) {
					for (TransBankDetail bankDetail : activity.banks) {
						if (bankDetail.getOrgName().contains(openBank)) {
							activity.orgId = bankDetail.getOrgId();
						}
					}
				}
				// This runs whether or not the scan above ran, so selectedBank can receive an
				// orgId kept from an earlier selection.
				activity.selectedBank.setOrgId(activity.orgId);
				activity.selectedBank.setImgUri(activity.bankIconMap.get(
						openBank).toString());
				activity.otherBankNo = "other";
			} else {
				// An unknown bank returns here, which also skips the finish below.
				return;
			}

			if (activity.needsBindCheck) {
				activity.finish();
			}
		}
	}

	@Override
	public void onRequestFailure(int statusCode, Header[] headers,
			Throwable throwable) {

	}

	@Override
	public void onServiceFailure(int statusCode, Header[] headers,
			ResponseError responseError) {
		Logger.w("\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361");
	}

	@Override
	public void onCodedBody(int statusCode, Header[] headers,
			String rawResponse,
			ServiceResponseHolder responseHolder) {
		Logger.w("vcp\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361\u9519\u5361");
	}

}
