package com.welmenix.bocop.container.hce;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.hce.bean.HceCardActivateCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardApplyCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardBrandCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardKeyCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardListCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelCriteria;
import com.welmenix.bocop.container.hce.bean.HceCreditQueryAndEditCriteria;
import com.welmenix.bocop.container.hce.bean.HceRandomNumCriteria;
import com.welmenix.bocop.container.hce.bean.HceSendChitCriteria;
import com.welmenix.bocop.container.hce.bean.HceSgnlTransAmntLmtCriteria;
import com.welmenix.bocop.container.hce.bean.HceWriteCardNoticeCriteria;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * HCE卡接口：每个请求带公共请求头，显示可取消的加载框
 */
public class HceNet extends BocApiRequests {

    private static void post(Context context, String url, Object criteria, ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequestWithFlags(context, url, RequestHeaders.buildCommonHeaders(context), criteria, handler, true, false);
    }

    /** 查询卡品牌 */
    public static void queryCardBrand(Context context, HceCardBrandCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlQueryCardBrand, c, handler);
    }

    /** 申领hce卡 */
    public static void applyHceCard(Context context, HceCardApplyCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlApplyHceCard, c, handler);
    }

    /** 写卡（成功/失败）通知 */
    public static void writeCardNotice(Context context, HceWriteCardNoticeCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlWriteCardNotice, c, handler);
    }

    /** 批量查询/单笔修改交易限额（开卡时） */
    public static void hceCreditQueryAndEdit(Context context, HceCreditQueryAndEditCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlCreditQueryAndEdit, c, handler);
    }

    /** HCE卡激活 */
    public static void activateHceCard(Context context, HceCardActivateCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlActivateHceCard, c, handler);
    }

    /** 获取hce短信验证码 */
    public static void getHceMsg(Context context, HceSendChitCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlGetHceMsg, c, handler);
    }

    /** 查询hce卡列表 */
    public static void hceCardListQuery(Context context, HceCardListCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlHceCardList, c, handler);
    }

    /** 注销hce卡 */
    public static void hceCardCancel(Context context, HceCardUnlockOrCancelCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlHceCardCancel, c, handler);
    }

    /** 修改单笔交易限额（需短信与密码） */
    public static void hceSgnlTransAmntLmt(Context context, HceSgnlTransAmntLmtCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlSgnlTransAmntLmt, c, handler);
    }

    /** 获取服务器随机数 */
    public static void getRandomResult(Context context, HceRandomNumCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlHceRandom, c, handler);
    }

    /** HCE卡解锁 */
    public static void hceCardUnlock(Context context, HceCardUnlockCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlHceCardUnlock, c, handler);
    }

    /** 申请限制密钥 */
    public static void applyHceCardKey(Context context, HceCardKeyCriteria c, ResponseHandlerInterface handler) {
        post(context, HceConstants.urlApplyHceCardKey, c, handler);
    }
}
