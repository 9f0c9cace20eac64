// Stand-in for the Reflection library: the context and activity of a module, and calling a
// method of the target object by name.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	public Activity GetActivity(BA ba) {
		BA act = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return act != null ? act.activity : ba.activity;
	}

	public Object RunMethod2(String method, String arg, String argType) throws ReflectiveOperationException {
		return Target.getClass().getMethod(method, Class.forName(argType)).invoke(Target, arg);
	}
}
