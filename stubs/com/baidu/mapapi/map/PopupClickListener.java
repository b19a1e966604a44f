// Stand-in for Baidu's map/location SDK (a map renderer and a location device, which no registry serves):
// click on a popup shown by PopupOverlay.
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
