/*
 * Update-check callbacks for the splash activity. They parse the server's update header into the
 * activity, build the update, non-WiFi and install dialogs with this package's listener classes,
 * and route download and check results back to the activity. A need_update value of "1" selects
 * the forced path: single-button dialogs and exit on refusal. Every dialog is made non-cancelable
 * and passed to the activity's bindBackKey. getAskInstallDialog reads headerResponse, which
 * getAskDownLoadDialog stores, so the update dialog must be built first.
 */
package com.welmenix.bocop.container.bocopshell.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.bean.ShellSapHeaderResponse;
import com.welmenix.bocop.container.bocopshell.engine.AppUpdateResponseHandler;
import com.welmenix.bocop.container.bocopshell.util.DialogUtil;
import com.dratania.ofa.utils.NetUtils;
import com.google.gson.Gson;

import java.io.File;

import org.apache.http.Header;

/**
 * 重载的服务端升级处理回调
 */
class ShellUpdateHandler extends AppUpdateResponseHandler {


	/**
	 * The listeners in this package reach the splash activity's flags, handler, header response
	 * and navigation through this field.
	 */
	final ShellSplashActivity activity;

	ShellUpdateHandler(ShellSplashActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}


	@Override
	public void onSuccess(int statusCode, Header[] headers, String downLoadLength, boolean isFinsh) {
		// Only the final progress call (isFinsh true) moves on; earlier calls carry a partial
		// downloaded length and are ignored.
		if (isFinsh) {
			activity.navigateNext();
		}
	}

	/**
	 * 下载失败时提示用户，没有网络时通知界面
	 */
	@Override
	public void onDownloadFailure(int statusCode, Header[] headers, Throwable e, File errResponse) {
		super.onDownloadFailure(statusCode, headers, e, errResponse);
		ToastUtil.showLongMessage(activity, "下载失败，请检查网络连接!");
		// 如果没有网络，发消息给界面处理
		if (!NetUtils.checkNet(activity)) {
			// The message with what set to 12 goes to the activity's handler only when the network
			// check fails; a download failure with the network up only shows the toast.
			Message message = Message.obtain();
			message.what = 12;
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String errResponse, Throwable e) {
		super.onFailure(statusCode, headers, errResponse, e);
		// A failed update check does not block startup: after the base handling, the splash moves
		// on.
		activity.navigateNext();
	}

	@Override
	public Dialog getAskDownLoadDialog(Context context, String responseBody) {
		Gson gson = new Gson();
		// Stored on the activity so getAskInstallDialog can later choose between forced and
		// optional install buttons.
		activity.headerResponse = gson.fromJson(responseBody, ShellSapHeaderResponse.class);
		Dialog dialog;
		// 如果需要强制更新
		if ("1".equals(activity.headerResponse.getNeed_update())) {
			// Forced update: a single update button with no way to skip.
			dialog = DialogUtil.createOneButtonDialog(context, "提示", activity.headerResponse.getNew_function(), "立即更新", new ForcedUpdateListener(this));
			// 不可取消对话框
			dialog.setCancelable(false);
			// 绑定返回键
			activity.bindBackKey(dialog);

		} else {
			// Any other value, including a missing one, gives two buttons; Later skips straight to
			// the next screen.
			dialog = DialogUtil.createTwoButtonDialog(context, "提示", activity.headerResponse.getNew_function(), "稍后", "立即更新", new SkipUpdateListener(this), new OptionalUpdateListener(this));
			// 不可取消对话框
			dialog.setCancelable(false);
			// 绑定返回键
			activity.bindBackKey(dialog);

		}
		return dialog;

	}

	@Override
	public Dialog getAskNoWifiDownloadDialog(Context context) {
		// Built from string resources through DialogFactory; its Later button exits or navigates
		// depending on launched.
		Dialog dialog = DialogFactory.createDialog(activity, R.string.prompt, R.string.update_msg_not_wifi, R.string.shell_string_lateron, R.string.shell_string_upgrade_now, new NoWifiCancelListener(this), new NoWifiConfirmListener(this));
		// 不可取消对话框
		dialog.setCancelable(false);
		// 绑定返回键
		activity.bindBackKey(dialog);
		return dialog;
	}

	@Override
	public Dialog getAskInstallDialog(Context context) {
		Dialog dialog;
		if ("1".equals(activity.headerResponse.getNeed_update())) {
			// Forced: the only button is Install now, whose listener sets finishOnResume.
			dialog = DialogFactory.createDialog(context, "", "下载完毕，是否安装?", "立即安装", new ForcedInstallListener(this));
			// 不可取消对话框
			dialog.setCancelable(false);
			// 绑定返回键
			activity.bindBackKey(dialog);
		} else {
			// Optional: Later navigates on, and Install now sets navigateOnResume before
			// installing.
			dialog = DialogFactory.createDialog(context, "", "下载完毕，是否安装?", "稍后", "立即安装", new InstallLaterListener(this), new OptionalInstallListener(this));
			// 不可取消对话框
			dialog.setCancelable(false);
			// 绑定返回键
			activity.bindBackKey(dialog);
		}
		return dialog;
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// Cancelling the version check ends the app: after the base cleanup the splash closes.
		activity.finish();
	}
}
