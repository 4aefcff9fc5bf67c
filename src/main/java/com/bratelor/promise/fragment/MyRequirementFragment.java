/*
 * Shows the requirements a user has published as a vertical list inside a UserActivity, using that
 * activity's userId. onViewCreated stores a weak reference to this fragment in a static field,
 * registers a local broadcast receiver and calls loadData. loadData fetches the list through
 * APIClient and either hands it to MyAdapter or shows the error view in place of the list. When a
 * broadcast with the filtered action arrives, MyReceiver reloads the list through that static
 * reference. The inflated view is cached in contentView and reused when the view is created again,
 * so onDestroyView detaches it from its parent and unregisters the receiver.
 */
package com.bratelor.promise.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.RequirementActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZR;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyRequirementFragment extends Fragment {

    /**
     * Cached root view. Once it is set, onCreateView returns it instead of inflating again, so the
     * views and adapter bound in initViews keep their state.
     */
    View contentView;
    RecyclerView recyclerView;
    public TextView errorTextView;
    public View failView;

    MyAdapter myAdapter;

    /**
     * Adapter over the fetched requirements. A null list counts as zero rows, so the adapter can
     * be attached before any data arrives.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        List<Requirement> list;

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public void setData(List<Requirement> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Each bind reinstalls the click listener and hides all three thumbnails before showing
         * them again. Holders are recycled, so without the reset a row would keep the previous
         * row's images.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Requirement requirement = list.get(holder.getAdapterPosition());
            final MyViewHolder finalHolder = holder;
            // A click opens RequirementActivity and passes the whole Requirement under the
            // "object" extra.
            holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
                @Override
                public void click(View v) {
                    Intent intent = new Intent(finalHolder.rootView.getContext(), RequirementActivity.class);
                    intent.putExtra("object", requirement);
                    finalHolder.rootView.getContext().startActivity(intent);
                }
            });

            holder.titleTv.setText(requirement.getTitle());
            holder.timeTv.setText(requirement.getCreatedTime());
            ZR.setCurrentMoney(holder.priceTv, requirement.getBudget());
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);

            // Only the first three images are shown: indexes 0, 1 and 2 map to image1 to image3,
            // and later indexes match no case. For example, five images show three thumbnails, and
            // one image leaves image2 and image3 hidden.
            List<String> images = requirement.getImages();
            for (int i = 0; i < images.size(); i++) {
                String s = images.get(i);
                switch (i) {
                    case 0:
                        holder.image1.setVisibility(View.VISIBLE);
                        ZR.setImageViewWithoutPreview(holder.image1, s);
                        break;
                    case 1:
                        holder.image2.setVisibility(View.VISIBLE);
                        ZR.setImageViewWithoutPreview(holder.image2, s);
                        break;
                    case 2:
                        holder.image3.setVisibility(View.VISIBLE);
                        ZR.setImageViewWithoutPreview(holder.image3, s);
                        break;
                }

            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_requirement_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
    }

    /**
     * Binds the error text, the error container and the list, and installs a LinearLayoutManager
     * with an empty adapter. It runs only from onCreateView, on first inflation.
     */
    private void initViews() {
        errorTextView = contentView.findViewById(R.id.content_tv);
        failView = contentView.findViewById(R.id.ll_error);

        recyclerView = contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Returns without fetching when the fragment is not attached. Otherwise it casts the host to
     * UserActivity, so the fragment must live in one. The callback toggles failView and
     * recyclerView so that one of them is visible.
     */
    public void loadData() {
        UserActivity activity = (UserActivity) getActivity();
        if (activity == null) {
            return;
        }

        APIClient.getInstance().queryPublishedRequirement(activity.userId, new ZCallBackWithFail<RespBody<List<Requirement>>>() {
            @Override
            public void callBack(RespBody<List<Requirement>> body) {
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (body == null || body.data == null || body.data.isEmpty()) {
                    errorTextView.setText("没有需求");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    myAdapter.setData(body.data);
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view means initViews runs only once per fragment instance.
        if (contentView != null) {
            return contentView;
        }

        contentView = inflater.inflate(R.layout.my_service_fragment, container, false);

        initViews();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeAllViews clears every child of the old container, including the cached view. This
        // lets onCreateView hand the same view to a new parent, because a view can have only one
        // parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        // Registration happens in onViewCreated each time the view is created, so it is undone
        // here each time the view goes away.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Static, so the receiver holds no direct reference to a fragment. It reaches one only through
     * REQUIREFRAGMENT.
     */
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";

        public static final int initialCode = 0;

        @Override
        public void onReceive(Context context, final Intent intent) {
            Logger.d("got broad cast in requirement");
            if (null == REQUIREFRAGMENT || null == REQUIREFRAGMENT.get()) { // fragment还没载入呢，什么也不干
                return;
            }

            // reload the list on the main thread
            new Handler(Looper.getMainLooper()).post(() -> REQUIREFRAGMENT.get().loadData());
        }

    }

    private BroadcastReceiver receiver = new MyReceiver();
    LocalBroadcastManager mLocalBroadcastManager;
    IntentFilter filter;
    /**
     * Action the receiver filters on. A broadcast sent through LocalBroadcastManager with exactly
     * this action triggers a reload.
     */
    String action = "android.intent.action.MY_BROADCASTREQUIREMENT";
    /**
     * Weak reference to the latest fragment whose view was created. It is set in onViewCreated and
     * read by MyReceiver, and it does not keep the fragment alive.
     */
    static WeakReference<MyRequirementFragment> REQUIREFRAGMENT;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the receiver is registered, so a broadcast that arrives right after
        // registration finds this instance.
        REQUIREFRAGMENT = new WeakReference<>(this);

        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        mLocalBroadcastManager.registerReceiver(receiver, filter);
        
        loadData();
    }

    /**
     * Holds the row's child views. timeTv is bound to the desc_tv view and receives the creation
     * time.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public TextView titleTv;
        public TextView timeTv;
        public TextView priceTv;
        View rootView;

        public MyViewHolder(View view) {
            super(view);

            rootView = view.findViewById(R.id.root_view);
            image1 = view.findViewById(R.id.image1);
            image2 = view.findViewById(R.id.image2);
            image3 = view.findViewById(R.id.image3);
            productImage = view.findViewById(R.id.image);

            titleTv = view.findViewById(R.id.title_tv);
            timeTv = view.findViewById(R.id.desc_tv);

            priceTv = view.findViewById(R.id.price_tv);


        }
    }
}
