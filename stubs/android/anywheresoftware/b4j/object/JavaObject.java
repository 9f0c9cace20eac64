// Stand-in for the JavaObject library: Java reflection on an object or a class (static members),
// with nested classes named with dots.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	/**
	 * This stub also takes dots before nested class names, retrying with '$' from the right
	 * (android.os.Build.VERSION becomes android.os.Build$VERSION). The JavaObject library expects
	 * the '$' form.
	 */
	private static Class<?> findClass(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	private static Object[] args(Object[] a) {
		return a == null ? new Object[0] : a;
	}

	private static boolean fits(Executable e, Object[] a) {
		Class<?>[] types = e.getParameterTypes();
		if (types.length != a.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t.isPrimitive())
				t = java.lang.invoke.MethodType.methodType(t).wrap().returnType();
			if (a[i] != null && !t.isInstance(a[i]))
				return false;
		}
		return true;
	}

	/** The class whose members are used: the object's, or the class itself for static use. */
	private Class<?> type() {
		return isStatic ? (Class<?>) getObject() : getObject().getClass();
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(findClass(className));
		isStatic = true;
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) throws ReflectiveOperationException {
		Object[] a = args(params);
		for (Constructor<?> c : findClass(className).getConstructors()) {
			if (fits(c, a)) {
				setObject(c.newInstance(a));
				return this;
			}
		}
		throw new NoSuchMethodException(className);
	}

	@Override
	public void setObject(Object object) {
		super.setObject(object);
		isStatic = false;
	}

	public Object RunMethod(String method, Object[] params) throws ReflectiveOperationException {
		Object[] a = args(params);
		for (Method m : type().getMethods()) {
			if (m.getName().equals(method) && fits(m, a)) {
				m.setAccessible(true);
				return m.invoke(isStatic ? null : getObject(), a);
			}
		}
		throw new NoSuchMethodException(method);
	}

	public JavaObject RunMethodJO(String method, Object[] params) throws ReflectiveOperationException {
		JavaObject j = new JavaObject();
		j.setObject(RunMethod(method, params));
		return j;
	}

	public Object GetField(String field) throws ReflectiveOperationException {
		return type().getField(field).get(isStatic ? null : getObject());
	}
}
