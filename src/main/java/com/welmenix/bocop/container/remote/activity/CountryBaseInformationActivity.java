/*
 * Collects a customer's personal details before account opening. The name and ID number come from
 * the launching intent. The user types the two name-spelling fields, the address and the zip code,
 * and picks ethnicity, occupation, industry and monthly income from popups built from
 * comma-separated string arrays. Each popup choice calls refreshConfirmState, which enables
 * confirm only when the required fields are filled. Company and industry are required unless
 * occupation code "Z0" is chosen. Confirm checks the zip length, packs the values into a
 * CountryOpenAccountCriteria and starts CountryAccountInformationActivity with request code 222;
 * result codes 222 and 223 are passed up and close this screen.
 */
package com.welmenix.bocop.container.remote.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.adapter.CountryCityAdapter;
import com.welmenix.bocop.container.remote.bean.CountryChoosePopBean;
import com.welmenix.bocop.container.remote.bean.CountryGetCityBean;
import com.welmenix.bocop.container.remote.bean.CountryGetCityCriteria;
import com.welmenix.bocop.container.remote.bean.CountryGetCityResponse;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountCriteria;
import com.welmenix.bocop.container.remote.bean.CountrySysDate;
import com.welmenix.bocop.container.remote.view.CountryChoosePopup;
import com.welmenix.bocop.container.remote.view.CountryChoosePopup.CountryChooseListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the single click listener for the tappable fields and the confirm button. Several fields
 * and helpers are package-visible rather than private, so other classes in this package can reach
 * them.
 */
public class CountryBaseInformationActivity extends BaseActivity implements OnClickListener {

    private TextView nameText;
    private EditText lastNameEdit;
    private EditText firstNameEdit;
    private TextView idCardText;
    /**
     * Package-visible and counted by refreshConfirmState; its text is not set anywhere in this
     * class.
     */
    TextView effectiveDateText;
    private TextView nationalityText;
    TextView cityText;
    private EditText countyEdit;
    private EditText villageEdit;
    private EditText zipCodeEdit;
    private TextView vocationText;
    private EditText companyEdit;
    private TextView tradeText;
    private TextView revenueText;
    private Button confirmButton;

    /**
     * Customer number taken from SessionStore in init and passed on in the criteria.
     */
    private String custNo;
    private String name;
    private String sex;
    private String idCard;
    private String cardNo;
    private String cardSeq;
    private String phone;
    /**
     * The four codes hold the id half of the chosen "id,name" option; the text views beside them
     * hold the name half.
     */
    private String nationalityCode;
    private String vocationCode;
    private String incomeCode;
    private String tradeCode;
    private LinearLayout occupationDetailLayout;

    private CountryChoosePopup nationalityPicker;
    private CountryChoosePopup vocationPicker;
    private CountryChoosePopup tradePicker;
    private CountryChoosePopup incomePicker;
    /**
     * Lower bound for isDateNotEarlier, in yyyyMMdd form; it is static, so every instance shares
     * one value, and it must be set before that check runs.
     */
    static String minDate;
    /**
     * Initial date handed to the DatePickerDialog when showDatePicker first builds it.
     */
    int day, month, year;
    private ViewFlipper viewFlipper;
    private ListView firstListView;
    ListView secondListView;
    View popupView;

    // 弹窗
    Button backButton;
    RelativeLayout popupContainer;
    ImageView backImage;
    private TextView popupTitle;
    private LinearLayout blackOverlay;
    DatePickerDialog datePicker;
    private CountryCityAdapter cityAdapter;
    CountryCityAdapter secondAdapter;
    List<CountryGetCityBean> cityList;
    List<CountryGetCityBean> pendingCityList;
    CountryGetCityCriteria cityCriteria;
    String selectedCity;
    /**
     * Popup page counter: onClick and showCityPopup reset it to 1, and showPreviousPage decrements
     * it.
     */
    int pageIndex = 1;
    /**
     * Receives the region lists requested by queryCities.
     */
    private JsonResponseHandler<CountryGetCityResponse> cityCallback = new CountryBaseGetCityCallback(this,
            CountryGetCityResponse.class);
    
