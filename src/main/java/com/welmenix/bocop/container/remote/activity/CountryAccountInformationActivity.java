/*
 * Collects a department, a password typed twice and an occupation for opening an account, then
 * submits them and passes the reply to a verification screen. Choosing the department uses a
 * three-page popup. A city request fills the first page, picking a city requests its districts for
 * the second page, and picking a district requests departments for the third. pageIndex tells the
 * shared city callback which page a reply belongs to. Confirm stays disabled until a department is
 * picked and both password boxes hold text. On confirm the two inputs are compared, a server
 * random is fetched, both inputs are encrypted with it, and the open-account request is sent on
 * top of the criteria received through the intent.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.adapter.CountryCityAdapter;
import com.welmenix.bocop.container.remote.adapter.CountryDepartmentAdapter;
import com.welmenix.bocop.container.remote.bean.CountryChoosePopBean;
import com.welmenix.bocop.container.remote.bean.CountryDepartmentBean;
import com.welmenix.bocop.container.remote.bean.CountryDepartmentCriteria;
import com.welmenix.bocop.container.remote.bean.CountryDepartmentResponse;
import com.welmenix.bocop.container.remote.bean.CountryGetCityBean;
import com.welmenix.bocop.container.remote.bean.CountryGetCityCriteria;
import com.welmenix.bocop.container.remote.bean.CountryGetCityResponse;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountCriteria;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountResponse;
import com.welmenix.bocop.container.remote.bean.RemoteRandomCriteria;
import com.welmenix.bocop.container.remote.bean.RemoteRandomResponse;
import com.welmenix.bocop.container.remote.view.CountryChoosePopup;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class CountryAccountInformationActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout parentLayout;
	private ViewFlipper flipper;
	private LinearLayout blackLayout;
	Button backButton;
	ImageView backImage;
	/**
	 * Container from the activity layout; each showCityPopup call adds a newly inflated popup view
	 * to it, and hiding it closes the chooser.
	 */
	RelativeLayout popupLayout;
	private ListView listOne;
	ListView listTwo;
	private PullToRefreshListView listThree;

	TextView departmentText;
	BocopSipBox passwordBox;
	BocopSipBox repeatPasswordBox;
	private Button confirmButton;
	private CountryChoosePopup vocationPopup;
	private TextView vocationText;
	View popupView;

	private CountryCityAdapter cityAdapter;
	CountryCityAdapter districtAdapter;
	CountryDepartmentAdapter departmentAdapter;
	CountryGetCityCriteria cityCriteria;
	CountryDepartmentCriteria departmentCriteria;

	// 以下参数用于判断“确定”按钮是否可以点击
	boolean isReady =false;
	/**
	 * Set as soon as a district row is clicked, before the department reply arrives;
	 * updateSubmitButton requires it together with isDepartmentChosen.
	 */
	boolean isCityChosen;
	/**
	 * Set only when a department row is picked. The password watchers copy it into isReady, so
	 * typing before a department is chosen leaves isReady false.
	 */
	boolean isDepartmentChosen;

	// 以下是接口调用所需参数
	List<CountryDepartmentBean> departments;
	/**
	 * Code of the picked department, sent in submitOpenAccount; it is null until a department row
	 * is clicked.
	 */
	String orgCode;
	String cardNo;
	SipResult passwordSipResult;
	SipResult confirmPasswordSipResult;
	/**
	 * Server random from the latest random-key reply. It is used both as the key for the password
	 * boxes and as the rs value of the request.
	 */
	String riskCode;
	/**
	 * Id part of the chosen occupation entry. It stays null if none was picked, because
	 * updateSubmitButton does not check it.
	 */
	private String vocationCode;
	/**
	 * Received from the previous screen and completed in submitOpenAccount, which sets client id,
	 * org code, both passwords, rs and vocation on it.
	 */
	private CountryOpenAccountCriteria openAccountCriteria;

	List<CountryGetCityBean> cities;
	List<CountryGetCityBean> districts;

	/**
	 * Chooser page being shown: 1 for cities, 2 for districts, 3 for departments. Item clicks
	 * raise it before sending their request, and showPreviousPage lowers it, so cityCallback can
	 * route a reply by this value alone.
	 */
	int pageIndex=1;
	/**
	 * Counts pulls for more departments; loadMoreDepartments computes the row cap from it and then
	 * increases it.
	 */
	private int loadedPages =1;

	/**
	 * Serves both city-level requests. With pageIndex 1 the reply is the top-level list and opens
	 * the popup; with pageIndex 2 it holds the districts of the clicked city and the flipper moves
	 * forward. Any other pageIndex ignores the reply.
	 */
	private JsonResponseHandler<CountryGetCityResponse> cityCallback = new JsonResponseHandler<CountryGetCityResponse>(CountryGetCityResponse.class) {
		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, CountryGetCityResponse response) {
			// cities is replaced only on the city page.

			if (pageIndex ==1){
				cities = response.getDistMapping();
				showCityPopup();
			}else if (pageIndex == 2){
				districts = response.getDistMapping();
				// A new adapter is built for each district reply, so listTwo always shows the
				// districts of the city clicked last.
				districtAdapter = new CountryCityAdapter(CountryAccountInformationActivity.this,districts,false);
				listTwo.setAdapter(districtAdapter);
				showNextPage();
			}

		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		}
	};

	private JsonResponseHandler<CountryDepartmentResponse> departmentCallback= new JsonResponseHandler<CountryDepartmentResponse>(CountryDepartmentResponse.class) {
		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, CountryDepartmentResponse response) {
			departments = response.getBocBankInfo();
			// A null list means there is no department data. In that case the chooser is rebuilt
			// at the city page, and showCityPopup resets pageIndex to 1, instead of moving
			// forward.
			if(departments!=null){
				departmentAdapter = new CountryDepartmentAdapter(CountryAccountInformationActivity.this, departments,false);
				listThree.setAdapter(departmentAdapter);
				// Sets the paging listener again, because showCityPopup replaced it with one that
				// closes the popup. From here on, a pull at the end of the list calls
				// loadMoreDepartments.
				listThree.setOnRefreshListener(refreshListener);
				listThree.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				departmentAdapter.notifyDataSetChanged();
				showNextPage();
			} else {
				showCityPopup();
			}
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		}
	};
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
			new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					loadMoreDepartments();
				}
			};

	/**
	 * Second stage of confirm. The server random becomes riskCode and is set as the random key on
	 * both password boxes before either result is read. If reading a result throws CodeException,
	 * the submission stops here; submitOpenAccount runs only after both reads succeed.
	 */
	private JsonResponseHandler<RemoteRandomResponse> randomCallback = new JsonResponseHandler<RemoteRandomResponse>(RemoteRandomResponse.class) {

		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, RemoteRandomResponse response) {
			riskCode = response.getServerRandom();
			passwordBox.setRandomKey_S(riskCode);
			repeatPasswordBox.setRandomKey_S(riskCode);

			try {
				passwordSipResult = passwordBox.getSipBoxResult();
				confirmPasswordSipResult = repeatPasswordBox.getSipBoxResult();
			} catch (CodeException e) {
				e.printStackTrace();
				return;
			}
			submitOpenAccount();

		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
		}
	};

	/**
	 * On success, opens the verification screen with the reply and the card number under request
	 * code 222, which onActivityResult checks for.
	 */
	private JsonResponseHandler<CountryOpenAccountResponse> openAccountCallback = new JsonResponseHandler<CountryOpenAccountResponse>(CountryOpenAccountResponse.class) {
		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, CountryOpenAccountResponse response) {
			Intent intent = new Intent(CountryAccountInformationActivity.this, com.welmenix.bocop.container.remote.activity.CountryTransferVerifyActivity.class);
			intent.putExtra("AccountInfo", response);
			intent.putExtra("cardno",cardNo);
			startActivityForResult(intent, 222);
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
			showShortToast(R.string.network_error);
		}
	};

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void getDataFromBefore() {
		// submitOpenAccount calls setters on openAccountCriteria, so the caller must supply it;
		// cardno is only passed on to the next screen.
		openAccountCriteria = (CountryOpenAccountCriteria) getIntent().getSerializableExtra("OpenAccountCriteria");
		cardNo = getIntent().getStringExtra("cardno");
		super.getDataFromBefore();
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.country_activity_account_information);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.country_account_information_title);
		bindViews();
		initVocationPopup();
	}

	private void bindViews() {
		parentLayout = (LinearLayout) findViewById(R.id.ll_account_parent);
		departmentText = (TextView) findViewById(R.id.tv_account_department);
		passwordBox = (BocopSipBox) findViewById(R.id.sbox_account_pwd);
		repeatPasswordBox = (BocopSipBox) findViewById(R.id.sbox_account_repeat_pwd);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		vocationText = (TextView) findViewById(R.id.tv_base_vocation);

		passwordBox.setKeyBoardType(1);
		repeatPasswordBox.setKeyBoardType(1);
		passwordBox.setPasswordMaxLength(6);
		repeatPasswordBox.setPasswordMaxLength(6);
		passwordBox.setAnchorView(parentLayout);
		repeatPasswordBox.setAnchorView(parentLayout);
	}

	private void initVocationPopup() {
		// This screen uses only the occupation list (type 2); VocationSelectedHandler handles a
		// chosen row.
		vocationPopup = new CountryChoosePopup(getContext(), buildChoiceList(2));
		vocationPopup.setTitle("职业");
		vocationPopup.setOnChooseListener(new VocationSelectedHandler());
	}

	// type: 1 国籍, 2 职业, 3 行业, 其他 收入
	private List<CountryChoosePopBean> buildChoiceList(int type) {
		int resId;
		String[] array;
		resId =  type == 1 ? R.array.country_nationality
			: type == 2 ? R.array.country_vocation
			: type == 3 ? R.array.country_trade
			: R.array.country_revenue;
		array = getResources().getStringArray(resId);
		List<CountryChoosePopBean> list = new ArrayList<>();
		// Each array entry must contain an id and a name separated by a comma: "07,Teacher" gives
		// id "07" and name "Teacher". An entry without a comma has no second part and throws, and
		// any text after a second comma is dropped.
		for(int i = 0; i < array.length; i ++) {
			CountryChoosePopBean bean = new CountryChoosePopBean();
			bean.setId(array[i].split(",")[0]);
			bean.setName(array[i].split(",")[1]);
			list.add(bean);
		}
		return list;
	}

	@Override
	public void setEventListener() {
		departmentText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		vocationText.setOnClickListener(this);
		// Every edit in either box copies isDepartmentChosen into isReady and rechecks the button,
		// so clearing a box disables confirm right away.
		passwordBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				isReady = isDepartmentChosen;
				updateSubmitButton();
			}
		});
		repeatPasswordBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				isReady = isDepartmentChosen;
				updateSubmitButton();
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			checkPasswordAndSubmit();
		}else if(v.getId() == R.id.tv_account_department){
			// Hides both secure keyboards, resets to page 1 and requests the top-level list with
			// an empty dist code and dist type "0". The popup opens only when that reply arrives.
			passwordBox.hideSecurityKeyBoard();
			repeatPasswordBox.hideSecurityKeyBoard();
			pageIndex =1;
			cityCriteria = new CountryGetCityCriteria();
			cityCriteria.setDistCode("");
			cityCriteria.setDistType("0");
			cityCriteria.setPageFlag("1");
			requestCities(cityCriteria);
		}else if(v.getId() == R.id.tv_base_vocation){
			// Opens the occupation popup only if it is not already showing.
			if(!vocationPopup.isShowing())
			{
				vocationPopup.show();
			}
		}

	}
	/**
	 * Shows a toast and stops when the two inputs differ. Otherwise the submission continues
	 * asynchronously through requestRandomKey, randomCallback and submitOpenAccount.
	 */
	private void checkPasswordAndSubmit() {
		try {
			if (!passwordBox.inputEqualsWith(repeatPasswordBox)) {
				ToastUtil.showShortToast(this, R.string.errorPWD2);
				return;
			}
		} catch (CodeException e) {
			e.printStackTrace();
		}
		requestRandomKey();
	}

	void requestCities(CountryGetCityCriteria criteria) {
		RemoteRequests.queryProvinceAndCity(this, criteria, cityCallback);
	}

	/**
	 * Inflates a new popup view on each call, adds it to popupLayout and wires all three pages.
	 * cities must already be loaded, because the city adapter is built from it here. Resetting
	 * pageIndex to 1 keeps cityCallback in step with the new view's flipper, which starts on its
	 * first child.
	 */
	final void showCityPopup() {
		popupView = View.inflate(this, R.layout.country_popup_layout, null);
		pageIndex =1;

		blackLayout = (LinearLayout) popupView.findViewById(R.id.lly_black);
		backButton = (Button) popupView.findViewById(R.id.btn_back);
		backImage = (ImageView) popupView.findViewById(R.id.img_back);
		listOne = (ListView) popupView.findViewById(R.id.lv_one);
		listTwo = (ListView) popupView.findViewById(R.id.lv_two);
		listThree = (PullToRefreshListView) popupView.findViewById(R.id.lv_three);
		listThree.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listThree.setOnRefreshListener(refreshListener);
		flipper = (ViewFlipper) popupView.findViewById(R.id.viewFlipper);

		popupLayout = (RelativeLayout) findViewById(R.id.ll_popup);
		popupLayout.addView(popupView);
		popupLayout.setVisibility(View.VISIBLE);


		cityAdapter = new CountryCityAdapter(this, cities,false);
		listOne.setAdapter(cityAdapter);
		cityAdapter.notifyDataSetChanged();

		// Tapping the dark area only hides the popup; the flipper page and pageIndex stay as they
		// were.
		blackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupLayout.setVisibility(View.INVISIBLE);
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPreviousPage();
			}
		});

		// Closing through the back image also hides this view's flipper; the next showCityPopup
		// builds a new view with its own flipper.
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipper.stopFlipping();
				flipper.setVisibility(View.INVISIBLE);
				popupLayout.setVisibility(View.INVISIBLE);
			}
		});

		listOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A city row requests its districts using the row's dist code and an empty dist
				// type. pageIndex goes from 1 to 2 before the request, so cityCallback treats the
				// reply as districts.
				cityCriteria = new CountryGetCityCriteria();
				cityCriteria.setDistCode(cities.get(position).getDistCode());
				cityCriteria.setDistType("");
				cityCriteria.setPageFlag("1");
				pageIndex++;
				requestCities(cityCriteria);
			}
		});

		listTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A district row requests departments, passing its parent dist as the province and
				// its own code as the city. isCityChosen is set right away, before the department
				// reply arrives.
				departmentCriteria = new CountryDepartmentCriteria();
				departmentCriteria.setProvinceCode(districts.get(position).getParDist());
				departmentCriteria.setCityCode(districts.get(position).getDistCode());
				pageIndex++;
				requestDepartments(departmentCriteria);
				isCityChosen=true;
				updateSubmitButton();
			}
		});

		listThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions reported by listThree are one higher than indexes in departments, so
				// position 1 maps to departments.get(0). Picking a row sets both flags and closes
				// the popup.
				departmentText.setText(departments.get(position - 1).getOrgName());
				orgCode = departments.get(position - 1).getOrgCode();
				isDepartmentChosen = true;
				isReady = true;
				popupLayout.setVisibility(View.INVISIBLE);
				updateSubmitButton();
			}
		});

		// Replaces the refreshListener set above. Until departmentCallback installs
		// refreshListener again, a pull at the end of listThree closes the popup instead of
		// loading more.
		listThree.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				flipper.stopFlipping();
				flipper.setVisibility(View.INVISIBLE);
				popupLayout.setVisibility(View.INVISIBLE);
			}
		});

	}
	/**
	 * Enables confirm only when isReady is true, both password boxes are non-empty, and
	 * isCityChosen and isDepartmentChosen are both true; the occupation is not checked. Each place
	 * that changes one of these calls this method again.
	 */
	public void updateSubmitButton(){
		if(isReady&&!passwordBox.getText().toString().equals("")&&!repeatPasswordBox.getText().toString().equals("")&&isCityChosen&&isDepartmentChosen)
		{
			confirmButton.setEnabled(true);
		}else {
			confirmButton.setEnabled(false);
		}
	}

	void requestDepartments(CountryDepartmentCriteria criteria) {
		RemoteRequests.queryDepartment(this, criteria, departmentCallback);
	}

	/**
	 * Moves forward one page with left-to-right animations. It leaves pageIndex alone, since the
	 * item click handlers have already raised it.
	 */
	final void showNextPage() {
		flipper.setInAnimation(this, R.anim.in_leftright);
		flipper.setOutAnimation(this, R.anim.out_leftright);
		flipper.showNext();
	}
	/**
	 * Goes back one page and lowers pageIndex to match, for example from districts (2) back to
	 * cities (1).
	 */
	final void showPreviousPage() {
		flipper.setInAnimation(this, R.anim.in_rightleft);
		flipper.setOutAnimation(this, R.anim.out_rightleft);
		flipper.showPrevious();
		--pageIndex;
	}
	/**
	 * Raises the department cap to loadedPages times 10, then counts the pull: with loadedPages at
	 * 2 the cap becomes 20 rows and loadedPages becomes 3. The adapter is set and notified again
	 * because setMaxCount does not refresh the list itself.
	 */
	final void loadMoreDepartments() {
		departmentAdapter.setMaxCount(loadedPages*10);
		listThree.setAdapter(departmentAdapter);
		departmentAdapter.notifyDataSetChanged();
		++loadedPages;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies to request 222 are handled. A result of 222 or 223 is passed back to this
		// screen's caller and the screen closes; any other result keeps it open.
		if(resultCode == 222 && requestCode == 222){
			setResult(222);
			finish();

		}else if(resultCode == 223 && requestCode == 222){
			setResult(223);
			finish();
		}
	}

	private void requestRandomKey(){
		RemoteRequests.requestRandomNum(this, new RemoteRandomCriteria(), randomCallback);
	}

	/**
	 * Must run after randomCallback has filled passwordSipResult, confirmPasswordSipResult and
	 * riskCode. It also uses orgCode from the chooser and vocationCode from the occupation popup.
	 */
	final void submitOpenAccount() {
		openAccountCriteria.setClientId(ServerConfig.containerAppId);
		openAccountCriteria.setOrgCode(orgCode);
		openAccountCriteria.setPassword(passwordSipResult.getEncryptPassword());
		openAccountCriteria.setPassword_RC(passwordSipResult.getEncryptRandomNum());
		openAccountCriteria.setAffirmPass(confirmPasswordSipResult.getEncryptPassword());
		openAccountCriteria.setAffirmPass_RC(confirmPasswordSipResult.getEncryptRandomNum());
		openAccountCriteria.setRs(riskCode);
		openAccountCriteria.setVocation(vocationCode);
		RemoteRequests.openAccount(this, openAccountCriteria, openAccountCallback);
	}

	/**
	 * Shows the picked occupation name and keeps its id for submitOpenAccount.
	 */
	class VocationSelectedHandler implements CountryChoosePopup.CountryChooseListener {

		@Override
		public void onCountryChosen(int position, CountryChoosePopBean data) {
			vocationText.setText(data.getName());
			vocationCode=data.getId();
			updateSubmitButton();
		}

	}

}
