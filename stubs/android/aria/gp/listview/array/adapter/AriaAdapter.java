// Stand-in for the ARIA list library's adapter: one row per item with its text and its number
// (rows are built in code; the item layout name is not used).
package aria.gp.listview.array.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.List;

public class AriaAdapter extends BaseAdapter {
	List<?> texts, numbers, buttons;
	Typeface font1, font2;
	AriaListViewWrapper list;

	public AriaAdapter Initialize(BA ba, String itemLayout, List<?> texts, List<?> numbers, List<?> extras) {
		this.texts = texts;
		this.numbers = numbers;
		return this;
	}

	public void ToListView(ListView listView) {
		list = (AriaListViewWrapper) listView.getTag();
		listView.setAdapter(this);
	}

	public void SetFont1(Typeface font) {
		font1 = font;
		notifyDataSetChanged();
	}

	public void SetFont2(Typeface font) {
		font2 = font;
		notifyDataSetChanged();
	}

	String label(String id, int position) {
		List<?> l = id.equals("text") ? texts : id.equals("number") ? numbers : buttons;
		return String.valueOf(l.get(position));
	}

	public int getCount() {
		return texts.size();
	}

	public Object getItem(int position) {
		return texts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(parent.getContext());
		TextView text = new TextView(parent.getContext());
		text.setTag("text");
		text.setText(label("text", position));
		text.setGravity(Gravity.RIGHT);
		text.setTypeface(font1);
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView number = new TextView(parent.getContext());
		number.setTag("number");
		number.setText(label("number", position));
		number.setTypeface(font2);
		number.setPadding(16, 0, 16, 0);
		row.addView(number);
		return row;
	}
}
