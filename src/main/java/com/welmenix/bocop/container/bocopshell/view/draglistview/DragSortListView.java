package com.welmenix.bocop.container.bocopshell.view.draglistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可拖动条目的ListView：长按一项拿起它的浮动图，拖到另一项上松手回调DropListener.onDrop(from, to)；
 * 横向拖出半个宽度松手回调RemoveListener.onRemove(which)；拖到上下边缘时列表按DragSlideListener给出的速度滚动
 */
public class DragSortListView extends ListView {

	static final int IDLE = 0;
	static final int REMOVING = 1;
	static final int DROPPING = 2;
	static final int STOPPED = 3;
	static final int DRAGGING = 4;

	public interface DropListener {
		void onDrop(int from, int to);
	}

	public interface RemoveListener {
		void onRemove(int which);
	}

	/**
	 * 自动滚动速度（像素/毫秒）：deltaY为手指进入边缘区域的比例(0~1)，timePassed为距上次滚动的毫秒数
	 */
	public interface DragSlideListener {
		float computeSlide(float deltaY, long timePassed);
	}

	public interface FloatViewManager {
		void moveFloatView(View floatView, Point touchPoint, Point touchOffset);

		void destroyFloatView(View floatView);
	}

	/** 拖动状态，见上面的常量 */
	int dragState = IDLE;
	/** 默认的最大自动滚动速度，像素/毫秒 */
	float dragSpeed = 0.5f;

	private DropListener dropListener;
	private RemoveListener removeListener;
	private DragSlideListener slideListener = new DragSpeedListener(this);
	private FloatViewManager floatViewManager = new FloatViewHelper(this);

	private WrapperAdapter wrapperAdapter;
	private ImageView floatView;
	private int srcPos;
	private final Point touchPoint = new Point();
	private final Point touchOffset = new Point();
	private int downX;
	private long lastScrollTime;

	private final Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			if (dragState != DRAGGING) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float region = getHeight() / 3f;
			float fraction = 0;
			int direction = 0;
			if (touchPoint.y < region) {
				fraction = (region - touchPoint.y) / region;
				direction = -1;
			} else if (touchPoint.y > getHeight() - region) {
				fraction = (touchPoint.y - (getHeight() - region)) / region;
				direction = 1;
			}
			if (direction != 0) {
				long passed = now - lastScrollTime;
				int dy = Math.round(slideListener.computeSlide(Math.min(fraction, 1f), passed) * passed);
				scrollListBy(direction * Math.min(dy, getHeight()));
				postDelayed(this, 16);
			}
			lastScrollTime = now;
		}
	};

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return startDrag(position, view);
			}
		});
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		removeListener = listener;
	}

	public void setDragSlideListener(DragSlideListener listener) {
		slideListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter != null) {
			wrapperAdapter = new WrapperAdapter(adapter);
			adapter.registerDataSetObserver(new AdapterForwardObserver(wrapperAdapter, this));
			adapter.registerDataSetObserver(new AdapterChangeObserver(this));
		} else {
			wrapperAdapter = null;
		}
		super.setAdapter(wrapperAdapter);
	}

	/**
	 * 拿起position处的条目：没有监听者或条目是列表外的项时不拖动
	 */
	boolean startDrag(int position, View item) {
		if (dragState != IDLE || (dropListener == null && removeListener == null)) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(item.getWidth(), 1), Math.max(item.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		item.draw(new Canvas(bitmap));
		floatView = new ImageView(getContext());
		floatView.setImageBitmap(bitmap);
		floatView.setAlpha(0.8f);
		floatView.measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(item.getHeight(), MeasureSpec.EXACTLY));
		floatView.layout(0, 0, item.getWidth(), item.getHeight());
		touchOffset.set(0, touchPoint.y - item.getTop());
		downX = touchPoint.x;
		srcPos = position;
		dragState = DRAGGING;
		wrapperAdapter.notifyDataSetChanged();
		invalidate();
		return true;
	}

	/**
	 * 放弃正在进行的拖动，不回调任何监听者
	 */
	public void cancelDrag() {
		if (dragState == DRAGGING) {
			dragState = STOPPED;
			endDrag();
		}
	}

	private void endDrag() {
		removeCallbacks(autoScroll);
		if (floatView != null) {
			floatViewManager.destroyFloatView(floatView);
			floatView = null;
		}
		dragState = IDLE;
		if (wrapperAdapter != null) {
			wrapperAdapter.notifyDataSetChanged();
		}
		invalidate();
	}

	private void drop() {
		if (Math.abs(touchPoint.x - downX) > getWidth() / 2 && removeListener != null) {
			dragState = REMOVING;
			int which = srcPos;
			endDrag();
			removeListener.onRemove(which);
			return;
		}
		dragState = DROPPING;
		int to = pointToPosition(getWidth() / 2, touchPoint.y);
		int from = srcPos;
		endDrag();
		if (dropListener != null && to != INVALID_POSITION) {
			dropListener.onDrop(from, to);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchPoint.set((int) ev.getX(), (int) ev.getY());
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragState == DRAGGING || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragState != DRAGGING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			floatViewManager.moveFloatView(floatView, touchPoint, touchOffset);
			removeCallbacks(autoScroll);
			lastScrollTime = SystemClock.uptimeMillis();
			post(autoScroll);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			drop();
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelDrag();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragState == DRAGGING && floatView != null) {
			canvas.save();
			canvas.translate(touchPoint.x - downX, touchPoint.y - touchOffset.y);
			floatView.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * 包住调用者的adapter：拖动中被拿起的那一项留空
	 */
	class WrapperAdapter extends BaseAdapter {

		private final ListAdapter adapter;

		WrapperAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = adapter.getView(position, convertView, parent);
			view.setVisibility(dragState == DRAGGING && position == srcPos ? View.INVISIBLE : View.VISIBLE);
			return view;
		}
	}
}
