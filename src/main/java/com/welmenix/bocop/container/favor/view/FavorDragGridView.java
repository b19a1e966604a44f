/*
 * Lets the user drag an icon within one favourites page. While idle is false, this grid intercepts
 * every touch, draws the dragged icon's bitmap under the finger, and tests each move against the
 * cell rectangles in itemRects. On entering a cell it schedules timer tasks that reposition icons.
 * On release, dragMode decides whether the activity's adapters are notified or two icons are
 * merged through the LauncherDb session followed by a page refresh. Item data comes from the
 * shared AppPositionManager.pages list at pageIndex, so the page index, database session and
 * activity setters must be called before a drag reaches these steps.
 */
package com.welmenix.bocop.container.favor.view;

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
import com.welmenix.bocop.container.favor.activity.FavorateActivity;

import java.util.Timer;

public class FavorDragGridView extends GridView {


	/**
	 * The cell being dragged; its size centres the hit point, and it is made visible again and
	 * then cleared on release or cancel.
	 */
	View dragView;
	/**
	 * dragPosition is the cell the drag started from and movePosition the cell under the drag
	 * point; both index itemRects, getChildAt and the page's AppPosition list.
	 */
	int dragPosition;
	int movePosition;

	int touchX;
	int touchY;
	/**
	 * Finger position inside the picked-up icon, so the bitmap's top-left corner is the touch
	 * point minus this offset.
	 */
	int offsetX;
	int offsetY;
	Bitmap dragBitmap;
	Context context;
	/**
	 * One rectangle per cell, indexed by position.
	 */
	Rect[] itemRects;

	/**
	 * Static, so it is shared by every page's grid; set true on release in mode 1 and false on
	 * cancel.
	 */
	public static boolean dragCommitted;

	FavorDragListener dragListener;
	LauncherDb dbSession;
	int pageIndex;

	/**
	 * At most one pending task exists, because each schedule first cancels the previous timer.
	 */
	private Timer moveTimer;
	/**
	 * oneMoveEnabled gates the 100 ms task and twoMoveEnabled the 300 ms task; both are reopened
	 * when the point leaves the hovered cell.
	 */
	boolean oneMoveEnabled;
	boolean twoMoveEnabled;
	boolean moveBlocked;
	int lastMovePosition;
	int dragMode; //0:不移动;1:移动;2:交换位置;3:合并;

	/**
	 * True when no drag is active; only then does interception defer to GridView.
	 */
	boolean idle = true;


	/**
	 * Kept so the pulsing background can be stopped on merge, release or cancel.
	 */
	private ImageView iconBgView = null;


	private FavorateActivity activity;


