/*
 * Runs the bind-card screen. getCardData requests the first page of the user's bound cards, and
 * GetCardDataResponse copies them into SaplistResponse items for the view. afterGetCardDataSuccess
 * stores the chosen card and derives its type code; for a "02" card it also asks the server for
 * the brand using the first six digits, and GetCardBrandResponse turns the reply into three brand
 * flags. confirmHandle reads the stored card, type and flags to choose the view's next step, so
 * its result depends on those earlier steps.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardInfoResponse;
import com.welmenix.bocop.base.bean.cardinfo.SaplistResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.activity.iview.IHceBindCardView;
import com.welmenix.bocop.container.hce.bean.HceCardBrandCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardBrandResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定卡界面
 *
 */
public class HceBindCardPresenter {

	private IHceBindCardView bindCardView;
	private Context context;
	/**
	 * afterGetCardDataSuccess replaces this with CardNumberFormatter's code. confirmHandle sends
	 * any value other than "01" or "00" down the credit-card branch.
	 */
	private String cardType = "00";// 卡类型 01表示借记卡 默认值00
	/**
	 * The three brand flags change only through GetCardBrandResponse or the setters. They are not
	 * reset when another card is chosen.
	 */
	private boolean isCUP = false;// 是否为CUP卡
	private boolean isVISA = false;// 是否为VISA卡
	private boolean isMasterCard = false;// 是否为MasterCard卡
	private SaplistResponse cardInfo;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public boolean isMasterCard() {
		return isMasterCard;
	}

	public void setIsMasterCard(boolean isMasterCard) {
		this.isMasterCard = isMasterCard;
	}

	public boolean isVISA() {
		return isVISA;
	}

	public void setIsVISA(boolean isVISA) {
		this.isVISA = isVISA;
	}

	public boolean isCUP() {
		return isCUP;
	}

	public void setIsCUP(boolean isCUP) {
		this.isCUP = isCUP;
	}

	public HceBindCardPresenter(IHceBindCardView bindCardView, Context context) {
		super();
		this.bindCardView = bindCardView;
		this.context = context;
	}

	/**
	 * 查询之前绑定卡列表
	 */
	public void getCardData() {
		CardInfoCriteria requestBean = getCardListInfoCriteria(getUserid());
		requestCardData(requestBean);
	}

	/**
	 * Only page 1 is requested, with blank name and card-number filters and an elecCardFlag of
	 * "0".
	 */
	CardInfoCriteria getCardListInfoCriteria(String userId) {
		CardInfoCriteria requestBean = new CardInfoCriteria();
		requestBean.setCustNo(userId);
		requestBean.setActName("");
		requestBean.setCardNo("");
		requestBean
				.setElecCardFlag("0");
		requestBean
				.setPageNo("1");
		return requestBean;
	}

	/**
	 * 执行查询之前绑定卡列表的请求
	 */
	public void requestCardData(CardInfoCriteria requestBean) {
		HceModel.getCardData(context, requestBean, new GetCardDataResponse());
	}

	/**
	 * 获取userId
	 * 
	 * @return
	 */
	public String getUserid() {
		return SessionStore.getCurrentEasyPayUserId(context);
	}

	/** 获取卡品牌 */
	public void getCardBrand(Context context, String cardbin) {
		HceCardBrandCriteria requestBean = new HceCardBrandCriteria();
		requestBean.setCardbin(cardbin);
		HceModel.getCardBrand(context, requestBean, new GetCardBrandResponse());
	}

	/** 获取卡品牌返回结果 */
	public class GetCardBrandResponse extends
			JsonResponseCallback<HceCardBrandResponse> {

		@Override
		public void onSuccess(HceCardBrandResponse response) {
			// Each of the first three characters of cardKind is a flag. For example, "101" sets
			// CUP and MasterCard and clears VISA. A non-empty value needs at least three
			// characters.
			String cardKind = response.getCardKind();
			if (!StringUtils.isEmpty(cardKind)) {
				// 当获得的信息正确的时候执行此操作
				isCUP = cardKind.charAt(0) == '1' ? true : false;// 初始化是否是CUP卡
				isVISA = cardKind.charAt(1) == '1' ? true : false;// 初始化是否是VISA卡
				isMasterCard = cardKind.charAt(2) == '1' ? true : false;// 初始化是否MasterCard卡
			} else {
				// 当获得的信息有误的时候执行此操作
				isCUP = false;// 初始化是否是CUP卡
				isVISA = false;// 初始化是否是VISA卡
				isMasterCard = false;// 初始化是否MasterCard卡
			}
		}

	}

