/*
 * Runs the about screen. init binds the rows and contact text views and fills in the installed
 * version name, and setEventListener routes all eight views to this activity's onClick. onClick
 * picks a branch by view identity: share, email, phone, site and social-page taps each hand off to
 * an outside action and return early. Every other registered row falls through to one shared path
 * that opens CommonWebViewActivity with a bundled HTML page and a title, passed as the "url" and
 * "title" extras. setEventListener dereferences the fields that init assigns, so init must run
 * first.
 */
package com.welmenix.bocop.container.activity.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.CommonWebViewActivity;
import com.welmenix.bocop.container.core.BaseActivity;
import com.dratania.ofa.utils.IntentUtils;
import com.dratania.ofa.utils.ApkUtils;

@SuppressLint("StringFormatMatches")
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout moreLayoutResponse;

    private RelativeLayout moreLayoutQuestions;

    private RelativeLayout moreLayoutGuide;

    private RelativeLayout moreLayoutShare;

    private TextView tvBankEmail;

    private TextView tvBankPhone;

    private TextView tvBankSite;

    private TextView tvBankWeibo;

    private TextView tvAboutVersion;

    private String urlGuide = "file:///android_asset/html/guide.html";

    private String urlQuestion = "file:///android_asset/html/questions.html";

    private String urlFeedback = "file:///android_asset/html/feedback.html";

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_more_about_boc);
    }

    @Override
    public void init() {

        getTitlebarView().setTitle(R.string.more_text_about_boc);
        moreLayoutResponse = (RelativeLayout) findViewById(R.id.more_layout_response);
        moreLayoutQuestions = (RelativeLayout) findViewById(R.id.more_layout_questions);
        moreLayoutGuide = (RelativeLayout) findViewById(R.id.more_layout_guide);
        moreLayoutShare = (RelativeLayout) findViewById(R.id.more_layout_share);
        tvBankEmail = (TextView) findViewById(R.id.tv_bank_email);
        tvBankPhone = (TextView) findViewById(R.id.tv_bank_phone);
        tvBankSite = (TextView) findViewById(R.id.tv_bank_site);
        tvBankWeibo = (TextView) findViewById(R.id.tv_bank_weibo);
        tvAboutVersion = (TextView) findViewById(R.id.tv_about_version);
        String curVersion = ApkUtils.getCurrentVersionName(this);
        // getString substitutes curVersion into the resource's placeholder; the class-level
        // @SuppressLint silences the lint check on this resource's format arguments.
        tvAboutVersion.setText(String.format(getString(R.string.string_about_version, curVersion)));
    }

    @Override
    public void setEventListener() {
        moreLayoutResponse.setOnClickListener(this);
        moreLayoutGuide.setOnClickListener(this);
        moreLayoutQuestions.setOnClickListener(this);
        moreLayoutShare.setOnClickListener(this);
        tvBankEmail.setOnClickListener(this);
        tvBankPhone.setOnClickListener(this);
        tvBankSite.setOnClickListener(this);
        tvBankWeibo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against a stored view by reference and returns, so a tapped view
        // triggers at most one outside action and never reaches the web-page path.
        if (v == moreLayoutShare) {
            ShareUtil.showShare(this, getString(R.string.more_share_object));
            return;
        }

        if (v == tvBankEmail) {
            // ACTION_SENDTO with a mailto: URI offers only apps that handle email; the address
            // comes from a string resource.
            Uri uri = Uri.parse("mailto:" + getString(R.string.string_about_mail_info));
            startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            return;
        }

        if (v == tvBankPhone) {
            IntentUtils.callPhoneDail(this, getString(R.string.string_about_phone_info));
            return;
        }

        if (v == tvBankSite) {
            String url = getString(R.string.string_about_site_info);
            IntentUtils.openBrowser(this, "http://" + url);
            return;
        }

        if (v == tvBankWeibo) {
            String url = getString(R.string.string_about_weibo_info);
            IntentUtils.openBrowser(this, "http://" + url);
            return;
        }

        // Only the guide, questions and feedback rows reach this point, and each sets both extras
        // before the page opens.
        Intent intent = new Intent(AboutActivity.this, CommonWebViewActivity.class);
        if (v == moreLayoutGuide) {
            intent.putExtra("url", urlGuide);
            intent.putExtra("title", getString(R.string.more_text_guide));

        } else if (v == moreLayoutQuestions) {
            intent.putExtra("url", urlQuestion);
            intent.putExtra("title", getString(R.string.more_text_questions));
        } else if (v == moreLayoutResponse) {
            intent.putExtra("url", urlFeedback);
            intent.putExtra("title", getString(R.string.more_advice));
        }

        startActivity(intent);

    }

}
