// Stand-in for the host app runtime's context helper.
package com.e4a.runtime;

import android.content.Context;

import com.e4a.runtime.android.mainActivity;

public final class u4e0au4e0bu6587u64cdu4f5c {
	/** The application's global Context. */
	public static Context 取全局上下文() {
		return mainActivity.getContext().getApplicationContext();
	}
}
