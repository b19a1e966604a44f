/*
 * Builds MessageDialog instances with one or two buttons, filling any empty title, message or
 * button text with a default Chinese label. The cancelable variants pass their flag to the
 * MessageDialog constructor, and the others use the constructor without it. The two-button
 * builders replace a null cancel listener with a dismiss-only one, while a null confirm listener
 * is passed on unchanged.
 */
package com.welmenix.bocop.container.bocopshell.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.welmenix.bocop.base.view.dialog.MessageDialog;

public class DialogUtil {
    /**
     * Two-button dialog; a null cancelClick becomes DefaultDismissListener, so Cancel still closes
     * the dialog.
     */
    public static Dialog createTwoButtonDialog(
            Context context,
            String title,
            String message,
            String cancelText,
            String confirmText,
            DialogInterface.OnClickListener cancelClick,
            DialogInterface.OnClickListener confirmClick) {
        // TextUtils.isEmpty treats null and "" alike, so both get the default text.
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        if (TextUtils.isEmpty(message)) {
            message = "你是否要执行这项操作?";
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "取消";
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "确定";
        }
        DialogInterface.OnClickListener cancel;
        if (cancelClick == null) {
            cancel = new DefaultDismissListener();
        } else {
            cancel = cancelClick;
        }
        MessageDialog dlg = new MessageDialog(context, title, message);
        dlg.setCancelButton(cancel, cancelText);
        // confirmClick is handed to MessageDialog as given, even when null.
        dlg.setConfirmButton(confirmClick, confirmText);
        return dlg;
    }

    /**
     * Single-button variant: only the confirm button is configured, then showConfirmOnly is
     * applied; no cancel listener is set.
     */
    public static Dialog createOneButtonDialog(
            Context context,
            String title,
            String message,
            String confirmText,
            DialogInterface.OnClickListener confirmClick) {
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        if (TextUtils.isEmpty(message)) {
            message = "你是否要执行这项操作?";
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "确定";
        }
        MessageDialog dlg = new MessageDialog(context, title, message);
        dlg.setConfirmButton(confirmClick, confirmText);
        dlg.showConfirmOnly();
        return dlg;
    }

    /**
     * Same as createOneButtonDialog, but the cancelable flag is passed to the MessageDialog
     * constructor.
     */
    public static Dialog createOneButtonCancelableDialog(
            Context context,
            String title,
            String message,
            String confirmText,
            boolean cancelable,
            DialogInterface.OnClickListener confirmClick) {
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        if (TextUtils.isEmpty(message)) {
            message = "你是否要执行这项操作?";
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "确定";
        }
        MessageDialog dlg = new MessageDialog(context, title, message, cancelable);
        dlg.setConfirmButton(confirmClick, confirmText);
        dlg.showConfirmOnly();
        return dlg;
    }

    /**
     * Cancelable two-button variant. Its null-cancel fallback is CancelDismissListener rather than
     * DefaultDismissListener, and both only dismiss.
     */
    public static Dialog createTwoButtonCancelableDialog(
            Context context,
            String title,
            String message,
            String cancelText,
            String confirmText,
            boolean cancelable,
            DialogInterface.OnClickListener cancelClick,
            DialogInterface.OnClickListener confirmClick) {
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        if (TextUtils.isEmpty(message)) {
            message = "你是否要执行这项操作?";
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "取消";
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "确定";
        }

        DialogInterface.OnClickListener cancel;
        if (cancelClick == null) {
            cancel = new CancelDismissListener();
        } else {
            cancel = cancelClick;
        }
        MessageDialog dlg = new MessageDialog(context, title, message, cancelable);
        dlg.setCancelButton(cancel, cancelText);
        dlg.setConfirmButton(confirmClick, confirmText);
        return dlg;
    }
}
