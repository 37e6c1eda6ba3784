/*
 * Places a caller's view in an overlay window through the WindowManager and can let the user drag
 * it. One shared LayoutParams object, wmParams, together with the fields x, y and 移动, holds the
 * window state between calls. The create methods fill wmParams and add the view, and setters
 * change wmParams and push it through 刷新悬浮窗. 隐藏悬浮窗 and 显示悬浮窗 detach and reattach the same view
 * with the same params. Each create or update call gives the view a touch listener that moves the
 * window while 移动 is true and fires 悬浮窗被拖动.
 */
package com.e4a.runtime.components.impl.android.u60acu6d6eu7a97u7c7bu5e93;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.e4a.runtime.android.mainActivity;
import com.e4a.runtime.components.ComponentContainer;
import com.e4a.runtime.components.impl.ComponentImpl;
import com.e4a.runtime.components.impl.android.ViewComponent;
import com.e4a.runtime.events.EventDispatcher;
import com.e4a.runtime.u4e0au4e0bu6587u64cdu4f5c;

import java.lang.reflect.Method;

public class FloatWindowImpl extends ComponentImpl implements FloatWindow {
	LinearLayout layout;
	Context context=mainActivity.getContext();
	/**
	 * The view that is currently in use; null once 关闭悬浮窗 runs. Whether it is on screen is read
	 * from getParent().
	 */
	View viewc;
	boolean 悬浮窗被移动;
	/**
	 * Every addView, removeView and updateViewLayout call goes through this one manager.
	 */
	WindowManager wm1 = (WindowManager) u4e0au4e0bu6587u64cdu4f5c.取全局上下文().getSystemService(Context.WINDOW_SERVICE);
	/**
	 * One instance is reused by every create call. Fields that a call does not set keep their old
	 * values, so a gravity set by 创建自定义悬浮窗3 still applies after a later 创建自定义悬浮窗.
	 */
	WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
	/**
	 * Last known position, updated by drags while 可否移动 is on and by 设置悬浮窗位置. It is
	 * reapplied whenever the view is added, so a hidden or recreated window reappears where it was.
	 */
	int x = 0;
	int y = 0;
	int type = 0;
	/**
	 * False by default, so a new window does not follow drags until 可否移动(true) is called.
	 */
	boolean 移动=false;
	public FloatWindowImpl(ComponentContainer container) {
		super(container);
	}

	/**
	 * Clearing viewc after detaching makes 显示悬浮窗, 隐藏悬浮窗 and 更新悬浮窗 do nothing until one of the
	 * create methods runs again.
	 */
	public void 关闭悬浮窗() {
		隐藏悬浮窗();
		viewc=null;
	}

	public boolean 取悬浮窗权限() {
		return checkPermission(mainActivity.getContext());
	}
	
