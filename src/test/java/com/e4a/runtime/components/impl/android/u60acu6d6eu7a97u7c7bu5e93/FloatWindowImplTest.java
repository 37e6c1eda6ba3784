/*
 * Checks FloatWindowImpl against what Android holds rather than against fields of the component:
 * the view's ViewRootImpl parent and its window params, the form's children, and the events a
 * registered handler collects. 启动 builds a new activity, two views on its form and a new floating
 * window before every test, so tests share no window. 拖动 always moves by (+30,-20), which is why
 * dragged windows that start at (0,0) end at (30,-20).
 */
package com.e4a.runtime.components.impl.android.u60acu6d6eu7a97u7c7bu5e93;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.e4a.runtime.android.mainActivity;
import com.e4a.runtime.components.impl.android.ViewComponentImpl;
import com.e4a.runtime.events.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowImplTest {
	/**
	 * 0x8 | 0x20 = 0x28 (40), the flags the plain create calls are expected to give.
	 */
	private static final int 默认标记 = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	private mainActivity activity;
	private ViewGroup 窗体;
	private Button button;
	private EditText edit;
	private FloatWindowImpl 悬浮窗;
	/**
	 * Event names in the order the handler got them.
	 */
	private final List<String> 事件 = new ArrayList<>();

	@Before
	public void 启动() {
		activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		// The form's content frame; indexOfChild on it gives -1 once a view has left the form.
		窗体 = activity.findViewById(android.R.id.content);
		button = new Button(activity);
		edit = new EditText(activity);
		窗体.addView(button);
		窗体.addView(edit);
		悬浮窗 = new FloatWindowImpl(activity);
		EventDispatcher.registerEventHandler(悬浮窗, (component, name, args) -> 事件.add(name));
	}

	/** The window's own copy of its params, held by the ViewRootImpl that is the view's parent. */
	private static WindowManager.LayoutParams 窗口(View 视图) {
		// Fails with a message when the view was never floated, or was hidden or closed, instead
		// of failing inside the reflection call.
		assertTrue("not in a window", 视图.getParent() instanceof ViewRootImpl);
		return ReflectionHelpers.getField(视图.getParent(), "mWindowAttributes");
	}

	/**
	 * DOWN at (100,200), one MOVE to (130,180) and no UP, a net move of (+30,-20).
	 */
	private static void 拖动(View 视图) {
		视图.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		视图.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 180, 0));
	}

	private static void 位置(View 视图, int x, int y) {
		assertEquals(x, 窗口(视图).x);
		assertEquals(y, 窗口(视图).y);
	}

	@Test
	public void 权限检查() {
		// Robolectric reports no overlay permission until ShadowSettings.setCanDrawOverlays(true),
		// and both checks follow it.
		assertFalse(悬浮窗.取悬浮窗权限());
		assertFalse(悬浮窗.取悬浮窗权限2());
		ShadowSettings.setCanDrawOverlays(true);
		assertTrue(悬浮窗.取悬浮窗权限());
		assertTrue(悬浮窗.取悬浮窗权限2());
	}

	@Test
	public void 权限设置页() {
		ShadowActivity shadow = Shadows.shadowOf(activity);
		悬浮窗.开启悬浮窗权限();
		// Both settings pages are started for result, so the shadow keeps their request codes, 2
		// and 64.
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.getAction());
		assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());
		assertEquals(2, started.requestCode);
		悬浮窗.开启悬浮窗权限2();
		started = shadow.getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
		assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());
		assertEquals(64, started.requestCode);
	}

	@Test
	public void 创建自定义悬浮窗取下窗体上的视图() {
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		WindowManager.LayoutParams p = 窗口(button);
		// The view leaves the form before it enters the window.
		assertEquals(-1, 窗体.indexOfChild(button));
		assertEquals(300, p.width);
		assertEquals(200, p.height);
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, p.type);
		assertEquals(PixelFormat.RGBA_8888, p.format);
		assertEquals(默认标记, p.flags);
		位置(button, 0, 0);
		// The position set on the open window outlives 关闭悬浮窗 and is used by the next create.
		悬浮窗.设置悬浮窗位置(50, 80);
		悬浮窗.关闭悬浮窗();
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(edit), 300, 200);
		位置(edit, 50, 80);
		// Creating while a window is open replaces it; the floated edit field ends with no parent
		// and does not go back to the form.
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		assertNull(edit.getParent());
	}

	@Test
	public void 创建自定义悬浮窗2浮起不在窗体上的视图() {
		// Never put on the form, so there is no parent to take it from.
		TextView 文本 = new TextView(activity);
		// Set before the window exists and still in force for the drag.
		悬浮窗.可否移动(true);
		悬浮窗.创建自定义悬浮窗2(new ViewComponentImpl(文本), 120, 90);
		assertEquals(120, 窗口(文本).width);
		assertEquals(90, 窗口(文本).height);
		assertEquals(默认标记, 窗口(文本).flags);
		拖动(文本);
		位置(文本, 30, -20);
	}

	@Test
	public void 创建自定义悬浮窗3用给定的类型标记格式() {
		TextView 文本 = new TextView(activity);
		悬浮窗.可否移动(true);
		悬浮窗.创建自定义悬浮窗3(new ViewComponentImpl(文本), 120, 90,
			WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 8, PixelFormat.TRANSLUCENT, -185, -185);
		WindowManager.LayoutParams p = 窗口(文本);
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, p.type);
		assertEquals(8, p.flags);
		assertEquals(PixelFormat.TRANSLUCENT, p.format);
		assertEquals(0, p.gravity);
		assertEquals(-1, p.screenOrientation);
		拖动(文本);
		位置(文本, 30, -20);
		悬浮窗.关闭悬浮窗();
		TextView 文本2 = new TextView(activity);
		悬浮窗.创建自定义悬浮窗3(new ViewComponentImpl(文本2), 120, 90,
			WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 8, PixelFormat.TRANSLUCENT, Gravity.TOP, 1);
		assertEquals(Gravity.TOP, 窗口(文本2).gravity);
		assertEquals(1, 窗口(文本2).screenOrientation);
	}

	@Test
	public void 隐藏显示关闭() {
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		悬浮窗.设置悬浮窗位置(50, 80);
		悬浮窗.隐藏悬浮窗();
		assertNull(button.getParent());
		// Show puts the window back at the position kept from before hiding; a second show adds
		// nothing; after close, show does nothing and a second close raises nothing.
		悬浮窗.显示悬浮窗();
		位置(button, 50, 80);
		悬浮窗.显示悬浮窗();
		位置(button, 50, 80);
		悬浮窗.关闭悬浮窗();
		assertNull(button.getParent());
		悬浮窗.关闭悬浮窗();
		悬浮窗.显示悬浮窗();
		assertNull(button.getParent());
	}

	@Test
	public void 更新悬浮窗换上另一个视图() {
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		悬浮窗.可否移动(true);
		悬浮窗.更新悬浮窗(new ViewComponentImpl(edit), 400, 150);
		assertNull(button.getParent());
		assertEquals(-1, 窗体.indexOfChild(edit));
		assertEquals(400, 窗口(edit).width);
		assertEquals(150, 窗口(edit).height);
		拖动(edit);
		位置(edit, 30, -20);
	}

	@Test
	public void 更新悬浮窗只在显示时起作用() {
		// Hide and update do nothing before any window exists.
		悬浮窗.隐藏悬浮窗();
		悬浮窗.更新悬浮窗(new ViewComponentImpl(edit), 400, 150);
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		悬浮窗.隐藏悬浮窗();
		// While hidden, update leaves edit on the form and the window keeps button at its old
		// size.
		悬浮窗.更新悬浮窗(new ViewComponentImpl(edit), 400, 150);
		assertSame(窗体, edit.getParent());
		悬浮窗.显示悬浮窗();
		assertEquals(300, 窗口(button).width);
	}

	@Test
	public void 拖动只在可否移动时移动窗口并发出事件() {
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		assertFalse(悬浮窗.可否移动());
		悬浮窗.可否移动(true);
		拖动(button);
		位置(button, 30, -20);
		// One drag with one MOVE gives exactly one 悬浮窗被拖动 event.
		assertEquals(List.of("悬浮窗被拖动"), 事件);
		悬浮窗.可否移动(false);
		// With moving off the drag neither moves the window nor raises an event.
		拖动(button);
		位置(button, 30, -20);
		assertEquals(1, 事件.size());
		// The x getter follows the drag, and resizing afterwards keeps the dragged position.
		assertEquals(30, 悬浮窗.取悬浮窗x坐标());
		悬浮窗.设置悬浮窗宽高(300, 200);
		位置(button, 30, -20);
	}

	@Test
	public void 设置悬浮窗透明() {
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		悬浮窗.设置悬浮窗透明(0.5);
		// The alpha goes on the view itself, the double 0.5 becoming 0.5f.
		assertEquals(0.5f, button.getAlpha(), 0f);
	}

	@Test
	public void 宽高和位置() {
		悬浮窗.设置悬浮窗宽高(120, 90);
		悬浮窗.设置悬浮窗位置(5, 5);
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		位置(button, 5, 5);
		悬浮窗.设置悬浮窗宽高(120, 90);
		悬浮窗.设置悬浮窗位置(15, 25);
		assertEquals(120, 窗口(button).width);
		assertEquals(90, 窗口(button).height);
		位置(button, 15, 25);
		assertEquals(120, 悬浮窗.取悬浮窗宽度());
		assertEquals(90, 悬浮窗.取悬浮窗高度());
		assertEquals(15, 悬浮窗.取悬浮窗x坐标());
		assertEquals(25, 悬浮窗.取悬浮窗y坐标());
	}

	@Test
	public void 窗口模式写入标记() {
		悬浮窗.置悬浮窗标记(8);
		悬浮窗.创建自定义悬浮窗(new ViewComponentImpl(button), 300, 200);
		悬浮窗.置悬浮窗为全屏可穿透();
		// 0x15AF0 here and 0x15AE0 below differ only in 0x10, FLAG_NOT_TOUCHABLE; neither keeps
		// the 8 set before creation.
		assertEquals(88816, 窗口(button).flags);
		悬浮窗.置悬浮窗为全屏不可穿透();
		assertEquals(88800, 窗口(button).flags);
		悬浮窗.置悬浮窗为可穿透();
		// 56 = 0x38 = 0x8 | 0x10 | 0x20.
		assertEquals(56, 窗口(button).flags);
		悬浮窗.获取编辑框焦点();
		// In hex the next three values are 0x2080120, 0x2080110 and 0x2080108: locking and then
		// releasing focus each swap the low bit (0x20, then 0x10, then 0x08) and keep 0x2080100.
		assertEquals(34079008, 窗口(button).flags);
		悬浮窗.锁定悬浮窗();
		assertEquals(34078992, 窗口(button).flags);
		悬浮窗.释放编辑框焦点();
		assertEquals(34078984, 窗口(button).flags);
		悬浮窗.置悬浮窗标记(8);
		assertEquals(8, 窗口(button).flags);
		悬浮窗.解锁悬浮窗();
		// Unlocking returns to 0x2080108, the value from before 置悬浮窗标记(8), not to 8.
		assertEquals(34078984, 窗口(button).flags);
	}
}
