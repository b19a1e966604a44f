/*
 * A grid page of favourite items whose entries can be dragged after a long press. While
 * isDragReady is false, the grid takes every touch, draws a snapshot bitmap under the finger, and
 * hit-tests the bitmap's centre against itemRects on each move. Entering another item schedules a
 * 300 ms TwoStepSwapTask, or a 100 ms OneStepSwapTask when the centre reaches the item's middle
 * area. Leaving that item cancels the pending task and resets the flags. On release, dragState
 * decides whether the fragment is refreshed, the two items are merged in storage through
 * dataStore, or nothing happens; every exit path then restores the dragged view and ends drag
 * mode.
 */
package com.welmenix.bocop.container.view.favorate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.adapter.AppItemAdapter;
import com.welmenix.bocop.container.data.store.AppDataStore;
import com.welmenix.bocop.container.fragment.FavorateFragment;
import com.welmenix.bocop.container.view.ToastUtil;

import java.util.Timer;

/**
 * 此类为desktop中的一页，集成自GridView的拖拽控件 
 *
 */
public class  DragGridView extends GridView 
{

	/**
	 * Used for the save transaction in dropItem, so setDataStore must be called before an item can
	 * be dropped onto another.
	 */
	AppDataStore dataStore = null;
	private FavorateFragment fragment;
	/**
	 * Only one pending swap task is kept: every new schedule cancels the previous one, and it is
	 * also cancelled on release, on cancel and when the finger leaves the target.
	 */
	private Timer dragTimer;
	
	/** 此页面在所有页面中的位置信息 */
	int pageIndex;
	
	public DragGridView(Context context) 
	{
		super(context);
		this.context = context;
		initLongClickListener();
	}
	
