// Stand-in for the Dialogs library's InputDialog: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int inputType = 1;
	private String input = "";
	private String hint = "";

	public void setInputType(int type) {
		inputType = type;
	}

	public void setInput(String text) {
		input = text;
	}

	public String getInput() {
		return input;
	}

	public void setHint(String text) {
		hint = text;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		final EditText field = new EditText(ba.activity);
		field.setInputType(inputType);
		field.setHint(hint);
		field.setText(input);
		// The icon argument is never used in this stub, while the Dialogs library shows it in the
		// dialog's title.
		int result = Msgbox.ask(new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title).setView(field), positive, cancel, negative);
		input = field.getText().toString();
		return result;
	}
}
