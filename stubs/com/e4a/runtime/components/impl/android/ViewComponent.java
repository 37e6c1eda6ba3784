// Stand-in for the host app runtime: a component that shows an android View.
package com.e4a.runtime.components.impl.android;

import android.view.View;

import com.e4a.runtime.components.Component;

public interface ViewComponent extends Component {
	View getView();

	/** Takes the component's view off the form it stands on. */
	void 销毁();
}
