/*
 * Collects a payee name, card number and opening bank, checks them, and hands the new contact back
 * by a package-scoped "AddNewLinkman" broadcast before closing. init builds a BankPresenter, fills
 * the bank-name-to-logo map, gives that map to the presenter and then asks it to query other
 * banks; results come back through the view callbacks onMessage, onSuccess and onError. The bank
 * can instead be picked in TransSelectBankListActivity, whose result replaces bankDetail and the
 * presenter's seqNo. When the opening bank text equals the literal "中国银行", the sure button first
 * runs presenter.checkBocCust and the contact is returned only from onSuccess; otherwise it is
 * returned at once.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.editText.CardnoEditText;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.adapter.BankListAdapter;
import com.welmenix.bocop.container.trans.bean.TransBankDetail;
import com.welmenix.bocop.container.trans.mvp.presenter.BankPresenter;
import com.dratania.ofa.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TransAddContactActivity extends BaseActivity implements View.OnClickListener, TransResultView
{
    private EditText nameInput;
    ImageView deleteNameButton;
    CardnoEditText cardNumberInput;
    ImageView deleteNumberButton;
    private RelativeLayout openingBankLayout;
    private ImageView bankIcon;
    private TextView openingBankText;
    private Button sureButton;
    /**
     * Request code for the bank selection screen; onActivityResult only acts on results carrying
     * this same value.
     */
    private static int bankSelectRequestCode = 10;
    /**
     * Keys are bank name strings read from resources and values are drawable ids; onMessage
     * changes the screen only when its normalized name is one of these keys.
     */
    private Map<String, Integer> bankLogoMap;
    /**
     * Starts as the presenter's BOC bank detail, is replaced by a bank chosen in the selection
     * screen, is updated by onMessage and returnNewContact, and is finally sent as the
     * "selected_bank_info" extra.
     */
    private TransBankDetail bankDetail;
    TextWatcher cardNumberWatcher = new TransAddContactCardWatcher(this);
    BankPresenter presenter;
    /**
     * Set just before the non-BOC return path; when true, onMessage finishes the activity as soon
     * as it finds a matching bank entry.
     */
    private boolean pendingFinish = false;
    
    @Override
    public int getPermission()
    {
        return  3;
        
    }
    
    @Override
    public void setLayout()
    {
        // The content view must be set first, or the findViewById lookups below find nothing.
        setTitleContentView(R.layout.trans_activity_add_contact);
        getTitlebarView().setTitle(R.string.trans_add_contacts);
        nameInput = (EditText)findViewById(R.id.trans_add_et_input_name);
        deleteNameButton = (ImageView)findViewById(R.id.trans_add_iv_delete_name);
        cardNumberInput = (CardnoEditText)findViewById(R.id.trans_add_et_input_number);
        deleteNumberButton = (ImageView)findViewById(R.id.trans_add_iv_delete_number);
        openingBankLayout = (RelativeLayout)findViewById(R.id.trans_add_rl_opening_bank);
        bankIcon = (ImageView)findViewById(R.id.trans_add_iv_bankicon);
        openingBankText = (TextView)findViewById(R.id.trans_add_tv_opening_bank);
        sureButton = (Button)findViewById(R.id.trans_add_btn_sure);
    }
    
    @Override
    public void init()
    {
        presenter = new BankPresenter(this);
        // Order matters: bankLogoMap is only created in loadBankLogos, so calling setBankCodeMap
        // before it would hand the presenter null, and the query runs last so the map is already
        // in place.
        bankDetail = presenter.createBocBankDetail(this);
        loadBankLogos();
        presenter.setBankCodeMap(bankLogoMap);
        presenter.queryOtherBankNo(this);
    }
    
    /** 加载银行图标 */
    public void loadBankLogos()
    {
        // A fresh map on each call; keys are the current resource strings, which is the form
        // onMessage rewrites short names into.
        bankLogoMap = new HashMap<String, Integer>();
        bankLogoMap.put(getResources().getString(R.string.trans_str_zhonghang), R.drawable.icon_logo_zhonghang);
        bankLogoMap.put(getResources().getString(R.string.trans_str_gongshang), R.drawable.trans_ic_logo_gongshang);
        bankLogoMap.put(getResources().getString(R.string.trans_str_jianshe), R.drawable.trans_ic_logo_jianhang);
        bankLogoMap.put(getResources().getString(R.string.trans_str_nongye), R.drawable.trans_ic_logo_nonghang);
        bankLogoMap.put(getResources().getString(R.string.trans_str_zhaoshang), R.drawable.trans_ic_logo_zhaoshang);
        bankLogoMap.put(getResources().getString(R.string.trans_str_jiaotong), R.drawable.trans_ic_logo_jiaotong);
        bankLogoMap.put(getResources().getString(R.string.trans_str_youzheng), R.drawable.trans_ic_logo_youzheng);
        bankLogoMap.put(getResources().getString(R.string.trans_str_xingye), R.drawable.trans_ic_logo_xingye);
        bankLogoMap.put(getResources().getString(R.string.trans_str_zhongxin), R.drawable.trans_ic_logo_zhongxin);
        bankLogoMap.put(getResources().getString(R.string.trans_str_minsheng), R.drawable.trans_ic_logo_minsheng);
        bankLogoMap.put(getResources().getString(R.string.trans_str_pufa), R.drawable.trans_ic_logo_pufa);
        bankLogoMap.put(getResources().getString(R.string.trans_str_huaxia), R.drawable.trans_ic_logo_huaxia);
        bankLogoMap.put(getResources().getString(R.string.trans_str_guangda), R.drawable.trans_ic_logo_guangda);
        bankLogoMap.put(getResources().getString(R.string.trans_str_pingan), R.drawable.trans_ic_logo_pingan);
        bankLogoMap.put(getResources().getString(R.string.trans_str_guangfa), R.drawable.trans_ic_logo_guangfa);
    }
    
    @Override
    public void setEventListener()
    {
        super.setEventListener();
        // The card number field gets two watchers, this shared one and the hint watcher added
        // below.
        cardNumberInput.addTextChangedListener(cardNumberWatcher);
        nameInput.addTextChangedListener(new TransAddContactClearWatcher(TransAddContactActivity.this));
        cardNumberInput.addTextChangedListener(new TransAddContactHintWatcher(TransAddContactActivity.this));
        deleteNameButton.setOnClickListener(this);
        deleteNumberButton.setOnClickListener(this);
        openingBankLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        // Views are told apart by reference, so only the four views given this listener in
        // setEventListener are handled.
        if (v == deleteNameButton)
        {
            nameInput.setText("");
        }
        else if (v == deleteNumberButton)
        {
            cardNumberInput.setText("");
        }
        else if (v == openingBankLayout)
        {
            Intent intent = new Intent(TransAddContactActivity.this, TransSelectBankListActivity.class);
            // Passes the currently shown bank name so the selection screen receives the current
            // choice.
            intent.putExtra("selected_bank_name", openingBankText.getText().toString());
            startActivityForResult(intent, bankSelectRequestCode);
        }
        else if (v == sureButton)
        {
            String inputName = nameInput.getText().toString();
            // The name is stored as the presenter's bankNo and the space-free card number as its
            // orgCode before validation; onSuccess reads them back, so they are stored even when a
            // check below fails.
            presenter.setBankNo(inputName);
            String inputNumber = StringUtils.removeSpace(cardNumberInput.getText().toString());
            presenter.setOrgCode(inputNumber);
            String openingBankString = openingBankText.getText().toString();
            // Checks run in order and only the first failure shows a toast; e.g. "6222 0000 0000"
            // becomes "622200000000", 12 characters, and stops at the length check.
            if (StringUtils.isEmpty(inputName))
            {
                showShortToast("请输入客户姓名");
            }
            else if (StringUtils.isEmpty(inputNumber))
            {
                showShortToast("请输入银行卡号");
            }
            else if (inputNumber.length() < 13)
            {
                showShortToast(R.string.trans_card_no_error);
            }
            else if (StringUtils.isEmpty(openingBankString))
            {
                showShortToast("开户行不能为空");
            }
            else if ("中国银行".equals(openingBankString))
            {
                // Asynchronous check; on success onSuccess returns the contact, on failure onError
                // shows the message and the screen stays open.
                presenter.checkBocCust(this, inputNumber, inputName, presenter.getSeqNo(), presenter.getBankName(), bankDetail);
            }
            else
            {
                pendingFinish = true;
                returnNewContact(inputNumber, inputName, presenter.getSeqNo(), presenter.getBankName(), bankDetail);
            }
        }
    }
    
    /**
     * orgCode carries the card number and bankNo the name, as both callers pass them; seqNo is
     * written into bankDetail's orgId before it is serialized, and setPackage keeps delivery
     * inside this app, where the contacts list closes on receipt.
     */
    public void returnNewContact(String orgCode, String bankNo, String seqNo, String bankName, TransBankDetail bankDetail)
    {
        Intent intent = new Intent();
        intent.setAction("AddNewLinkman");
        intent.setPackage(getPackageName());
        intent.putExtra("name", bankNo);
        intent.putExtra("cardNumber", orgCode);
        intent.putExtra("other", bankName);
        bankDetail.setOrgId(seqNo);
        intent.putExtra("selected_bank_info", bankDetail);
        sendBroadcast(intent);
        finish();
    }
    
    @Override
    public void onMessage(String bankName)
    {
        // 补全银行简称，使其与图标表中的名称一致
        if (bankName.equals(getString(R.string.trans_str_gongshang).substring(2))
            || bankName.equals(getString(R.string.trans_str_jianshe).substring(2))
            || bankName.equals(getString(R.string.trans_str_nongye).substring(2)))
        {
            bankName = getString(R.string.trans_str_zhonghang).substring(0, 2) + bankName;
        }
        else if (bankName.equals(getString(R.string.trans_str_youzheng)
            .substring(0, 1) + getString(R.string.trans_str_youzheng).substring(2, 3)
            + getString(R.string.trans_str_youzheng).substring(4)))
        {
            bankName = getString(R.string.trans_str_youzheng);
        }
        // Names that are still not keys leave the icon, text and bankDetail unchanged.
        if (bankLogoMap.containsKey(bankName))
        {
            bankIcon.setImageResource(bankLogoMap.get(bankName));
            openingBankText.setText(bankName);
            bankDetail.setOrgName(bankName);
            bankDetail.setImgUri(bankLogoMap.get(bankName).toString());
            // The selection path sets an empty name here instead; this value is broadcast as the
            // "other" extra.
            presenter.setBankName("other");
            if (presenter.isBocBank())
            {
                // Takes the first presenter bank entry whose orgName contains the name and copies
                // its orgId into seqNo and bankDetail; the break stops at that first match.
                for (TransBankDetail bank : presenter.getBankDetails())
                {
                    if (bank.getOrgName().contains(bankName))
                    {
                        String orgId = bank.getOrgId();
                        presenter.setSeqNo(orgId);
                        bankDetail.setOrgId(orgId);
                        if(pendingFinish){
                            this.finish();
                        }
                        break;
                    }
                }
            }
        }
    }
    
    @Override
    public void onError(ResponseError e)
    {
        // Only the response message is shown; inputs and presenter state are kept, so the user can
        // press sure again.
        ToastUtil.showLongToast(this, e.getRtnmsg());
    }
    
    @Override
    public void onSuccess()
    {
        // Uses the values stored in onClick, with the name held as bankNo and the card number as
        // orgCode.
        returnNewContact(presenter.getOrgCode(), presenter.getBankNo(), presenter.getSeqNo(), presenter.getBankName(), bankDetail);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without data are ignored.
        if (requestCode == bankSelectRequestCode && resultCode == RESULT_OK && data != null)
        {
            bankDetail = (TransBankDetail)data.getSerializableExtra("selected_bank_info");
            // Clears the presenter's bank name, so a bank chosen here is broadcast with an empty
            // "other" extra.
            presenter.setBankName("");
            String orgId = bankDetail.getOrgId();
            presenter.setSeqNo(orgId);
            // The icon comes from BankListAdapter.bankIconMap keyed by the detail's imgUri, not
            // from bankLogoMap.
            bankIcon.setImageResource(BankListAdapter.bankIconMap.get(bankDetail.getImgUri()));
            openingBankText.setText(bankDetail.getOrgName());
        }
    }
    
}
