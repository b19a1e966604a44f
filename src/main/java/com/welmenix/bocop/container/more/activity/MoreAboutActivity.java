/*
 * Builds the about screen: it shows the installed version name and turns each contact line and
 * menu row into an action. Contact rows hand off to other apps, and the share row opens a share
 * sheet. The guide, questions and feedback rows open MoreCommonWebViewActivity with one of three
 * bundled asset pages and a title. init must assign the views before setEventListener registers
 * this activity as their click listener, and onClick tells the views apart by reference.
 */
package com.welmenix.bocop.container.more.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.more.R;
import com.dratania.ofa.utils.ApkUtils;
import com.dratania.ofa.utils.IntentUtils;

@SuppressLint("StringFormatMatches")
public class MoreAboutActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout responseLayout;
	private RelativeLayout questionsLayout;
	private RelativeLayout guideLayout;
	private RelativeLayout shareLayout;

	private TextView phoneText;
	private TextView emailText;
	private TextView siteText;
	private TextView weiboText;
	private TextView versionText;

	private String guideUrl = "file:///android_asset/html/more_guide.html";
	private String questionsUrl = "file:///android_asset/html/more_questions.html";
	private String feedbackUrl = "file:///android_asset/html/more_feedback.html";

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		this.setTitleContentView(R.layout.more_activity_about_boc);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.more_text_about_boc);
		responseLayout = (RelativeLayout) findViewById(R.id.more_layout_response);
		questionsLayout = (RelativeLayout) findViewById(R.id.more_layout_questions);
		guideLayout = (RelativeLayout) findViewById(R.id.more_layout_guide);
		shareLayout = (RelativeLayout) findViewById(R.id.more_layout_share);
		emailText = (TextView) findViewById(R.id.tv_bank_email);
		phoneText = (TextView) findViewById(R.id.tv_bank_phone);
		siteText = (TextView) findViewById(R.id.tv_bank_site);
		weiboText = (TextView) findViewById(R.id.tv_bank_weibo);
		versionText = (TextView) findViewById(R.id.tv_about_version);
		// getString fills the resource's placeholder with the version name, so the label carries
		// the installed version.
		String current = ApkUtils.getCurrentVersionName(this);
		versionText.setText(String.format(getString(R.string.more_about_version, current)));
	}

	@Override
	public void setEventListener() {
		// Uses the fields assigned in init; if this ran first, every call would throw
		// NullPointerException.
		responseLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		questionsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		emailText.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		siteText.setOnClickListener(this);
		weiboText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == shareLayout) {
			// 分享应用
			ShareUtil.showShare(this, getString(R.string.more_share_object));

		} else if (view == emailText) {
			// ACTION_SENDTO with a mailto: URI opens a mail app addressed to the resource's
			// address.
			Uri uri = Uri.parse("mailto:" + getString(R.string.more_about_mail_info));
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			startActivity(it);
		} else if (view == phoneText) {
			IntentUtils.callPhoneDail(this, getString(R.string.more_about_phone_info));
		} else if (view == siteText) {
			IntentUtils.openBrowser(this, "http://" + getString(R.string.more_about_site_info));
		} else if (view == weiboText) {
			IntentUtils.openBrowser(this, "http://" + getString(R.string.more_about_weibo_info));
		} else {
			// Only the three layout rows reach this branch, because setEventListener registers no
			// other views. An intent without a "url" extra would make the web view activity throw
			// IllegalArgumentException.
			Intent intent = new Intent(this, MoreCommonWebViewActivity.class);
			if (view == guideLayout) {
				intent.putExtra("url", guideUrl);
				intent.putExtra("title", getString(R.string.more_text_guide));
			} else if (view == questionsLayout) {
				intent.putExtra("url", questionsUrl);
				intent.putExtra("title", getString(R.string.more_text_questions));
			} else if (view == responseLayout) {
				intent.putExtra("url", feedbackUrl);
				intent.putExtra("title", getString(R.string.more_advice));
			}
			startActivity(intent);
		}

	}

}
