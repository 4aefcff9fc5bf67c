/*
 * Supplies one HomeProductFragment page per product tag, titled with the tag name, through a
 * FragmentStatePagerAdapter. Each page is built from the shared refresh layout, the app bar, the
 * tag's id and the zone type, and is also recorded by position so that callers can reach it
 * through getCurrentFragment.
 */
package com.bratelor.promise.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.bratelor.promise.fragment.HomeProductFragment;
import com.bratelor.promise.server.resp.ProductTagsItem;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MessageViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<ProductTagsItem> productTags;
    public SmartRefreshLayout smartRefreshLayout;
    AppBarLayout appBarLayout;
    private int zoneType;

    public MessageViewPagerAdapter(@NonNull FragmentManager fm, int behavior, SmartRefreshLayout smartRefreshLayout, AppBarLayout appBarLayout, int zoneType, List<ProductTagsItem> productTags) {
        super(fm, behavior);
        this.productTags = productTags;
        this.smartRefreshLayout = smartRefreshLayout;
        this.appBarLayout = appBarLayout;
        this.zoneType = zoneType;
    }

    @Override
    public int getCount() {
        // The page count follows productTags, so the list has to be non-null whenever the pager
        // asks.
        return productTags.size();
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        HomeProductFragment instance = HomeProductFragment.getInstance(smartRefreshLayout, appBarLayout, productTags.get(position).getProductTagId(), zoneType);
        // SparseArray.append stores the new fragment under its position, replacing any earlier one
        // for that key.
        sparseArray.append(position, instance);
        return instance;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Logger.d("productTags.get(position).getProductTagName()" + productTags.get(position).getProductTagName());
        return productTags.get(position).getProductTagName();
    }

    /**
     * Fragments created by getItem, keyed by page position; getCurrentFragment returns null for a
     * position that was never created.
     */
    SparseArray<HomeProductFragment> sparseArray = new SparseArray<>();

    public HomeProductFragment getCurrentFragment(int position) {
        return sparseArray.get(position);
    }
}
