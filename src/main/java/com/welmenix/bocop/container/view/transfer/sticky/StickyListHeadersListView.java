package com.welmenix.bocop.container.view.transfer.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：每组首项自带组头（由适配器显示），滚动时当前组的组头钉在列表顶部，
 * 下一组的组头到来时把它推上去。位置即适配器中的位置，不因组头而偏移。
 */
public class StickyListHeadersListView extends ListView {

	/** 组头来自适配器：同一组的各项 getHeaderId 相同 */
	public interface StickyListHeadersAdapter extends ListAdapter {
		View getHeaderView(int position, View convertView, ViewGroup parent);

		long getHeaderId(int position);
	}

	private boolean mSticky = true;
	private View mHeader;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadersSticky(boolean sticky) {
		mSticky = sticky;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!mSticky || !(getAdapter() instanceof StickyListHeadersAdapter) || getChildCount() == 0) {
			return;
		}
		StickyListHeadersAdapter adapter = (StickyListHeadersAdapter) getAdapter();
		int first = getFirstVisiblePosition();
		mHeader = adapter.getHeaderView(first, mHeader, this);
		mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeader.layout(0, 0, getWidth(), mHeader.getMeasuredHeight());
		int offset = 0;
		if (getChildCount() > 1 && first + 1 < adapter.getCount()
				&& adapter.getHeaderId(first + 1) != adapter.getHeaderId(first)) {
			offset = Math.min(0, getChildAt(1).getTop() - mHeader.getMeasuredHeight());
		}
		canvas.save();
		canvas.translate(0, offset);
		mHeader.draw(canvas);
		canvas.restore();
	}
}
