package com.bratelor.promise.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The product screen's ViewModel, kept across configuration changes by ViewModelProviders; the
 * screen holds no state in it yet.
 */
public class AdvertiseActivityModel extends ViewModel {
}
