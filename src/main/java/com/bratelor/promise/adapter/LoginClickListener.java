/*
 * Opens LoginActivity using the context of the view given to the constructor, whichever view was
 * actually clicked.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {

	public final View view;

	public LoginClickListener(View view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clickedView) {
		View view = this.view;
		view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
	}
}
