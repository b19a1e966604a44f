/*
 * Presents a searchable, letter-grouped list of banks to pick an opening bank from. init first
 * fills bankMap from string resources that pair a bank name with a drawable name. filledData then
 * turns four string arrays into SortModel rows, each tagged with a fixed group letter and an icon
 * id looked up by reflection. The rows are sorted with PinyinComparator and handed to
 * BankSortAdapter on a sticky-header list. The side bar, row clicks and search box get listener
 * objects that hold this activity, and filterData narrows, re-sorts and re-sends the list to the
 * adapter.
 */
package com.welmenix.bocop.container.activity.transfer;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.transfer.BankSortAdapter;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.view.transfer.sort.CharacterParser;
import com.welmenix.bocop.base.view.editText.ClearEditText;
import com.welmenix.bocop.container.view.transfer.sort.PinyinComparator;
import com.welmenix.bocop.container.view.transfer.sort.SideBar;
import com.welmenix.bocop.container.view.transfer.sort.SortModel;
import com.welmenix.bocop.container.view.transfer.sticky.StickyListHeadersListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferBanksActivity extends BaseActivity {

	private ClearEditText mClearEditText;
	/**汉字转换成拼音的类*/
	private CharacterParser characterParser;
	/**
	 * Full sorted bank list; filterData always searches this list, not the rows currently shown.
	 */
	private List<SortModel> SourceDateList;
	/**根据拼音来排列ListView里面的数据*/
	private PinyinComparator pinyinComparator;
	
	private SideBar sideBar;
	private TextView dialog;
	private String selectedBank;
	
	StickyListHeadersListView sortListView; //country_lvcountry
	BankSortAdapter adapter;
	/**
	 * Maps a bank display name to the name of its drawable field; it must be filled before
	 * filledData looks up icons.
	 */
	private Map<String, String> bankMap = new HashMap<String, String>();
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_select_transfer_banks);
	}

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.choose_opening_bank);
		
		// Each resource text is split on commas: index 0 becomes the key and index 1 the value, so
		// every entry needs at least one comma. For example, "A,b" maps A to b.
		bankMap.put(getString(R.string.str_jiaotong).split(",")[0], getString(R.string.str_jiaotong).split(",")[1]);
		bankMap.put(getString(R.string.str_pingan).split(",")[0], getString(R.string.str_pingan).split(",")[1]);
		bankMap.put(getString(R.string.str_zhaoshang).split(",")[0], getString(R.string.str_zhaoshang).split(",")[1]);
		bankMap.put(getString(R.string.str_gongshang).split(",")[0], getString(R.string.str_gongshang).split(",")[1]);
		bankMap.put(getString(R.string.str_guangda).split(",")[0], getString(R.string.str_guangda).split(",")[1]);
		bankMap.put(getString(R.string.str_jianshe).split(",")[0], getString(R.string.str_jianshe).split(",")[1]);
		bankMap.put(getString(R.string.str_nongye).split(",")[0], getString(R.string.str_nongye).split(",")[1]);
		bankMap.put(getString(R.string.str_zhonghang).split(",")[0], getString(R.string.str_zhonghang).split(",")[1]);
		bankMap.put(getString(R.string.str_youzheng).split(",")[0], getString(R.string.str_youzheng).split(",")[1]);
		
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		
		//屏幕高度
		int height =  getResources().getDisplayMetrics().heightPixels;
		
		pinyinComparator = new PinyinComparator();
		
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (StickyListHeadersListView) findViewById(R.id.country_lvcountry);
		sideBar.setTextView(dialog);
		sideBar.setOnLetterChangedListener(new SideBarListener(this));

		sortListView.setHeadersSticky(true);
		sortListView.setOnItemClickListener(new BankItemClickListener(this));

		// Runs only after bankMap is filled above, since each row's icon is found through it.
		SourceDateList = filledData();
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList,pinyinComparator);
		adapter = new BankSortAdapter(this, SourceDateList, selectedBank);
		sortListView.setAdapter(adapter);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new FilterTextWatcher(this));
		

	}

	private List<SortModel> filledData() {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		//共用分组
		mSortList.addAll(filledData("#", getResources().getStringArray(R.array.banks_common)));
		mSortList.addAll(filledData("J", getResources().getStringArray(R.array.banks_j)));
		mSortList.addAll(filledData("P", getResources().getStringArray(R.array.banks_p)));
		mSortList.addAll(filledData("Z", getResources().getStringArray(R.array.banks_z)));
		
		return mSortList;
		
	}
	
	private List<SortModel> filledData(String prefix, String[] banks) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < banks.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(banks[i]);
			sortModel.setSortLetters(prefix);
			// A name missing from bankMap passes null to getBankDrawableValue, which then returns
			// -1.
			sortModel.setIconRes(getBankDrawableValue(bankMap.get(banks[i])));
			mSortList.add(sortModel);
		}
		return mSortList;
	}
	
	/**
	 * Reads the static int field named drawableName on R.drawable by reflection. Any failure, such
	 * as a null or unknown name, is caught and printed, and the method returns -1.
	 */
	private int getBankDrawableValue(String drawableName) {
		int drawableValue = -1;
		
		try {
			Class drawable = R.drawable.class;
			Field field = null;
			
			// drawable中通过field对象获取对应的变量
			field = drawable.getDeclaredField(drawableName);
			drawableValue = field.getInt(null);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return drawableValue;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	final void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter reuses SourceDateList itself, which is then sorted in place and passed
		// to the adapter.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// Matching ignores case: a row is kept if the typed text appears anywhere in its
				// name, or if the name's pinyin from characterParser starts with it. For example,
				// typing "ab" keeps a row named "XABC", since "XABC" contains "AB".
				if (name.toUpperCase().indexOf(
						filterStr.toString().toUpperCase()) != -1
						|| characterParser.getPinyin(name).toUpperCase()
						.startsWith(filterStr.toString().toUpperCase())) {
					
					Log.e("TAG", name + ", upper = " + characterParser.getPinyin(name) + ", filterStr = "
							+ filterStr.toString().toUpperCase());
					
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateList(filterDateList);
	}
	
	
}
