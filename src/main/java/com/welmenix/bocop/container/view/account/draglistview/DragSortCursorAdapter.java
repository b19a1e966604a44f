package com.welmenix.bocop.container.view.account.draglistview;

import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class DragSortCursorAdapter
extends CursorAdapter
implements DragSortListView.DragSortListener {
    private ArrayList<Integer> removedPositions = new ArrayList<Integer>();
    private SparseIntArray positionMap = new SparseIntArray();

    @Override
    public Cursor swapCursor(Cursor cursor2) {
        Cursor cursor3 = super.swapCursor(cursor2);
        this.clearMappings();
        return cursor3;
    }

    @Override
    public void changeCursor(Cursor cursor2) {
        super.changeCursor(cursor2);
        this.clearMappings();
    }

    private void clearMappings() {
        this.positionMap.clear();
        this.removedPositions.clear();
    }

    @Override
    public Object getItem(int n2) {
        return super.getItem(this.positionMap.get(n2, n2));
    }

    @Override
    public long getItemId(int n2) {
        return super.getItemId(this.positionMap.get(n2, n2));
    }

    @Override
    public View getDropDownView(int n2, View view2, ViewGroup viewGroup) {
        return super.getDropDownView(this.positionMap.get(n2, n2), view2, viewGroup);
    }

    @Override
    public View getView(int n2, View view2, ViewGroup viewGroup) {
        return super.getView(this.positionMap.get(n2, n2), view2, viewGroup);
    }

    @Override
    public void remove(int n2) {
        int n3 = this.positionMap.get(n2, n2);
        if (!this.removedPositions.contains(n3)) {
            this.removedPositions.add(n3);
        }
        int n4 = this.getCount();
        for (int i2 = n2; i2 < n4; ++i2) {
            this.positionMap.put(i2, this.positionMap.get(i2 + 1, i2 + 1));
        }
        this.positionMap.delete(n4);
        this.removeIdentityMappings();
        this.notifyDataSetChanged();
    }

    @Override
    public void drop(int n2, int n3) {
        if (n2 != n3) {
            int n4 = this.positionMap.get(n2, n2);
            if (n2 > n3) {
                for (int i2 = n2; i2 > n3; --i2) {
                    this.positionMap.put(i2, this.positionMap.get(i2 - 1, i2 - 1));
                }
            } else {
                for (int i3 = n2; i3 < n3; ++i3) {
                    this.positionMap.put(i3, this.positionMap.get(i3 + 1, i3 + 1));
                }
            }
            this.positionMap.put(n3, n4);
            this.removeIdentityMappings();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemMoved(int n2, int n3) {
    }

    private void removeIdentityMappings() {
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        int n2 = this.positionMap.size();
        for (int i2 = 0; i2 < n2; ++i2) {
            if (this.positionMap.keyAt(i2) != this.positionMap.valueAt(i2)) continue;
            arrayList.add(this.positionMap.keyAt(i2));
        }
        int n3 = arrayList.size();
        for (int i3 = 0; i3 < n3; ++i3) {
            this.positionMap.delete((int)arrayList.get(i3));
        }
    }

    @Override
    public int getCount() {
        return super.getCount() - this.removedPositions.size();
    }

    protected DragSortCursorAdapter() {
        super(null, null);
    }
}
