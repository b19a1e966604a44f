/*
 * Draws branches on a Baidu map, one marker per branch, and shows a bubble for the tapped one.
 * setBranches clears the layer, sorts the list with BranchComparator, shifts type-2 points and
 * adds one item per branch, so branches and overlayItems share indexes. onTap records
 * selectedIndex and shows the bubble; the two listener classes read that index and the branches
 * list from this object to call startDetailActivity. A tap elsewhere on the map hides the bubble.
 */
package com.welmenix.bocop.container.loc.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.activity.LocBranchQueueActivity;
import com.welmenix.bocop.container.loc.activity.LocFavorableShopActivity;
import com.welmenix.bocop.container.loc.activity.LocRouteSearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网点显示层
 */
public class BranchOverlay extends ItemizedOverlay<OverlayItem>
{
    Context context;
    /**
     * Index into both branches and overlayItems of the last tapped item; read by both popup
     * listeners.
     */
    int selectedIndex;
    private MapView mapView;
    private View popupView = null;
    private TextView nameView;
    private TextView queueView;
    PopupOverlay popupOverlay;
    /**
     * Holds the caller's list itself, sorted in place. The next setBranches call drops it.
     */
    List<BranchInfo> branches = new ArrayList<BranchInfo>();
    /**
     * Built in step with branches, so item i always belongs to branches.get(i); onTap depends on
     * this.
     */
    private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();

    /**
     * 初始化网点显示图层
     *
     * @param context 上下文
     * @param mapView 地图
     */
    public BranchOverlay(Context context, MapView mapView)
    {
        // 默认网点图片
        super(context.getResources().getDrawable(R.drawable.loc_ic_bank_mark), mapView);
        this.context = context;
        this.mapView = mapView;
        initPopup();
    }

    /**
     * 初始化弹出框
     */
    private void initPopup()
    {
        // The popup view and its listeners are created once here and reused for every tap.
        popupView = (LinearLayout) View.inflate(context, R.layout.loc_pop_branch_view, null);
        nameView = (TextView) popupView.findViewById(R.id.loc_tv_branchname);
        queueView = (TextView) popupView.findViewById(R.id.loc_tv_queue);
        popupOverlay = new PopupOverlay(mapView, new BranchPopupClickListener(this));
        popupView.setOnClickListener(new BranchClickListener(this));
    }

    /**
     * 配置网点显示内容
     *
     * @param branches 网点数据
     */
    public void setBranches(List<BranchInfo> branches)
    {
        // 清除已有覆盖物
        clearOverlays();

        // A null list leaves the layer empty, since clearOverlays has already run.
        if (branches == null)
        {
            return;
        }

        // 将网点按类型排序
        Collections.sort(branches, new BranchComparator(this));
        this.branches = branches;

        for (int i = 0; i < branches.size(); i++)
        {
            BranchInfo branch = branches.get(i);
            GeoPoint point = BaiduMapManager.toGeoPoint(branch);

            // 网点不在一个平面上，将网点显示位置进行偏移，避免互相盖住
            if (branch.getType() == 2)
            {
                // Latitude is in millionths of a degree, so subtracting 500 moves the marker
                // 0.0005 degrees south, for example 39900000 becomes 39899500.
                int lat = point.getLatitudeE6();
                lat -= 500;
                point.setLatitudeE6(lat);
            }

            OverlayItem item = new OverlayItem(point, branch.getBrchname(), branch.getAddr());
            // 网点图标和类型相关
            Drawable marker = markerForType(branch.getType());
            item.setMarker(marker);
            // addItem and overlayItems.add must stay paired so the index given to onTap can be
            // looked up in both lists.
            addItem(item);
            overlayItems.add(item);
        }

        // One refresh after all items are added, rather than one per item.
        mapView.refresh();
    }

    /**
     * 清除网点图层
     */
    private void clearOverlays()
    {
        // Replaces the list instead of clearing it, because the old list belongs to the caller.
        if (branches != null)
        {
            branches = new ArrayList<BranchInfo>();
        }

        if (overlayItems != null)
        {
            overlayItems.clear();
        }

        // 隐藏气泡
        if (popupOverlay != null)
        {
            popupOverlay.hidePop();
        }

        // Drops every map item; without this, repeated setBranches calls would stack markers.
        this.removeAll();
        mapView.refresh();
    }

    /**
     * 得到不同类型网点的图标。图片大小是固定的，无法调节
     *
     * @param type 网点类型：1 ATM， 2：网点，3：优惠商户
     */
    private Drawable markerForType(int type)
    {
        // Any type other than 1 or 2, such as 3, falls back to the shop marker.
        int id = R.drawable.loc_ic_shop_mark;
        if (type == 1)
        {
            id = R.drawable.loc_ic_atm_mark;
        } else if (type == 2)
        {
            id = R.drawable.loc_ic_bank_mark;
        }

        Drawable marker = context.getResources().getDrawable(id);
        // Bounds are set to the drawable's own size so the marker draws at its fixed image size.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        return marker;
    }

    @Override
    protected boolean onTap(int index)
    {
        // Stored before the bubble opens so a later click on it knows which branch to open.
        this.selectedIndex = index;
        GeoPoint point = overlayItems.get(index).getPoint();
        nameView.setText(overlayItems.get(index).getTitle());
        queueView.setText(overlayItems.get(index).getSnippet());

        if (popupOverlay != null)
        {
            popupOverlay.showPopup(popupView, point, 55);
        }

        // Centers the map on the tapped marker.
        mapView.getController().animateTo(point);
        return true;
    }

    @Override
    public boolean onTap(GeoPoint pt, MapView mapView)
    {
        // A tap on empty map closes any open bubble before the base class handles the tap.
        if (popupOverlay != null)
        {
            popupOverlay.hidePop();
        }
        return super.onTap(pt, mapView);
    }

    /**
     * 跳转到相应详情页面。只有网点和商户有详情页面。
     *
     * @param context 上下文
     * @param branch  目标网点数据
     */
    public static void startDetailActivity(Context context, BranchInfo branch)
    {
        // Type 1 opens route search, type 2 the branch queue page, and every other type the
        // favorable shop page.
        Class<?> cls = LocRouteSearchActivity.class;
        if (branch.getType() == 1)
        {
            cls = LocRouteSearchActivity.class;
        } else if (branch.getType() == 2)
        {
            cls = LocBranchQueueActivity.class;
        } else
        {
            cls = LocFavorableShopActivity.class;
        }
        Intent intent = new Intent(context, cls);
        // The detail page receives the branch under the key "branchInfo".
        intent.putExtra("branchInfo", branch);
        context.startActivity(intent);
    }
}
