/*
 * PagerAdapter for a fixed two-page ViewPager in which each page is a fresh inflation of the same
 * welcome_slide layout. instantiateItem adds the page to the container and returns the view itself
 * as the page key. That is why isViewFromObject compares by identity and destroyItem casts the key
 * back to View to remove it.
 */
package com.bratelor.promise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bratelor.promise.R;
import com.bratelor.promise.app.ZApplication;

public class BannerViewPagerAdater extends PagerAdapter {
    public BannerViewPagerAdater() {
        super();
    }

    // 页面数量
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    // 初始化Item布局
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // 根据资源文件生成View对象
        LayoutInflater inflater = (LayoutInflater) ZApplication.APP.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached during inflation: with attachToRoot true, inflate would return the
        // container instead of the page, and addView below would be wrong.
        View pageView =inflater.inflate(R.layout.welcome_slide, view, false);
        // 把View对象添加到容器中
        view.addView(pageView);
        return pageView;
    }

    // 移除view
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {

        view.removeView((View) object);
    }
}
