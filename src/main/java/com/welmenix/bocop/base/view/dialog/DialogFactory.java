/*
 * Builds MessageDialog instances with defaults filled in, and a LoadingDialog2 wait dialog. Each
 * two-button overload funnels into the seven-argument createDialog, which substitutes default text
 * for empty strings and a DismissListener for a missing cancel listener. The five-argument
 * overload builds a confirm-only dialog instead. The resource-id overloads resolve their strings
 * with context.getString before delegating. None of them calls show.
 */
package com.welmenix.bocop.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.welmenix.bocop.base.view.scroll.LoadingDialog2;

public class DialogFactory {
    /**
     * 创建一个自定义带滑动动画的等待框
     */
    public static Dialog createScrollDialog(Context context){
    	return new LoadingDialog2(context);
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context,String title,String message,String cancelLabel,String confirmLabel,DialogInterface.OnClickListener cancelListener,DialogInterface.OnClickListener confirmListener){
    	// TextUtils.isEmpty covers both null and "", so createDialog(ctx, null, null, null, null,
    	// null, l) gets title "提示", message "你是否要执行这项操作?" and labels "取消" and "确定".
    	if(TextUtils.isEmpty(title)){
    		title = "提示";
    	}
    	if(TextUtils.isEmpty(message)){
    		message = "你是否要执行这项操作?";
    	}
    	if (TextUtils.isEmpty(cancelLabel)) {
    		cancelLabel = "取消";
        }
    	if (TextUtils.isEmpty(confirmLabel)) {
    		confirmLabel = "确定";
        }
    	// The cancel button then runs DismissListener before MessageCancelButtonListener's own
    	// dismiss; confirmListener may stay null, and confirm then only dismisses.
    	if(null == cancelListener) {
    		cancelListener = new DismissListener();
    	}

    	MessageDialog dialog = new MessageDialog(context, title, message);
        dialog.setCancelButton(cancelListener, cancelLabel);
        dialog.setConfirmButton(confirmListener, confirmLabel);
    	return dialog;
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context, String title,String message,String confirmLabel,DialogInterface.OnClickListener listener){
    	if(TextUtils.isEmpty(title)){
    		title = "提示";
    	}
    	if(TextUtils.isEmpty(message)){
    		message = "你是否要执行这项操作?";
    	}

    	if (TextUtils.isEmpty(confirmLabel)) {
    		confirmLabel = "确定";
        }
    	MessageDialog dialog = new MessageDialog(context, title, message);
        dialog.setConfirmButton(listener, confirmLabel);
        // Hides the cancel button and separator, so any cancel listener would be unreachable; none
        // is set here.
        dialog.showConfirmOnly();
    	return dialog;
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context, int titleResId,int messageResId,int cancelLabel,int confirmLabel,DialogInterface.OnClickListener cancelListener,DialogInterface.OnClickListener confirmListener){
    	// Every id must name a string resource, or getString throws; empty resolved strings still
    	// get the defaults.
    	return createDialog(context, context.getString(titleResId), 
    			 context.getString(messageResId), 
    			 context.getString(cancelLabel),
    			 context.getString(confirmLabel),
    			 cancelListener,confirmListener);
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context,String title,String message,String cancelLabel,String confirmLabel,DialogInterface.OnClickListener listener){
    	// Passes a null cancel listener, so the cancel button only dismisses.
    	return createDialog(context, title, message, cancelLabel, confirmLabel, null, listener);
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context,String title,String message,DialogInterface.OnClickListener listener){
    	return createDialog(context, title, message, null, null, null, listener);
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context,int titleResId,int messageResId,DialogInterface.OnClickListener listener){
    	return createDialog(context, context.getString(titleResId), context.getString(messageResId), null, null,null, listener);
    }
    /**
     * 创建自定义对话框
     */
    public static Dialog createDialog(Context context, String message,DialogInterface.OnClickListener listener){
    	return createDialog(context, null, message,null,  null,null, listener);
    }
}
