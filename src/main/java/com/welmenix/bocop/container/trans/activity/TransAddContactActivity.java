/*
 * Collects a new contact's name, card number and opening bank, checks them, and sends them out as
 * an AddNewLinkman broadcast limited to this app's package before closing. The bank starts as a
 * local 中国银行 entry and can be replaced through TransSelectBankListActivity, whose result arrives
 * in onActivityResult. On confirm the inputs are checked in order; a 中国银行 card then goes through
 * checkBocCustomer's remote customer check, while any other bank is returned at once with
 * needsBindCheck set. Callbacks and text watchers are separate classes built with this activity;
 * many fields are package-visible, so those classes in the same package can read and set them.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.editText.CardnoEditText;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.adapter.BankListAdapter;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustCriteria;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustResponse;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryBankIDResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindResponse;
import com.dratania.ofa.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加联系人页面
 */
public class TransAddContactActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getPermission() {
        return 3;
    }

    private EditText nameEdit;
    ImageView deleteNameIcon;

    CardnoEditText numberEdit;
    ImageView deleteNumberIcon;

    private RelativeLayout bankLayout;
    ImageView bankIcon;
    TextView bankNameText;
    private Button sureButton;

    /**
     * Set here only from the bank picked in onActivityResult, so it stays null for the default
     * bank; returnResult copies it into selectedBank.
     */
    String orgId;
    String customerName;
    /**
     * The card number with spaces removed; it is read again from the input each time it is used.
     */
    String cardNo;
    TransBankDetail selectedBank;
    /**
     * Bank display name to drawable id, filled by initBankIcons; bankIconNames maps the same
     * drawable ids back to their resource names.
     */
    Map<String, Integer> bankIconMap;
    private SparseArray<String> bankIconNames;

    List<TransBankDetail> banks;

    /**
     * Starts empty, is cleared whenever a new bank is picked, and goes out with the result under
     * the key other.
     */
    String otherBankNo = "";
    /**
     * Request code that lets onActivityResult recognise the bank picker's reply.
     */
    private static int REQUEST_BANK = 10;

    /**
     * Set true only on the non-中国银行 path, just before returnResult.
     */
    boolean needsBindCheck = false;
    boolean checkedFlag = false;

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.trans_activity_add_contact);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.trans_add_contacts);
        nameEdit = (EditText) findViewById(R.id.trans_add_et_input_name);
        deleteNameIcon = (ImageView) findViewById(R.id.trans_add_iv_delete_name);
        numberEdit = (CardnoEditText) findViewById(R.id.trans_add_et_input_number);
        deleteNumberIcon = (ImageView) findViewById(R.id.trans_add_iv_delete_number);
        bankLayout = (RelativeLayout) findViewById(R.id.trans_add_rl_opening_bank);
        bankIcon = (ImageView) findViewById(R.id.trans_add_iv_bankicon);
        bankNameText = (TextView) findViewById(R.id.trans_add_tv_opening_bank);
        sureButton = (Button) findViewById(R.id.trans_add_btn_sure);

        // Default bank used until the picker returns one: its name comes from R.string.boc, its
        // sequence number is empty and its image name is the 中国银行 logo resource.
        selectedBank = new TransBankDetail();
        selectedBank.setOrgName(getString(R.string.boc));
        selectedBank.setSeqNo("");
        selectedBank.setImgUri("icon_logo_zhonghang");
        // 监听账号输入框，限制输入位数
        numberEdit.addTextChangedListener(cardNoWatcher);
        bankIconMap = new HashMap<String, Integer>();
        bankIconNames = new SparseArray<String>();
        // Must run after both maps are created above, as it only fills them.
        initBankIcons();
        // Fired once at start-up; the reply is handled by OtherBankNoCallback.
        queryOtherBankNo();
    }

    private void initBankIcons() {
        // Keys are exact display names; a bank not listed here has no entry.
        bankIconMap.put("中国银行", R.drawable.icon_logo_zhonghang);
        bankIconMap.put("工商银行", R.drawable.trans_ic_logo_gongshang);
        bankIconMap.put("建设银行", R.drawable.trans_ic_logo_jianhang);
        bankIconMap.put("农业银行", R.drawable.trans_ic_logo_nonghang);
        bankIconMap.put("招商银行", R.drawable.trans_ic_logo_zhaoshang);
        bankIconMap.put("交通银行", R.drawable.trans_ic_logo_jiaotong);
        bankIconMap.put("邮政储蓄银行", R.drawable.trans_ic_logo_youzheng);
        bankIconMap.put("兴业银行", R.drawable.trans_ic_logo_xingye);
        bankIconMap.put("中信银行", R.drawable.trans_ic_logo_zhongxin);
        bankIconMap.put("民生银行", R.drawable.trans_ic_logo_minsheng);
        bankIconMap.put("浦发银行", R.drawable.trans_ic_logo_pufa);
        bankIconMap.put("华夏银行", R.drawable.trans_ic_logo_huaxia);
        bankIconMap.put("光大银行", R.drawable.trans_ic_logo_guangda);
        bankIconMap.put("平安银行", R.drawable.trans_ic_logo_pingan);
        bankIconMap.put("广发银行", R.drawable.trans_ic_logo_guangfa);

        // Keyed by drawable id, so a drawable found above can be turned back into its resource
        // name.
        bankIconNames.put(R.drawable.icon_logo_zhonghang, "icon_logo_zhonghang");
        bankIconNames.put(R.drawable.trans_ic_logo_gongshang, "trans_ic_logo_gongshang");
        bankIconNames.put(R.drawable.trans_ic_logo_jianhang, "trans_ic_logo_jianhang");
        bankIconNames.put(R.drawable.trans_ic_logo_nonghang, "trans_ic_logo_nonghang");
        bankIconNames.put(R.drawable.trans_ic_logo_zhaoshang, "trans_ic_logo_zhaoshang");
        bankIconNames.put(R.drawable.trans_ic_logo_jiaotong, "trans_ic_logo_jiaotong");
        bankIconNames.put(R.drawable.trans_ic_logo_youzheng, "trans_ic_logo_youzheng");
        bankIconNames.put(R.drawable.trans_ic_logo_xingye, "trans_ic_logo_xingye");
        bankIconNames.put(R.drawable.trans_ic_logo_zhongxin, "trans_ic_logo_zhongxin");
        bankIconNames.put(R.drawable.trans_ic_logo_minsheng, "trans_ic_logo_minsheng");
        bankIconNames.put(R.drawable.trans_ic_logo_pufa, "trans_ic_logo_pufa");
        bankIconNames.put(R.drawable.trans_ic_logo_huaxia, "trans_ic_logo_huaxia");
        bankIconNames.put(R.drawable.trans_ic_logo_guangda, "trans_ic_logo_guangda");
        bankIconNames.put(R.drawable.trans_ic_logo_pingan, "trans_ic_logo_pingan");
        bankIconNames.put(R.drawable.trans_ic_logo_guangfa, "trans_ic_logo_guangfa");
    }

    @Override
    public void setEventListener() {
        // numberEdit ends up with two watchers: cardNoWatcher added in init and this clear-icon
        // watcher.
        nameEdit.addTextChangedListener(new NameClearWatcher(this));
        numberEdit.addTextChangedListener(new CardNoClearWatcher(this));
        deleteNameIcon.setOnClickListener(this);
        deleteNumberIcon.setOnClickListener(this);

        bankLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == deleteNameIcon) {
            nameEdit.setText("");
        } else if (v == deleteNumberIcon) {
            numberEdit.setText("");
        } else if (v == bankLayout) {
            // The current bank text is passed so the picker can tell which bank is chosen now.
            Intent intent = new Intent(this, TransSelectBankListActivity.class);
            String selectedOpenBank = this.bankNameText.getText().toString();
            intent.putExtra("selected_bank_name", selectedOpenBank);
            startActivityForResult(intent, REQUEST_BANK);
        } else if (v == sureButton) {
            customerName = nameEdit.getText().toString();
            // Spaces are stripped before the length check, so the shown text 6222 0000 1234 5
            // counts as 13 characters and passes.
            cardNo = StringUtils.removeSpace(numberEdit.getText().toString());
            String openBank = bankNameText.getText().toString();
            // Checks run in this order and the first failure shows a toast and stops; a card
            // number under 13 characters is rejected.
            if (StringUtils.isEmpty(customerName)) {
                showShortToast("请输入客户姓名");
            } else if (StringUtils.isEmpty(cardNo)) {
                showShortToast("请输入银行卡号");
            } else if (cardNo.length() < 13) {
                showShortToast(R.string.trans_card_no_error);
            } else if (StringUtils.isEmpty(openBank)) {
                showShortToast("开户行不能为空");
            } else {
                // An exact text match on 中国银行 chooses the remote customer check; every other bank
                // name skips it.
                if ("中国银行".equals(openBank)) {
                    checkBocCustomer();
                } else {
                    needsBindCheck = true;
                    returnResult();
                }
            }
        }
    }


    private void checkBocCustomer() {
        TransCheckBOCCustCriteria criteria = new TransCheckBOCCustCriteria();
        // The card number is read again from the input, and the name sent has all spaces removed,
        // while customerName keeps the name as typed.
        cardNo = StringUtils.removeSpace(numberEdit.getText().toString());
        criteria.setCardNo(cardNo);
        criteria.setCustName(StringUtils.removeSpace(nameEdit.getText().toString()));
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        TransApi.requestCheckCustomerValidity(this, criteria, checkBocCustCallback);
    }

    /**
     * Each callback is built with this activity when the object is created and is reused for every
     * request of its kind.
     */
    private JsonResponseHandler<TransCheckBOCCustResponse> checkBocCustCallback = new CustCheckCallback(this,
            TransCheckBOCCustResponse.class);

    private JsonResponseHandler<TransQueryBankIDResponse> bankIdCallback = new BankIdQueryCallback(this,
            TransQueryBankIDResponse.class);
    private JsonResponseHandler<CardCusInfoResponse> cardCusInfoCallback = new CardNameCheckCallback(this,
            CardCusInfoResponse.class);
    /**
     * Unlike the callbacks above, this one is typed as TransResponseHandler.
     */
    private TransResponseHandler<TransQueryIfBindResponse> bindCallback = new BindQueryCallback(
            this, TransQueryIfBindResponse.class);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bank-picker reply with data is used; a cancelled pick leaves the
        // current bank and otherBankNo unchanged.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            selectedBank = (TransBankDetail) data.getSerializableExtra("selected_bank_info");
            // A previously found other-bank number no longer matches a newly picked bank, so it is
            // cleared.
            otherBankNo = "";
            orgId = selectedBank.getOrgId();
            // The picked bank's image name must be a key in BankListAdapter.bankIconMap to yield
            // an icon.
            bankIcon.setImageResource(BankListAdapter.bankIconMap.get(selectedBank.getImgUri()));
            bankNameText.setText(selectedBank.getOrgName());
        }
    }

    TextWatcher cardNoWatcher = new AccountNumberWatcher(this);

    /**
     * Asks whether the typed card is bound for the current user; the reply goes to bindCallback.
     */
    void queryIfBind() {
        TransQueryIfBindCriteria criteria = new TransQueryIfBindCriteria();
        cardNo = StringUtils.removeSpace(numberEdit.getText().toString());
        criteria.setCardNo(cardNo);
        criteria.setCustNo(SessionStore.getCurrentEasyPayUserId(this));
        criteria.setBindCard(true);
        TransApi.requestIfBindCard(this, criteria, bindCallback);
    }

    private void queryOtherBankNo() {
        TransApi.requestOtherBankNo(this, otherBankCallback, false, false);
    }

    private JsonResponseHandler<TransOtherBankNoResponse> otherBankCallback = new OtherBankNoCallback(this,
            TransOtherBankNoResponse.class);

    /**
     * The result is not returned through setResult; it goes out as an AddNewLinkman broadcast
     * limited to this package, then the page closes. orgId is copied into selectedBank just before
     * sending, so the default bank goes out with a null orgId.
     */
    final void returnResult() {
        Intent intent = new Intent();
        intent.setAction("AddNewLinkman");
        intent.setPackage(getPackageName());
        intent.putExtra("name", customerName);
        intent.putExtra("cardNumber", cardNo);
        intent.putExtra("other", otherBankNo);
        selectedBank.setOrgId(orgId);
        intent.putExtra("selected_bank_info", selectedBank);
        sendBroadcast(intent);
        finish();
    }

}