	/**
	 * 返回结果处理
	 */
	public class GetCardDataResponse extends
			JsonResponseCallback<CardInfoResponse> {

		@Override
		public void onSuccess(CardInfoResponse response) {
			if (response == null) {
				bindCardView.responseDataIsNull();
				return;
			}
			// Seven fields are copied for each card, in server order. An empty custCardList gives
			// the view an empty list.
			List<SaplistResponse> list = new ArrayList<SaplistResponse>();
			for (CardInfo card : response.getCustCardList()) {
				SaplistResponse item = new SaplistResponse();
				item.setCustNo(card.getCustNo());
				item.setCardNo(card.getCardNo());
				item.setActName(card.getActName());
				item.setCardSeq(card.getCardSeq());
				item.setElecCardFlag(card.getElecCardFlag());
				item.setProOrgIdName(card.getProOrgIdName());
				item.setDefCard(card.getDefCard());
				list.add(item);
			}
			bindCardView.getCardDataSuccess(list);
		}

		/**
		 * A transport failure calls neither getCardDataSuccess nor getCardDataFailed.
		 */
		@Override
		public void onFailure() {
			// do nothing
		}

		@Override
		public void onError(ResponseError error) {
			// The code is trimmed before it is compared. "3800015" gives the no-bound-card hint,
			// any other code shows rtnmsg, and getCardDataFailed follows in both cases.
			String errorCode = error.getMsgcde().trim();
			if (!TextUtils.isEmpty(errorCode)
					&& "3800015"
							.equals(errorCode)) {
				bindCardView.hintNoBandedCard();
			} else {
				bindCardView.hintMsg(error.getRtnmsg());
			}
			bindCardView.getCardDataFailed();
		}
	}

	/**
	 * 赋值cardInfo，并查询此卡类型
	 * */
	public void afterGetCardDataSuccess(Context context, SaplistResponse cardInfo) {
		// The card is stored even when null; a null card leaves cardType unchanged.
		this.cardInfo = cardInfo;
		if (cardInfo != null) {
			String cardNo = this.cardInfo.getCardNo();
			cardType = CardNumberFormatter.cardTypeCode(cardNo);
			// 查卡品牌
			if ("02".equals(cardType) && cardNo.length() > 6) {
				getCardBrand(context, cardNo.substring(0, 6));
			}
		}
	}

	/**
	 * 跳转到e闪付操作协议页面
	 * */
	public void jumpToHceProtocol() {
		bindCardView.jumpToHceProtocol(cardType);
	}

	public void confirmHandle(boolean isHceProtocol) {
		if (!isHceProtocol) {
			bindCardView.notConfirmProtocol();
			return;
		}
		// 卡类型 01表示借记卡 00表示无主卡
		if ("01".equals(cardType)) {
			bindCardView.debitCardHandle(cardInfo);
		} else if ("00".equals(cardType)) {
			bindCardView.noMainCard();
		} else {
			// The branch depends on how many brand flags are set. None means unsupported and
			// exactly one picks that brand. Two or three go to twoCardBrandCreditCardHandle with
			// all the flags; for example, CUP and VISA both set takes the last branch.
			if (!isCUP && !isVISA && !isMasterCard) {
				bindCardView.notSupportCreditCardHandle();
			} else if ((isCUP && !isVISA && !isMasterCard)
					|| (!isCUP && isVISA && !isMasterCard)
					|| (!isCUP && !isVISA && isMasterCard)) {
				// 根据卡品牌保存本地配置表
				String brand = "";
				// The name of the CardOrg constant for the single set flag is passed, and a CUP
				// card maps to PBOC_Credit.
				if (isCUP) {
					brand = HceConstants.CardOrg.PBOC_Credit.toString();
				} else if(isVISA) {
					brand = HceConstants.CardOrg.VISA.toString();
				} else {
					brand = HceConstants.CardOrg.MasterCard.toString();
				}
				bindCardView.oneCardBrandCreditCardHandle(cardInfo, brand);
			} else {
				bindCardView.twoCardBrandCreditCardHandle(cardInfo, isCUP, isVISA, isMasterCard);
			}
		}
	}

}
