/*
 * Declares the script-facing API of a floating window component: functions that check or request
 * overlay permission, create, show, hide, close or replace a window around a caller's view, and
 * change its size, position, opacity and window flags. It also declares one drag event and a
 * property that turns dragging on or off. The annotations mark it as a component that needs the
 * INTERNET and SYSTEM_ALERT_WINDOW permissions.
 */
package com.e4a.runtime.components.impl.android.u60acu6d6eu7a97u7c7bu5e93;

import com.e4a.runtime.annotations.SimpleComponent;
import com.e4a.runtime.annotations.SimpleEvent;
import com.e4a.runtime.annotations.SimpleFunction;
import com.e4a.runtime.annotations.SimpleObject;
import com.e4a.runtime.annotations.SimpleProperty;
import com.e4a.runtime.annotations.UsesPermissions;
import com.e4a.runtime.components.Component;
import com.e4a.runtime.components.impl.android.ViewComponent;

@SimpleObject
@SimpleComponent
@UsesPermissions(permissionNames = "android.permission.INTERNET,android.permission.SYSTEM_ALERT_WINDOW")
public interface FloatWindow extends Component {
	@SimpleFunction public void 开启悬浮窗权限();
	@SimpleFunction public boolean 取悬浮窗权限();
	@SimpleFunction public boolean 取悬浮窗权限2();
	@SimpleFunction public void 开启悬浮窗权限2();
	/**
	 * The implementation closes any earlier window and calls 销毁 on the component before taking its
	 * view; 创建自定义悬浮窗2 takes the view without calling 销毁.
	 */
	@SimpleFunction public void 创建自定义悬浮窗(ViewComponent viewc, int width, int height);
	@SimpleFunction public void 创建自定义悬浮窗2(ViewComponent viewc, int width, int height);
	@SimpleFunction public void 显示悬浮窗();
	@SimpleFunction public void 隐藏悬浮窗();
	@SimpleFunction public void 关闭悬浮窗();
	@SimpleFunction public void 更新悬浮窗(ViewComponent viewc, int width, int height);
	/**
	 * Raised once for each touch-move event while 可否移动 is true.
	 */
	@SimpleEvent public void 悬浮窗被拖动();
	@SimpleFunction public void 设置悬浮窗透明(double alpha);
	@SimpleFunction public void 设置悬浮窗宽高(int width, int height);
	@SimpleFunction public int 取悬浮窗宽度();
	@SimpleFunction public int 取悬浮窗高度();
	@SimpleFunction public int 取悬浮窗x坐标();
	@SimpleFunction public int 取悬浮窗y坐标();
	@SimpleFunction public void 设置悬浮窗位置(int x, int y);
	@SimpleFunction public void 置悬浮窗为全屏可穿透();
	@SimpleFunction public void 置悬浮窗为全屏不可穿透();
	@SimpleFunction public void 置悬浮窗为可穿透();
	@SimpleFunction public void 置悬浮窗标记(int flags);
	@SimpleFunction public void 获取编辑框焦点();
	@SimpleFunction public void 释放编辑框焦点();
	@SimpleFunction public void 锁定悬浮窗();
	@SimpleFunction public void 解锁悬浮窗();
	/**
	 * type, flags and format go straight into the window's params. Pass -185 for gra or ori to keep
	 * the default.
	 */
	@SimpleFunction public void 创建自定义悬浮窗3(ViewComponent viewc, int width, int height,int type,int flags, int format, int gra, int ori);
	/**
	 * Setter and getter share one name. Only later drags are affected; a window that is already
	 * shown keeps its place.
	 */
	@SimpleProperty public void 可否移动(boolean b);
	@SimpleProperty public boolean 可否移动();
}