	public FavorDragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setupListeners();
	}

	public FavorDragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.setupListeners();
	}

	public FavorDragGridView(Context context) {
		super(context);
		this.context = context;
		this.setupListeners();
	}

	private void setupListeners() {

		this.setOnItemLongClickListener(new ItemLongClickListener(this));

	}

	// 画移动时的view
	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);

		// 画拖放该于的bitmap
		if (dragBitmap != null && !dragBitmap.isRecycled()
				) {
			// With touch (200,150) and offset (40,30), the bitmap's top-left lands at (160,120).
			canvas.drawBitmap(dragBitmap, touchX - offsetX,
					touchY - offsetY, null);
		}

	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {

		// Coordinates are recorded even when not intercepting, so the first move of a drag starts
		// from fresh values.
		touchX = (int) e.getX();
		touchY = (int) e.getY();

		// Returning true takes the rest of the gesture away from child views during a drag.
		return idle ? super.onInterceptTouchEvent(e) : true;

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		touchX = (int) e.getX();
		touchY = (int) e.getY();

		if (!idle) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_MOVE:

				// The hit point is the centre of the dragged bitmap: touch 200, offset 40, width
				// 100 gives 200 - 40 + 50 = 210.
				int elementX = touchX - offsetX + dragView.getWidth() / 2;
				int elementY = touchY - offsetY + dragView.getHeight() / 2;

				// Every cell is tested. The one containing the point may schedule a move, and each
				// of the others checks whether the point has left the hovered cell.
				for (int i = 0; i < itemRects.length; i++) {
					moveDragItem(itemRects[i], elementX, elementY, i);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:

				moveBlocked = false;

				PageScrollState.dragging = false;

				switch (dragMode) {
				case 1:
					dragCommitted = true;
					activity.notifyAdapters();
					break;
				case 2:// 交换位置
					Log.i("DragGridView", "执行交换位置操作");
					break;
				case 3:// 将两个icon合并成文件夹

					Log.i("DragGridView", "执行icon合并");
					// The pulse is stopped before the merge, which reads movePosition and
					// dragPosition.
					toggleIconAnimation(false);
					mergeItems();
					break;
				default:
					Log.i("DragGridView", "不做任何操作");
					break;
				}

				// idle is set only after the mode switch, because mergeItems does nothing when
				// idle is true.
				idle = true;

				if (dragBitmap != null && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}

				if (dragView != null)
					dragView.setVisibility(View.VISIBLE);

				if (iconBgView != null) {
					Log.i("DragGridView", "取消背景图片的动画操作+ACTION_UP");
					iconBgView.clearAnimation();
				}

				if (moveTimer != null) {
					moveTimer.cancel();
					moveTimer = null;
				}

				dragView = null;
				this.invalidate();

				// A drop is consumed here and never reaches GridView; moves and cancels fall
				// through below.
				return true;
			case MotionEvent.ACTION_CANCEL:
				Log.e("DragGridView", "执行了ACTION_CANCEL事件");
				// A cancel neither commits nor merges; it only restores the view and stops the
				// timer.
				dragCommitted = false;
				idle = true;
				if (dragBitmap != null && !dragBitmap.isRecycled()) {
					dragBitmap.recycle();
				}

				if (dragView != null)
					dragView.setVisibility(View.VISIBLE);

				if (iconBgView != null) {
					Log.i("DragGridView", "取消背景图片的动画操作+ACTION_CANCEL");
					iconBgView.clearAnimation();
				}

				if (moveTimer != null) {
					moveTimer.cancel();
					moveTimer = null;
				}
				dragView = null;
				this.invalidate();
				break;

			}
		}

		return super.onTouchEvent(e);
	}

	private void moveDragItem(Rect r, int x, int y, int i) {

		if (containsPoint(r, x, y) && !moveBlocked
				) {//落入图标的定位点之后，先移除定时器，然后重设定时器

			movePosition = i;

			if (movePosition != dragPosition) {


				// The flag is cleared on the first pass, so the 300 ms task is scheduled once per
				// entered cell until the outside reset reopens it.
				if (twoMoveEnabled) {
					twoMoveEnabled = false;
					if (moveTimer != null) {
						moveTimer.cancel();
						moveTimer = null;
					}
					Log.i("DragGridView", "two--movPosition="+movePosition);
					moveTimer = new Timer();
					moveTimer.schedule(new DelayedMoveTask(this),
							300L);
				}

				// This needs the inner quarter-margin zone and a cell different from
				// lastMovePosition. The 100 ms task then replaces any pending 300 ms task.
				if (isInCenter(r, x, y) && lastMovePosition != movePosition) {//双重判断，确保在移动时位置不发生变化

					movePosition = i;
					if (movePosition != dragPosition && oneMoveEnabled
							) {
						twoMoveEnabled = false;
						if (moveTimer != null) {
							moveTimer.cancel();
							moveTimer = null;
						}
						Log.i("DragGridView", "one--movPosition="+movePosition);
						moveTimer = new Timer();
						moveTimer.schedule(new FastMoveTask(this),
								100L);
					}
				}
			}
		} else {
			//判断是否在可触摸图标的外部，如果是则恢复成默认值
			if (isOutside(itemRects[movePosition], x, y)) {
				// Reached when the point is off the current movePosition cell: the timer is
				// dropped, the mode returns to 0, and both gates reopen.
				Log.e("DragGridView", "恢复默认");
				if (moveTimer!=null){
					moveTimer.cancel();
					moveTimer=null;
				}
				dragMode = 0;
				moveBlocked = false;
				oneMoveEnabled = true;
				twoMoveEnabled = true;

				toggleIconAnimation(false);

			}
		}
	}

	private boolean isInCenter(Rect r, int x, int y) {

		boolean ret;

		// For a 100x80 rectangle at (0,0), the centre zone is x 25..75 and y 20..60.
		int widthOffset = r.width() / 4;
		int heightOffset = r.height() / 4;

		ret = x >= r.left + widthOffset && x <= r.right - widthOffset
				&& y >= r.top + heightOffset && y <= r.bottom - heightOffset;

		return ret;

	}

	private boolean containsPoint(Rect r, int x, int y) {

		return x >= r.left && x <= r.right && y >= r.top && y <= r.bottom;

	}


	/**
	 * Edges count as outside here but as inside for containsPoint, so a point exactly on an edge
	 * triggers neither the move nor the reset branch.
	 */
	private boolean isOutside(Rect r, int x, int y) {

		return x <= r.left || x >= r.right || y <= r.top || y >= r.bottom;

	}


	void toggleIconAnimation(boolean isOn) {

		if (isOn) {
			Log.i("DragGridView", "执行动画操作");
			View iconView = this.getChildAt(movePosition);

			iconBgView = (ImageView) iconView
					.findViewById(R.id.imageIconBg);

			if (iconBgView != null) {
				Log.i("DragGridView", "获取到背景图，开始动画操作");
				// Scales from 1.0 to 1.3 about the centre for one second; a repeat count of -1
				// loops until it is cleared.
				Animation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f,
						1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(1000);
				animation.setRepeatCount(-1);
				animation.setStartOffset(0);
				animation.setRepeatMode(Animation.RESTART);
				iconBgView.setAnimation(animation);
			}

		} else {
			if (iconBgView != null) {
				Log.i("DragGridView", "取消背景图片的动画操作+Animation");
				iconBgView.clearAnimation();
			}
		}

	}


	final void animateItemToDrop() {

		// Group 9 targets are never animated, and neither is anything once the drag has ended.
		if (9 == AppPositionManager.pages.get(pageIndex).get(movePosition).getGroup()
				|| idle) {
			return;
		}

		View v = this.getChildAt(movePosition);
		int fromX = 0;
		// The target slides from its own place to the dragged cell's slot; fillAfter keeps it
		// there until the end listener runs.
		int toX = dragView.getLeft() - v.getLeft();
		int fromY = 0;
		int toY = dragView.getTop() - v.getTop();

		TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setFillAfter(true);
		anim.setDuration(300);
		v.setAnimation(anim);
		anim.setAnimationListener(new AnimationEndListener(this,v));

	}


	/**
	 * Only two group 1 items are written, in one open/close of the database, before the pages are
	 * refreshed; a group 9 item on either side only shows a message.
	 */
	private void mergeItems() {
		if (!idle){
			AppPosition targetItem = AppPositionManager.pages.get(pageIndex).get(movePosition);
			AppPosition dragItem = AppPositionManager.pages.get(pageIndex).get(
					dragPosition);
			Log.i("DragGridView", "position信息为：" + new com.google.gson.Gson().toJson(AppPositionManager.pages.get(pageIndex)));
			Log.i("DragGridView", "movPostion="+movePosition+"----dragPosition"+dragPosition);
			if (dragItem.getGroup() == 1) {
				if (targetItem.getGroup() == 1) {

					// Both updates share one open/close of the session.
					dbSession.open();

					targetItem.setPosition(targetItem.getPosition());
					dbSession.updatePosition(targetItem);

					// The dragged item takes the target's position, so both records point to the
					// same slot.
					dragItem.setPosition(targetItem.getPosition());
					dbSession.updatePosition(dragItem);

					dbSession.close();

					activity.refreshPages(1);
					// The isRecycled check on release then skips a second recycle.
					if (dragBitmap != null && !dragBitmap.isRecycled()) {
						dragBitmap.recycle();
					}
				}else if (targetItem.getGroup() == 9) {
					Log.i("DragGridView", "增加应用图标不能合并到文件夹");
					ToastUtil.showLongToast(context,"增加应用图标不能合并到文件夹");
				}
			}else if (dragItem.getGroup() == 9) {
				Log.i("DragGridView", "增加应用图标不能合并到文件夹");
				ToastUtil.showLongToast(context,"增加应用图标不能合并到文件夹");
			}
		}

	}


	Bitmap createViewBitmap(View v) {

		v.clearFocus();
		v.setPressed(false);

		// The view's caching flag and background colour are saved, forced for the capture, and
		// restored afterwards.
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);

		// A non-zero background colour means any existing cache was built differently, so it is
		// dropped before rebuilding.
		if (color != 0) {
			v.destroyDrawingCache();
		}

		v.buildDrawingCache();
		Bitmap bitmap = v.getDrawingCache();

		if (bitmap == null) {
			return null;
		}

		// The cache is copied because it is destroyed right after; null is returned when no cache
		// could be built.
		Bitmap ret = Bitmap.createBitmap(bitmap);

		v.destroyDrawingCache();
		v.setWillNotCacheDrawing(willNotCache);
		v.setDrawingCacheBackgroundColor(color);

		return ret;

	}


	public void setDragListener(FavorDragListener dragListener) {
		this.dragListener = dragListener;
	}

	public void setDbSession(LauncherDb dbSession) {
		this.dbSession = dbSession;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setActivity(FavorateActivity activity) {
		this.activity = activity;
	}
}
