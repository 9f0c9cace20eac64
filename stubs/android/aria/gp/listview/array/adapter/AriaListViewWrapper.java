// Stand-in for the ARIA list library's list view: a ListView whose rows come from an ARIA
// adapter; a row's button raises <eventname>_buttonclicked(text, position).
package aria.gp.listview.array.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AriaListViewWrapper extends ViewWrapper<ListView> {
	BA ba;
	String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(new ListView(ba.context));
		getObject().setTag(this);
	}

	public void SetDivider(Drawable divider) {
		getObject().setDivider(divider);
	}

	public void SetDividerHeight(int height) {
		getObject().setDividerHeight(height);
	}

	/** The text of the row's label with that id ("text", "number" or "button"). */
	public String GetLabelTextbyID(String id, int position) {
		return ((AriaAdapter) getObject().getAdapter()).label(id, position);
	}
}
