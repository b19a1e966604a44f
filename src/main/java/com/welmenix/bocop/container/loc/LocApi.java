/*
 * Sends the branch-location module's server requests and holds a fixed list of six sample
 * branches. Each static method takes a Context, a criteria bean and a response handler. It builds
 * common headers from the Context and passes them, with a URL constant from LocUrls, to the shared
 * RequestManager2 instance, which delivers the response to the handler. The methods keep no state
 * of their own. The only shared state is the static branches list, filled once when the class is
 * loaded.
 */
package com.welmenix.bocop.container.loc;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.baidu.bean.BranchCriteria;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.loc.bean.LocGetMsgCriteria;
import com.welmenix.bocop.container.loc.bean.LocValidateMsgCriteria;
import com.welmenix.bocop.container.loc.bean.favorable.LocFavorableCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocGetNumberCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocOrderBusinessCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBranchOrderNumCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryBusInfoCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryCurrentBranchFormCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocQueryVipCustomerInfoCriteria;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点api接口管理类
 */
public class LocApi extends BocApiRequests {

    /**
     * Public, static and filled in the static block below. The reference is final, but the
     * ArrayList itself can still be added to or cleared by any caller, and every other reader of
     * the list sees that change.
     */
    public static final List<BranchInfo> branches = new ArrayList<BranchInfo>();
    static {
        // Coordinates are kept as decimal strings, longitude before latitude. The six entries have
        // types 1, 2, 3, 2, 1, 1 and branch numbers 1 to 6.
        BranchInfo branch = new BranchInfo();
        branch.setBrchno("1");
        branch.setType("1");
        branch.setAddr("示例区测试路");
        branch.setBrchname("示例银行测试网点");
        branch.setLongitude("120.6742400");
        branch.setLatitude("31.2439340");

        BranchInfo branch2 = new BranchInfo();
        branch2.setType("2");
        branch2.setBrchno("2");
        branch2.setAddr("示例区测试路2号");
        branch2.setBrchname("示例银行测试网点2");
        branch2.setLongitude("121.6742400");
        branch2.setLatitude("31.2246530");

        BranchInfo branch3 = new BranchInfo();
        branch3.setBrchno("3");
        branch3.setType("3");
        branch3.setAddr("示例区测试路3号");
        branch3.setBrchname("示例银行测试网点3");
        branch3.setLongitude("121.6563340");
        branch3.setLatitude("31.2469990");

        BranchInfo branch4 = new BranchInfo();
        branch4.setType("2");
        branch4.setBrchno("4");
        branch4.setAddr("示例区测试路4号");
        branch4.setBrchname("示例银行测试网点4");
        branch4.setLongitude("121.2742400");
        branch4.setLatitude("31.3246530");


        BranchInfo branch5 = new BranchInfo();
        branch5.setType("1");
        branch5.setBrchno("5");
        branch5.setAddr("示例区测试路5号");
        branch5.setBrchname("示例银行测试网点5");
        branch5.setLongitude("121.6742400");
        branch5.setLatitude("31.2896530");

        BranchInfo branch6 = new BranchInfo();
        branch6.setType("1");
        branch6.setBrchno("6");
        branch6.setAddr("示例区测试路6号");
        branch6.setBrchname("示例银行测试网点6");
        branch6.setLongitude("121.2842400");
        branch6.setLatitude("31.2556530");

        // Added in declaration order, so index 0 holds branch number 1 and index 5 holds branch
        // number 6. No entry is added twice.
        branches.add(branch);
        branches.add(branch2);
        branches.add(branch3);
        branches.add(branch4);
        branches.add(branch5);
        branches.add(branch6);
    }

    /**
     * This is the only call that passes true for both trailing flags of sendRequestWithFlags.
     * Every other flagged call in this class passes true, false.
     */
    public static void queryBranches(Context context, BranchCriteria branchCriteria,
                                     ResponseHandlerInterface responseHandler) {
        /**
         * 查询储蓄所接口
         */
        RequestManager2.getInstance().sendRequestWithFlags(context, LocUrls.geoInfoUrl,
                RequestHeaders.buildCommonHeaders(context), branchCriteria, responseHandler, true,
                true);
    }

    /**
     * Same path as queryBranches, apart from the URL and the second flag being false.
     */
    public static void queryFavorable(Context context, LocFavorableCriteria bean,
                                     ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithFlags(context, LocUrls.bcspInfoUrl,
                RequestHeaders.buildCommonHeaders(context), bean, responseHandler, true, false);
    }

    public static void queryCurrentBranchForm(Context context,
                                              LocQueryCurrentBranchFormCriteria bean,
                                              ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithFlags(context, LocUrls.currentBranchFormUrl,
                RequestHeaders.buildCommonHeaders(context), bean, responseHandler, true, false);
    }

    /**
     * Targets a path under /appserver/asr/, while the two methods above use /appserver/unlogin/
     * paths. Header and flag handling is the same.
     */
    public static void queryVipCustomers(Context context, LocQueryVipCustomerInfoCriteria criteria,
                                         ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithFlags(context, LocUrls.vipCustomersInfoUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false);
    }

    /**
     * Uses sendRequestWithBackButton, which takes a third trailing boolean. getNumber and
     * orderBusiness are the only methods that call it, both with true, false, true.
     */
    public static void getNumber(Context context, LocGetNumberCriteria criteria,
                                 ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, LocUrls.longRangeGetNumberUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false,true);

    }

    public static void orderBusiness(Context context, LocOrderBusinessCriteria criteria,
                                 ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, LocUrls.orderBusinessUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false,true);

    }

    /**
     * Uses the plain sendRequest overload with no flags, as queryBranchOrderNumber does, so
     * whatever defaults apply are decided inside RequestManager2.
     */
    public static void sendNote(Context context, LocGetMsgCriteria criteria,
                                ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, LocUrls.sendNoteUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     * Targets checkShortMessageUrl under baseUrl with the true, false flags.
     */
    public static void validateMessage(Context context, LocValidateMsgCriteria criteria,
                                         ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithFlags(context, LocUrls.checkShortMessageUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false);
    }

    public static void queryBranchOrderNumber(Context context, LocQueryBranchOrderNumCriteria criteria,
                                         ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, LocUrls.branchOrderNumberUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     * Headers are built per call from the given Context, so the URL and the criteria object are
     * the only inputs that differ between these methods.
     */
    public static void queryBusinessInfo(Context context, LocQueryBusInfoCriteria criteria,
                                         ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithFlags(context, LocUrls.businessFullInfoListUrl,
                RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false);
    }
}
