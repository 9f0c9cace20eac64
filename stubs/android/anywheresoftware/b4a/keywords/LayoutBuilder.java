// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (res/layout/<name>.xml, each view
// named by its android:tag) with its root's colour, binds its views to the module's fields and
// events, and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate = 0.3;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's autoscale: every view grows by 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / ((320 + 430) * (double) Common.Density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			if (w.getWidth() > 0)
				w.setWidth((int) (w.getWidth() * scale));
			if (w.getHeight() > 0)
				w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(0, (float) (t.getTextSize() * scale));
			}
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void loadLayout(String name, BA ba, BALayout target) {
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		if (root.getBackground() != null)
			target.setBackground(root.getBackground());
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			root.removeViewAt(0);
			target.addView(v, new BALayout.LayoutParams(lp.leftMargin, lp.topMargin, lp.width, lp.height));
			String tag = String.valueOf(v.getTag());
			ViewWrapper w = null;
			Field f = null;
			try {
				// The tag keeps its case here, while B4A's generated fields are lowercase, so a
				// tag with capitals matches no field and gets a plain ViewWrapper.
				f = ba.activity.getClass().getField("_" + tag);
				Object current = f.get(ba.activity);
				w = (ViewWrapper) (current != null ? current : f.getType().getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				w = new ViewWrapper();
			}
			w.setObject(v);
			w.innerInitialize(ba, tag.toLowerCase(BA.cul));
			try {
				if (f != null)
					f.set(ba.activity, w);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			views.put(tag, new ViewWrapperAndAnchor(w));
		}
		width = target.knownWidth();
		height = target.knownHeight();
		try {
			// Only LS_general runs here, while B4A also runs the script of the layout's chosen
			// variant.
			Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name)
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, Common.Density);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
