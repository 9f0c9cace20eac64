// Stand-in for the B4A runtime's Msgbox: modal dialogs that wait for their answer in a nested
// loop over the main looper's queue.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing = false;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Adds the buttons whose text is given, shows the dialog and answers the button pressed (DialogResponse), CANCEL when it is closed with Back. */
	public static int ask(AlertDialog.Builder b, String positive, String cancel, String negative) {
		final int[] result = {anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL};
		DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		showAndWait(b.create());
		return result[0];
	}

	/** Shows the dialog and runs the main looper's messages until the dialog is closed. */
	public static void showAndWait(Dialog d) {
		final boolean[] closed = new boolean[1];
		d.setOnDismissListener(x -> closed[0] = true);
		open.add(d);
		d.show();
		try {
			loopUntil(closed);
		} finally {
			open.remove(d);
		}
	}

	/** Runs the main looper's messages until done[0] is set by one of them. */
	public static void loopUntil(boolean[] done) {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue q = Looper.myQueue();
			while (!done[0]) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Closes the open dialogs (the activity is being paused). */
	public static void dismiss(boolean onlyMsgbox) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
	}
}
