// Stand-in for the host app runtime's visual components: one plain component around a given View.
package com.e4a.runtime.components.impl.android;

import android.view.View;
import android.view.ViewGroup;

public class ViewComponentImpl implements ViewComponent {
	private final View view;

	public ViewComponentImpl(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void 销毁() {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
