/*
 * Builds a home-page product list fragment for one zone type and tag. The fragment is given a
 * shared refresh layout and preloaded with any string cached in preferences for that pair. Each
 * call to getHomeRequestParameter asks for the next page of 10 items for the same zone and tag.
 */
package com.bratelor.promise.fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.bratelor.promise.fragment.base.HomeSmartBaseFragment;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeProductFragment extends HomeSmartBaseFragment {


    public static HomeProductFragment getInstance(SmartRefreshLayout smartRefreshLayout,
                                                  AppBarLayout appBarLayout, long tagId,
                                                  int zoneType) {
        HomeProductFragment fragment = new HomeProductFragment();
        fragment.smartRefreshLayout = smartRefreshLayout;

        fragment.zoneType = zoneType;
        fragment.tagId = tagId;
        // The cache key joins the prefix, zoneType and tagId as text, so zoneType 2 with tagId 15
        // reads key HOME_DATA_CACHE215. When no entry exists, the empty string is returned.
        Logger.d("HOME_DATA_CACHE" + zoneType + tagId + " :homeCache: " + ZPreference.pref.getString("HOME_DATA_CACHE" + zoneType + tagId, ""));
        fragment.cacheProductString = ZPreference.pref.getString("HOME_DATA_CACHE" + zoneType + tagId, "");
        return fragment;
    }

    @Override
    public HomeRequestParameter getHomeRequestParameter() {
        // The page size is 10. The post-increment sends the current page and advances currentPage,
        // so successive calls ask for consecutive pages.
        HomeRequestParameter homeRequestParameter = new HomeRequestParameter(10, currentPage++);
        homeRequestParameter.setZoneType(zoneType);
        homeRequestParameter.setTagId(tagId);
        return homeRequestParameter;
    }
}
