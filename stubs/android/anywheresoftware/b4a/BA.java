// Stand-in for the B4A runtime's BA: a module's event table (its static subs named _<sub>), the
// raising of events by name, and the small conversions the generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Application applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public SharedProcessBA sharedProcessBA;
	private HashMap<String, Method> htSubs;
	private Exception lastException;
	private final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
	private int nextRequestCode = 1;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	/** Receives the result of an activity started with startActivityForResult. */
	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.activity = context instanceof Activity ? (Activity) context : null;
		if (applicationContext == null)
			applicationContext = (Application) context.getApplicationContext();
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (activity != null)
			anywheresoftware.b4a.keywords.Common.currentActivity = new WeakReference<Activity>(activity);
	}

	private BA events() {
		return processBA == null ? this : processBA;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA b = events();
		return b.htSubs != null && b.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Unlike B4A, this stub ignores allowDuringPause and throwErrorIfMissingSub: events run even
	 * while the activity is paused, and a missing sub always gives null instead of an error.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA b = events();
		Method m = b.htSubs == null ? null : b.htSubs.get(event.toLowerCase(cul));
		if (m == null)
			return null;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Raises the event in the module whose class is given (its static processBA). */
	public static Object raiseEventIn(Class<?> module, String event, Object... params) {
		try {
			BA b = (BA) module.getField("processBA").get(null);
			return b == null ? null : b.raiseEvent(null, event, params);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/**
	 * Empty here, so paused state is never recorded, unlike B4A, which tracks it to skip events
	 * during a pause.
	 */
	public void setActivityPaused(boolean paused) {
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public void setLastException(Exception e) {
		events().lastException = e;
		LogInfo(String.valueOf(e));
	}

	public Exception getLastException() {
		return events().lastException;
	}

	/** Starts the intent and hands its result to the callback. */
	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA b = events();
		BA act = b.sharedProcessBA.activityBA == null ? null : b.sharedProcessBA.activityBA.get();
		int code = b.nextRequestCode++;
		b.pendingResults.put(code, callback);
		act.activity.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = events().pendingResults.remove(requestCode);
		if (callback != null)
			callback.ResultArrived(resultCode, data);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (test.equals(values[i]))
				return i;
		return -1;
	}

	/** The code's hidden strings stay hidden: nothing is decoded. */
	public static String __b(byte[] data, int key) {
		return "";
	}
}