    /**
     * Applied as the only input filter on both name-spelling fields in setEventListener.
     */
    public InputFilter nameFilter = new PinyinInputFilter(this);
    /**
     * Receives the server date requested when the validity-date field is tapped.
     */
    private JsonResponseHandler<CountrySysDate> sysDateCallback = new SysDateResponseHandler(this, CountrySysDate.class);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
       this.setTitleContentView(R.layout.country_activity_base_information);
    }

    /**
     * Reads the values passed by the previous screen. Keys are case-sensitive: "CardSeq" and "Sex"
     * are capitalised, unlike the others. A missing extra leaves its field null.
     */
    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        name = intent.getStringExtra("nameStr");
        idCard = intent.getStringExtra("idCardStr");
        phone = intent.getStringExtra("phoneStr");
        cardNo = intent.getStringExtra("cardStr");
        cardSeq = intent.getStringExtra("CardSeq");
        sex = getIntent().getStringExtra("Sex");
        cardSeq = getIntent().getStringExtra("CardSeq");
    }

    /**
     * Must run before setEventListener, because that method dereferences the views found in
     * initViews.
     */
    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_base_information_title);
        custNo = SessionStore.getCurrentEasyPayUserId(getApplication());
        initViews();
    }

    /**
     * Looks up every form view, shows the passed-in name and ID as plain text, and builds one
     * popup per option list. loadOptions types 1 to 4 select the nationality, vocation, trade and
     * revenue arrays.
     */
    private void initViews() {
        nameText = (TextView) findViewById(R.id.tv_base_name);
        lastNameEdit = (EditText) findViewById(R.id.et_base_lastname);
        firstNameEdit = (EditText) findViewById(R.id.et_base_firstname);
        idCardText = (TextView) findViewById(R.id.tv_base_idcard);
        effectiveDateText = (TextView) findViewById(R.id.tv_base_effective);
        nationalityText = (TextView) findViewById(R.id.tv_base_nationality);
        cityText = (TextView) findViewById(R.id.tv_base_city);
        countyEdit = (EditText) findViewById(R.id.et_base_county);
        villageEdit = (EditText) findViewById(R.id.et_base_village);
        zipCodeEdit = (EditText) findViewById(R.id.et_base_zipcode);
        vocationText = (TextView) findViewById(R.id.tv_base_vocation);
        companyEdit = (EditText) findViewById(R.id.et_base_conpany);
        tradeText = (TextView) findViewById(R.id.tv_base_trade);
        revenueText = (TextView) findViewById(R.id.tv_base_revenue);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        occupationDetailLayout = (LinearLayout) findViewById(R.id.llt_country_vocation);

        nameText.setText(name);
        idCardText.setText(idCard);
        // 声明专用弹窗
        nationalityPicker = new CountryChoosePopup(getContext(), loadOptions(1));
        nationalityPicker.setTitle("民族");
        nationalityPicker.setOnChooseListener(new NationalityOptionListener());

        vocationPicker = new CountryChoosePopup(getContext(), loadOptions(2));
        vocationPicker.setTitle("职业");
        vocationPicker.setOnChooseListener(new VocationOptionListener());

        tradePicker = new CountryChoosePopup(getContext(), loadOptions(3));
        tradePicker.setTitle("行业");
        tradePicker.setOnChooseListener(new TradeOptionListener());

        incomePicker = new CountryChoosePopup(getContext(), loadOptions(4));
        incomePicker.setTitle("月收入");
        incomePicker.setOnChooseListener(new IncomeOptionListener());
    }

    @Override
    public void setEventListener() {
        effectiveDateText.setOnClickListener(this);
        nationalityText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        vocationText.setOnClickListener(this);
        tradeText.setOnClickListener(this);
        revenueText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        lastNameEdit.setFilters(new InputFilter[] { nameFilter });
        firstNameEdit.setFilters(new InputFilter[] { nameFilter });

        bindInputWatcher(lastNameEdit);
        bindInputWatcher(firstNameEdit);
        bindInputWatcher(countyEdit);
        bindInputWatcher(villageEdit);
        bindInputWatcher(zipCodeEdit);
        bindInputWatcher(companyEdit);
    }

    /**
     * Shows the chosen name, keeps its id for the criteria, then re-checks whether confirm may be
     * enabled.
     */
    class NationalityOptionListener implements CountryChooseListener {

        @Override
        public void onCountryChosen(int position, CountryChoosePopBean bp) {
            nationalityText.setText(bp.getName());
            nationalityCode = bp.getId();
            refreshConfirmState();
        }
        
    }
    
    /**
     * Code "Z0" hides the block holding the company and industry inputs; refreshConfirmState uses
     * the same code to stop requiring them.
     */
    class VocationOptionListener implements CountryChooseListener {

        @Override
        public void onCountryChosen(int position, CountryChoosePopBean bp) {
            vocationText.setText(bp.getName());
            vocationCode = bp.getId();
            if (vocationCode.equals("Z0")) {
                occupationDetailLayout.setVisibility(View.GONE);
            } else {
                occupationDetailLayout.setVisibility(View.VISIBLE);
            }
            refreshConfirmState();
        }
    }
    
    class TradeOptionListener implements CountryChooseListener {

        @Override
        public void onCountryChosen(int position, CountryChoosePopBean bp) {
            tradeText.setText(bp.getName());
            tradeCode = bp.getId();
            refreshConfirmState();
        }
    }
    
    /**
     * Stores the display name and id of the chosen monthly income band.
     */
    class IncomeOptionListener implements CountryChooseListener {
        @Override
        public void onCountryChosen(int position, CountryChoosePopBean bp) {
            revenueText.setText(bp.getName());
            refreshConfirmState();
            incomeCode = bp.getId();
            refreshConfirmState();
        }
    }

    /**
     * Dispatches on view id. Each picker is shown only if it is not already showing, so repeated
     * taps don't reopen it. The text inputs also register this listener through bindInputWatcher,
     * but their ids match no branch, so tapping them does nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_base_effective) {
            // Only asks for the system date here; the dialog and its lower bound depend on the
            // response given to sysDateCallback.
            RemoteRequests.querySysDate2(CountryBaseInformationActivity.this, sysDateCallback, true, false);
        } else if (v.getId() == R.id.tv_base_nationality) {
            if (!nationalityPicker.isShowing()) {
                nationalityPicker.show();
            }
        } else if (v.getId() == R.id.tv_base_city) {
            // Each tap starts a fresh query: page 1, empty district code, type "0", page flag "0".
            pageIndex = 1;
            cityCriteria = new CountryGetCityCriteria();
            cityCriteria.setDistCode("");
            cityCriteria.setDistType("0");
            cityCriteria.setPageFlag("0");
            queryCities(cityCriteria);
        } else if (v.getId() == R.id.tv_base_vocation) {
            if (!vocationPicker.isShowing()) {
                vocationPicker.show();
            }
        } else if (v.getId() == R.id.tv_base_trade) {
            if (!tradePicker.isShowing()) {
                tradePicker.show();
            }
        } else if (v.getId() == R.id.tv_base_revenue) {
            if (!incomePicker.isShowing()) {
                incomePicker.show();
            }
        } else if (v.getId() == R.id.btn_confirm) {
            goToAccountInformation();
        }
    }

    /**
     * Builds the hand-off criteria once the zip code is exactly six characters, such as "100000";
     * any other length only shows a toast.
     */
    private void goToAccountInformation() {
        if (zipCodeEdit.getText().toString().length() != 6) {
            showShortToast(R.string.country_zipcode_tip);
        } else {
            Intent intent = new Intent(CountryBaseInformationActivity.this, CountryAccountInformationActivity.class);
            CountryOpenAccountCriteria criteria = new CountryOpenAccountCriteria();
            
            String name = nameText.getText().toString();
            // The first character of the displayed name becomes the surname and the rest the given
            // name, so "ABC" gives "A" and "BC".
            String surname = name.substring(0, 1);
            String givenName = name.substring(1);
            criteria.setCustSurname(surname);
            criteria.setCustName(givenName);
            criteria.setCustNameSpell(lastNameEdit.getText().toString());
            criteria.setCustNameSpells(firstNameEdit.getText().toString());
            criteria.setCertNo(idCardText.getText().toString());
            criteria.setNation(nationalityCode);
            String city = cityText.getText().toString();
            // Appends "市" unless it is already the last character, so a city name without it gains
            // the suffix and one with it stays unchanged.
            if (!city.substring(city.length() - 1).equals("市")) {
                city = city + "市";
            }
            criteria.setCustAddress3(city);
            criteria.setCustAddress2(countyEdit.getText().toString());
            criteria.setCustAddress1(villageEdit.getText().toString());
            criteria.setZipCode(zipCodeEdit.getText().toString());
            criteria.setVocation(vocationCode);

            criteria.setCardSeq(cardSeq);
            criteria.setCustNo(custNo);
            criteria.setMobile(phone);
            intent.putExtra("OpenAccountCriteria", criteria);
            intent.putExtra("cardno", cardNo);
            // 开启新流程
            startActivityForResult(intent, 222);
        }
    }

    /**
     * Sends the criteria to the province-and-city endpoint; the result goes to cityCallback.
     */
    void queryCities(CountryGetCityCriteria cityCriteria) {
        RemoteRequests.queryProvinceAndCity(CountryBaseInformationActivity.this,cityCriteria,cityCallback);
    }

    /**
     * Builds the dialog once and reuses it. The year, month and day fields are read only on the
     * first call; later calls reopen the same dialog with whatever date it holds.
     */
    final void showDatePicker() {
        if (null == datePicker) {
            datePicker = new DatePickerDialog(this, new IdExpiryDateSetListener(this), year, month,
                    day);
        }
        datePicker.show();
    }

    /**
     * Parses both strings as yyyyMMdd and returns true when the date is the same as minDate or
     * later. For example, "20300101" against a minDate of "20250101" gives true. A ParseException
     * is printed and yields false.
     */
    static boolean isDateNotEarlier(String date) {
        boolean t = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date datenew = sdf.parse(date);
            Date date1 = sdf.parse(minDate);
            if (datenew.getTime() >= date1.getTime()) {
                t = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Turns each "id,name" resource entry into a bean by splitting on commas and taking the first
     * two parts. Any type other than 1, 2 or 3 falls through to the revenue list.
     */
    private List<CountryChoosePopBean> loadOptions(int type) {
        String[] options;
        if (type == 1) {// 民族
            options = this.getResources().getStringArray(R.array.country_nationality);
        } else if (type == 2) {// 职业
            options = this.getResources().getStringArray(R.array.country_vocation);
        } else if (type == 3) {// 行业
            options = this.getResources().getStringArray(R.array.country_trade);
        } else {// 月收入
            options = this.getResources().getStringArray(R.array.country_revenue);
        }
        List<CountryChoosePopBean> allItems = new ArrayList<CountryChoosePopBean>();
        CountryChoosePopBean item;
        for (int i = 0; i < options.length; i++) {
            item = new CountryChoosePopBean();
            String id = options[i].split(",")[0];
            String name = options[i].split(",")[1];
            item.setId(id);
            item.setName(name);
            allItems.add(item);
        }
        return allItems;
    }

    /**
     * Attaches a change watcher and routes clicks on the input to onClick.
     */
    public void bindInputWatcher(EditText editText) {
        editText.addTextChangedListener(new InputChangeWatcher(this));
        editText.setOnClickListener(this);
    }

    /**
     * Enables confirm only when all twelve listed fields are non-blank. After that, company and
     * industry are also needed unless occupation code "Z0" was picked. It runs after every popup
     * choice, so the button state follows the latest form contents.
     */
    public void refreshConfirmState() {
        if (!TextHelper.isBlank(nameText.getText().toString())
                && !TextHelper.isBlank(lastNameEdit.getText().toString())
                && !TextHelper.isBlank(firstNameEdit.getText().toString())
                && !TextHelper.isBlank(idCardText.getText().toString())
                && !TextHelper.isBlank(effectiveDateText.getText().toString())
                && !TextHelper.isBlank(nationalityText.getText().toString())
                && !TextHelper.isBlank(cityText.getText().toString())
                && !TextHelper.isBlank(countyEdit.getText().toString())
                && !TextHelper.isBlank(villageEdit.getText().toString())
                && !TextHelper.isBlank(zipCodeEdit.getText().toString())
                && !TextHelper.isBlank(vocationText.getText().toString())
                && !TextHelper.isBlank(revenueText.getText().toString())) {
            // vocationCode is set only by VocationOptionListener, together with vocationText,
            // which must be non-blank to reach this line.
            if (vocationCode.equals("Z0")) {
                confirmButton.setEnabled(true);
            } else {
                if (!TextHelper.isBlank(companyEdit.getText().toString())
                        && !TextHelper.isBlank(tradeText.getText().toString())) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        } else {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Handles three cases. Request 10000 with RESULT_OK sets the city from the returned "name"
     * extra. For request 222 from goToAccountInformation, result codes 222 and 223 are forwarded
     * unchanged to this screen's caller, and this screen finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {

            cityText.setText(data.getStringExtra("name"));
           
        } else if (resultCode == 222 && requestCode == 222) {
            setResult(222);
            finish();
        } else if (resultCode == 223 && requestCode == 222) {
            setResult(223);
            finish();
        }
    }

    /**
     * Inflates a new city popup, adds it to the ll_popup container in this layout and makes the
     * container visible. The first list shows cityList, which must be filled before this call; its
     * taps go to DistrictSelectListener, and taps in the second list go to
     * CountryCitySelectListener.
     */
    final void showCityPopup() {
        popupView = View.inflate(this, R.layout.country_popup_layout, null);

        pageIndex = 1;
        blackOverlay = (LinearLayout) popupView.findViewById(R.id.lly_black);
        backButton = (Button) popupView.findViewById(R.id.btn_back);
        backImage = (ImageView) popupView.findViewById(R.id.img_back);
        firstListView = (ListView) popupView.findViewById(R.id.lv_one);
        secondListView = (ListView) popupView.findViewById(R.id.lv_two);
        popupTitle = (TextView) popupView.findViewById(R.id.tv_title);
        viewFlipper = (ViewFlipper) popupView.findViewById(R.id.viewFlipper);
        popupContainer = (RelativeLayout) findViewById(R.id.ll_popup);
        popupContainer.addView(popupView);
        popupTitle.setText("城市");

        popupContainer.setVisibility(View.VISIBLE);
        cityAdapter = new CountryCityAdapter(this, cityList, false);
        firstListView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        // Consumes taps on the dimmed background.
        blackOverlay.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new CityDialogCloseListener(this));
        backImage.setOnClickListener(new ResetCityViewListener(this));
        firstListView.setOnItemClickListener(new DistrictSelectListener(
                this));
        secondListView.setOnItemClickListener(new CountryCitySelectListener(this));
    }

    /**
     * Slides the flipper forward to its next child. Unlike showPreviousPage, it leaves pageIndex
     * unchanged.
     */
    final void showNextPage() {
        viewFlipper.setInAnimation(this, R.anim.in_leftright);
        viewFlipper.setOutAnimation(this, R.anim.out_leftright);
        viewFlipper.showNext();
    }

    /**
     * Slides back one child with the reverse animations and lowers pageIndex by one, so going back
     * from page 2 leaves it at 1.
     */
    final void showPreviousPage() {
        viewFlipper.setInAnimation(this, R.anim.in_rightleft);
        viewFlipper.setOutAnimation(this, R.anim.out_rightleft);
        viewFlipper.showPrevious();
        pageIndex--;
    }
}
