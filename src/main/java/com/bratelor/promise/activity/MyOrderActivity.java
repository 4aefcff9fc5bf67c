/*
 * Builds the order tabs from MyOrderViewPagerAdapter, which also receives the shared refresh
 * layout, and opens on the tab matching the intent's ORDERTYPE. Refresh and load-more gestures go
 * to listeners that hold this activity. Order changes arrive as a local broadcast. The static
 * receiver checks through weakF that an instance is still alive, then posts a
 * MyOrderReceiverRunnable with the intent to the main thread. A RESULT_OK from any child screen
 * starts an automatic refresh.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyOrderViewPagerAdapter;
import com.bratelor.promise.util.CONST;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * The buyer's orders in tabs by state; pull-to-refresh and load-more act on the current tab's
 * fragment. A local broadcast removes one row (POSITION) or refreshes the current tab.
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    MyOrderViewPagerAdapter viewPagerAdapter;
    /**
     * The latest created instance, read by the static receiver's runnable.
     */
    public static WeakReference<MyOrderActivity> weakF;

    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    String action = "android.intent.action.MY_BROADCAST2";
    /**
     * MyReceiver is a static nested class and holds no reference to the activity, so it reaches
     * the activity only through weakF.
     */
    private BroadcastReceiver receiver = new MyReceiver();

    public static class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive when no instance is reachable are dropped.
            if (weakF == null || weakF.get() == null) {
                return;
            }
            // Posting to the main looper lets the runnable touch views; it runs after onReceive
            // has returned.
            new Handler(Looper.getMainLooper()).post(new MyOrderReceiverRunnable(intent));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<>(this);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        viewPagerAdapter = new MyOrderViewPagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, smartRefreshLayout);
        mViewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        smartRefreshLayout.setOnRefreshListener(new MyOrderRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new MyOrderLoadMoreListener(this));
        // ORDERTYPE as the "me" page sends it: 1 to pay, 3 to confirm, 4 to evaluate, 6 refunding;
        // its index here is the tab, and any other value opens "all".
        int tab = Arrays.asList(0, 1, 3, 4, 6).indexOf(getIntent().getIntExtra(CONST.ORDERTYPE, 0));
        // indexOf gives -1 for an unlisted value, which Math.max turns into tab 0; e.g. ORDERTYPE
        // 4 sits at index 3, so the fourth tab opens.
        mViewPager.setCurrentItem(Math.max(tab, 0));

        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered with the local manager, so only broadcasts sent through LocalBroadcastManager
        // inside this app with this action reach it; onDestroy unregisters it.
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Opened with HOME_PAGE=true (after paying), back also returns to MainActivity.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes this screen; the rest only adds the jump home.
        super.onBackPressed();
        if (getIntent().getBooleanExtra(CONST.HOME_PAGE, false)) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP returns to an existing MainActivity by removing the screens above it
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(CONST.HOME_PAGE, false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager drops the receiver when the
        // activity ends.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }
}
