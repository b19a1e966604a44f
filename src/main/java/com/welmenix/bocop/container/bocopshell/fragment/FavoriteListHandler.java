/*
 * Applies the server's favorite-app list to the cached apps. For each returned app whose client
 * key is already in AppPositionManager.appsByCode, the cached LauncherApp gets the server logo
 * URL. When the server version is newer, it also gets an update flag and the new version.
 * Afterwards the fragment is marked for refresh and refreshed with type 9.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.favorate.FavoriteAppInfo;
import com.welmenix.bocop.base.bean.favorate.FavoriteListResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.util.List;

import org.apache.http.Header;

/**
 * 收藏列表响应处理器
 *
 */
public class FavoriteListHandler extends JsonResponseHandler<FavoriteListResponse> {
    final ShellFavorateFragment favorateFragment;
	/**
	 * 构造函数
	 * @param fragment
	 * @param successBeanType
	 */
	FavoriteListHandler (ShellFavorateFragment fragment, Class<FavoriteListResponse> successBeanType) {
		super(successBeanType);
        this.favorateFragment = fragment;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
                              String rawResponse, FavoriteListResponse response) {
		// Expects a non-null response; only the app list inside it is null-checked.
		List<FavoriteAppInfo> appinfoList = response.getApplist();
		if (appinfoList != null) {
            for (FavoriteAppInfo serverApp : appinfoList) {
                // Returned apps that are not in appsByCode are skipped, so this handler updates
                // cached entries and never adds new ones.
                LauncherApp app = AppPositionManager.appsByCode.get(serverApp.getClientkey());
                if (app != null) {
                    // 图标路径
                    AppPositionManager.appsByCode.get(serverApp.getClientkey()).setIcon(serverApp.getLogourl());
                    // 当前版本
                    String currentVersion = AppPositionManager.appsByCode.get(serverApp.getClientkey()).getVersion();
                    // 最新版本
                    String newVersion = serverApp.getAppversion();
                    // Versions are compared part by part as numbers; for
                    // example, "1.5" against "2.0" marks an update. If either version is empty,
                    // the check is skipped.
                    if (!StringUtils.isEmpty(currentVersion) && !StringUtils.isEmpty(newVersion)
                            && isNewerVersion(currentVersion, newVersion)) {
                        // 更新标识
                        AppPositionManager.appsByCode.get(serverApp.getClientkey()).setIsUpdate(1);
                        // No branch clears the flag, so a version that is not newer leaves earlier
                        // update flags in place.
                        AppPositionManager.appsByCode.get(serverApp.getClientkey()).setNewVersion(newVersion);
                    }
                }
            }
            // Set before refreshByType(9), even when the list is empty or nothing matched.
            favorateFragment. needRefresh = true;
            favorateFragment. refreshByType(9);
		} else {
            Logger.d("判断应用是否需要更新，请求后返回内容为null");
		}
	}

	/**
	 * Failures are ignored, so icons and update flags keep their cached values.
	 */
	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
                                ResponseError errorResponse) {

	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable error) {

	}

	/**
	 * Returns true only when latest is strictly greater than current. A missing trailing part
	 * counts as zero, so "1.2" against "1.2.0" is equal and gives false.
	 */
	public static boolean isNewerVersion(String current, String latest) {
		// String.split drops trailing empty strings, so "1.2." has two parts.
		String[] cur = current.trim().split("\\.");
		String[] lat = latest.trim().split("\\.");
		for (int i = 0; i < Math.max(cur.length, lat.length); i++) {
			// Only a part's leading digits count: "3b" reads as 3, and "rc1" reads as empty, the
			// same as 0.
			String c = versionDigits(i < cur.length ? cur[i] : "");
			String l = versionDigits(i < lat.length ? lat[i] : "");
			// With leading zeros gone, the longer digit string is the larger number. For example,
			// "1.9" against "1.10" compares "9" with "10" and returns true without parsing, so
			// long parts cannot overflow.
			if (c.length() != l.length()) {
				return c.length() < l.length();
			}
			// Digit strings of equal length sort lexicographically in numeric order.
			int cmp = c.compareTo(l);
			if (cmp != 0) {
				return cmp < 0;
			}
		}
		return false;
	}

	private static String versionDigits(String part) {
		int end = 0;
		while (end < part.length() && part.charAt(end) >= '0' && part.charAt(end) <= '9') {
			end++;
		}
		// Stripping leading zeros makes "007" equal "7", and an all-zero part becomes empty, the
		// same as a missing part.
		return part.substring(0, end).replaceFirst("^0+", "");
	}
}
