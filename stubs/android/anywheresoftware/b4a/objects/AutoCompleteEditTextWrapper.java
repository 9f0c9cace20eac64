// Stand-in for the B4A runtime's AutoCompleteEditTextWrapper: a text field with suggestions and
// the events <eventname>_enterpressed, _itemclick(item) and _textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class AutoCompleteEditTextWrapper extends TextViewWrapper<AutoCompleteTextView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final AutoCompleteTextView v = getObject();
		v.setSingleLine(true);
		v.setImeOptions(EditorInfo.IME_ACTION_DONE);
		v.setOnEditorActionListener((x, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				ba.raiseEvent(v, eventName + "_enterpressed");
				return true;
			}
			return false;
		});
		v.setOnItemClickListener((parent, view, position, id) ->
				ba.raiseEvent(v, eventName + "_itemclick", String.valueOf(v.getAdapter().getItem(position))));
		v.addTextChangedListener(new TextWatcher() {
			private String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ba.raiseEvent(v, eventName + "_textchanged", old, s.toString());
			}
		});
	}

	public void SetItems(BA ba, List items) {
		ArrayAdapter<Object> a = new ArrayAdapter<Object>(getObject().getContext(), android.R.layout.simple_dropdown_item_1line, items.getObject());
		getObject().setAdapter(a);
		getObject().setThreshold(1);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(position);
	}
}
