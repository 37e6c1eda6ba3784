/*
 * Runs as one test without assertions: each call on the floating window is followed by 报告, which
 * reads the view's parent to tell form, window or neither, and prints how many events the handler
 * registered with EventDispatcher has seen so far.
 */
package com.e4a.runtime.components.impl.android.u60acu6d6eu7a97u7c7bu5e93;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.e4a.runtime.android.mainActivity;
import com.e4a.runtime.components.impl.android.ViewComponentImpl;
import com.e4a.runtime.events.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part: starts the main activity, puts a button and a text field on its form,
 * creates the floating window component and calls it as an app would, printing after each step
 * what Android holds. Run with: mvn -B test -Dtest=FloatWindowExample
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowExample {
	/**
	 * JUnit makes a new instance for each test method, so the count starts at zero.
	 */
	private int 事件数;

	@Test
	public void 运行() {
		// setup() takes the activity through create, start and resume, so onCreate has run before
		// the floating window is built.
		mainActivity activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		Button button = new Button(activity);
		button.setText("按钮");
		EditText edit = new EditText(activity);
		activity.addContentView(button, new ViewGroup.LayoutParams(200, 100));
		activity.addContentView(edit, new ViewGroup.LayoutParams(200, 100));

		FloatWindowImpl 悬浮窗 = new FloatWindowImpl(activity);
		EventDispatcher.registerEventHandler(悬浮窗, (component, name, args) -> {
			事件数++;
			System.out.println("  event " + name + " from " + component.getClass().getSimpleName());
		});

		System.out.println("取悬浮窗权限: " + 悬浮窗.取悬浮窗权限());
		报告("before", button);
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		报告("创建自定义悬浮窗(button, 300, 200)", button);
		悬浮窗.设置悬浮窗位置(50, 80);
		报告("设置悬浮窗位置(50, 80)", button);
		悬浮窗.可否移动(true);
		报告("可否移动(true)", button);
		// The net move from the DOWN point to the last MOVE is (+30,-20); in the tests that takes
		// a window at (0,0) to (30,-20).
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 230, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 130, 180, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 130, 180, 0));
		报告("drag from (100,200) to (130,180)", button);
		悬浮窗.隐藏悬浮窗();
		报告("隐藏悬浮窗", button);
		悬浮窗.显示悬浮窗();
		报告("显示悬浮窗", button);
		悬浮窗.更新悬浮窗(new ViewComponentImpl(edit), 400, 150);
		// After the update the button has no parent and the edit field has left the form, so both
		// views are reported.
		报告("更新悬浮窗(edit, 400, 150), button", button);
		报告("更新悬浮窗(edit, 400, 150), edit", edit);
		悬浮窗.关闭悬浮窗();
		报告("关闭悬浮窗", edit);
	}

	/** Prints what Android holds after a step: the view's parent and its window's own params. */
	private void 报告(String 步骤, View 视图) {
		String 窗口 = "not in a window";
		// A view the WindowManager holds has a ViewRootImpl parent; a hidden or closed view has no
		// parent and keeps the default text.
		if (视图.getParent() instanceof ViewRootImpl) {
			WindowManager.LayoutParams p = ReflectionHelpers.getField(视图.getParent(), "mWindowAttributes");
			// After a plain create the flags print as 0x28, which is FLAG_NOT_FOCUSABLE (0x8) with
			// FLAG_NOT_TOUCH_MODAL (0x20).
			窗口 = "in a window: size " + p.width + "x" + p.height + ", position (" + p.x + "," + p.y
				+ "), flags 0x" + Integer.toHexString(p.flags);
		} else if (视图.getParent() != null) {
			窗口 = "on the form (" + 视图.getParent().getClass().getSimpleName() + ")";
		}
		System.out.println(步骤 + ": " + 窗口 + "; events so far: " + 事件数);
	}
}
