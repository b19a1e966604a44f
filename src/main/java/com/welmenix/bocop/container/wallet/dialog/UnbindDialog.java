/*
 * Card-unbind notice dialog. It shows up to three icons, as chosen by the constructor flags, and a
 * confirm button. The layout is inflated and wired once in the constructor. Tapping the content
 * view dismisses the dialog through DismissClickListener, which checks the cancelable flag kept
 * here. The confirm button closes the dialog and the activity through FinishClickListener.
 */
package com.welmenix.bocop.container.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welmenix.bocop.container.wallet.R;

public class UnbindDialog extends Dialog {
	/**
	 * Copy of the flag given to setCancelable, kept because DismissClickListener must read it; it
	 * starts true, matching the dialog default.
	 */
	boolean cancelable = true;
	private int pendingStyle = 0;
	private View contentView;
	private ImageView licaiIcon;
	private ImageView foundIcon;
	private ImageView gjsIcon;
	private Button sureButton;
	private boolean showLicai = false;
	private boolean showFound = false;
	private boolean showGjs = false;

	/**
	 * Each icon is set to VISIBLE or GONE, so a hidden icon takes up no space in the layout.
	 */
	public UnbindDialog(Context context, boolean isShowLicaiIcon, boolean isShowFoundIcon, boolean isShowGjsIcon) {
		super(context, R.style.wallet_unbind_dialog);
		contentView = View.inflate(context, R.layout.wallet_unbind_dialog, null);
		licaiIcon = (ImageView) contentView.findViewById(R.id.iv_licai);
		foundIcon = (ImageView) contentView.findViewById(R.id.iv_found);
		gjsIcon = (ImageView) contentView.findViewById(R.id.iv_gjs);
		sureButton = (Button) contentView.findViewById(R.id.tv_sure);
		if (isShowLicaiIcon) {
			licaiIcon.setVisibility(View.VISIBLE);
		}else{
			licaiIcon.setVisibility(View.GONE);
		}
		if (isShowFoundIcon) {
			foundIcon.setVisibility(View.VISIBLE);
		}else{
			foundIcon.setVisibility(View.GONE);
		}
		if (isShowGjsIcon) {
			gjsIcon.setVisibility(View.VISIBLE);
		}else{
			gjsIcon.setVisibility(View.GONE);
		}
		// Only the content view gets this listener. The confirm button has its own listener, which
		// closes the dialog whatever the cancelable flag says.
		contentView.setOnClickListener(new DismissClickListener(this));
		sureButton.setOnClickListener(new FinishClickListener(this, context));
		setContentView(contentView);
		getWindow().setWindowAnimations(R.anim.alpha_in);
	}

	/**
	 * Passes the flag to Dialog first and then stores the copy, so back-key cancelling and
	 * tap-to-dismiss stay in step.
	 */
	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		cancelable = flag;
	}
}
