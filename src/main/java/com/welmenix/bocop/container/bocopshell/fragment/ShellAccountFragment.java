/*
 * Shows the user's bound cards in a drag-sortable list, with a guide overlay and empty-state
 * layouts, and turns list gestures into navigation. Tapping a card opens its detail page, tapping
 * past the last card or the bind button opens the bind page, and dropping one card on another
 * either queries bills for the target card or starts a transfer. Card data sits in the shared
 * CardListCache singleton: onDrop, onItemClick, onRemove and updateCardViews all index into it,
 * and the adapter is notified after each change. Requests go out through three response handlers,
 * each built with this fragment. The views found in onCreateView are used by init,
 * setEventListener and initData, so those must run after it.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardInfo;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApiClient;
import com.welmenix.bocop.container.bocopshell.adapter.CardListAdapter;
import com.welmenix.bocop.container.bocopshell.bean.bill.ShellIssuedBill;
import com.welmenix.bocop.container.bocopshell.bean.bill.ShellIssuedBillQueryCriteria;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;
import com.welmenix.bocop.container.bocopshell.engine.TransferIntentHelper;
import com.welmenix.bocop.container.bocopshell.util.CardUtil;
import com.welmenix.bocop.container.bocopshell.view.draglistview.DragSortListView;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ShellAccountFragment extends ShellTabFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragSortListView.DropListener, DragSortListView.RemoveListener, DragSortListView.DragSlideListener {
    /** Request code used when opening a card's detail page. **/
    private int cardInfoRequestCode = 2;
    /**
     * Checked in onResume so a refresh is not started while one is already running; nothing in
     * this class sets it.
     */
    boolean isCardListLoading = false;
    CardListAdapter cardAdapter;
    private DragSortListView dragListView;
    RelativeLayout hasCardLayout;
    RelativeLayout noCardLayout;
    private Button bindCardButton;
    /** Request code used when opening the bind card page. **/
    private static int bindCardRequestCode = 18200;
    /**
     * Created on the first getInstance call and never reset here, so every later call gets the
     * same fragment object.
     */
    private static ShellAccountFragment instance;
    private View guideRoot;
    private ImageView guideDetailImage;
    private ImageView guideTransferImage;
    TextView refreshDetailView;
    private String userId;
    /**
     * Each handler is created once per fragment, is reused for every request of its kind, and is
     * given this fragment.
     */
    private JsonResponseHandler<SysDateResponse> sysDateCallback = new SysDateCallback(this, SysDateResponse.class);
    private JsonResponseHandler<CardListInfoResponse> cardListCallback = new CardListCallback(this, CardListInfoResponse.class);
    private JsonResponseHandler<ShellIssuedBill> issuedBillCallback = new AlreadyOrderResponseHandler(this, ShellIssuedBill.class);

    /**
     * Set by onDrop from the dragged card and the card it was dropped on, and kept for the bill
     * query or transfer that follows.
     */
    CardInfo dragFromCard;
    CardInfo dragToCard;
    /**
     * Starts empty and takes the drop target's displayed card number in onDrop.
     */
    String screenCardNo = "";
    String accountDate;
    /**
     * Takes the drop target's sequence in onDrop; loadBills sends it as the limit amount.
     */
    String cardSeq = "";
    String pendingRemark;
    int pendingIndex = 0;

    /**
     * Lazily creates the single instance; there is no locking, so it relies on being called from
     * one thread.
     */
    public static ShellAccountFragment getInstance() {
        if (instance == null)
            instance = new ShellAccountFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = obtainTitleContentView(R.layout.shell_fragment_account, container);
        // Tapping this layout reloads the card list (see onClick).
        hasCardLayout = (RelativeLayout) view.findViewById(R.id.rl_has_card_but_notshow);
        refreshDetailView=(TextView)view.findViewById(R.id.refresh_detail);
        noCardLayout = (RelativeLayout) view.findViewById(R.id.rl_no_card);
        bindCardButton = (Button) view.findViewById(R.id.btn_bind_card);
        dragListView = (DragSortListView) view.findViewById(R.id.draglist);
        guideRoot = view.findViewById(R.id.guide_root);
        guideDetailImage = (ImageView) view.findViewById(R.id.iv_guide_content_detail);
        guideTransferImage = (ImageView) view.findViewById(R.id.iv_guide_content_transfer);
        return view;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.shell_account).hideLeft();
        // The right title button gets a listener built with this fragment.
        getTitlebarView().initRightBtn(R.drawable.shell_flat_btn_title_right_asset, new AccountWalletClickListener(this));
    }

    @Override
    public void initData() {
        // The adapter receives only the activity here; the fragment notifies it after each change
        // it makes to CardListCache.
        cardAdapter = new CardListAdapter(getActivity());
        dragListView.setAdapter(cardAdapter);
        // The system date is requested once, when data is first initialised, not on every resume.
        loadSysDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All of the work below runs only while BaseApplication reports current index 1; otherwise
        // resume does nothing beyond the superclass.
        if (BaseApplication.getInstance().getCurrentIndex() == 1) {
            userId = SessionStore.getCurrentEasyPayUserId(getActivity());
            // Without every permission for 1 both layouts are hidden, and refreshCards will
            // dismiss the dialog instead of loading.
            if (!PermissionManager.getInstance().hasAllPermission(getActivity(), 1)) {
                hasCardLayout.setVisibility(View.GONE);
                noCardLayout.setVisibility(View.GONE);
            }
            if (BaseApplication.getInstance().isRefreshCardList() && !isCardListLoading) { // reload the card list from the server
                // The cache is cleared and the adapter notified before the request, so the old
                // cards disappear while the new list loads.
                CardListCache.getInstance().clear();
                cardAdapter.notifyDataSetChanged();
                showLoadingDialog();
                refreshCards();
            } else if (cardAdapter.getCount() > 0) { // show the cached cards
                hasCardLayout.setVisibility(View.GONE);
                noCardLayout.setVisibility(View.GONE);
                cardAdapter.notifyDataSetChanged();
                updateCardViews();
            }
        }
    }

    @Override
    public void setEventListener() {
        hasCardLayout.setOnClickListener(this);
        dragListView.setRemoveListener(this);
        dragListView.setOnItemClickListener(this);
        dragListView.setDragSlideListener(this);
        dragListView.setDropListener(this);
        guideRoot.setOnClickListener(this);
        bindCardButton.setOnClickListener(this);
    }

    @Override
    public void onDrop(int from, int to) {
        // A drop in place is ignored, as is a drop at or past the cache size; with 3 cards a drop
        // onto position 3 does nothing.
        if (from != to && to < CardListCache.getInstance().size()) {
            dragFromCard = CardListCache.getInstance().get(from);
            dragToCard = CardListCache.getInstance().get(to);
            cardSeq = dragToCard.getCardSeq();
            screenCardNo = dragToCard.getScreenCardNo();
            // A short displayed number on the target leads to the bill query; any other number
            // starts a transfer from the dragged card to the target, which also receives the
            // target's full card number.
            if (CardUtil.isShortCardNumber(screenCardNo.trim())) {
                loadBills();
            } else {
                TransferIntentHelper.startWalletTransfer(getBocopActivity(), dragFromCard.getScreenCardNo(), dragFromCard.getCardSeq(), screenCardNo, cardSeq,
                        dragToCard.getCardNo());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int size = CardListCache.getInstance().size();
        // With 3 cards, positions 0 to 2 open a card's detail, position 3 opens the bind page and
        // higher positions do nothing; with no cards any position opens the bind page.
        if (size >= 1 && position < size) {
            showCardDetail(position);
        } else if (size == 0 || (size >= 1 && position == size)) { // the item after the last card opens the bind card page
            HashMap<String, String> params = new HashMap<String, String>();
            ProtocolRouter.navigateWithParamsForResult(getActivity(), "WalletH5BindCardActivity", params, bindCardRequestCode);
        }
    }

    @Override
    public void onRemove(int which) {
        // The cache entry is removed first so the adapter, notified next, shows the list without
        // it.
        CardListCache.getInstance().remove(which);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public float computeSlide(float deltaY, long timePassed) {
        // Above 0.8 the result is the card count divided by 0.001, about 1000 per card (3 cards
        // give about 3000); at or below it the result is four times deltaY, so 0.5 gives 2.0.
        return deltaY > 0.8f ? (cardAdapter.getCount() / 0.001f) : 4 * deltaY;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in onCreateView.
        if (view == hasCardLayout) {
            showLoadingDialog();
            refreshCards();
        } else if (view == guideRoot) {
            // The stored flag makes updateCardViews keep the guide hidden on every later call.
            SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "accHideGuide", true);
            guideRoot.setVisibility(View.GONE);
        } else if (view == bindCardButton) {
            HashMap<String, String> params = new HashMap<String, String>();
            ProtocolRouter.navigateWithParamsForResult(getActivity(), "WalletH5BindCardActivity", params, bindCardRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes get the same handling: the layouts are hidden and the loading dialog
        // shown, but no request is sent in this method.
        if (resultCode == Activity.RESULT_OK && requestCode == cardInfoRequestCode) {
            hasCardLayout.setVisibility(View.GONE);
            noCardLayout.setVisibility(View.GONE);
            showLoadingDialog();
        } else if (resultCode == Activity.RESULT_OK && requestCode == bindCardRequestCode) {
            hasCardLayout.setVisibility(View.GONE);
            noCardLayout.setVisibility(View.GONE);
            showLoadingDialog();
        }
    }

    /**
     * Opens the detail page of the card at the given position.
     * 
     * @param position position of the card in the list
     */
    private void showCardDetail(int position) {
        CardInfo card = CardListCache.getInstance().get(position);
        // A short displayed number opens the credit card page and a long one the debit card page,
        // each receiving the card as JSON under positionObj; a number that is neither opens
        // nothing.
        if (CardUtil.isShortCardNumber(card.getScreenCardNo())) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("positionObj", new Gson().toJson(card));
            ProtocolRouter.navigateWithParamsForResult(getActivity(), "WalletCreditCardInfoActivityFlat", params, cardInfoRequestCode);
        } else if (CardUtil.isLongCardNumber(card.getScreenCardNo())) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("positionObj", new Gson().toJson(card));
            ProtocolRouter.navigateWithParamsForResult(getActivity(), "WalletDebitCardInfoActivity", params, cardInfoRequestCode);
        }
    }

    private void refreshCards() {
        // Without the permissions no request is sent, and the loading dialog opened by the caller
        // is closed here.
        if (!PermissionManager.getInstance().hasAllPermission(getActivity(), 1)) {
            dismissLoadingDialog();
        } else {
            loadCardList();
        }
    }

    final void updateCardViews() {
        // With at least one card the guide shows unless the user dismissed it; the transfer hint
        // needs two or more cards, since a drop needs a different target.
        if (CardListCache.getInstance().size() >= 1) {
            if (!SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "accHideGuide")) {
                guideRoot.setVisibility(View.VISIBLE);
                if (CardListCache.getInstance().size() >= 2) {
                    guideDetailImage.setVisibility(View.VISIBLE);
                    guideTransferImage.setVisibility(View.VISIBLE);
                } else {
                    guideDetailImage.setVisibility(View.VISIBLE);
                    guideTransferImage.setVisibility(View.GONE);
                }
            } else {
                guideRoot.setVisibility(View.GONE);
            }
            hasCardLayout.setVisibility(View.GONE);
            noCardLayout.setVisibility(View.GONE);
        } else {
            // With an empty cache the guide is hidden and the no-card layout shown in its place.
            guideRoot.setVisibility(View.GONE);
            if (CardListCache.getInstance().size() == 0) {
                hasCardLayout.setVisibility(View.GONE);
                noCardLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /*****************************************************************/
    /*********************************** API ************************/
    /*****************************************************************/
    private void loadSysDate() {
        ShellApiClient.querySysDate(getActivity(), sysDateCallback, false, false);
    }

    private void loadCardList() {
        CardListInfoCriteria criteria = new CardListInfoCriteria();
        // The customer number is read from the session on each call rather than from the userId
        // field.
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
        // Only customer number, bank id and electronic card flag get values; the other filters are
        // sent as empty strings.
        criteria.setBindType("");
        criteria.setBankId("BOC");
        criteria.setDefCard("");
        criteria.setFastPay("");
        criteria.setAuthOrg("");
        criteria.setOrderType("");
        criteria.setElecCardFlag("2");
        criteria.setOrderFlag("");
        // The reply is handled by cardListCallback, which was built with this fragment.
        BocApiRequests.queryCardListInfo(getHomeActivity(), criteria, cardListCallback, true, false);
    }

    /**
     * Queries the issued bills for the card a card was dropped on.
     */
     final void loadBills() {
        ShellIssuedBillQueryCriteria criteria = new ShellIssuedBillQueryCriteria();

        // userId comes from the last onResume that ran while current index was 1.
        criteria.setUserid(userId);
        criteria.setLimitamt(cardSeq);
        // accountDate is not assigned in this class; while it is null, String.valueOf sends the
        // text null.
        criteria.setAccdate(String.valueOf(accountDate));
        // setStnum gets 1 and setSelnum gets 10; the reply goes to issuedBillCallback.
        criteria.setStnum("1");
        criteria.setSelnum("10");
        ShellApiClient.queryIssuedBills(getHomeActivity(), criteria, issuedBillCallback);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" date, shifts it by the given number of months
     * and formats the result as yyyyMM.
     * 
     * @param accountDate date to shift
     * @param month number of months to add
     * @return the shifted month as yyyyMM
     * @throws ParseException if the date cannot be parsed
     */
    static String formatMonthOffset(final String accountDate, final int month) throws ParseException {
        // The formatter uses the default locale, and both it and the Calendar use the default time
        // zone, so parsing and shifting agree.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Only the beginning of the text has to match the pattern; text that cannot be parsed
        // throws ParseException to the caller.
        Date accDate = format.parse(accountDate);
        // The same formatter object is switched to the output pattern after parsing, so it can be
        // reused to format the result.
        format.applyPattern("yyyyMM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(accDate);
        // Calendar carries the shift across year boundaries: a December input with month 1 gives
        // the next year followed by 01, and a negative month moves back.
        calendar.add(Calendar.MONTH, month);
        return format.format(calendar.getTime());
    }

}