	public DragGridView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		initLongClickListener();
	}
	
	public DragGridView(Context context, AttributeSet attrs, int defStyle)
	{		
		super(context, attrs, defStyle);
		this.context = context;
		initLongClickListener();
	}

	private void initLongClickListener(){
		this.setOnItemLongClickListener(new AppItemLongClickListener(this));
	}

	//主要用于在拖动的时候对拖动图形的处理 
	@Override
	public void draw(Canvas canvas) 
	{
		super.draw(canvas);
		if (dragBitmap != null && !dragBitmap.isRecycled())
		{
			// The snapshot is drawn after the children so it sits on top; subtracting the offsets
			// keeps the grab point under the finger, so touch (200,300) with offset (40,50) draws
			// at (160,250).
			canvas.drawBitmap(dragBitmap, (touchX - offsetX), (touchY - offsetY), null);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		int dx = (int) ev.getX();
		int dy = (int) ev.getY();
		// The touch position is recorded on every event, even ones that are then passed to the
		// children.
		this.touchX = dx;
		this.touchY = dy;
		// While a drag is active, the grid takes every touch from its children and handles it in
		// onTouchEvent.
		if(!isDragReady){ // 拖动中由本控件处理触摸事件
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * 重载touch事件，控制grid item的快速移动、交换、文件夹插入
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		
		if (!isDragReady)
		{
			switch (ev.getAction())
			{
				case MotionEvent.ACTION_MOVE:
					// Hit-tests the centre of the floating image, not the finger itself; for
					// example, touchX 200, offsetX 40 and a 120-wide dragView give x 220.
					onDragStepHandling(touchX - offsetX + dragView.getWidth() / 2,
							touchY - offsetY + dragView.getHeight() / 2);
					invalidate();
					break;
				case MotionEvent.ACTION_CANCEL:
					Log.e("DragGridView","\u6267\u884c\u4e86ACTION_CANCEL\u4e8b\u4ef6");
					// Cancel restores the views like release does, but it makes no data change and
					// leaves isReset and AppInstallHolder.touchLocked as they were.
					dropFinished = false;
					isDragReady = true;
					if (dragBitmap != null && !dragBitmap.isRecycled()){
						dragBitmap.recycle();
					}
					if(dragView != null){
						dragView.setVisibility(View.VISIBLE);
					}
					if(iconBgView != null){
						Log.i("DragGridView", "\u53d6\u6d88\u80cc\u666f\u56fe\u7247\u7684\u52a8\u753b\u64cd\u4f5c+ACTION_CANCEL");
						iconBgView.clearAnimation();
					}
					if(dragTimer != null){
						dragTimer.cancel();
						dragTimer = null;
					}
					dragView = null;
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					isReset = false;
					AppInstallHolder.touchLocked = false;
					// State 1 asks the fragment to redraw, state 3 stops the pulse and merges via
					// dropItem, and state 2 and any other value change no data.
					switch(dragState){
						case 1:
							dropFinished = true;
							this.fragment.notifyDataSetChangedCustom();
							break;
						case 3:
							Log.i("DragGridView", "\u6267\u884cicon\u5408\u5e76");
							this.setIconAnimating(false);
							// This must run before isDragReady is set to true below, because
							// dropItem returns at once when it is true.
							this.dropItem();
							break;
						case 2:
							Log.i("DragGridView", "\u6267\u884c\u4ea4\u6362\u4f4d\u7f6e\u64cd\u4f5c");
							break;
						default:
							Log.i("DragGridView", "\u4e0d\u505a\u4efb\u4f55\u64cd\u4f5c");
							break;						
					}
					isDragReady = true;
					// Once the bitmap is recycled, draw stops painting it, since draw checks
					// isRecycled.
					if (dragBitmap != null && !dragBitmap.isRecycled()){
						dragBitmap.recycle();
					}
					if(dragView != null){
						dragView.setVisibility(View.VISIBLE);
					}
					if(iconBgView != null) {
						Log.i("DragGridView", "\u53d6\u6d88\u80cc\u666f\u56fe\u7247\u7684\u52a8\u753b\u64cd\u4f5c+ACTION_UP");
						iconBgView.clearAnimation();
					}
					if(dragTimer != null){
						dragTimer.cancel();
						dragTimer = null;
					}
					dragView = null;
					invalidate();
					// Returning here keeps the GridView's own handling of the release from
					// running.
					return true;
			}
		}
		// Down events during a drag, and all events outside one, go to the normal GridView
		// handling.
		return super.onTouchEvent(ev);
	}

	
	/**
	 * 功能:拖动步骤处理
	 */
	private void onDragStepHandling(int x, int y) 
	{
		//对所有的item区域做一次遍历，根据条件进行对应的操作（重置、交换、折叠、移动）
		for (int i = 0; i < itemRects.length; i++) 
		{
			final Rect rect = itemRects[i];
			
			if (isInsideRect(rect, x, y) && !isReset)
			{
				movePosition = i;
				if (movePosition != dragPosition) 
				{
					// canMoveTrigger ensures the 300 ms task is scheduled only once per target; it
					// is set again only when the finger leaves that item's rect.
					if(canMoveTrigger){
						canMoveTrigger = false;
						if(dragTimer != null){
							dragTimer.cancel();
							dragTimer = null;
						}
						Log.i("DragGridView", "two--movPosition=" + movePosition);
						dragTimer = new Timer();
						dragTimer.schedule(new TwoStepSwapTask(this), 300);
					}
					
					/** 判断是否在Items的中心区域 快速的进行交换或者做重置操作 */
					if (isInCenterArea(rect, x, y) && lastTargetPosition != movePosition) 
					{
						movePosition = i;
						if (movePosition != dragPosition && canSwap) // 快速交换
						{ 
							canMoveTrigger = false;
							if(dragTimer != null){
								dragTimer.cancel();
								dragTimer = null;
							}
							Log.i("DragGridView", "one--movPosition=" + movePosition);
							dragTimer = new Timer();
							dragTimer.schedule(new OneStepSwapTask(this), 100);
						}
					}
				}
			} else if (isOutsideRect(itemRects[movePosition], x, y)) // 出界则重置
			{ 
				Log.e("DragGridView", "\u6062\u590d\u9ed8\u8ba4");
				if(dragTimer != null){
					dragTimer.cancel();
					dragTimer = null;
				}
				// Resetting dragState to 0 makes a release here change nothing, re-enables both
				// triggers and stops the pulse.
				dragState = 0;
				isReset = false;
				canSwap = true;
				canMoveTrigger = true;
				setIconAnimating(false);
			}
		}
	}
	
	private boolean isInCenterArea(Rect rect, int x, int y) 
	{
		// A quarter margin on each side leaves the middle half; for a 160x200 rect at the origin,
		// x must be 40–120 and y 50–150.
		int vSpace = rect.width() / 4;
		int hSpace = rect.height() / 4;

		return (x >= (rect.left + vSpace) && x <= (rect.right - vSpace)
				&& y >= (rect.top + hSpace) && y <= (rect.bottom - hSpace));
	}
	
	private boolean isInsideRect(Rect rect, int x, int y) 
	{
		return x >= rect.left && x <= rect.right && y >= rect.top
				&& y <= rect.bottom;
	}
	
	private boolean isOutsideRect(Rect rect, int x, int y) 
	{
		// Edges count as outside here but inside for isInsideRect, so a point on a border passes
		// both tests.
		return x <= rect.left || x >= rect.right || y <= rect.top
				|| y >= rect.bottom;
	}
	
	public void setAdapter(AppItemAdapter adapter) 
	{
		// Only stores the adapter; it does not call the GridView setter.
		this.adapter = adapter;
	}

	public void setDataStore(AppDataStore dataStore) 
	{
		this.dataStore = dataStore;
	}

	public void setPageIndex(int index) 
	{
		this.pageIndex = index;
	}
	
	/**
	 * 功能:动画结束，真正将view移到指定位置
	 */
	final void animateToDragPosition() 
	{
		FavoriteItem dragFinishObj = FavoriteStore.pages.get(pageIndex).get(movePosition);
		// 结束拖拽处为增加应用图标时不做动画
		if(9 == dragFinishObj.getType()) {
			return;
		}
		if (!isDragReady){
			
			final View animateView = getChildAt(movePosition);
			// Moves the target child from its own slot to the dragged view's slot; for example,
			// dragView left 0 and target left 240 give a shift of -240, and fillAfter holds it
			// there when the animation ends.
			TranslateAnimation animation = new TranslateAnimation(0, dragView.getLeft() - animateView.getLeft(), 0, dragView.getTop() - animateView.getTop());
			animation.setFillAfter(true);
			animation.setDuration(300);
			animateView.setAnimation(animation);
			animation.setAnimationListener(new DragAnimationListener(this, animateView));

		}
	}

	/**
	 * 功能:合并文件夹并保存数据库，删除托盘中图标，刷新界面
	 */
	private void dropItem()
	{
		if(this.isDragReady) {
			return;
		}
		// dragObj is the item under the finger (movePosition) and dragFinishObj is the item being
		// dragged (dragPosition).
		FavoriteItem dragObj = FavoriteStore.pages.get(pageIndex).get(movePosition);
		FavoriteItem dragFinishObj = FavoriteStore.pages.get(pageIndex).get(dragPosition);
		Log.i("DragGridView","position\u4fe1\u606f\u4e3a\uff1a"+(new com.google.gson.Gson().toJson(FavoriteStore.pages.get(pageIndex))));
		Log.i("DragGridView","movPostion="+movePosition+"----dragPosition"+dragPosition);
		// Both items are saved in one transaction only when both are type 1. If either item is
		// type 9, a toast is shown instead; any other pair changes nothing.
		if (dragFinishObj.getType() == 1) {
			if (dragObj.getType() == 1) {
				dataStore.beginTransaction();
				dragObj.setPosition(dragObj.getPosition());
				dataStore.saveItem(dragObj);
				// The dragged item takes the target's position value before both are saved.
				dragFinishObj.setPosition(dragObj.getPosition());
				dataStore.saveItem(dragFinishObj);
				dataStore.commitTransaction();
				this.fragment.cleanItems(1);
				if(dragBitmap != null && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}
			} else if (dragObj.getType() == 9) { 
				Log.i("DragGridView", "\u589e\u52a0\u5e94\u7528\u56fe\u6807\u4e0d\u80fd\u5408\u5e76\u5230\u6587\u4ef6\u5939");
				ToastUtil.showToast(context, "\u589e\u52a0\u5e94\u7528\u56fe\u6807\u4e0d\u80fd\u5408\u5e76\u5230\u6587\u4ef6\u5939");
			}
		} else if (dragFinishObj.getType() == 9) {
			Log.i("DragGridView", "\u589e\u52a0\u5e94\u7528\u56fe\u6807\u4e0d\u80fd\u5408\u5e76\u5230\u6587\u4ef6\u5939");
			ToastUtil.showToast(context, "\u589e\u52a0\u5e94\u7528\u56fe\u6807\u4e0d\u80fd\u5408\u5e76\u5230\u6587\u4ef6\u5939");
		}
	}
	
	/**
	 * 功能:生成$view的bitmap
	 */
	private Bitmap createViewBitmap(View view) 
	{
		Bitmap bitmap = null;
		// Focus and pressed state are cleared so the snapshot shows the item in its normal state.
		view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // A transparent background keeps the snapshot's alpha; an old cache built with a non-zero
        // colour is dropped so that it is rebuilt.
        view.setDrawingCacheBackgroundColor(0x00000000);
        if (color != 0) 
        {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        
        if (cacheBitmap == null)
        {
            // Callers receive null when no drawing cache could be built.
            return null;
        }
        
        bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        // The view's own caching settings are restored once the snapshot is taken.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}
	
	/**
	 * 功能:缩放收缩动画
	 * 
	 * @param fl
	 *            true：开始缩放动画 false：取消动画
	 */
	private void setIconAnimating(boolean fl) 
	{
		if (fl){
			Log.i("DragGridView", "\u6267\u884c\u52a8\u753b\u64cd\u4f5c");
			// Pulses the item's background between 1.0 and 1.3 scale around its centre, once per
			// second, until clearAnimation is called.
			iconBgView = (ImageView) getChildAt(movePosition).findViewById(R.id.imageIconBg);
			if(iconBgView != null){
				Log.i("DragGridView", "\u83b7\u53d6\u5230\u80cc\u666f\u56fe\uff0c\u5f00\u59cb\u52a8\u753b\u64cd\u4f5c");
				ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f,1.3f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(1000);
				animation.setRepeatCount(-1);
				animation.setStartOffset(0);
				animation.setRepeatMode(Animation.RESTART);
				iconBgView.setAnimation(animation);
			}
		} else {
			if(iconBgView != null) {
				Log.i("DragGridView", "\u53d6\u6d88\u80cc\u666f\u56fe\u7247\u7684\u52a8\u753b\u64cd\u4f5c+Animation");
				iconBgView.clearAnimation();
			}
		}
	}
	
	Context context;
	AppItemAdapter adapter;
	Bitmap dragBitmap;
	int touchX;
	int touchY;
	View dragView;
	int dragPosition;
	int offsetX, offsetY; //放大图标的偏移量 用于在拖动的时候显示放置在手指下方
	
	int movePosition;
	/**
	 * Static, so it is shared by every page: it is set true on a state-1 release and false on
	 * cancel.
	 */
	public static boolean dropFinished;
	
	Rect[] itemRects;
	/**
	 * True means no drag is in progress; this class only ever sets it back to true.
	 */
	boolean isDragReady = true;
	boolean isReset;
	boolean canSwap;
	boolean canMoveTrigger;//一个时候在放大时可以操作标志
	/**
	 * Compared in the centre-area test; this class never assigns it.
	 */
	int lastTargetPosition;
	/**
	 * Read on release; this class only writes 0 to it, when the finger leaves the target.
	 */
	int dragState;
	
	private ImageView iconBgView = null;
	
	/**
	 * The fragment is called on release to redraw or clean items, so it must be set before any
	 * drop.
	 */
	public void setFragment(FavorateFragment frag) {
		this.fragment = frag;
	}
}
