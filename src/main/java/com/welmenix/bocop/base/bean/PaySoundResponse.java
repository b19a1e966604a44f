package com.welmenix.bocop.base.bean;

/**
 * 语音验证码下发的应答（调用方不读其内容）
 */
public class PaySoundResponse extends BaseBean {
}
