// Stand-in for the B4A runtime's Msgbox: modal dialogs that wait for their answer in a nested
// loop over the main looper's queue.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing = false;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Shows the dialog and runs the main looper's messages until the dialog is closed. */
	public static void showAndWait(Dialog d) {
		final boolean[] closed = new boolean[1];
		d.setOnDismissListener(x -> closed[0] = true);
		open.add(d);
		d.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue q = Looper.myQueue();
			while (!closed[0]) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			open.remove(d);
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
