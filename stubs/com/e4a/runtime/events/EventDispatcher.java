// Stand-in for the host app runtime's event dispatcher: hands a component's events to the handler the host registered for it.
package com.e4a.runtime.events;

import com.e4a.runtime.components.Component;

import java.util.Map;
import java.util.WeakHashMap;

public final class EventDispatcher {
	public interface Handler {
		void 处理事件(Component component, String eventName, Object... args);
	}

	private static final Map<Component, Handler> handlers = new WeakHashMap<>();

	public static void registerEventHandler(Component component, Handler handler) {
		handlers.put(component, handler);
	}

	/** Returns whether a handler took the event. */
	public static boolean dispatchEvent(Component component, String eventName, Object... args) {
		Handler handler = handlers.get(component);
		if (handler == null) {
			return false;
		}
		handler.处理事件(component, eventName, args);
		return true;
	}
}
