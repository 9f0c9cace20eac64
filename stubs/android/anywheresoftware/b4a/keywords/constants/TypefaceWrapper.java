// Stand-in for the B4A runtime's TypefaceWrapper: fonts from the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class TypefaceWrapper {
	private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

	public static Typeface LoadFromAssets(String file) {
		Typeface t = loaded.get(file);
		if (t == null) {
			t = Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
			loaded.put(file, t);
		}
		return t;
	}
}
