/*
 * Detail screen for one public number. getDataFromBefore takes the number's ID from a PNOINFO
 * extra, or from a pnoid extra when the intent action is "PayQrResultActivity". init then asks the
 * server for the details by that ID. refreshView switches the layout between subscribed (access
 * button, accept-message switch, more menu) and not subscribed (follow button), using the info and
 * subscribed fields that the response callbacks built with this activity can set. Subscription and
 * message-receipt changes go through PubNoService, and local deletion goes through the two DAOs. A
 * static instance field exposes the current screen to other classes.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PnoDao;
import com.welmenix.bocop.base.db.pubno.PnoMsgDao;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.view.scroll.SlideToggle;
import com.welmenix.bocop.container.pubno.PubNoService;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.bean.PubNoReveMsgResponse;
import com.welmenix.bocop.container.pubno.util.ImageCompressor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PubNoDetailInfoActivity extends BaseActivity {

	@Override
    public int getPermission() {
    	return 1;
    }
    
    private ImageView icon;
    private TextView nameView;
    private TextView introView;
    private PnoDao pnoDao;
    private PnoMsgDao msgDao;
    PubNoInfoFields info;
    String pnoId;
    private String userId;
    Button accessButton;
    Button focusButton;
    
    /**
     * Starts true, so until something sets it to false, refreshView shows the subscribed layout.
     */
    boolean subscribed = true;
    DisplayImageOptions imageOptions;
    RelativeLayout acceptMsgLayout;
    PopupWindow popup;
    SlideToggle acceptToggle;
    private View line;
    /**
     * Assigned in init so other classes can reach the current screen.
     */
    public static PubNoDetailInfoActivity instance;
    Handler handler;
    String logoName;
    private String action;
    
    private SlideToggle.OnToggleListener toggleListener = new ToggleListener(this);
    private JsonResponseHandler<PubNoReveMsgResponse> msgCallback = new ReveMsgCallback(this, PubNoReveMsgResponse.class);
    private JsonResponseHandler<PubNoScriptionResponse> receiveMsgCallback = new ReceiveMsgCallback(this, PubNoScriptionResponse.class);
    private JsonResponseHandler<PubNoScriptionResponse> subStatusCallback = new SubscribeCallback(this, PubNoScriptionResponse.class);
    private JsonResponseHandler<PubNoInfoFields> infoCallback = new DetailInfoCallback(this, PubNoInfoFields.class);
    
    @Override
    public void getDataFromBefore() {
    	pnoDao=new PnoDao(this);
    	msgDao =new PnoMsgDao(this);
    	action = getIntent().getAction();
    	// isBlank is checked first, so a null action skips this branch. PNOINFO is read after this
    	// in every case, and if it is present its ID replaces the pnoid taken here. For example,
    	// an intent with a pnoid extra and no PNOINFO keeps that pnoid.
    	if(!TextHelper.isBlank(action) && action.equals("PayQrResultActivity")){
    		pnoId = getIntent().getExtras().getString("pnoid");
    		BaseApplication.getInstance().setCurrentIndex(2);
		}
    	info = (PubNoInfoFields) this.getIntent().getExtras().getSerializable("PNOINFO");
    	if(info!=null){
	  		// The logo name is the title plus ".png"; a title of "News" gives "News.png".
	  		logoName = info.getTitle()+".png";
	  		pnoId=info.getPnoId();
    	}
  }
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pubno_activity_detail_info);
    }

    @Override
    public void init() {
    	instance=PubNoDetailInfoActivity.this;
        getTitlebarView().setTitle(R.string.pubno_details);
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener2(this));
        introView = (TextView) findViewById(R.id.pubno_tv_pubnum_intro);
        acceptToggle = (SlideToggle) findViewById(R.id.pubno_toggle_accept_msg);
		// The switch starts checked before any receive-message state has come back from the
		// server.
		acceptToggle.setChecked(true);
		acceptToggle.setImageResources(R.drawable.flat_toggle_open,
				R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
        nameView = (TextView) findViewById(R.id.pubno_tv_pubnum_name);
        focusButton = (Button) findViewById(R.id.pubno_btn_pubnum_focus);
        accessButton = (Button) findViewById(R.id.pubno_btn_pubnum_access);
        acceptMsgLayout = (RelativeLayout) findViewById(R.id.pubno_rlt_accept_message);
        icon = (ImageView) findViewById(R.id.pubno_iv_pubnum_icon);
        line = findViewById(R.id.view_line);

        userId = SessionStore.getCurrentEasyPayUserId(this);
        // Every later screen state comes from the response to this request.
        queryInfo(pnoId);
        // The default portrait is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, and corners are rounded with a radius of 6.
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.pubno_default_head_portrait)
        .showImageForEmptyUri(R.drawable.pubno_default_head_portrait)
        .showImageOnFail(R.drawable.pubno_default_head_portrait)
        .cacheInMemory(true)
        .displayer(new RoundedBitmapDisplayer(6))
        .cacheOnDisc(true).considerExifParams(true).build();
        handler = new DetailHandler(this);
    }

    final void refreshView(){
    	// Does nothing until info has been set, so calling it before the details arrive leaves the
    	// views unchanged.
    	if (info!=null) {
	    	if (subscribed) {
	            getTitlebarView().initRightBtn(R.drawable.pubno_btn_title_right_more,new MoreClickListener2(this));
	            // The two buttons swap with INVISIBLE, which keeps their layout space. The message
	            // switch row and divider use GONE, which collapses them.
	            focusButton.setVisibility(View.INVISIBLE);
	            accessButton.setVisibility(View.VISIBLE);
            	acceptMsgLayout.setVisibility(View.VISIBLE);
            	line.setVisibility(View.VISIBLE);
	        }
	        else {
	        	focusButton.setVisibility(View.VISIBLE);
		        accessButton.setVisibility(View.INVISIBLE);
	            acceptMsgLayout.setVisibility(View.GONE);
	            line.setVisibility(View.GONE);
	        }
	    	// The logo value goes through ImageCompressor.getImageUrl before it is handed to the
	    	// image loader.
	    	ImageLoader.getInstance().displayImage(ImageCompressor.getImageUrl(info.getLogo()), icon, imageOptions);
	    	introView.setText(info.getDescription());
	    	nameView.setText(info.getTitle());
    	}
    }
    
    @Override
    public void setEventListener() {
    	acceptToggle.setOnToggleListener(toggleListener);
    }

    public void historyMsgClick(View view) {
    	Intent intent = new Intent(PubNoDetailInfoActivity.this, PubNoHistoryMessageActivity.class);
        intent.putExtra("PNOINFO", info);
        startActivity(intent);
    }

    public void focusPubnumClick(View view) {
    	// Sends subscription status "01" through updateSubStatus; the reply goes to
    	// SubscribeCallback.
    	updateSubStatus("01");
    }

    public void accessPubnumClick(View view) {
        Intent intent = new Intent(PubNoDetailInfoActivity.this, PubNoMessageListActivity.class);
        intent.putExtra("PNOINFO", info);
        // REORDER_TO_FRONT brings an existing message-list activity to the front instead of
        // starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    /**
     * The choice depends only on whether popup has ever been assigned. Once showPopup has run,
     * each later call here dismisses it.
     */
    final void togglePopup() {
        if (null != popup) {
            popup.dismiss();
        } else {
            showPopup();
        }
    }
    
    private void showPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.pubno_popup_window_details_operation, null);
        int containerWidth= BaseApplication.currWidth;
        // Sizes follow the screen width with integer division from left to right. With currWidth
        // 1080, the height is 1080*2/5*13/14 = 401 and the width is 1080*7/20 = 378.
        int digits_Height=containerWidth*2/5*13/14;

        popup = new PopupWindow(contentView, containerWidth*7/20, digits_Height);
        // Focusable with a transparent background drawable: the window paints nothing extra, and
        // PopupWindow still has a background it can use to handle touches outside the popup.
        popup.setFocusable(true);
        PaintDrawable paintDrawable = new PaintDrawable(android.graphics.Color.TRANSPARENT);
        popup.setBackgroundDrawable(paintDrawable);

        contentView.setOnTouchListener(new PopupTouchListener2(this));

        ImageView arrowImage = (ImageView) contentView.findViewById(R.id.pubno_iv_arrow_pop);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The arrow sits two thirds across the popup; with a width of 378 its left margin is 252.
        mParams.leftMargin = popup.getWidth() * 2 / 3;
        arrowImage.setLayoutParams(mParams);

        TextView shareText = (TextView) contentView.findViewById(R.id.pubno_tv_share);
        TextView removeText = (TextView) contentView.findViewById(R.id.pubno_tv_remove);
        TextView cleanupText = (TextView) contentView.findViewById(R.id.pubno_tv_clear_content);

        shareText.setOnClickListener(new ShareClickListener(this));
        removeText.setOnClickListener(new RemoveClickListener(this));
        cleanupText.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * Deletes the number's stored messages first, then its own record, both keyed by the ID of the
     * info passed in rather than the field.
     */
    final void deleteInfo(PubNoInfoFields info) {
    	msgDao.deleteByPnoid(info.getPnoId());
        pnoDao.delete(info.getPnoId());
    }
    
    /**
     * Uses the pnoId field, so it works before info is loaded. updateReceiveMsg and
     * updateSubStatus read info.getPnoId() instead and need info to be set.
     */
    final void loadDetail() {
    	PubNoInfoCriteria c = new PubNoInfoCriteria();
        c.setUserId(userId);
        c.setPnoId(pnoId);
        PubNoService.queryReceiveMsg(PubNoDetailInfoActivity.this, c, msgCallback);
    }

    final void updateReceiveMsg(String ifReceiveMsg){
    	PubNoInfoCriteria c = new PubNoInfoCriteria();
        c.setUserId(userId);
        c.setPnoId(info.getPnoId());
        c.setIfReceiveMsg(ifReceiveMsg);
        PubNoService.setReceiveMsg(PubNoDetailInfoActivity.this, c, receiveMsgCallback);
    }
    
    final void updateSubStatus(String subStatus){
    	PubNoInfoCriteria c = new PubNoInfoCriteria();
        c.setUserId(userId);
        c.setPnoId(info.getPnoId());
        c.setSubStatus(subStatus);
        PubNoService.setPnoscription(PubNoDetailInfoActivity.this, c, subStatusCallback);
    }
    
    private void queryInfo(String pnoId){
    	PubNoInfoCriteria c = new PubNoInfoCriteria();
    	c.setPnoId(pnoId);
    	c.setUserId(userId);
    	// Passing true shows the loading indicator for this request.
    	PubNoService.queryPnoInfoById(PubNoDetailInfoActivity.this, c, infoCallback, true);
    }

    final void exitActivity() {
		((BaseApplication)this.getApplication()).getActivityManager().removeActivity(this);
        finish();
    }

}
