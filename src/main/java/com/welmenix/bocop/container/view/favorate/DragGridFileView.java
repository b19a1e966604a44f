/*
 * Lets the user long-press a grid tile and drag it to swap it with another tile or move it out of
 * the grid. A long press records the visible tiles' bounds and a bitmap of the tile, hides the
 * tile, and sets dragEnabled to false, which makes onInterceptTouchEvent claim every later event.
 * Each move draws the bitmap under the finger through draw and tests its center against the
 * recorded bounds. Resting on another tile for 300 ms runs animateSwap on the UI thread, and the
 * end of that animation posts message 0 to reset the drop state. Up or cancel recycles the bitmap,
 * cancels any pending swap and shows the tile again.
 */
package com.welmenix.bocop.container.view.favorate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welmenix.bocop.container.app.adapter.AppItemAdapter;
import com.welmenix.bocop.container.data.store.AppDataStore;
import com.welmenix.bocop.container.fragment.FavorateFragment;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class DragGridFileView extends GridView {
	private Context context;

	/**
	 * 正在拖动的item的索引
	 */
	int dragStartPosition;
	int targetPosition;
	View draggedView;
	
	/**
	 * Bounds of each visible child, recorded at long press and indexed by child index. Hit tests
	 * keep using these rects even after a swap moves children.
	 */
	Rect[] itemRects;
	

	private FavorateFragment favorateFragment;

	AppItemAdapter cache;
	/**
	 * 当前触摸点的坐标，相对于view
	 */
	int touchX, touchY;
	/**
	 * Distance from the dragged tile's top-left corner to the touch point at long press, so the
	 * bitmap keeps that grip point under the finger.
	 */
	int offsetX, offsetY;
	/**
	 * 正在拖动的bitmap
	 */
	Bitmap dragBitmap;
	/**
	 * 为false时表示正在拖动，拦截触摸事件
	 */
	boolean dragEnabled = true;
	// True once, during a drag, the dragged tile has left the target tile
	boolean hasMoved;
	
	AppDataStore dataManager;
    
    private Timer scrollTimer;
    
    /**
     * Allows one swap timer per entry into a tile. It is cleared when a timer is scheduled and set
     * again once the center leaves the target tile.
     */
    boolean canScheduleMove;
    
    /**
	 * 是否正在 删除／交换 动画，这其中需要等待
	 */
	boolean dropping;
	/**
	 * 刚刚结束的拖动动作（在ACTION_UP时使用）
	 */
	int dropAction;
	int mode;
	int unusedCounter;
	GroupHolder groupHolder;
	boolean removeRequested;
	private DropTask dropTask;
	
	private TranslateAnimation animation = null;

	/**
	 * Message 0 ends a swap or drop: it clears the waiting flags and the shared AppInstallHolder
	 * lock, then redraws. The handler is bound to the looper of the thread that builds the view.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Log.i("DragGridFileView", "重置ui");
				dropping = false;
				hasMoved = false;
				AppInstallHolder.dragLocked = false;
				invalidate();
				break;
			}
		}
	};

	public DragGridFileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupLongClick();
	}

	public DragGridFileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setupLongClick();
	}

	/**
	 * Starts a drag: start and target both become the pressed position, the grip offset comes from
	 * the last recorded touch point, child bounds are recorded and the drag bitmap is built.
	 * Returning true consumes the long press.
	 */
	private void setupLongClick() {
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				dragStartPosition = position;
				targetPosition = position;
				draggedView = view;
				offsetX = touchX - view.getLeft();
				offsetY = touchY - view.getTop();
				itemRects = new Rect[getChildCount()];
				for (int index = 0; index < itemRects.length; index++) {
					View child = getChildAt(index);
					itemRects[index] = new Rect(child.getLeft(), child.getTop(),
							child.getRight(), child.getBottom());
				}
				dragBitmap = createDragBitmap(view);
				view.setVisibility(INVISIBLE);
				canScheduleMove = true;
				dragEnabled = false;
				invalidate();
				return true;
			}
		});
	}

	@Override
	public void draw(Canvas canvas) {
		// The bitmap is drawn after the children so it sits on top. For example, grip offset
		// (50,40) with the finger at (300,260) puts the bitmap's corner at (250,220).
		super.draw(canvas);
		if (dragBitmap != null && !dragBitmap.isRecycled()) {
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY,
					null);
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Coordinates are stored for every event, even when no drag is active, because the
		// long-click listener reads them to compute the grip offset.
		this.touchX = (int) ev.getX();
		this.touchY = (int) ev.getY();
		// While a drag is active, every event is taken from the children and routed to
		// onTouchEvent.
		if (!dragEnabled)
			return true;
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 拖动期间处理移动、取消和抬起事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		if (!dragEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Center of the drawn bitmap: with the example above and a 100-wide tile, x = 300
				// - 50 + 50 = 300.
				int actionDeltaX = touchX - offsetX + draggedView.getWidth() / 2;
				int actionDeltaY = touchY - offsetY + draggedView.getHeight() / 2;
				
				for(int i = 0; i < itemRects.length; i++){
					handleDragMove(itemRects[i], actionDeltaX, actionDeltaY, i);
				}
				invalidate();				
				break;
			case MotionEvent.ACTION_CANCEL:
				Log.i("DragGridFileView", "ACTION_CANCEL");
				dragEnabled = true;
				if (dragBitmap != null && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}
				if (scrollTimer != null) {
					scrollTimer.cancel();
					scrollTimer = null;// 取消等待中的交换
				}
				// The hidden tile is shown again. Setting draggedView to null makes a swap
				// animation that ends later skip its relayout.
				draggedView.setVisibility(VISIBLE);
				draggedView = null;
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
				Log.i("DragGridFileView", "ACTION_UP");
				dropping = false;
				AppInstallHolder.dragLocked = false;

				// dropAction records how the last drag step ended: 1 signals DragGridView and
				// resets state, and 3 arms the removal path for a later drag.
				switch (dropAction) {
				case 1: 
					DragGridView.dropFinished = true;
					handler.sendEmptyMessage(0);
					break;
				case 2: 
					Log.i("DragGridFileView", "执行交换位置操作");
					break;
				case 3: 
					removeRequested = true;
					break;
				default:
					Log.i("DragGridFileView", "不做任何操作");
					break;
				}

				dragEnabled = true;
				if (dragBitmap != null && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}
				if (scrollTimer != null) {
					scrollTimer.cancel();
					scrollTimer = null;// 取消等待中的交换
				}
				draggedView.setVisibility(VISIBLE);
				draggedView = null;
				invalidate();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void handleDragMove(Rect rtChild, int actionDeltaX, int actionDeltaY, int j){
		// This branch is ignored while dropping, so no new target is picked during a swap or
		// removal.
		if (containsPoint(rtChild, actionDeltaX, actionDeltaY) && !dropping) {// 拖动中心处于该item区域内
			targetPosition = j;
			// Returning here also skips the removal check below for the start tile's rect.
			if (targetPosition == dragStartPosition)
				return;// 是否是正在拖动的item
			if (canScheduleMove) {
				canScheduleMove = false;
				if (scrollTimer != null) {
					scrollTimer.cancel();
					scrollTimer = null;// 取消等待中的交换
				}
				Log.i("DragGridFileView", "two--movPosition=" + targetPosition);
				// The TimerTask runs on the timer's own thread, so the swap is posted to handler
				// to reach the views on the handler's thread.
				scrollTimer = new Timer();
				scrollTimer.schedule(new TimerTask() {
					public void run() {
						handler.post(new Runnable() {
							public void run() {
								animateSwap();
							}
						});
					}
				}, 300);// 300ms后在UI线程执行交换动画

			}
		} else if (isOutside(itemRects[targetPosition], actionDeltaX, actionDeltaY)) {
			// Detect if the drag center has left the target tile.
			
			if (scrollTimer != null) {
				// Once the center leaves the target tile, its pending swap is dropped and the next
				// tile entered can schedule its own swap.
				scrollTimer.cancel();
				scrollTimer = null;// 取消等待中的交换
			}

			dropAction = 0;
			
			dropping = false;
			hasMoved = true;

			canScheduleMove = true;
			if (mode == 0) {
			}
		}

		/*
		 * To move the dragged item out of the folder, the center of the
		 * dragged item must leave the bounds of the grid.
		 */
		if (removeRequested && isOutsideBounds(rtChild, actionDeltaX, actionDeltaY) && !dropping) {
			removeRequested = false;
			dropping = true;

			if (scrollTimer != null) {
				scrollTimer.cancel();
				scrollTimer = null;// 取消等待中的交换
			}

			dropAction = 3;
			// Removal moves the start item into group 1 at one past the store's highest position.
			// It then has the fragment clean group 1 and releases the drag bitmap and the shared
			// lock.
			dataManager.open();
			FavoriteItem item = FavoriteStore.groupItems.get(groupHolder.getGroupId()).get(dragStartPosition);
			item.setGroup(1);
			int newPosition = dataManager.getMaxPosition();
			Log.e("DragGridFileView", "new position = " + newPosition);
			item.setPosition(newPosition+1);
			dataManager.update(item);
			dataManager.close();
			if(FavoriteStore.groupItems.get(groupHolder.getGroupId()).size() == 1){
				dataManager.open();
				dataManager.close();
			}
			favorateFragment.cleanItems(1);
			if (dragBitmap != null && !dragBitmap.isRecycled())
				dragBitmap.recycle();
			if (dropTask != null)
				dropTask.cancel();
			AppInstallHolder.dragLocked = false;
		}
	}
	
	private boolean containsPoint(Rect rect, int x, int y){
		return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
	}
	
	private boolean isOutside(Rect rect, int x, int y){
		return x <= rect.left || x >= rect.right || y <= rect.top || y >= rect.bottom;
	}

	/**
	 * True if the touch position is outside the bounds of the grid.
	 */
	private boolean isOutsideBounds(Rect rect, int x, int y) {
		getWidth();
		getHeight();
		// x and y are in this grid's own coordinates, so its bounds start at 0, not at its place in the parent
		int top = 0;
		int left = 0;
		int right = getWidth();
		int bottom = getHeight();
		int buffer = rect.width() / 2;
		int bufferHeight = rect.height() / 2;
		// The horizontal test uses the grid edges, but the vertical band is shifted up by half a
		// tile. For example, a 600-high grid with 200-high tiles treats y <= -100 or y >= 500 as
		// outside.
		return ((x <= left || x >= right) || (y <= top - bufferHeight || y >= bottom - bufferHeight));
	}

	final void animateSwap() {
		if (dragEnabled)
			return;
		// targetPosition is a child index taken from the recorded rects, so getChildAt returns the
		// tile the center rests on.
		final View viewWrapper = getChildAt(targetPosition);

		// Slides the target tile toward the dragged tile's empty slot over 300 ms. fillAfter holds
		// it there until the layout call below takes over.
		TranslateAnimation animation = new TranslateAnimation(0,
				draggedView.getLeft() - viewWrapper.getLeft(), 0,
				draggedView.getTop() - viewWrapper.getTop());
		animation.setFillAfter(true);
		animation.setDuration(300);
		viewWrapper.setAnimation(animation);

		animation.setAnimationListener(new AnimationListener() {// 动画监听器

							// 动画开始
							@Override
							public void onAnimationStart(Animation animation) {

							}

							// 动画重复
							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							// 动画结束
							@Override
							public void onAnimationEnd(Animation animation) {
								// The layout arithmetic reduces to draggedView's own bounds, so
								// the target tile settles in the empty slot. This is skipped if
								// the drag has already ended.
								viewWrapper.clearAnimation();

								// 重新布局,使其保持在移动后的位置（已松手则不再移动）
								if (draggedView != null) viewWrapper.layout(
										viewWrapper.getLeft()
												+ draggedView.getLeft()
												- viewWrapper.getLeft(),
										viewWrapper.getTop()
												+ draggedView.getTop()
												- viewWrapper.getTop(),

										viewWrapper.getRight()
												+ draggedView.getRight()
												- viewWrapper.getRight(),
										viewWrapper.getBottom()
												+ draggedView.getBottom()
												- viewWrapper.getBottom());
								// Resetting dropping here lets the next tile entered become a
								// target.
								handler.sendEmptyMessage(0);
							}
						});
	}
	
    /**
     * Renders the view into its drawing cache with a transparent background and returns a bitmap
     * made from that cache, then restores the view's cache flag and background color. Returns null
     * if no cache was built.
     */
    public Bitmap createDragBitmap( View view ){
        view.clearFocus();
        view.setPressed( false ); 
        
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing( false );
        
        int color = view.getDrawingCacheBackgroundColor();
        
        view.setDrawingCacheBackgroundColor( 0 );
        // A cache built with another background color is destroyed so the rebuild uses the
        // transparent one.
        if ( color != 0 ){
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap newBmp;
        if( cacheBmp == null )
            newBmp = null;
        else {
            // The bitmap is taken from the cache before the cache is destroyed, since the cache
            // bitmap is owned by the view.
            newBmp = Bitmap.createBitmap( cacheBmp );
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing( willNotCacheDrawing );
            view.setDrawingCacheBackgroundColor( color );
        }
        
        return newBmp;
    }
}
