// Stand-in for the host app runtime's main activity: the form components stand on.
package com.e4a.runtime.android;

import android.app.Activity;
import android.os.Bundle;

import com.e4a.runtime.components.ComponentContainer;

public class mainActivity extends Activity implements ComponentContainer {
	private static mainActivity 当前;

	/** The running main activity. */
	public static mainActivity getContext() {
		return 当前;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		当前 = this;
	}
}
