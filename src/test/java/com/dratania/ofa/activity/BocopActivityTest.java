package com.dratania.ofa.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratania.ofa.R;
import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.ui.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BocopApplication.class)
public class BocopActivityTest {

	@Before
	public void configTitlebar() {
		TitlebarView.TitlebarConfig config = new TitlebarView.TitlebarConfig();
		config.setLayoutId(R.layout.view_titlebar);
		config.setLeftBtnId(R.id.titlebar_btn_left);
		config.setRightBtnId(R.id.titlebar_btn_right);
		config.setTextViewId(R.id.titlebar_title_text);
		TitlebarView.loadConfig(config);
	}

	/** The template steps run in their fixed order; init injects by the application's mapping (field name = id name). */
	@Test
	public void runsTemplateInOrderAndInjectsByFieldName() {
		TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
		assertArrayEquals(new String[] {"getDataFromBefore", "getSavedInstanceState", "setLayout", "init",
				"setEventListener", "initData", "loadData", "setData"}, activity.steps.toArray());
		assertSame(activity.getTitlebarView().getTextView(), activity.titlebar_title_text);
		assertSame(activity.getTitlebarView().getLeftBtn(), activity.titlebar_btn_left);

		activity.titlebar_btn_left.performClick();
		assertEquals(1, activity.backClicks);
		assertFalse(activity.isFinishing());

		activity.changeModeByFlag(-2147483647);
		assertTrue(activity.getLoadingDialog().isShowing());
		activity.changeModeByFlag(0);
		assertFalse(activity.getLoadingDialog().isShowing());
	}

	/** Fragment mode with the prefix mapping: mTitlebarBtnLeft -> titlebar_btn_left, handlers named after the field. */
	@Test
	public void injectsFragmentFieldsThroughPrefixMapping() {
		ListFragment fragment = new ListFragment();
		FrameLayout root = new FrameLayout(Robolectric.buildActivity(TemplateActivity.class).setup().get());
		ListView list = new ListView(root.getContext());
		list.setId(R.id.titlebar_btn_left);
		list.setAdapter(new ArrayAdapter<String>(root.getContext(), android.R.layout.simple_list_item_1,
				new String[] {"a", "b"}));
		root.addView(list);
		new ViewInjectHelper(root.getContext(), fragment, root, new IgnorePrefixHumpMarkedInjectMapping()).startInject();

		assertSame(list, fragment.mTitlebarBtnLeft);
		list.getOnItemClickListener().onItemClick(list, null, 1, 1);
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		assertEquals("item1 long0", fragment.log);
	}

	/** A field typed as a supertype of its view (TextView holding a Button) gets the view, and a private click handler runs. */
	@Test
	public void injectsIntoSupertypeFieldAndCallsPrivateHandler() {
		ButtonFragment fragment = new ButtonFragment();
		FrameLayout root = new FrameLayout(Robolectric.buildActivity(TemplateActivity.class).setup().get());
		Button button = new Button(root.getContext());
		button.setId(R.id.titlebar_btn_left);
		root.addView(button);
		new ViewInjectHelper(root.getContext(), fragment, root, new IgnorePrefixHumpMarkedInjectMapping()).startInject();

		assertSame(button, fragment.mTitlebarBtnLeft);
		button.performClick();
		assertEquals(1, fragment.clicks);
	}

	public static class ButtonFragment extends Fragment {
		TextView mTitlebarBtnLeft;
		int clicks;

		private void mTitlebarBtnLeftClick(View v) {
			clicks++;
		}
	}

	public static class ListFragment extends Fragment {
		ListView mTitlebarBtnLeft;
		String log = "";

		void mTitlebarBtnLeftItemClick(AdapterView<?> parent, View view, int position, long id) {
			log += "item" + position;
		}

		boolean mTitlebarBtnLeftItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			log += " long" + position;
			return true;
		}
	}

	public static class TemplateActivity extends BocopActivity {
		final List<String> steps = new ArrayList<String>();
		Button titlebar_btn_left;
		TextView titlebar_title_text;
		int backClicks;

		void titlebar_btn_leftClick(View v) {
			backClicks++;
		}

		@Override
		public void getDataFromBefore() {
			steps.add("getDataFromBefore");
		}

		@Override
		public void getSavedInstanceState(Bundle savedInstanceState) {
			steps.add("getSavedInstanceState");
		}

		@Override
		public void setLayout() {
			steps.add("setLayout");
			setTitleContentView(new FrameLayout(this));
		}

		@Override
		public void init() {
			steps.add("init");
			startInject();
		}

		@Override
		public void setEventListener() {
			steps.add("setEventListener");
		}

		@Override
		public void initData() {
			steps.add("initData");
		}

		@Override
		public void loadData() {
			steps.add("loadData");
		}

		@Override
		public void setData() {
			steps.add("setData");
		}
	}
}
