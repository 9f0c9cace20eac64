/*
 * Checks the launcher activity (main) at start and on its own controls: the served version and
 * date, suggestion lists read from saved files, layout, the side drawer, the update button, input
 * length rules and help. Each test builds its own AppHost, since the records served decide what
 * start shows, and end() stops it. write() seeds app files before launch so main reads them at
 * start.
 */
package ir.talrolor.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import co.ronash.pushe.wrapper.PusheWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	AppHost host;

	@After
	public void end() {
		host.stop();
	}

	private static void write(String name, String text) throws Exception {
		Files.write(AppHost.file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void openTheApp() throws Exception {
		host = new AppHost("version\t1.1\ndate\t1403/09/20\n");
		write("listkh.txt", "12345678\n");
		write("listnom.txt", "1234567890\n");
		write("listtas.txt", "NAAM01CA5KK123456\n");
		// Installed here so that main starts with that package present on the device.
		AppHost.install("com.google.android.gms");
		host.launch();
		host.waitUntil(() -> host.text("date").endsWith("1403/09/20") && host.shown("button3"));
		// The server's version is saved to update.txt as given.
		assertEquals("1.1", new String(Files.readAllBytes(AppHost.file("update.txt").toPath()), StandardCharsets.UTF_8));
		// Each search field offers the first line of its saved file as its first suggestion.
		assertEquals("12345678", ((AutoCompleteTextView) host.view("number")).getAdapter().getItem(0));
		assertEquals("1234567890", ((AutoCompleteTextView) host.view("nomre")).getAdapter().getItem(0));
		assertEquals("NAAM01CA5KK123456", ((AutoCompleteTextView) host.view("tasa")).getAdapter().getItem(0));
		assertNotEquals(Typeface.DEFAULT, ((TextView) host.view("btn")).getTypeface());
		assertTrue(PusheWrapper.initialized);
		int width = main.mostCurrent._contentpanel.getWidth();
		// btn is placed at 23% of the content width, cut to an int: a width of 1000 gives a left
		// of 230.
		assertEquals((int) (0.23 * width), main.mostCurrent._btn.getLeft());
		assertFalse(host.shown("l3"));
		host.tap("btnshow");
		assertTrue(host.shown("l3"));
		// Back first closes the open drawer and leaves main running.
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(host.shown("l3"));
		assertTrue(host.current() instanceof main);
		// The menu key also opens the drawer, shown by l6.
		host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(host.shown("l6"));
	}

	@Test
	public void theDateLineShowsAgainBackFromAPage() throws Exception {
		host = new AppHost("date\t1403/09/20\n");
		host.launch();
		host.waitUntil(() -> host.text("date").endsWith("1403/09/20"));
		host.tap("btnshow");
		host.tap("l5");
		host.waitUntil(() -> host.current() instanceof nerkh && nerkh.mostCurrent._activity != null);
		host.key(KeyEvent.KEYCODE_BACK);
		// Back from nerkh must show main with the date line again.
		host.waitUntil(() -> host.current() instanceof main && main.mostCurrent._activity != null && host.text("date").endsWith("1403/09/20"));
	}

	@Test
	public void theInstalledVersionHidesTheUpdateButton() throws Exception {
		host = new AppHost("version\t1.0\n");
		write("update.txt", "1.0");
		host.launch();
		// A saved update.txt equal to the installed version is deleted as soon as main starts, and
		// the update button stays hidden.
		assertFalse(AppHost.file("update.txt").exists());
		host.settle();
		assertFalse(host.shown("button3"));
		assertFalse(AppHost.file("update.txt").exists());
	}

	@Test
	public void aSavedNewerVersionShowsTheUpdateButtonWithTheServerDown() throws Exception {
		host = new AppHost("version\t1.1\ndate\t1403/09/20\n");
		host.server.setDown(true);
		write("update.txt", "1.1");
		host.launch();
		host.settle();
		// With the server down, a saved newer version still shows the update button, while the
		// date stays empty and zaman._datevalid is false.
		assertTrue(host.shown("button3"));
		assertEquals("", host.text("date"));
		assertFalse(zaman._datevalid);
	}

	@Test
	public void updateTheApp() throws Exception {
		host = new AppHost("version\t1.1\n");
		host.launch();
		host.waitUntil(() -> host.shown("button3"));
		host.tap("button3");
		Intent i = host.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// The update button opens the store page for the app's own package.
		assertEquals("bazaar://details?id=ir.talrolor.cars", i.getDataString());
	}

	@Test
	public void inputLengthRules() throws Exception {
		host = new AppHost("");
		host.launch();
		host.type("number", "123456789");
		host.type("nomre", "12345678901");
		host.type("tasa", "NAAM01CA5KK1234567");
		// Typing past the limits is cut to 8, 10 and 17 characters.
		assertEquals("12345678", host.text("number"));
		assertEquals("1234567890", host.text("nomre"));
		assertEquals("NAAM01CA5KK123456", host.text("tasa"));
		host.type("number", "1234567");
		host.tap("btn");
		assertEquals("شماره بارکد خودرو باید 8 رقمی باشد", ShadowToast.getTextOfLatestToast());
		host.type("nomre", "123456789");
		host.enter("nomre");
		assertEquals("شماره گواهینامه باید 10 رقمی باشد", ShadowToast.getTextOfLatestToast());
		host.type("tasa", "NAAM01CA5KK12345");
		host.tap("btntasa");
		assertEquals("شماره VIN  باید 17 رقمی باشد", ShadowToast.getTextOfLatestToast());
		// A too-short entry only toasts; main stays open and is not finishing.
		assertTrue(host.current() instanceof main);
		assertFalse(host.current().isFinishing());
	}

	@Test
	public void help() throws Exception {
		host = new AppHost("");
		host.launch();
		host.tap("pic");
		// pic and pic2 both show the help picture with its label; it closes by tapping either view
		// or by Back.
		assertTrue(host.shown("imageview1") && host.shown("label1"));
		host.tap("imageview1");
		assertFalse(host.shown("imageview1") || host.shown("label1"));
		host.tap("pic2");
		host.tap("label1");
		assertFalse(host.shown("imageview1") || host.shown("label1"));
		host.tap("pic");
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(host.shown("imageview1") || host.shown("label1"));
		assertTrue(host.dialogs.isEmpty());
		host.answer(AlertDialog.BUTTON_POSITIVE);
		host.tap("button2");
		// button2 shows an info dialog; no dialog is raised by the help steps before it.
		assertTrue(host.dialogs.get(0).startsWith("اطلاعات خلافی ها هر 14 روز"));
		assertTrue(host.current() instanceof main);
	}
}
