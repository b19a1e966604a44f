/*
 * Custom dialog with a title, a content area that takes any view, and cancel and confirm buttons.
 * The constructor inflates the layout and wires three listener classes that read this dialog's
 * package-private fields. A tap on the whole view dismisses only while cancelable is true, and
 * each button calls its stored DialogInterface listener, if set, before dismissing. The setters
 * change a button's text and listener, so they should run before the user can click.
 */
package com.welmenix.bocop.container.loc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.loc.R;

public class MultiChoiceDialog extends Dialog {

    private View dialogView;
    private TextView titleView;
    private LinearLayout contentLayout;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Copy of the framework cancelable state for DialogDismissClickListener, kept in step by
     * setCancelable; it starts true, as Dialog does.
     */
    boolean cancelable = true;
    /**
     * A null listener means the matching button only dismisses the dialog.
     */
    DialogInterface.OnClickListener cancelListener;
    DialogInterface.OnClickListener confirmListener;

    public MultiChoiceDialog(Context context) {
        super(context, R.style.Dialog_bocop);

        dialogView = View.inflate(context, R.layout.loc_dialog_bocop_multi, null);
        
        titleView = (TextView) dialogView.findViewById(R.id.loc_tv_ui_multi_dialog_title);
        contentLayout = (LinearLayout) dialogView.findViewById(R.id.loc_llt_ui_multi_dialog_content);
        cancelButton = (Button) dialogView.findViewById(R.id.loc_btn_ui_multi_dialog_cancel);
        confirmButton = (Button) dialogView.findViewById(R.id.loc_btn_ui_multi_dialog_confirm);

        dialogView.setOnClickListener(new DialogDismissClickListener(this)); // 设置点击可以dismiss dialog的监听器
        cancelButton.setOnClickListener(new DialogCancelClickListener(this)); // 设置点击取消可以执行相应的取消任务
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this)); // 设置点击确认可以执行相应的确认任务
        setContentView(dialogView);
        this.getWindow().setWindowAnimations(R.anim.alpha_in); // 设置窗口弹出动画
    }

    /**
     * Sets the title and appends the given view to the content area; the buttons get no listeners
     * until setCancelButton or setConfirmButton is called.
     */
    public MultiChoiceDialog(Context context, String title, View view) {
        this(context);
        titleView.setText(title);
        contentLayout.addView(view);
    }
    
    public void setCancelButton(DialogInterface.OnClickListener cl, String text) {
        cancelButton.setText(text);
        cancelListener = cl;
    }
    
    public void setCancelButton(DialogInterface.OnClickListener cl) {
        setCancelButton(cl, "取消");
    }

    public void setConfirmButton(DialogInterface.OnClickListener cl, String text) {
        confirmButton.setText(text);
        confirmListener = cl;
    }
    
    public void setConfirmButton(DialogInterface.OnClickListener cl) {
        setConfirmButton(cl, "确定");
    }

    /**
     * Overridden so the view-tap handler and the framework's back-key handling agree on whether
     * the dialog may be closed.
     */
    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

}
