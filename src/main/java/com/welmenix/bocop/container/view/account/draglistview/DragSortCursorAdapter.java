/*
 * Lets list rows be reordered or hidden without touching the cursor. positionMap translates a
 * displayed position into a cursor position, and removedPositions holds the cursor rows that are
 * hidden. drop and remove rewrite the map, remove the entries that map a position to itself, and
 * call notifyDataSetChanged. Every row lookup reads the map and falls back to the same position
 * when no entry exists. swapCursor and changeCursor clear both collections, because the old
 * entries refer to rows of the previous cursor.
 */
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
    /**
     * Cursor positions hidden by remove; a position is never added twice, so the size is exactly
     * the number of rows getCount subtracts.
     */
    private ArrayList<Integer> removedPositions = new ArrayList<Integer>();
    /**
     * Maps a displayed position to a cursor position; a missing key means the two are equal.
     */
    private SparseIntArray positionMap = new SparseIntArray();

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor oldCursor = super.swapCursor(newCursor);
        this.clearMappings();
        return oldCursor;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        this.clearMappings();
    }

    private void clearMappings() {
        this.positionMap.clear();
        this.removedPositions.clear();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(this.positionMap.get(position, position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(this.positionMap.get(position, position));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
        return super.getDropDownView(this.positionMap.get(position, position), convertView, viewGroup);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        return super.getView(this.positionMap.get(position, position), convertView, viewGroup);
    }

    @Override
    public void remove(int which) {
        // Records the cursor row behind the displayed position, then shifts every later entry down
        // by one so displayed positions stay contiguous; for example, removing 1 from a 4-row list
        // gives count 3, and 1 maps to 2 and 2 maps to 3.
        int cursorPosition = this.positionMap.get(which, which);
        if (!this.removedPositions.contains(cursorPosition)) {
            this.removedPositions.add(cursorPosition);
        }
        int count = this.getCount();
        for (int i = which; i < count; ++i) {
            this.positionMap.put(i, this.positionMap.get(i + 1, i + 1));
        }
        // The key at count now lies past the last displayed row, so its entry is dropped.
        this.positionMap.delete(count);
        this.removeIdentityMappings();
        this.notifyDataSetChanged();
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            // Example: from 1 to 3 with an empty map sets displayed 1 to 2 and 2 to 3, then 3 to
            // cursor row 1, so the grabbed row shows at position 3.
            int cursorFrom = this.positionMap.get(from, from);
            if (from > to) {
                for (int i = from; i > to; --i) {
                    this.positionMap.put(i, this.positionMap.get(i - 1, i - 1));
                }
            } else {
                for (int i = from; i < to; ++i) {
                    this.positionMap.put(i, this.positionMap.get(i + 1, i + 1));
                }
            }
            this.positionMap.put(to, cursorFrom);
            this.removeIdentityMappings();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemMoved(int from, int to) {
    }

    private void removeIdentityMappings() {
        // Keys are collected first and deleted afterwards, because deleting while walking by index
        // would shift the SparseIntArray indexes still to be visited.
        ArrayList<Integer> identityKeys = new ArrayList<Integer>();
        int size = this.positionMap.size();
        for (int i = 0; i < size; ++i) {
            if (this.positionMap.keyAt(i) != this.positionMap.valueAt(i)) continue;
            identityKeys.add(this.positionMap.keyAt(i));
        }
        int count = identityKeys.size();
        for (int i = 0; i < count; ++i) {
            this.positionMap.delete(identityKeys.get(i));
        }
    }

    @Override
    public int getCount() {
        return super.getCount() - this.removedPositions.size();
    }

    protected DragSortCursorAdapter() {
        // Starts with no context and no cursor; data arrives later through swapCursor or
        // changeCursor.
        super(null, null);
    }
}
