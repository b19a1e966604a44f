/*
 * Handles the pay button on the merchant screen. It refuses while either flag of
 * PayMerchantFragment is set. Otherwise it checks the typed amount, and if that is a number above
 * zero it opens the confirmation dialog naming the shop and the amount. Each refusal shows a toast
 * and stops without a dialog.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.container.pay.R;

class ConfirmAmountListener implements View.OnClickListener{

	final PayMerchantFragment merchantFragment;
	
	ConfirmAmountListener(PayMerchantFragment merchantFragment)
	{
		this.merchantFragment = merchantFragment;
	}
	
	public void onClick(View view){
		// The pendingFlag branch shows its tip and clears the shop name without returning, so the
		// test below is what ends the click.
		if (this.merchantFragment.pendingFlag) {
			this.merchantFragment.showShortToast(this.merchantFragment.getActivity().getString(R.string.first_tip_notreg));
			this.merchantFragment.shopNameView.setText("");
		}else if (this.merchantFragment.checkingFlag) {			
			this.merchantFragment.showShortToast(this.merchantFragment.getActivity().getString(R.string.first_tip_notsetdef));	
			this.merchantFragment.shopNameView.setText("");
			return;
		}
		if (this.merchantFragment.pendingFlag || this.merchantFragment.pendingFlag)
			return;
		this.merchantFragment.amountText = this.merchantFragment.amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.merchantFragment.amountText)) {
			this.merchantFragment.showShortToast("输入金额不能为空!");
			return;
		}
		// A value not above zero, or text that does not parse (a lone point), is rejected here.
		double value;
		try {
			value = Double.parseDouble(this.merchantFragment.amountText);
		} catch (NumberFormatException e) {
			value = 0;
		}
		// The test is written as a negation, so the text "NaN", for which every comparison is
		// false, is rejected as well, while "12.5" passes.
		if (!(value > 0)) {
			this.merchantFragment.showShortToast("输入金额必须大于0!");
			return;
		}
		String message = "";
		String title = "";
		title = "确定支付？";
		// The message shows the input box text as typed, while the check above used the trimmed
		// copy.
		message = "向" + this.merchantFragment.shopNameView.getText() + "付款" + this.merchantFragment.amountInput.getText() + "元";
		this.merchantFragment.showConfirmDialog(this.merchantFragment.getActivity(), title, message);
	}
	
}
