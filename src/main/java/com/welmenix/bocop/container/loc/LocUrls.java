/*
 * Holds the module's endpoint URLs as constants. Each is formed by appending a fixed path to a
 * base URL from the inherited ENVIRONMENT configuration.
 */
package com.welmenix.bocop.container.loc;

import com.welmenix.bocop.base.config.ServerConfig;

public class LocUrls extends ServerConfig {

    /**
     * Evaluated once when LocUrls is initialised, so ENVIRONMENT must already point at the
     * intended server by then; later changes to it do not update these strings. For example, a
     * baseUrl of X gives X/appserver/unlogin/querygeoinfo.
     */
    public static final String geoInfoUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/querygeoinfo";
    /**
     * These two use telCodeBaseUrl instead of baseUrl, so they can point at a different host from
     * the rest.
     */
    public static final String getTelCodeUrl = ENVIRONMENT.telCodeBaseUrl + "/unlogin/gettelcode";
    public static final String validateTelCodeUrl = ENVIRONMENT.telCodeBaseUrl + "/unlogin/validatetelcode";
    public static final String sendNoteUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/notesend";
    public static final String checkShortMessageUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/verify/check_shortmessage";
    public static final String bcspInfoUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/querybcspinfo";
    public static final String qmasNumberQueryUrl = ENVIRONMENT.baseUrl + "/appserver/asrToAccess/qmas/numberQuery";
    public static final String currentBranchFormUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/query_current_branch_form";
    public static final String vipCustomersInfoUrl = ENVIRONMENT.baseUrl + "/appserver/asr/query_vip_customers_info";
    public static final String seriesQmasNumberQueryUrl = ENVIRONMENT.baseUrl + "/appserver/asrToAccess/series/qmas/numberQuery";
    public static final String longRangeGetNumberUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/asr/long_range_get_number";
    public static final String orderBusinessUrl = ENVIRONMENT.baseUrl + "/appserver/asr/order_business";
    public static final String branchOrderNumberUrl = ENVIRONMENT.baseUrl + "/appserver/asr/query_branch_order_number";
    public static final String businessFullInfoListUrl = ENVIRONMENT.baseUrl + "/appserver/unlogin/query_buss_fullinfo_list";
    /**
     * Ends with a slash so callers can append a relative path directly, e.g. a base X gives
     * X/bcsp/.
     */
    public static final String bcspBaseUrl = ENVIRONMENT.baseUrl + "/bcsp/";

}
