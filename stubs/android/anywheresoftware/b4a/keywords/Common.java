// Stand-in for the B4A runtime's keywords (Common): constants, toasts, modal dialogs, starting
// activities and services, and the number helpers the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String QUOTE = "\"";
	public static final String CRLF = "\n";
	public static float Density = 1f;
	public static final TypefaceWrapper Typeface = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final File File = null;
	public static WeakReference<Activity> currentActivity;
	private static ProgressDialog progress;

	public static void Log(String text) {
		BA.LogInfo(text);
	}

	public static Object LastException(BA ba) {
		return ba.getLastException();
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.knownWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.knownHeight());
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String NumberFormat(double number, int minInts, int maxFractions) {
		DecimalFormat f = new DecimalFormat();
		f.setMinimumIntegerDigits(minInts);
		f.setMaximumFractionDigits(maxFractions);
		f.setGroupingUsed(true);
		return f.format(number);
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = ba.activity != null ? ba.activity : ba.context;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	/** Runs the sub of an activity module when that activity is the current one. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		try {
			Object current = ((Class<?>) component).getField("mostCurrent").get(null);
			return current == null ? "" : BA.raiseEventIn((Class<?>) component, sub);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Closes the app: its current activity and those below it in the task. */
	public static void ExitApplication() {
		// Only the activities are finished in this stub, while B4A's ExitApplication also ends the
		// process; here the process goes on and static fields keep their values.
		Activity a = currentActivity == null ? null : currentActivity.get();
		if (a != null)
			a.finishAffinity();
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(ba.activity);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** A modal dialog; answers the button pressed, CANCEL when it is closed with Back. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		// The icon argument is never used in this stub, while B4A's Msgbox2 shows it in the
		// dialog's title, and Null gives none.
		return Msgbox.ask(new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title), positive, cancel, negative);
	}
}
