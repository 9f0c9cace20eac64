/*
 * Covers the side drawer entries (share, support mail, price page, SMS inquiry) and what Back does
 * on main. Intents the app starts land in host.outside and are compared as text built by
 * describe(). The exit behaviour depends on main._exitpromptenabled and on the files exit.txt and
 * exitok.txt, so backPrompts resets all three before each case. Dialog answers are queued before
 * the step that raises them.
 */
package ir.talrolor.cars;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 10 (side menu, price page, SMS inquiry) and 11 (leaving the app). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * describe() output: a chooser with no data wrapping a SEND aimed at the Telegram package.
	 */
	static final String SHARE = Intent.ACTION_CHOOSER + " null " + Intent.ACTION_SEND + " org.telegram.messenger", TELEGRAM = "برنامه را از طریق تلگرام به دوستان خود ارسال کنید",
			SHARE_PROMPT = "با به اشتراک گذاری برنامه", REVIEW_PROMPT = "خوشحال میشیم نظرتون رو بدونیم", DOUBLE_TAP = "برای خروج دوباره کلیک کنید";
	AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost("");
	}

	@After
	public void end() {
		host.stop();
	}

	private static String describe(Intent i) {
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
		// Gives action and data, plus the action and package of a wrapped EXTRA_INTENT when there
		// is one.
		return i.getAction() + " " + i.getData() + (inner == null ? "" : " " + inner.getAction() + " " + inner.getPackage());
	}

	private Intent last() {
		return host.outside.get(host.outside.size() - 1);
	}

	private void back() {
		host.key(KeyEvent.KEYCODE_BACK);
	}

	@Test
	public void sideMenu() throws Exception {
		host.launch();
		host.tap("btnshow");
		host.tap("l3");
		assertFalse(host.shown("l3"));
		assertEquals(TELEGRAM, ShadowToast.getTextOfLatestToast());
		assertEquals(SHARE, describe(last()));
		host.key(KeyEvent.KEYCODE_MENU);
		host.tap("l4");
		assertFalse(host.shown("l4"));
		String version = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("ir.talrolor.cars", 0).versionName;
		// The subject joins the SDK level and the installed versionName, for example "-28-1.0"
		// after the title.
		assertEquals("پشتیبانی لیست خلافی-" + Build.VERSION.SDK_INT + "-" + version, last().getStringExtra(Intent.EXTRA_SUBJECT));
		host.tap("btnshow");
		host.tap("l5");
		host.waitUntil(() -> host.current() instanceof nerkh && host.shown("imageview1"));
		back();
		host.waitUntil(() -> host.current() instanceof main && host.view("l6") != null);
		host.tap("btnshow");
		host.answer(BUTTON_POSITIVE);
		// Two answers: the first confirms the info dialog, the second submits 12345678 in the
		// input dialog.
		host.answer(BUTTON_POSITIVE, "12345678");
		host.tap("l6");
		assertEquals(Intent.ACTION_VIEW + " sms:+981101202020", describe(last()));
		// The SMS goes to the number in the data with the barcode as #12345678*.
		assertEquals("#12345678*", last().getStringExtra("sms_body"));
	}

	@Test
	public void smsInquiryOnlyForEightDigits() {
		host.launch();
		host.tap("btnshow");
		// Answer 0 dismisses the first dialog; the next round passes it and dismisses the input
		// dialog.
		host.answer(0);
		host.tap("l6");
		host.answer(BUTTON_POSITIVE);
		host.answer(0);
		host.tap("l6");
		for (String wrong : new String[] {"1234567", "123456789"}) {
			host.answer(BUTTON_POSITIVE);
			host.answer(BUTTON_POSITIVE, wrong);
			host.tap("l6");
			assertEquals("شماره بارکد باید 8 رقمی باشد", ShadowToast.getTextOfLatestToast());
		}
		// 1 + 2 + 2 × 2 = 7 dialogs, and no SMS intent is started for any of them.
		assertEquals(7, host.dialogs.size());
		assertTrue(host.outside.isEmpty());
	}

	/** First leave: the share prompt, dismissed, exits; from then on Back twice within two seconds closes the app. */
	@Test
	public void leaving() throws Exception {
		host.launch();
		host.answer(0);
		back();
		// First Back on main shows the share prompt; dismissing it creates exitok.txt and closes
		// the app.
		assertTrue(host.dialogs.get(0).startsWith(SHARE_PROMPT));
		assertTrue(AppHost.file("exitok.txt").exists());
		assertNull(host.current());
		host.launch();
		back();
		assertEquals(DOUBLE_TAP, ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		// After waiting 2.1 s, just past the two-second window, the next Back only toasts again
		// instead of exiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertTrue(host.current() instanceof main);
		// A second Back straight after the toast closes the app; only the first launch showed a
		// dialog.
		back();
		assertNull(host.current());
		assertEquals(1, host.dialogs.size());
	}

	@Test
	public void backFirstClosesHelpOrDrawer() throws Exception {
		// exitok.txt present means Back gives no prompt; here Back must close help, then the
		// drawer, with no exit toast.
		AppHost.file("exitok.txt").createNewFile();
		host.launch();
		host.tap("pic");
		assertTrue(host.shown("imageview1"));
		back();
		assertFalse(host.shown("imageview1") || host.shown("label1"));
		host.tap("btnshow");
		assertTrue(host.shown("l3"));
		back();
		assertFalse(host.shown("l3"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof main);
	}

	/** Each branch of the prompts Back shows on main, by _exitpromptenabled, exit.txt and exitok.txt. */
	@Test
	public void backPrompts() throws Exception {
		String review = Intent.ACTION_EDIT + " bazaar://details?id=ir.talrolor.cars";
		Object[][] cases = { // prompt enabled, file before, answer, prompt, files after, intent started
				{false, "", BUTTON_POSITIVE, SHARE_PROMPT, "exitok.txt", SHARE},
				{true, "", BUTTON_POSITIVE, REVIEW_PROMPT, "exit.txt", review},
				{true, "", BUTTON_NEGATIVE, REVIEW_PROMPT, "exitok.txt", SHARE},
				{true, "", 0, REVIEW_PROMPT, "exit.txt", ""},
				{true, "exit.txt", BUTTON_POSITIVE, SHARE_PROMPT, "exit.txt exitok.txt", SHARE},
				{true, "exit.txt", 0, SHARE_PROMPT, "exit.txt exitok.txt", ""},
				{true, "exitok.txt", null, null, "exitok.txt", ""}};
		for (Object[] c : cases) {
			AppHost.file("exit.txt").delete();
			AppHost.file("exitok.txt").delete();
			if (!c[1].equals(""))
				AppHost.file((String) c[1]).createNewFile();
			host.outside.clear();
			host.dialogs.clear();
			ShadowToast.reset();
			host.launch();
			// Set after launch so that it decides what the Back below shows.
			main._exitpromptenabled = (Boolean) c[0];
			if (c[2] != null)
				host.answer((Integer) c[2]);
			back();
			String files = ((AppHost.file("exit.txt").exists() ? "exit.txt " : "") + (AppHost.file("exitok.txt").exists() ? "exitok.txt" : "")).trim();
			String started = host.outside.isEmpty() ? "" : describe(last());
			// Only the prompt's opening text is compared, the dialog's first characters; without a
			// prompt the toast is read instead.
			String said = c[3] == null ? ShadowToast.getTextOfLatestToast() : host.dialogs.get(0).substring(0, ((String) c[3]).length());
			assertEquals(c[3] == null ? DOUBLE_TAP : c[3], said);
			assertEquals(c[4] + " / " + c[5], files + " / " + started);
			// The app stays open only in the case that just toasts; every prompt case closes it.
			assertEquals(c[3] == null, host.current() != null);
		}
	}
}
