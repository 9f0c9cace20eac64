package ir.talrolor.cars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.InquiryServer;

/** Plays the host's part under Robolectric: starts the app as a new process, creates the activities and services it starts, answers its dialogs, and runs the server stand-in. */
public class AppHost {
	public final InquiryServer server;
	public final List<Intent> outside = new ArrayList<Intent>();
	public final List<String> dialogs = new ArrayList<String>();
	private final List<Predicate<Dialog>> answers = new ArrayList<Predicate<Dialog>>();
	private final List<String> unanswered = new ArrayList<String>();
	private final List<Dialog> answered = new ArrayList<Dialog>();
	private final HashMap<Dialog, Long> seen = new HashMap<Dialog, Long>();
	private volatile boolean stopped;
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	private final HashMap<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	public AppHost(String records) throws Exception {
		this(write(records));
	}

	public AppHost(Path records) throws Exception {
		newProcess();
		server = new InquiryServer(records).useAsProxy();
		final Handler handler = new Handler(Looper.getMainLooper());
		Thread hand = new Thread(() -> {
			while (!stopped) {
				handler.post(this::look);
				sleep(10);
			}
		});
		hand.setDaemon(true);
		hand.start();
	}

	private static Path write(String records) throws Exception {
		Path p = Files.createTempFile("records", ".txt");
		Files.write(p, records.getBytes(StandardCharsets.UTF_8));
		return p;
	}

