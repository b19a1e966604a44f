/*
 * Runs the app's self-update on top of AppUpdateHttpResponseHandler by overriding its callbacks.
 * It judges the version reply, resolves the real download address with a second HTTP request, asks
 * the user by dialog whether to download and install, and shows progress. The reply parsed in
 * getAskDownLoadDialog is kept in headerResponse and later decides whether the install prompt is
 * forced. The context sits in a static field so the static installDownloadedApk, called from the
 * listener classes, can check the archive's signature and start the installer.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.bean.ShellSapHeaderResponse;
import com.welmenix.bocop.container.bocopshell.fragment.FavoriteListHandler;
import com.welmenix.bocop.container.bocopshell.util.DialogUtil;
import com.dratania.ofa.http.asynchttpclient.expand.AppUpdateHttpResponseHandler;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.ApkUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateResponseHandler extends AppUpdateHttpResponseHandler {
    private static final String TAG = AppUpdateResponseHandler.class.getSimpleName();

    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressPercent;
    private ShellSapHeaderResponse headerResponse;

    /**
     * Static, so the static install methods can use it; each new handler overwrites it, and the
     * static methods then use the context of the most recently built handler.
     */
    private static Context appContext;

    public AppUpdateResponseHandler(Context context) {
        // Wrapping the fixed path in StaleApkFile deletes any file left there by an earlier
        // download before the super constructor runs.
        super(context, new StaleApkFile(BaseApplication.STORANGE_DOWNLOAD_APK_DIR + "/_container.apk"));
        appContext = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, boolean onStopClicked) {
        Logger.d(TAG, "版本更新onSuccess " + content);
        // A toast appears only when onStopClicked is true and the reply text contains appversion;
        // otherwise success is silent apart from the log.
        if (onStopClicked && content.contains("appversion")) {
            showToast("当前已是最新版本");
        }
        // Reports this request as finished to RequestManager2, as onFailure and onFinish also do.
        RequestManager2.getInstance().onRequestFinished(this);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        Logger.d(TAG, "版本更新onFailure response: " + content + " exception: " + error.getMessage());

        showToast("获取应用更新信息失败，请检查网络连接!");
        RequestManager2.getInstance().onRequestFinished(this);
    }

    @Override
    public void onDownloadFailure(int statusCode, Header[] headers, Throwable error, File destFile) {
        Logger.d(TAG, "下载onFailure response:  exception: " + error.getMessage());
        showToast("下载失败，请检查网络连接!");
    }

    /**
     * Hands the installed version name and the reply's version field to
     * FavoriteListHandler.isNewerVersion and returns its answer. appVersionCode is only logged and
     * appName is not read. A reply without version text shows a failure toast, and bad JSON is
     * printed; both return false.
     */
    @Override
    public boolean compare(String content, int appVersionCode, String appName) {
        boolean need = false;
        Logger.e("compare ---" + content + ",  " + appVersionCode);
        // The versions are compared part by part as numbers, as the favourites' app updates are,
        // e.g. "1.10" is below "2.0" and above "1.9".
        String version = ApkUtils.getCurrentVersionName(appContext);
        try {
            // This is a plain substring test, so text with version only inside another key such as
            // appversion also passes. getString then throws JSONException for the absent key,
            // which is caught below.
            if (content.contains("version")) {
                JSONObject json = new JSONObject(content);
                String oldVersion = json.getString("version");
                need = FavoriteListHandler.isNewerVersion(version, oldVersion);
            } else {
                showToast("获取应用更新信息失败，请检查网络连接!");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return need;
    }

    /**
     * Two-step lookup: the appurl from the version reply is fetched with a blocking GET, and only
     * a 200 answer whose body is JSON yields its url field. Any other status, a missing key or any
     * network or parse exception returns null.
     */
    @Override
    public String getAppDownloadUrl(String content) {
        try {
            JSONObject json = new JSONObject(content);
            String urlStr = json.getString("appurl");
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(urlStr);
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                String responseUrl = StringUtils.inputToString(response.getEntity().getContent(), null);
                JSONObject responseJson = new JSONObject(responseUrl);
                String downloadUrl = responseJson.getString("url");
                Logger.d(TAG, "download url: " + downloadUrl);
                return downloadUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a progress dialog with a determinate bar from 0 to 100 and a percent label. The views
     * are kept in fields because onDownloadProgress updates them and onFinishDownload dismisses
     * the dialog, so this must run before either.
     */
    @Override
    public void onStartDownload() {
        View progressView = LayoutInflater.from(appContext).inflate(R.layout.shell_alert_dialog_progress, null);
        progressBar = (ProgressBar) progressView.findViewById(R.id.progress);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        progressPercent = (TextView) progressView.findViewById(R.id.progress_percent);

        // setCancelable(false) stops back presses from closing it, so only onFinishDownload
        // removes it.
        progressDialog = new AlertDialog.Builder(appContext)
                .setTitle("正在下载")
                .setView(progressView)
                .setIcon(R.drawable.flat_icon_logo)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onFinishDownload() {
        progressDialog.dismiss();
    }

    @Override
    public void onDownloadProgress(int bytesWritten, int totalSize) {
        // Example: 5000 of 20000 bytes gives 5000 * 100 / 20000 = 25, so the bar shows 25%.
        int percent = totalSize > 0 ? (int) (bytesWritten * 100L / totalSize) : 0;
        progressBar.setProgress(percent);
        progressPercent.setText(percent + "%");
        Logger.d(TAG, "bytesWritten / totalSize: " + bytesWritten + " / " + totalSize);
    }


    /**
     * Parses the reply with Gson into headerResponse, which getAskInstallDialog reads later, so
     * this must be called first. A need_update of "1" gives a single button that starts the
     * download; any other value adds a later button that only closes the dialog.
     */
    @Override
    public Dialog getAskDownLoadDialog(Context context, String content) {
        headerResponse = new Gson().fromJson(content, ShellSapHeaderResponse.class);

        if ("1".equals(headerResponse.getNeed_update())) {
            return DialogUtil.createOneButtonCancelableDialog(context, "提示",
                    headerResponse.getNew_function(), "立即更新", true,
                    new ForcedUpdateListener(this));
        } else {
            return DialogUtil.createTwoButtonCancelableDialog(context, "提示",
                    headerResponse.getNew_function(), "稍后", "立即更新", true,
                    new LaterUpdateListener(this), new UpdateNowListener(this));
        }
    }

    @Override
    public Dialog getAskInstallDialog(Context context) {
        if ("1".equals(headerResponse.getNeed_update())) {
            return DialogUtil.createOneButtonCancelableDialog(context, "", "下载完毕，是否安装?",
                    "立即安装", true, new InstallNowListener(this));
        } else {
            Dialog dialog = DialogUtil.createTwoButtonDialog(context, "", "下载完毕，是否安装?", "稍后",
                    "立即安装", new LaterInstallListener(this), new InstallOptionalListener(this));
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /**
     * Reads need_update from the raw JSON rather than from headerResponse; only the exact string
     * "1" counts, and a missing key or bad JSON gives false.
     */
    @Override
    public boolean isNeedUpdate(String content) {
        boolean isNeedUpdate = false;
        try {
            JSONObject json = new JSONObject(content);
            if ("1".equals(json.getString("need_update"))) {
                isNeedUpdate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNeedUpdate;
    }

    @Override
    public void onFinish() {
        RequestManager2.getInstance().onRequestFinished(this);
    }

    @Override
    public boolean ifShowAskNoWifiDownloadDialog() {
        return true;
    }

    private void showToast(String message) {
        ToastUtil.showLongToast(appContext, message);
    }

    /**
     * Starts the package installer only when the downloaded file exists and passes the signature
     * check; otherwise it does nothing and tells the user nothing. FLAG_ACTIVITY_NEW_TASK is
     * needed when appContext is not an Activity.
     */
    public static void installDownloadedApk() {
        File file = new File(BaseApplication.STORANGE_DOWNLOAD_APK_DIR + "/_container.apk");
        if (file.exists() && isSignedLikeInstalledApp(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            appContext.startActivity(intent);
        }
    }

    /**
     * Accepts the archive only if it parses, its package name equals this app's, and it carries at
     * least one signature, and only if the installed app also has signatures. Any exception, such
     * as an unreadable file, gives false.
     */
    private static boolean isSignedLikeInstalledApp(File file) {
        try {
            PackageManager pm = appContext.getPackageManager();
            String packageName = appContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The sets compare without regard to order, so the same signatures in another order
            // match, while an extra or missing one fails.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
