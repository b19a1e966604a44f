package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.CardServiceDTOEntity;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;

/**
 * 开通银行查询的 response。
 */
public class WalletQueryOpenBankResponse extends BaseBean implements Serializable {

    /** 服务状态对象 */
    private ServiceResponseVCP serviceResponse;
    /** 卡服务对象 */
    private CardServiceDTOEntity cardServiceDTO;

    /**
     * @return the serviceResponse
     */
    public ServiceResponseVCP getServiceResponse() {
        // Declares no serialVersionUID, so the JVM computes one from the class shape. Adding or
        // removing members changes it. Serializing also requires both field types to be
        // serializable.
        return serviceResponse;
    }


    /**
     * @param serviceResponse the serviceResponse to set
     */
    public void setServiceResponse(ServiceResponseVCP serviceResponse) {
        this.serviceResponse = serviceResponse;
    }


    /**
     * @return the cardServiceDTO
     */
    public CardServiceDTOEntity getCardServiceDTO() {
        // Null until set; callers must check before reading card data.
        return cardServiceDTO;
    }


    /**
     * @param cardServiceDTO the cardServiceDTO to set
     */
    public void setCardServiceDTO(CardServiceDTOEntity cardServiceDTO) {
        this.cardServiceDTO = cardServiceDTO;
    }

}
