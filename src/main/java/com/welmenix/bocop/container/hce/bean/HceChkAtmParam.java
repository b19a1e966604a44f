/*
 * Builds the ATM password check payload from the card number and a nested PassWordDTO. Its DTOData
 * holds the password, the random value, rs and the channel.
 */
package com.welmenix.bocop.container.hce.bean;

/**
 * ATM密码校验参数：卡号及加密后的密码数据
 */
public class HceChkAtmParam {

	private String cardNo;
	private PassWordDTO passwordDTO;
	
	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public PassWordDTO getPassWordDTO() {
		return passwordDTO;
	}

	public void setPassWordDTO(PassWordDTO passwordDTO) {
		this.passwordDTO = passwordDTO;
	}

	/**
	 * Fills the whole payload in one step. Each call creates a new PassWordDTO, so earlier
	 * password data is dropped. For example, constructChkAtmParam("6222", pwd, rc, rs, "x") sets
	 * cardNo to "6222" and wraps the other four values in one DTOData.
	 */
	public void constructChkAtmParam(String cardNo, String cardPwd, String cardPwdRc, String rs, String channel){
		this.cardNo = cardNo;
		this.passwordDTO = new PassWordDTO();
		this.passwordDTO.setData(new DTOData(cardPwd, cardPwdRc, rs, channel));
	}
	
	/**
	 * Both nested types are private, so only code inside this class, such as constructChkAtmParam,
	 * can create them.
	 */
	private static class PassWordDTO{
		DTOData data;
		
		public void setData(DTOData data) {
			this.data = data;
		}
	}
	
	private static class DTOData{
		String CardPwd;
		String CardPwd_RC;
		String rs;
		String channel;
		
		public DTOData(String cardPwd, String cardPwdRc, String rs, String channel) {
			this.CardPwd = cardPwd;
			this.CardPwd_RC = cardPwdRc;
			this.rs = rs;
			this.channel = channel;
		}
	}
}