	public boolean 取悬浮窗权限2() {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			return Settings.canDrawOverlays(mainActivity.getContext());
		}else{return false;}
	
	}

    /**
     * Chooses the check by API level: canDrawOverlays from 23, the reflective app-op check from 19
     * to 22, and true below 19.
     */
    public static boolean checkPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    return Settings.canDrawOverlays(mainActivity.getContext());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //24即AppOpsManager.OP_SYSTEM_ALERT_WINDOW，该常量不公开，故通过反射检查
            return checkOp(context, 24);
        } else {
            return true;
        }
    }

    //在4.4及以上，可以通过反射判断权限情况
    private static boolean checkOp(Context context, int op) {
        // Returns true only when checkOp reports MODE_ALLOWED. Any exception thrown by the lookup
        // or the invoke is caught and yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {

            }
        }
        return false;
    }
	public void 开启悬浮窗权限() {

    // Opens the overlay-permission screen for this package (from API 23; below it nothing is
    // opened). The result returns to the main activity with request code 2.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
     intent.setData(Uri.parse("package:" + mainActivity.getContext().getPackageName()));
     mainActivity.getContext().startActivityForResult(intent, 2);}}
	
	/**
	 * Opens this package's app details settings screen on any API level; the result comes back to
	 * the main activity with request code 64.
	 */
	public void 开启悬浮窗权限2() {
	 Intent intent = new Intent();
     intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
     intent.setData(Uri.fromParts("package", mainActivity.getContext().getPackageName(), null));
     mainActivity.getContext().startActivityForResult(intent, 64);}
	
	public void 创建自定义悬浮窗(ViewComponent viewCom, int w, int h) {
		// Any earlier window is closed first. 销毁 is called before the view is taken.
		// 创建自定义悬浮窗2 skips that step.
		关闭悬浮窗();
		viewCom.销毁();
		viewc =viewCom.getView();
		layout = new LinearLayout(mainActivity.getContext());
		//通用属性
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
			// From API 26 only TYPE_APPLICATION_OVERLAY can be used for an app's overlay window,
			// so the type is chosen by SDK level.
			wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		} else {
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		wmParams.format = PixelFormat.RGBA_8888;
		
		//设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Passed straight into the params, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) work here as
		// well as pixel sizes.
		wmParams.width = w;
		wmParams.height = h;
		wmParams.x = this.x;
		wmParams.y = this.y;
		
		// The touch listener is attached after the view is added. It reads wmParams when each
		// touch happens, not when it is attached.
		wm1.addView(viewc, wmParams);
		viewc.setOnTouchListener(new View.OnTouchListener() {
			
				// The drag origin is stored per listener, so each create call starts from fresh
				// values.
				int lastX, lastY;
				int paramX, paramY;
				
							    @Override
			    public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction())
					{
						case MotionEvent.ACTION_DOWN:
							// Raw coordinates are measured on the screen, so the delta stays
							// correct while the window moves under the finger. For example, a down
							// at (100,200) with the window at (10,20), then a move to (130,190),
							// gives dx=30 and dy=-10 and moves the window to (40,10).
							lastX = (int) event.getRawX();
							lastY = (int) event.getRawY();
							paramX = wmParams.x;
							paramY = wmParams.y;
							break;
						case MotionEvent.ACTION_MOVE:
							int dx = (int) event.getRawX() - lastX;
							int dy = (int) event.getRawY() - lastY;
							// When 移动 is false the delta is worked out but not used, and x, y and
							// the window stay unchanged.
							if(移动){
							wmParams.x = paramX + dx;
							wmParams.y = paramY + dy;
							FloatWindowImpl.this.x=paramX + dx;
							FloatWindowImpl.this.y=paramY + dy;
							// The event is dispatched before the layout update on each move.
							悬浮窗被拖动();
							wm1.updateViewLayout(viewc, wmParams);}
							break;
						default:
							break;
					}
					// Returning false lets the view's own onTouchEvent still run for the same
					// event.
					return false;
			    }
			});
	}
	
	public void 创建自定义悬浮窗2(ViewComponent viewCom, int w, int h) {
		关闭悬浮窗();
		// The view is taken without calling 销毁 on the component.
		viewc = viewCom.getView();
		layout = new LinearLayout(mainActivity.getContext());
		//通用属性
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
			wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		} else {
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		wmParams.format = PixelFormat.RGBA_8888;
		
		//设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.width = w;
		wmParams.height = h;
		wmParams.x = this.x;
		wmParams.y = this.y;
		
		wm1.addView(viewc, wmParams);
		viewc.setOnTouchListener(new View.OnTouchListener() {
				
				int lastX, lastY;
				int paramX, paramY;
				
							    @Override
			    public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction())
					{
						case MotionEvent.ACTION_DOWN:
							lastX = (int) event.getRawX();
							lastY = (int) event.getRawY();
							paramX = wmParams.x;
							paramY = wmParams.y;
							break;
						case MotionEvent.ACTION_MOVE:
							int dx = (int) event.getRawX() - lastX;
							int dy = (int) event.getRawY() - lastY;
							if(移动){
							wmParams.x = paramX + dx;
							wmParams.y = paramY + dy;
							FloatWindowImpl.this.x=paramX + dx;
							FloatWindowImpl.this.y=paramY + dy;
							悬浮窗被拖动();
							wm1.updateViewLayout(viewc, wmParams);}
							break;
						default:
							break;
					}
					return false;
			    }
			});
	}
	/**
	 * The caller supplies type, flags and format directly; nothing is chosen by API level here.
	 */
	public void 创建自定义悬浮窗3(ViewComponent viewCom, final int w, final int h,int type,int flags,
	int format,int gra,
	int ori)
 {
	关闭悬浮窗();
	this.viewc = viewCom.getView();
	this.layout = new LinearLayout(mainActivity.getContext());
	this.wmParams.type=type;
	this.wmParams.format = format;

	this.wmParams.flags=flags;
	//-185 表示保持默认值
	if(gra!=(-185)){
	this.wmParams.gravity=gra;}
	if(ori!=(-185)){
		this.wmParams.screenOrientation=ori;}
	this.wmParams.width = w;
	this.wmParams.height = h;
	this.wmParams.x = this.x;
	this.wmParams.y = this.y;

	this.wm1.addView(viewc, wmParams);
	this.viewc.setOnTouchListener(new View.OnTouchListener() {

			int lastX, lastY;
			int paramX, paramY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						lastX = (int) event.getRawX();
						lastY = (int) event.getRawY();
						paramX = wmParams.x;
						paramY = wmParams.y;
						break;
					case MotionEvent.ACTION_MOVE:
						int dx = (int) event.getRawX() - lastX;
						int dy = (int) event.getRawY() - lastY;
						if(移动){
						wmParams.x = paramX + dx;
						wmParams.y = paramY + dy;
						FloatWindowImpl.this.x=paramX + dx;
						FloatWindowImpl.this.y=paramY + dy;
						悬浮窗被拖动();
						wm1.updateViewLayout(viewc, wmParams);}
						break;
					default:
						break;
				}
				return false;
			}
		});
	}


	/**
	 * Adds the view only when it has no parent, so calling this twice does not add it twice. The
	 * saved x and y are copied in first, so the window comes back where it was last placed.
	 */
	public void 显示悬浮窗() {
		if(viewc!=null){
		  if(viewc.getParent()==null){
		      wmParams.x=FloatWindowImpl.this.x;
		      this.wmParams.y=FloatWindowImpl.this.y;
		      wm1.addView(viewc, wmParams);
		  }}
	}

	/**
	 * Removes the view only while it is attached; a hidden or closed window is left as it is.
	 */
	public void 隐藏悬浮窗() {
		if(viewc!=null){
		if(viewc.getParent()!=null){
		wm1.removeView(viewc);}}
	}

	/**
	 * Works only while a window is shown. It calls 销毁 on the new component and logs any exception,
	 * removes the old view and adds the new one with the current params. It then applies the new
	 * size through updateViewLayout and gives the new view its own drag listener.
	 */
	public void 更新悬浮窗(ViewComponent viewCom,int w,int h) {
		if(viewc!=null){
		if(viewc.getParent()!=null&&wmParams!=null){
		if(viewc!=null){
			try{
			viewCom.销毁();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
			wm1.removeView(viewc);
		viewc=viewCom.getView();
		this.wm1.addView(viewc, wmParams);
		 this.wmParams.width=w;
		 this.wmParams.height=h;
		wm1.updateViewLayout(viewc,wmParams);
  	    viewc.setOnTouchListener(new View.OnTouchListener() {

				int lastX, lastY;
				int paramX, paramY;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction())
					{
						case MotionEvent.ACTION_DOWN:
							lastX = (int) event.getRawX();
							lastY = (int) event.getRawY();
							paramX = wmParams.x;
							paramY = wmParams.y;
							break;
						case MotionEvent.ACTION_MOVE:
							int dx = (int) event.getRawX() - lastX;
							int dy = (int) event.getRawY() - lastY;
							if(移动){
							wmParams.x = paramX + dx;
							wmParams.y = paramY + dy;
							FloatWindowImpl.this.x=paramX + dx;
							FloatWindowImpl.this.y=paramY + dy;
							悬浮窗被拖动();
							wm1.updateViewLayout(viewc, wmParams);}
							break;
						default:
							break;
					}
					return false;
				}
			});
			
			}}
	}

	/**
	 * Sends the named event to the app's handler through EventDispatcher.
	 */
	public void 悬浮窗被拖动() {
		EventDispatcher.dispatchEvent(this, "悬浮窗被拖动");
	}
	
	/**
	 * The alpha is set on the view and not in wmParams, so it stays after a hide and show but does
	 * not carry over to a view that replaces this one.
	 */
	public void 设置悬浮窗透明(double 值) {
		if(viewc!=null){
			viewc.setAlpha((float)值);
		  }
	}

	// updateViewLayout needs the view attached to this window manager, so it is called only while
	// the window is shown; otherwise the new params are kept for the next show.
	private void 刷新悬浮窗() {
		if(viewc!=null&&viewc.getParent()!=null)
		wm1.updateViewLayout(viewc,wmParams);
	}

	/**
	 * The new size is always stored in wmParams. If the window is hidden, the next 显示悬浮窗 applies
	 * it when it adds the view again.
	 */
	public void 设置悬浮窗宽高(int width, int height) {
		if(wmParams!=null){
			wmParams.width=width;
			wmParams.height=height;
			刷新悬浮窗();
		}
	}

	public int 取悬浮窗宽度() {
		return wmParams==null?0:wmParams.width;
	}

	public int 取悬浮窗高度() {
		return wmParams==null?0:wmParams.height;
	}
	
	/**
	 * Follows both drags and 设置悬浮窗位置, because both of them write wmParams.x.
	 */
	public int 取悬浮窗x坐标() {
		return wmParams==null?0:wmParams.x;
	}

	public int 取悬浮窗y坐标() {
		return wmParams==null?0:wmParams.y;
	}

	/**
	 * Updates the saved fields as well as wmParams, so later create calls and 显示悬浮窗 use the new
	 * position.
	 */
	public void 设置悬浮窗位置(int x, int y) {
		if(wmParams!=null){
		this.x=x;
		this.y=y;
		wmParams.x=this.x;
		wmParams.y=this.y;
		刷新悬浮窗();
		}
	}

	/**
	 * Each of these preset methods replaces the whole flags value, including the flags that the
	 * create methods set.
	 */
	public void 置悬浮窗为全屏可穿透() {
		if(wmParams!=null){
		wmParams.flags=88816;
		刷新悬浮窗();}
	}

	public void 置悬浮窗为全屏不可穿透() {
		if(wmParams!=null){
		wmParams.flags=88800;
		刷新悬浮窗();
		}
	}

	public void 置悬浮窗为可穿透() {
		if(wmParams!=null){
		wmParams.flags=56;
		刷新悬浮窗();
		}
	}

	public void 置悬浮窗标记(int flags) {
		if(wmParams!=null){
		wmParams.flags=flags;
		刷新悬浮窗();
		}
	}

	public void 获取编辑框焦点() {
		if(wmParams!=null){
		wmParams.flags=34079008;
		刷新悬浮窗();
		}
	}
	
	/**
	 * 释放编辑框焦点 and 解锁悬浮窗 write the same flags value.
	 */
	public void 释放编辑框焦点() {
		if(wmParams!=null){
		wmParams.flags=34078984;
		刷新悬浮窗();
		}
	}

	public void 锁定悬浮窗() {
		if(wmParams!=null){
		wmParams.flags=34078992;
		刷新悬浮窗();
		}
	}

	public void 解锁悬浮窗() {
		if(wmParams!=null){
		wmParams.flags=34078984;
		刷新悬浮窗();
		}
	}

	
	/**
	 * Read by each move event, so a drag that is already in progress picks up the change on its
	 * next move.
	 */
	public void 可否移动(boolean b) {
		移动=b;
	}

	public boolean 可否移动() {
		return 移动;
	}

}
