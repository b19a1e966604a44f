/*
 * Decides what a tap on a reversal-list row does in NfcChongZhengLstActivity. The row goes through
 * checks in this order: owning user, already successful, dated today, wrong ATC. The first check
 * that fails shows a toast and stops. A row with no ARQC yet copies its card number, sequence, ISP
 * number, amount and origdtcode into the activity and ICardPara, sets replenishFlag from its type
 * and sets czFlag to allow reading the card. A row that already has an ARQC is resent at once with
 * sendCZRequest.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.log.Logger;

import java.util.List;

/**
 * 冲正列表条目点击监听
 */
class ReplLstItemClickListener implements AdapterView.OnItemClickListener {
    final NfcChongZhengLstActivity activity;

    ReplLstItemClickListener(NfcChongZhengLstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The logged-in user id is read first so that rows saved under another login can be
        // rejected below.
        String easypayuserId = SessionStore
                .getCurrentEasyPayUserId(activity);
        // position is checked against lists.getSize() and the list against null or empty, so a tap
        // outside the current data returns without a toast.
        if (position == -1 || position >= activity.lists.getSize()) return;
        List<NfcCardChongZhengPara> lstCL = activity.lists.getCardLst();
        if (lstCL == null || lstCL.size() == 0) return;

        // 如果不是当前登录用户，则提示：该条记录不是当前登录用户的
        if (lstCL.get(position).getUsrid() != null
                && !lstCL.get(position).getUsrid()
                .equals(easypayuserId)) {
            ToastUtil.showShortToast(activity, R.string.nfc_czwrite_no_login);
            return;
        }
        // 已成功的记录,不能重写
        if (lstCL.get(position).isSuccess()) {
            ToastUtil.showShortToast(activity, R.string.nfc_czwrite_lst_success_tip);
            return;
        }
        // 过期记录,不能重写-如果不是当天的记录
        if (!DateFormatUtil.isNfcToday(lstCL.get(position).getCardCorrectDate())) {
            ToastUtil.showShortToast(activity, R.string.nfc_cz_alertList_tip2);
            return;
        }
        if(lstCL.get(position).isCZWrongATC()){
            ToastUtil.showShortToast(activity, R.string.nfc_card_cz_wrong_atc);
            return;
        }
        // 判断是否可圈存/补登

        if (!lstCL.get(position).isCZWrongATC()) {
            if (!lstCL.get(position).isGotARQC()) {
                // These values stay on the activity and the static ICardPara fields for the card
                // read that czFlag allows next, so a later tap on another row overwrites them.
                activity.NO = lstCL.get(position).getTrnpan();
                activity.IDX = lstCL.get(position).getPansqn();
                activity.ISPNO = lstCL.get(position).getIspno();
                ICardPara.moneyCashCZFromCZLst = lstCL.get(position).getReplmt();
                ICardPara.origdtcodeFromCZLst = lstCL.get(position).getOrigdtcode();
                // 补登
                if (4 == lstCL.get(position).getCardCorrectType()) {
                    Logger.d("writeCZRequest WRITE_BUDENG--->");
                    activity.replenishFlag = 6;
                    // 补登-账户
                } else if (7 == lstCL.get(position).getCardCorrectType()) {
                    Logger.d("writeCZRequest WRITE_ACCOUNT_CZ--->");
                    activity.replenishFlag = 8;
                    //圈存
                } else if (2 == lstCL.get(position).getCardCorrectType()) {
                    Logger.d("writeCZRequest WRITE_QUANCUN--->");
                    activity.replenishFlag = 5;
                }
                ToastUtil.showShortToast(activity, R.string.nfc_czwrite_lst_info);
                // The read-card prompt is shown before czFlag is set, so the user sees the prompt
                // at the point reading becomes possible.
                activity.ll_readcard_bg.setVisibility(View.VISIBLE);//显示读卡提示--准备读取NFC
                activity.czFlag = true;// 可以读卡
            } else {
                // 再次发送,可以圈存补登
                if (4 == lstCL.get(position).getCardCorrectType()) {
                    Logger.d("sendCZRequest WRITE_BUDENG--->");
                    activity.sendCZRequest(4,
                            lstCL.get(position));
                } else if (2 == lstCL.get(position).getCardCorrectType()) {
                    Logger.d("sendCZRequest WRITE_QUANCUN--->");
                    activity.sendCZRequest(2,
                            lstCL.get(position));
                }else if (7 == lstCL.get(position).getCardCorrectType()) {
                    Logger.d("sendCZRequest WRITE_ACCOUNT--->");
                    activity.sendCZRequest(7,
                            lstCL.get(position));
                }
            }
        }
    }
}
