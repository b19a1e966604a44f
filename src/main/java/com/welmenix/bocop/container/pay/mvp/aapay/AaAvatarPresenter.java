/*
 * Holds the data for an AA split-payment confirmation page and turns some of it into calls on a
 * SplitPayView. Callers fill the fields through setters, and showAvatarDialog and checkPayMode
 * then read payerFlag and payMode to pick a view method. Avatar display takes two asynchronous
 * steps. First, loadAvatarUrl asks AvatarManager for the avatar response, and AvatarLoadCallback
 * passes it to the view. Then loadAvatarImage fetches the image at the response's data through
 * ImageLoader, and AvatarImageListener reports the outcome back. Both listeners reach the view
 * through this presenter's package-visible view field.
 */
package com.welmenix.bocop.container.pay.mvp.aapay;

import android.content.Context;

import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.SplitPayView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * AA确认支付转账页面逻辑处理类
 */
public class AaAvatarPresenter {
    /**
     * Package-visible so AvatarLoadCallback and AvatarImageListener, which each keep a reference
     * to this presenter, can call the view directly.
     */
    SplitPayView view;

    /**
     * 获取头像地址
     *
     * @return String
     */
    public String getAvatarPath() {
        return avatarPath;
    }

    /**
     * 设置头像地址
     *
     * @param avatarPath url地址
     */
    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * 头像URI
     */
    private String avatarPath;
    /**
     * 标志位
     */
    private boolean payerFlag;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 客户号
     */
    private String custNo;
    /**
     * 交易单号
     */
    private String paymentNo;
    /**
     * 支付类型
     */
    private String payMode;
    /**
     * 支付金额
     */
    private String amount;
    /**
     * 收款账户
     */
    private String inAccount;
    private String notes;

    /**
     * 账户别名
     */
    private String cardName;

    /**
     *
     * @param view SplitPayView
     */
    public AaAvatarPresenter(SplitPayView view) {

        this.view = view;
    }

    /**
     * 设置客户号
     *
     * @param custNo String
     */
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * 获取用户id
     *
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *
     * @param userId id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取交易单号
     *
     * @return String
     */
    public String getPaymentNo() {
        return paymentNo;
    }

    /**
     * 设置交易单号
     *
     * @param paymentNo String
     */
    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    /**
     * 获取支付金额
     *
     * @return String
     */
    public String getAmount() {
        return this.amount;
    }

    /**
     * 设置支付金额
     *
     * @param amount String
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 获取收款账户
     *
     * @return String
     */
    public String getInAccount() {
        return this.inAccount;
    }

    /**
     * 收款账户
     *
     * @param inAccount String
     */
    public void setInAccount(String inAccount) {
        this.inAccount = inAccount;
    }

    /**
     * 收款类型
     *
     * @param payMode String
     */
    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }


    /**
     * 备注
     *
     * @param notes String
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * 支付卡别名
     *
     * @return String
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * 支付卡别名
     *
     * @param cardName String
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }


    /**
     * 收款人数、收款总额、有效期、二维码加密信息
     */
    private String num;
    private String totalMoney;
    private String invalidTime;
    private String message;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * 根据标志位更新视图
     */
    public void showAvatarDialog() {
        // 判断携带过来的标志位
        if (payerFlag) {
            // payerFlag stays false until setPayerFlag(true) is called, so without that call the
            // showNoCard branch is taken.
            view.dismissDialog();
        } else {
            view.showNoCard();
        }
    }

    /**
     * 获取用户头像信息
     *
     * @param context Context
     */
    public void loadAvatarUrl(Context context) {
        // Only the context and "middle" go to AvatarManager, not the userId field.
        // AvatarLoadCallback shows the avatar when the response data is non-null and non-blank,
        // and falls back to the collect info on failure, a server error or blank data.
        AvatarManager.getInstance().queryAvatar(context, "middle",
                new AvatarLoadCallback(this));
    }

    /**
     * 显示用户头像
     */
    public void loadAvatarImage(NormGetAvatarResponse response,
                                DisplayImageOptions options) {
        // load image async.
        ImageLoader.getInstance().loadImage(response.getData(), options, new AvatarImageListener(this));
    }

    /**
     * 根据支付类型分发页面
     */
    public void checkPayMode() {
        // With the literal first, an unset payMode compares false instead of throwing. For example
        // "getaa" shows the message, while "payaa" or null finishes the page.
        if ("getaa".equals(payMode)) {
            view.showMessage();
        } else {
            view.finishPage();
        }
    }

    /**
     * Must be called before showAvatarDialog for the flag to have any effect.
     */
    public void setPayerFlag(boolean payerFlag) {
        this.payerFlag = payerFlag;
    }
}
