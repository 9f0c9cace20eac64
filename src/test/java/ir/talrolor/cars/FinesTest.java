/*
 * Drives the fines page (fehrest) through the launcher activity the way a user would, against
 * records that AppHost serves for the run. Each test gets a fresh AppHost in start() and must
 * release it in end(), because it also owns the saved files checked here (listkh.txt, kharid.txt).
 * openFines() and fines() are the shared path: type a barcode, trigger the lookup, then block
 * until fehrest has filled its labels and read its list. The tests cover listing, download
 * failure, help, paying by dialled code, the purchase cover and the barcode scanner.
 */
package ir.talrolor.cars;

import static ir.talrolor.cars.AppHost.cell;
import static ir.talrolor.cars.AppHost.file;
import static ir.talrolor.cars.AppHost.install;
import static ir.talrolor.cars.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import anywheresoftware.b4a.inappbilling3.EtechInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;

/** The fines page (fehrest): jobs 2, 3, 4 on fehrest and 7 (the scanner), driven from main as a user does. */
@RunWith(RobolectricTestRunner.class)
public class FinesTest {
	static final String BARCODE = "12345678";
	/**
	 * Tab-separated fine record whose fields 3 to 8 (description, date-time, amount, place,
	 * source, state) come back one per line in the list cell, amount grouped as 1,000,000. The
	 * plate field is split on screen into "22" and "365ب45". Test 149 expects the dial string to
	 * put the last field ahead of the payment id.
	 */
	static final String RED_LIGHT = "fine\t12345678\tعبور از چراغ قرمز\t1403/08/14 - 10:25\t1000000\tتهران - خیابان آزادی\tدوربین\tثبت شده\tنوع خودرو: سواری\tرنگ: سفید\t22ــ 365ب45\t105007600123\t1234567800123\n";
	// the red light fine comes twice (a repeated record); the parking fine has no payment id
	static final String RECORDS = "version\t1.0\ndate\t1403/09/20\n" + RED_LIGHT + RED_LIGHT
			+ "fine\t12345678\tتوقف ممنوع\t1403/07/02 - 18:40\t500000\tتهران - میدان ونک\tپلیس\tثبت شده\tنوع خودرو: سواری\tرنگ: سفید\t22ــ 365ب45\t\t1234567800456\n";
	/**
	 * Button text of a row whose payment id is empty; a payable row shows an empty button text
	 * instead.
	 */
	static final String NOT_PAYABLE = "قابل پرداخت نیست";
	/**
	 * Views that hide the list until the purchase succeeds; cover() checks all of them together.
	 */
	static final String[] COVER = {"hide", "matn1", "button1", "button2"};
	AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost(RECORDS);
	}

	@After
	public void end() {
		host.stop();
	}

	/** Launches the app and asks for the fines of BARCODE with btn. */
	ListView openFines() {
		host.launch();
		host.type("number", BARCODE);
		host.tap("btn");
		return fines();
	}

	/** Waits for fehrest to show its list, and gives the list. */
	ListView fines() {
		// The count label only gets text once fehrest has its data, so the list read next is
		// filled; mostCurrent gives the newest fehrest instance.
		host.waitUntil(() -> host.current() instanceof fehrest && host.view("tedadkol") != null && !host.text("tedadkol").isEmpty());
		return (ListView) fehrest.mostCurrent._listview.getObject();
	}

	void cover(boolean shown) {
		// The tag is the failure message, so a failing check names the view that broke the rule.
		for (String tag : COVER)
			assertEquals(tag, shown, host.shown(tag));
	}

	@Test
	public void barcodeByButtonEnterOrSuggestionListsEachFineOnce() throws Exception {
		ListView list = openFines();
		// Three fine records give two rows: the repeated red light record is listed once.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("شرح تخلف:عبور از چراغ قرمز\n1403/08/14 - 10:25\nمبلغ به ریال:1,000,000\nمحل تخلف:تهران - خیابان آزادی\nدوربین\nثبت شده",
				cell(list, 0, "text"));
		assertEquals("1", cell(list, 0, "number"));
		assertEquals("", cell(list, 0, "button"));
		assertEquals("شرح تخلف:توقف ممنوع\n1403/07/02 - 18:40\nمبلغ به ریال:500,000\nمحل تخلف:تهران - میدان ونک\nپلیس\nثبت شده",
				cell(list, 1, "text"));
		assertEquals("2", cell(list, 1, "number"));
		assertEquals(NOT_PAYABLE, cell(list, 1, "button"));
		// The sum counts the repeated record once: 1,000,000 + 500,000 = 1,500,000.
		assertEquals("1,500,000", host.text("sum"));
		assertEquals("2", host.text("tedadkol"));
		assertEquals("22", host.text("label3"));
		assertEquals("365ب45", host.text("label2").trim());

		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.type("number", BARCODE);
		host.enter("number");
		assertEquals(2, fines().getAdapter().getCount());

		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.pick("number", 0);
		assertEquals(2, fines().getAdapter().getCount());
		// Three searches for the same barcode leave it saved in listkh.txt only once.
		assertEquals(Arrays.asList(BARCODE), Files.readAllLines(file("listkh.txt").toPath()));
	}

	@Test
	public void unknownBarcodeSaysNoFinesAndGoesBack() {
		host.launch();
		host.type("number", "87654321");
		// Answers are queued before the tap that raises the dialog; a positive answer to the
		// not-found dialog returns to main.
		host.answer(AlertDialog.BUTTON_POSITIVE);
		host.tap("btn");
		host.atMain();
		assertTrue(host.dialogs.get(0).startsWith("اطلاعات تخلف شما یافت نشد"));
	}

	@Test
	public void failedDownloadRetriesOrGoesBack() {
		host.launch();
		host.server.setDown(true);
		host.type("number", BARCODE);
		// The callback brings the server back up, so the retry chosen with the positive answer
		// loads both fines.
		host.answer(AlertDialog.BUTTON_POSITIVE, null, () -> host.server.setDown(false));
		host.tap("btn");
		assertEquals(2, fines().getAdapter().getCount());
		assertTrue(host.dialogs.get(0).startsWith("خطایی رخ داده"));

		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.server.setDown(true);
		// Answer 0 presses no button, as StartApp's "back" does; the app then returns to main, and
		// the two failures leave two dialogs.
		host.answer(0);
		host.tap("btn");
		host.atMain();
		assertEquals(2, host.dialogs.size());
	}

	@Test
	public void helpPictureShowsAndHides() {
		openFines();
		// Four ways to close the help picture: ba, exi, the picture itself, and the Back key
		// (null); Back closes only the picture and leaves fehrest open.
		for (String close : new String[] {"ba", "exi", "imageview1", null}) {
			host.tap("button2");
			assertTrue(host.shown("imageview1") && host.shown("ba") && host.shown("exi"));
			if (close == null)
				host.key(KeyEvent.KEYCODE_BACK);
			else
				host.tap(close);
			assertFalse(host.shown("imageview1") || host.shown("ba") || host.shown("exi"));
		}
		assertTrue(host.current() instanceof fehrest);
		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
	}

	@Test
	public void aFineWithPaymentIdDialsItsCodeOneWithoutCannotBePaid() {
		ListView list = openFines();
		host.answer(AlertDialog.BUTTON_POSITIVE);
		// Row 0 has a payment id; the positive answer confirms the payment dialog, which starts
		// the call.
		row(list, 0).findViewWithTag("button").performClick();
		host.step();
		String message = host.dialogs.get(0);
		assertTrue(message, message.contains("1234567800123") && message.contains("105007600123") && message.contains("1,000,000 ریال"));
		Intent call = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The USSD string is *733*3*3*, the last record field, *, the payment id and an encoded #
		// (%23).
		assertEquals("tel:*733*3*3*1234567800123*105007600123%23", call.getDataString());

		int started = host.outside.size();
		row(list, 1).findViewWithTag("button").performClick();
		host.step();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("شناسه پرداخت"));
		assertEquals(1, host.dialogs.size());
		// A row without a payment id only shows a toast: no new dialog and no started intent.
		assertEquals(started, host.outside.size());
	}

	@Test
	public void withoutBazaarTheCoverStaysAndBuyingSaysSo() {
		openFines();
		// With the store package missing a toast asks for it, the cover stays, and buying ends in
		// an error dialog.
		assertTrue(ShadowToast.showedToast("لطفا بازار را نصب نمایید"));
		cover(true);
		host.answer(AlertDialog.BUTTON_POSITIVE);
		host.tap("button1");
		assertEquals(Arrays.asList("خطایی رخ داد"), host.dialogs);
		cover(true);
	}

	@Test
	public void buyingUnpaidKeepsTheCoverPaidRemovesItForGood() {
		// With the store installed the first buy fails, since EtechInApp is not yet marked paid;
		// kharid.txt is written only after a paid buy.
		install("com.farsitel.bazaar");
		openFines();
		cover(true);
		host.tap("button1");
		host.step();
		assertEquals("متاسفانه خرید ناموفق بود", ShadowToast.getTextOfLatestToast());
		cover(true);
		assertFalse(file("kharid.txt").exists());

		EtechInApp.setPaidForTest(true);
		host.tap("button1");
		host.step();
		assertEquals("تشکر از خرید شما", ShadowToast.getTextOfLatestToast());
		assertTrue(file("kharid.txt").exists());
		cover(false);

		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.tap("btn");
		// A new fehrest opened after the purchase keeps the cover hidden while kharid.txt exists.
		fines();
		cover(false);
	}

	@Test
	public void withoutTheScannerAppButton1OpensItsBazaarPage() {
		host.launch();
		host.tap("button1");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("بارکدخوان را نصب نکرده اید"));
		Intent page = host.outside.get(host.outside.size() - 1);
		// Without the scanner package, button1 opens the store details page for it.
		assertEquals("bazaar://details?id=com.google.zxing.client.android", page.getDataString());
	}

	@Test
	public void aScannedBarcodeFillsNumberAndOpensFines() {
		install("com.google.zxing.client.android");
		Activity main = host.launch();
		host.tap("button1");
		Intent scan = host.outside.get(host.outside.size() - 1);
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		// A cancelled scan leaves the number field empty and shows no toast.
		shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
		host.step();
		assertEquals("", host.text("number"));
		assertNull(ShadowToast.getLatestToast());

		host.tap("button1");
		// A 4-digit result fills the field but shows the 8-digit toast; only an 8-digit result
		// opens the fines.
		shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1234"));
		assertEquals("1234", host.text("number"));
		assertEquals("شماره بارکد خودرو باید 8 رقمی باشد", ShadowToast.getTextOfLatestToast());

		host.tap("button1");
		shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", BARCODE));
		assertEquals(BARCODE, host.text("number"));
		assertEquals(2, fines().getAdapter().getCount());
	}
}
