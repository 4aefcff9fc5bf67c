/*
 * Inflates the shared base fragment layout and reuses that view whenever the fragment's view is
 * requested again.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratelor.promise.R;

public class HomeSuppliesFragment extends Fragment {
    View v;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept view means inflation and initViews run only on the first call for
        // this fragment instance.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.base_fragment, container, false);
        initViews();
        return v;
    }

    private void initViews(){

    }
}