	/** The modules' state is static: a new process starts with it as the class files give it. */
	private static void newProcess() throws Exception {
		List<String> names = Arrays.asList("mostCurrent", "processBA", "previousOne", "isFirst", "afterFirstLayout", "processGlobalsRun",
				"applicationContext", "currentActivity", "progress", "paid");
		for (Class<?> c : new Class<?>[] {main.class, fehrest.class, govahi.class, tasadof.class, nerkh.class, zaman.class, update.class, starter.class,
				anywheresoftware.b4a.BA.class, anywheresoftware.b4a.keywords.Common.class, anywheresoftware.b4a.inappbilling3.EtechInApp.class})
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && names.contains(f.getName())) {
					f.setAccessible(true);
					f.set(null, f.getName().equals("isFirst") ? (Object) true : f.getType() == boolean.class ? (Object) false : null);
				}
	}

	/** Ends the host; fails when a dialog was left without an answer. */
	public void stop() {
		// a download still on its way would answer into the next test's start: let it answer here
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("httpjob"))
				try {
					t.join();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
		settle();
		stopped = true;
		server.stop();
		if (!unanswered.isEmpty())
			throw new AssertionError("dialogs nobody answered: " + unanswered);
	}

	public main launch() {
		activities.add(Robolectric.buildActivity(main.class).setup());
		waitUntil(() -> main.mostCurrent != null && main.mostCurrent._activity != null);
		return main.mostCurrent;
	}

	/** Waits until main is back on top, ready, and the page that sent it there is closed. */
	public void atMain() {
		waitUntil(() -> current() instanceof main && activities.size() == 1 && main.mostCurrent != null && main.mostCurrent._activity != null);
	}

	/** Runs what is due on the main looper, then creates what the app started and ends what it finished. */
	public void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent i;
		while ((i = app.getNextStoppedService()) != null) {
			ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
			if (s != null)
				s.destroy();
		}
		while ((i = app.getNextStartedService()) != null) {
			String name = i.getComponent().getClassName();
			ServiceController<? extends Service> s = services.get(name);
			if (s == null) {
				s = Robolectric.buildService(load(name).asSubclass(Service.class), i).create();
				services.put(name, s);
			}
			s.startCommand(0, 1);
		}
		for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(activities))
			if (c.get().isFinishing()) {
				c.pause().stop().destroy();
				activities.remove(c);
			}
		while ((i = app.getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getPackageName().equals("ir.talrolor.cars"))
				activities.add(Robolectric.buildActivity(load(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
			else
				outside.add(i);
		}
	}

	private static Class<?> load(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public void waitUntil(BooleanSupplier done) {
		for (int n = 0; n < 1500; n++) {
			step();
			if (done.getAsBoolean())
				return;
			sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Lets the app run for a while (downloads, posted events). */
	public void settle() {
		for (int n = 0; n < 30; n++) {
			step();
			sleep(10);
		}
	}

	private static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The activity on top, or null when the app has none open. */
	public Activity current() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	public View view(String tag) {
		return current().getWindow().getDecorView().findViewWithTag(tag);
	}

	public String text(String tag) {
		return ((TextView) view(tag)).getText().toString();
	}

	public boolean shown(String tag) {
		View v = view(tag);
		return v != null && v.isShown();
	}

	public void tap(String tag) {
		view(tag).performClick();
		step();
	}

	public void type(String tag, String text) {
		((TextView) view(tag)).setText(text);
		step();
	}

	public void enter(String tag) {
		((TextView) view(tag)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		step();
	}

	/** Picks the suggestion at that position, as a tap on the drop-down list does. */
	public void pick(String tag, int position) {
		AutoCompleteTextView v = (AutoCompleteTextView) view(tag);
		v.getOnItemClickListener().onItemClick(null, v, position, position);
		step();
	}

	public void key(int keyCode) {
		current().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		step();
	}

	/** Answers the next dialog that opens with that button (AlertDialog.BUTTON_*), or with Back (0). */
	public void answer(final int which) {
		answer(which, null);
	}

	/** As answer(which), typing the text into the dialog's text field first. */
	public void answer(final int which, final String input) {
		answer(which, input, null);
	}

	/** As answer(which, input), running first (the test's change to the world while the dialog is open) before the button is pressed. */
	public void answer(final int which, final String input, final Runnable first) {
		final int before = ShadowDialog.getShownDialogs().size();
		answers.add(d -> {
			if (ShadowDialog.getShownDialogs().indexOf(d) < before)
				return false;
			dialogs.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
			if (first != null)
				first.run();
			if (input != null)
				find((ViewGroup) d.getWindow().getDecorView(), EditText.class).setText(input);
			if (which == 0)
				d.cancel();
			else
				((AlertDialog) d).getButton(which).performClick();
			return true;
		});
	}

	/**
	 * The host's hand, a look at the open dialogs posted to the main looper every 10 ms by a helper thread (one look at a time, so the
	 * app's own delayed messages still run while no dialog is open): it gives each new dialog the oldest answer waiting, and closes with
	 * Back one nobody answers within 5 s, so the test fails instead of waiting forever (stop() names it).
	 */
	private void look() {
		for (Dialog d : new ArrayList<Dialog>(ShadowDialog.getShownDialogs()))
			if (d.isShowing() && !(d instanceof ProgressDialog) && !answered.contains(d)) {
				if (!answers.isEmpty() && answers.get(0).test(d)) {
					answers.remove(0);
					answered.add(d);
				} else if (System.currentTimeMillis() - seen.computeIfAbsent(d, x -> System.currentTimeMillis()) > 5000) {
					unanswered.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
					d.cancel();
				}
			}
	}

	private static <T extends View> T find(ViewGroup g, Class<T> cls) {
		for (int n = 0; n < g.getChildCount(); n++) {
			View v = g.getChildAt(n);
			T found = cls.isInstance(v) ? cls.cast(v) : v instanceof ViewGroup ? find((ViewGroup) v, cls) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** The tag and text of every view the user can see, in drawing order. */
	public List<String> screen() {
		List<String> out = new ArrayList<String>();
		collect(current().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown())
			return;
		if (v.getTag() instanceof String)
			out.add(v.getTag() + (v instanceof TextView ? ": " + ((TextView) v).getText() : ""));
		if (v instanceof ViewGroup)
			for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++)
				collect(((ViewGroup) v).getChildAt(n), out);
	}

	/** Installs an outside app (Bazaar, the scanner), as the user would. */
	public static void install(String packageName) {
		PackageInfo p = new PackageInfo();
		p.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** A file in the app's internal folder (File.DirInternal). */
	public static java.io.File file(String name) {
		return new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	/** The text of the view with that tag ("text", "number", "button") in the list's row at that position, as its adapter draws it. */
	public static String cell(ListView list, int position, String tag) {
		return ((TextView) row(list, position).findViewWithTag(tag)).getText().toString();
	}

	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
