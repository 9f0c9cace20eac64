package ir.talrolor.cars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

/**
 * The app's start: launches main under Robolectric with the server stand-in answering (records
 * from -Drecords, default stubs/server/records.txt), plays the host's part, runs the user's steps
 * from -Dsteps (separated by ";") and prints what the screen shows after each.
 * Steps: type TAG TEXT | tap TAG | enter TAG | pick TAG N | key back|menu |
 * answer positive|neutral|negative|back [TEXT] (for the next dialog) | install PACKAGE | scan TEXT | wait
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppHost host = new AppHost(Paths.get(System.getProperty("records", "stubs/server/records.txt")));
		try {
			host.launch();
			host.settle();
			show(host, "start");
			for (String step : System.getProperty("steps", "").split(";")) {
				String[] w = step.trim().split(" ", 3);
				if (w[0].isEmpty())
					continue;
				switch (w[0]) {
					case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
					case "tap": host.tap(w[1]); break;
					case "enter": host.enter(w[1]); break;
					case "pick": host.pick(w[1], Integer.parseInt(w[2])); break;
					case "key": host.key(w[1].equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK); break;
					case "answer":
						int b = w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : w[1].equals("neutral") ? AlertDialog.BUTTON_NEUTRAL
								: w[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : 0;
						host.answer(b, w.length > 2 ? w[2] : null);
						break;
					case "install":
						AppHost.install(w[1]);
						break;
					case "scan":
						Activity a = host.current();
						Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
						shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", w[1]).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
						break;
					case "wait": break;
					default: throw new IllegalArgumentException(step);
				}
				host.settle();
				show(host, step.trim());
			}
		} finally {
			host.stop();
		}
	}

	private static void show(AppHost host, String step) {
		System.out.println("> " + step);
		Activity a = host.current();
		System.out.println("  page: " + (a == null ? "(the app is closed)" : a.getClass().getSimpleName()));
		for (String d : host.dialogs)
			System.out.println("  dialog: " + d.replace("\n", " "));
		host.dialogs.clear();
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		for (Intent i : host.outside)
			System.out.println("  started: " + i + (i.getExtras() != null ? " " + i.getExtras() : ""));
		host.outside.clear();
		if (a != null) {
			List<String> screen = host.screen();
			for (String line : screen)
				System.out.println("  " + line.replace("\n", " / "));
		}
	}
}
