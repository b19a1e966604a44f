/*
 * A GridView that draws a dragged item's bitmap over its cells and hit-tests it against itemRects
 * while isIdle is false. Each touch move checks the centre of the drag image against every cell
 * and arms Timers that later act on the target cell. Lifting the finger carries out the action
 * chosen in dropAction, then shows the item again, recycles the bitmap and cancels the timer.
 * Swaps between two group-1 items are written through LauncherDb, and the fragment refreshes;
 * group-9 items refuse to be merged. Item data comes from AppPositionManager.pages, indexed by
 * pageIndex and cell position.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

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

import com.welmenix.bocop.base.database.launcher.LauncherDb;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFavorateFragment;

import java.util.Timer;

public class DragGridView extends GridView {

	Context context;
	/**
	 * One rectangle per cell in grid coordinates; an index here is also used for getChildAt and
	 * for the page list in AppPositionManager.
	 */
	Rect[] itemRects;

	/**
	 * Static, so it is shared by every grid; a move drop sets it to true and ACTION_CANCEL sets it
	 * to false.
	 */
	public static boolean dragActive;
	/**
	 * While false, every touch is intercepted and handled as part of the drag.
	 */
	boolean isIdle = true;
	/**
	 * dragPosition is the cell the drag came from; movePosition is the cell currently under the
	 * drag image.
	 */
	int dragPosition;
	int movePosition;
	/**
	 * Compared in updateDragTarget, so the centre-zone timer is not armed for this cell.
	 */
	int lastPosition; // 记录上一次的movePosition位置
	int pageIndex;

	View dragView;
	Bitmap dragBitmap;
	/** 手指按住图标的x坐标偏移量 */
	int offsetX;
	/** 手指按住图标的y坐标偏移量 */
	int offsetY;
	/** 手指按住图标到Home屏幕左上角的x坐标距离 */
	int touchX;
	/** 手指按住图标到Home屏幕左上角的y坐标距离 */
	int touchY;

	LauncherDb favorateDao;
	// Timer
	private Timer returnTimer; // 定时器

	// Flag
	boolean canSwap; // 判断是否可以交换
	/**
	 * canSchedule allows one 300 ms timer per entry into a cell. Both flags return to true only
	 * when the drag leaves the current target.
	 */
	boolean canSchedule; // 判断是否可以激活定时器
	/**
	 * While true, hit-testing picks no new target.
	 */
	boolean isReturning;

	DragGridCallback dragCallback;
	// Shell Home Fragment
	private ShellFavorateFragment fragment;

	// 手指抬起时执行操作
	int dropAction;

	// 图标动画
	private ImageView iconBgView = null;

	public DragGridView(Context context) {
		super(context);
		this.context = context;
		// Every constructor installs the long-click listener, so long presses reach
		// DragItemLongClickListener however the view is created.
		setupLongClickListener();
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupLongClickListener();
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setupLongClickListener();
	}

	private void setupLongClickListener() {
		setOnItemLongClickListener(new DragItemLongClickListener(this));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The bitmap is drawn after the grid so it sits on top, with its corner at the touch point
		// minus the grip offset to keep it under the finger. The isRecycled check matters because
		// drop handling recycles the bitmap but does not clear the field.
		if (null != dragBitmap && !dragBitmap.isRecycled()) // 判断保证dragBitmap存在
		{
			// 画出拖拽的图标
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY,null);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent evt) {
		// The point is stored even when the event is not taken, so touchX and touchY always hold
		// the latest position.
		touchX = (int) evt.getX();
		touchY = (int) evt.getY();
		// During a drag, every event is taken from the children and sent to onTouchEvent.
		if (!isIdle) {
			return true;
		}
		return super.onInterceptTouchEvent(evt);

	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		touchX = (int) evt.getX();
		touchY = (int) evt.getY();
		if (!isIdle) {
			switch (evt.getAction()) {

			// Touch移动时
			case MotionEvent.ACTION_MOVE: {
				// 判断是否移出当前的view
				int dragX = touchX - offsetX + dragView.getWidth() / 2;
				// Hit-testing uses the centre of the drag image rather than the finger: touch x
				// 200, offset 30 and a 100-wide item give 200 - 30 + 50 = 220.
				int dragY = touchY - offsetY + dragView.getHeight() / 2;
				// 遍历所有的item rect
				for (int i = 0; i < itemRects.length; i++) {
					// Every cell is tested on each move, and each call may arm, replace or reset
					// the timer.
					updateDragTarget(itemRects[i], dragX, dragY, i);
				}
				// Repaints so that draw moves the bitmap to the new touch point.
				invalidate();
				break;
			}

			// Touch结束时
			case MotionEvent.ACTION_UP: {
				// Returning and dragging flags are cleared before the drop action runs.
				isReturning = false; // 归位状态标志位
				PageScrollState.dragging = false; // 拖动状态标志位
				switch (dropAction) {
				// A move drop sets the static dragActive flag and asks the fragment to rebind all
				// its adapters.
				case 1:
					// 图标的移动操作
					dragActive = true;
					fragment.notifyAllAdapters();

					break;
				case 2:
					// 图标的交换操作
					Log.i("DragGridView", "执行交换位置操作");

					break;
				case 3:
					// 执行图标合并操作
					Log.i("DragGridView", "执行icon合并");
					setIconAnimating(false);
					// Must run before isIdle is set to true below, because commitDrop does nothing
					// while idle.
					commitDrop();
					break;
				default:
					Log.i("DragGridView", "不做任何操作");
				}
				isIdle = true;
				// The bitmap is recycled but the field is kept, and draw relies on isRecycled to
				// skip it.
				if (null != dragBitmap && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}

				if (dragView != null) {
					// Shows the grid's own copy of the dragged item again.
					dragView.setVisibility(View.VISIBLE);
				}

				// 如果背景图片有动画效果，则回收
				if (null != iconBgView) {
					Log.i("DragGridView", "取消背景图片的动画操作+ACTION_UP");
					iconBgView.clearAnimation();
				}

				// 如果存在定时器则取消
				if (returnTimer != null) {
					returnTimer.cancel();
					returnTimer = null;
				}

				dragView = null;
				invalidate();
				// Returns without calling super, so the GridView's own handling of the release is
				// skipped.
				return true;
			}

			// Does the same cleanup as ACTION_UP but runs no drop action, clears dragActive and
			// then falls through to the GridView handling.
			case MotionEvent.ACTION_CANCEL:
				Log.e("DragGridView", "执行了ACTION_CANCEL事件");
				dragActive = false;
				isIdle = true;
				if (null != dragBitmap && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}

				if (dragView != null) {
					dragView.setVisibility(View.VISIBLE);
				}

				// 如果背景图片有动画效果，则回收
				if (null != iconBgView) {
					Log.i("DragGridView", "取消背景图片的动画操作+ACTION_CANCEL");
					iconBgView.clearAnimation();
				}

				// 如果存在定时器则取消
				if (returnTimer != null) {
					returnTimer.cancel();
					returnTimer = null;
				}

				dragView = null;
				invalidate();

				break;
			default:
				break;
			}

		}

		// Idle touches, drag moves and cancels all reach the normal GridView handling.
		return super.onTouchEvent(evt);

	}

	/**
	 * 判断是否有交换动作发生
	 * */
	private void updateDragTarget(Rect rect, int dragX, int dragY, int i) {
		// Called for every cell i on each move; a target is taken only while the point lies inside
		// the cell and no return is under way.
		if (isInside(rect, dragX, dragY) && !isReturning) { // 进入区域
			movePosition = i;
			// Hovering over the source cell arms nothing.
			if (movePosition != dragPosition) {
				// The first entry into another cell arms a 300 ms MovePositionTask. canSchedule
				// then stays false until the drag leaves, so staying inside does not arm it again.
				if (canSchedule) { // 如果激活定时器
					canSchedule = false;
					if (returnTimer != null) {
						returnTimer.cancel();
						returnTimer = null;
					}
					Log.i("DragGridView", "two--movPosition=" + movePosition);
					returnTimer = new Timer();
					returnTimer.schedule(new MovePositionTask(this), 300);
				}
				// Reaching the centre zone of a cell other than lastPosition replaces that timer
				// with a 100 ms FolderMoveTask, as long as canSwap is still true.
				if (isInCenter(rect, dragX, dragY) && lastPosition != movePosition) // 进入中心
				{
					movePosition = i;
					if (movePosition != dragPosition && canSwap) {
						canSchedule = false;
						if (returnTimer != null) {
							returnTimer.cancel();
							returnTimer = null;
						}
						Log.i("DragGridView", "one--movPosition=" + movePosition);
						returnTimer = new Timer();
						returnTimer.schedule(new FolderMoveTask(this), 100);
					}
				}
			}
		} else {
			// 移出当前目标位置时恢复默认状态
			if (isOutside(itemRects[movePosition], dragX, dragY)) {
				// Reached only when the point has left the cell stored in movePosition; leaving
				// any other cell changes nothing. This branch clears dropAction to 0, turns both
				// flags back on and stops the icon animation.
				Log.e("DragGridView", "恢复默认");
				if (returnTimer != null) {
					returnTimer.cancel();
					returnTimer = null;
				}
				dropAction = 0;
				isReturning = false; // 归位状态标志位
				canSwap = true;
				canSchedule = true;
				setIconAnimating(false);
			}

		}
	}

	/**
	 * 判断落点是否在控件中心位置
	 * */
	private boolean isInCenter(Rect rect, int x, int y) {
		// The centre zone is the middle half on each axis: for a cell from 0 to 200 wide, x must
		// lie between 50 and 150.
		int distanceX = rect.width() / 4; // X轴的数值范围距离
		int distanceY = rect.height() / 4; // Y轴的数值范围距离
		return x >= rect.left + distanceX && x <= rect.right - distanceX
				&& y >= rect.top + distanceY && y <= rect.bottom - distanceY;
	}

	/**
	 * 判断落点是否在控件中
	 * */
	private boolean isInside(Rect rect, int x, int y) {
		// Edges count as inside.
		return x >= rect.left && x <= rect.right && y >= rect.top
				&& y <= rect.bottom;
	}

	/**
	 * 判断落点是否在控件之外
	 * */
	private boolean isOutside(Rect rect, int x, int y) {
		// Edges count as outside too, so a point exactly on an edge is both inside and outside.
		return x <= rect.left || x >= rect.right || y <= rect.top
				|| y >= rect.bottom;
	}

	/***
	 * 图标动画
	 * 
	 * */
	void setIconAnimating(boolean isanimating) {
		if (isanimating) {
			Log.i("DragGridView", "执行动画操作");
			// Uses the background image of the cell at movePosition, which getChildAt looks up
			// among the grid's current children.
			iconBgView = (ImageView) getChildAt(movePosition).findViewById(
					R.id.imageIconBg);
			if (null != iconBgView) {
				Log.i("DragGridView", "获取到背景图，开始动画操作");
				// Pulses from 1.0 to 1.3 around the centre every second, restarting forever until
				// clearAnimation is called.
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,
						1.3f, 1.0f, 1.3f,
						Animation.RELATIVE_TO_SELF, 0.5F,Animation.RELATIVE_TO_SELF,0.5F);
				scaleAnimation.setDuration(1000);
				scaleAnimation.setRepeatCount(Animation.INFINITE);
				scaleAnimation.setStartOffset(0);
				scaleAnimation.setRepeatMode(Animation.RESTART);
				iconBgView.setAnimation(scaleAnimation);

			}
		} else {
			// iconBgView keeps the last animated view, so this stops whichever cell was animated
			// last, even if movePosition has changed since.
			if (null != iconBgView) {
				Log.i("DragGridView", "取消背景图片的动画操作+Animation");
				iconBgView.clearAnimation();
			}

		}

	}

	/**
	 * Does nothing for a group-9 target or once the drag is idle. Otherwise it slides the target
	 * cell by the distance to the dragged item's slot over 300 ms and keeps it there with
	 * fillAfter. SwapAnimationListener receives the animation's callbacks.
	 */
	final void animateToDragPosition() {
		// 在最后一页(即应用图标选择页面)或者拖动事件结束时
		if (AppPositionManager.pages.get(pageIndex).get(movePosition)
				.getGroup() == 9 || isIdle) {
			return;
		}
		View targetItemView = getChildAt(movePosition);
		TranslateAnimation animation = new TranslateAnimation(0, dragView
				.getLeft() - targetItemView.getLeft(), 0, dragView.getTop()
				- targetItemView.getTop());
		animation.setFillAfter(true);
		animation.setDuration(300);
		targetItemView.setAnimation(animation);
		animation.setAnimationListener(new SwapAnimationListener(this,
				targetItemView));
	}

	private void commitDrop() {
		// Acts only during a drag; ACTION_UP calls it before resetting isIdle.
		if (!isIdle) {
			AppPosition target = AppPositionManager.pages.get(pageIndex).get(
					movePosition);
			AppPosition source = AppPositionManager.pages.get(pageIndex).get(
					dragPosition);

			// Logs the whole current page as JSON through Gson.
			Log.i("DragGridView",
					"position信息为："
							+ new com.google.gson.Gson()
									.toJson(
											AppPositionManager.pages
													.get(pageIndex)));

			Log.i("DragGridView", "movPostion=" + movePosition
					+ "----dragPosition" + dragPosition);

			// Only a group-1 source dropped on a group-1 target changes data. The two position
			// values are swapped, so 3 and 5 become 5 and 3. Each is saved inside one open and
			// close of favorateDao, and then group 1 is refreshed.
			if (source.getGroup() == 1) {
				// 自定义模块内部交换位置
				if (target.getGroup() == 1) {
					favorateDao.open();
					int targetPosition = target.getPosition();
					target.setPosition(source.getPosition());
					favorateDao.updatePosition(target);
					source.setPosition(targetPosition);
					favorateDao.updatePosition(source);
					favorateDao.close();
					fragment.refreshByType(1);
					if (null != dragBitmap && !dragBitmap.isRecycled()) {
						dragBitmap.recycle();
					}

				} else if (target.getGroup() == 9) // 应用图标模块拖动图标不能合并到文件夹
				{
					Log.i("DragGridView", "增加应用图标不能合并到文件夹");
					ToastUtil.showLongToast(context, "增加应用图标不能合并到文件夹");
				}

			} else if (source.getGroup() == 9) {
				Log.i("DragGridView", "增加应用图标不能合并到文件夹");
				ToastUtil.showLongToast(context, "增加应用图标不能合并到文件夹");
			}

		}
	}

	Bitmap captureViewBitmap(View view) {

		// Focus and pressed state are cleared first, so the snapshot shows the item in its normal
		// look.
		view.clearFocus();
		view.setPressed(false);

		// Drawing cache is forced on for the capture; the old setting is restored after the copy.
		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);

		// Reset the drawing cache background color to fully transparent
		// for the duration of this operation

		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);

		// A cache built with a non-zero background is discarded so that the new one is built
		// transparent.
		if (color != 0) {
			view.destroyDrawingCache();
		}

		view.buildDrawingCache();

		Bitmap cacheBitmap = view.getDrawingCache();
		if (cacheBitmap == null) {

			// Returns null when the view produces no drawing cache.
			return null;
		}

		// Copies the cached bitmap because the cache is destroyed straight after.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		// Restore the view
		view.destroyDrawingCache();

		// Restores the view's original cache setting and background colour.
		view.setWillNotCacheDrawing(willNotCache);
		view.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}

	public void setDragCallback(DragGridCallback callback) {
		this.dragCallback = callback;
	}

	/**
	 * Must be set before a group-1 swap is dropped, because commitDrop uses it directly.
	 */
	public void setFavorateDao(LauncherDb dao) {
		this.favorateDao = dao;
	}

	/**
	 * Selects which list in AppPositionManager.pages the cell positions refer to.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Needed by move drops and group-1 swaps, which call back into the fragment.
	 */
	public void setFragment(ShellFavorateFragment fragment) {
		this.fragment = fragment;
	}

}
