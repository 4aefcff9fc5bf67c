/*
 * Fragment that inflates the base_fragment layout on the first onCreateView and returns that same
 * cached view on every later call.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratelor.promise.R;

public class RecomendFragment extends Fragment {

  View rootView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // After the first call the inflater and container are ignored, so a recreated view hierarchy
    // is the same object.
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.base_fragment, container, false);
    initViews();
    return rootView;
  }

  private void initViews() {

  }

}
