/*
 * Supplies CursorAdapter's view creation by inflating one layout for list rows and another for
 * drop-down rows. The LayoutInflater is created lazily from the first context passed in and is
 * reused afterwards.
 */
package com.welmenix.bocop.container.view.account.draglistview;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ResourceDragSortCursorAdapter
extends DragSortCursorAdapter {
    private LayoutInflater inflater;
    private int layoutResource;
    private int dropDownLayoutResource;

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false, so the parent's layout parameters apply but the list, not the
        // inflater, adds the view.
        return this.inflater.inflate(this.layoutResource, viewGroup, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
        }
        return this.inflater.inflate(this.dropDownLayoutResource, viewGroup, false);
    }
}
