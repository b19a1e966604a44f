package com.welmenix.bocop.container.wave;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * 收付款模块接口.
 *
 */
public class WaveUrls extends ServerConfig {

    /**
     * 获取flowId
     */
    public static final String flowUrl = ENVIRONMENT.serverUrl + "/appserver/wav/v2/flow";

    /**
     * 获取用户信息
     */
    public static final String usrUrl = ENVIRONMENT.serverUrl + "/appserver/wav/v2/usr";

    /**
     * 生成条形码
     */
    public static final String barCodeUrl = ENVIRONMENT.serverUrl + "/appserver/vgs/createbarcode";


    /**
     * 声波支付接口
     */
    public static final String soundTransferUrl = ENVIRONMENT.serverUrl + "/appserver/asr/v2/user_sound_transfer";

    /**
     * 声波收钱接口
     */
    public static final String receiveOrderUrl = ENVIRONMENT.serverUrl + "/appserver/asr/v2/receive_order";

    /**
     * 扫码支付接口
     */
    public static final String qrPayUrl = ENVIRONMENT.serverUrl + "/appserver/asr/v2/mch_order_qrcode_pay";


}
