// Stand-in for the ARIA list library's adapter with a button: each row also has a button with
// its text (one with no text shows the word for paying), whose tap raises the list's
// <eventname>_buttonclicked(text, position).
package aria.gp.listview.array.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;

import java.util.List;

public class AriaAdapterWithButton extends AriaAdapter {
	public AriaAdapterWithButton Initialize(BA ba, String itemLayout, List<?> texts, List<?> numbers, List<?> extras, List<?> buttons) {
		Initialize(ba, itemLayout, texts, numbers, extras);
		this.buttons = buttons;
		return this;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) super.getView(position, convertView, parent);
		row.setBaselineAligned(false);
		final Button button = new Button(parent.getContext());
		button.setTag("button");
		button.setText(label("button", position));
		button.setHint("پرداخت");
		button.setHintTextColor(button.getTextColors());
		button.setTypeface(font1);
		button.setOnClickListener(v -> list.ba.raiseEvent(v, list.eventName + "_buttonclicked", button.getText().toString(), position));
		row.addView(button, 0);
		return row;
	}
}
