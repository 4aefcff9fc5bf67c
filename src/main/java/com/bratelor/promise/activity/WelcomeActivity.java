/*
 * Shows a three-page welcome pager whose last page leads into the main screen, and asks for
 * notification permission when it is off. onCreate sets the layout and status bar, attaches
 * MyViewPagerAdapter, then runs check(). Each page pairs an image from mResources with a bottom
 * image from bottomResources at the same index. Tapping the third page calls onClickEnter, which
 * starts MainActivity, clears the welcome preference flag and finishes.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.R;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

public class WelcomeActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    /**
     * Both arrays are indexed by page position, so each must hold at least getCount() entries.
     */
    int[] mResources = {R.mipmap.image_qdy_01, R.mipmap.image_qdy_02, R.mipmap.image_qdy_03};
    int[] bottomResources = {R.mipmap.image_qdy_dyy, R.mipmap.image_qdy_dey, R.mipmap.image_qdy_dsy};
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;

    /**
     * Ignores quick repeat taps and any page but the last (index 2); the flag is stored as false
     * before finish() removes this screen from the back stack.
     */
    public void onClickEnter(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        if (viewPager.getCurrentItem() != 2)
            return;
        startActivity(new Intent(this, MainActivity.class));
        ZPreference.put("NEW_NEED_WELCOME_ACTIVITY", false);
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("zzw", this + "on create");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        StatusbarUtil.immersive(this, ZR.getColor(R.color.color_333333), 0);

        viewPager = findViewById(R.id.view_pager);
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        check();
    }

    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and added here; destroyItem removes it again, and
            // isViewFromObject matches because the page view itself is the key returned.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.welcome_slide, container, false);
            ImageView imageView = view.findViewById(R.id.image_view);
            ImageView bottomView = view.findViewById(R.id.bottom_iv);
            bottomView.setImageResource(bottomResources[position]);
            imageView.setImageResource(mResources[position]);
            // Only the last page gets a tap handler, which matches the page check in onClickEnter.
            if (position == 2) {
                view.setOnClickListener(WelcomeActivity.this::onClickEnter);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Fixed at three pages to match the two resource arrays.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private void check() {
        Logger.d("notification not check");
        // Returns at once when notifications are allowed; otherwise it builds a custom dialog
        // whose cancel button dismisses it and whose confirm button opens notification settings.
        boolean notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (notificationEnabled) {
            return;
        }
        Logger.d("notification not open");
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_custom);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        Button cancelBt = dialog.findViewById(R.id.cancel_bt);
        Button confirmBt = dialog.findViewById(R.id.confirm_bt);
        titleTv.setText("检测到您没有打开通知权限，是否去打开");
        cancelBt.setOnClickListener(new DismissWelcomeDialogClickListener(dialog));
        confirmBt.setOnClickListener(new OpenNotificationSettingsListener(this, dialog));
        // Any exception from show() is swallowed, so a failed show leaves the screen running
        // without the prompt.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }


}
