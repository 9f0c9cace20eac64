// Stand-in for the B4A runtime's ViewWrapper: a view's place, visibility, colour and its click
// and touch events (raised as <eventname>_click and <eventname>_touch).
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Hooks the events whose subs exist in the module. */
	public void innerInitialize(final BA ba, final String eventName) {
		View v = getObject();
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(x, eventName + "_click"));
		// Only _click and _touch are hooked in this stub, while B4A's ViewWrapper also raises
		// _longclick when that sub exists.
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener((View x, MotionEvent e) -> {
				ba.raiseEvent(x, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof BALayout.LayoutParams)) {
			lp = lp == null ? new BALayout.LayoutParams(0, 0, -1, -1) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
			getObject().setLayoutParams(lp);
		}
		return (BALayout.LayoutParams) lp;
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		parent.removeView(getObject());
		parent.addView(getObject(), 0);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
