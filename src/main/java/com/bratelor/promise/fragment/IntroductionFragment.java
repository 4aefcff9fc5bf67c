/*
 * Shows a user's introduction text and up to three introduction images, taken from the current
 * user held by the hosting UserActivity. onCreateView inflates and binds the layout once and
 * returns that cached root on later calls. onViewCreated then fills the views through setData,
 * which is public and can be called again to refresh them. Because rootView is never cleared, the
 * same bound views are reused each time the view is recreated.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.List;

public class IntroductionFragment extends Fragment {

    /**
     * Inflated root kept for the fragment's whole life; once set, onCreateView returns it instead
     * of inflating again.
     */
    View rootView;
    /**
     * Becomes true only after the first setData run from onViewCreated, and is never reset.
     */
    boolean viewCreated;

    @BindView(R.id.introduct_tv)
    TextView introductTv;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip inflation and binding, so views filled earlier keep their content.
        if (this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.introduction_fragment, container, false);
        ButterKnife.bind(this, this.rootView);

        initViews();

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            // Removing every child of the old parent detaches the cached root, so it can be
            // returned from onCreateView and added to a new container.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    private void initViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
        viewCreated = true;
    }

    public void setData() {
        // The host must be a UserActivity, or the cast throws ClassCastException; when the
        // fragment is detached nothing changes.
        UserActivity activity = (UserActivity) this.getActivity();
        if (activity == null) {
            return;
        }

        // Hiding all three first clears images from an earlier call; with two image URLs, for
        // example, only image1 and image2 end up visible.
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);

        if (activity.currentUser != null) {
            String desc = activity.currentUser.getDesc();
            // A null or empty description shows fixed placeholder text instead.
            if (StringUtil.isEmpty(desc))
                this.introductTv.setText("TA还没填写简介");
            else
                this.introductTv.setText(activity.currentUser.getDesc());

            List<String> descImgs = activity.currentUser.getDescImgs();

            if (descImgs != null) {
                // The index picks the view (0 to image1, 1 to image2, 2 to image3); entries from
                // index 3 on match no case and are skipped. Each shown image gets the user's real
                // name as a watermark through ZR.
                for (int i = 0; i < descImgs.size(); i++) {
                    String descImage = descImgs.get(i);
                    switch (i) {
                        case 0:
                            image1.setVisibility(View.VISIBLE);
                            ZR.setImageViewWithWaterMaker(image1, activity.currentUser.getRealname(), descImage);
                            break;
                        case 1:
                            image2.setVisibility(View.VISIBLE);
                            ZR.setImageViewWithWaterMaker(image2, activity.currentUser.getRealname(), descImage);
                            break;
                        case 2:
                            image3.setVisibility(View.VISIBLE);
                            ZR.setImageViewWithWaterMaker(image3, activity.currentUser.getRealname(), descImage);
                            break;
                    }
                }
            }
        }
    }
}
