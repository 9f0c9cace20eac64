/*
 * Drives the app through AppHost as a user would: a vehicle id is entered on main, the accidents
 * page opens, and the test checks the rows, the count and the purchase cover. The server answers
 * from the RECORDS lines. Each test gets a fresh host in start and ends in end, which fails if any
 * dialog was left unanswered. accidents waits for the count before the list is read, and rows
 * renders each row through the adapter as "text | number".
 */
package ir.talrolor.cars;

import static ir.talrolor.cars.AppHost.cell;
import static ir.talrolor.cars.AppHost.file;
import static ir.talrolor.cars.AppHost.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.inappbilling3.EtechInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The accidents page (tasadof): job 6 and job 4 on tasadof, driven from main as a user does. */
@RunWith(RobolectricTestRunner.class)
public class AccidentsTest {
	static final String VIN = "NAAM01CA5KK123456";
	static final String RECORDS = "version\t1.0\ndate\t1403/09/20\n"
			+ "accident\tNAAM01CA5KK123456\t1402/11/05\t1402/11/05 - 14:30\tتهران\tآزادراه همت\tجرحی\tسواری\tسفید\tعدم توجه به جلو\tمقصر\n"
			+ "accident\tNAAM01CA5KK123456\t1401/03/20\t1401/03/20 - 08:15\tکرج\tبلوار ارم\tخسارتی\tوانت\tمشکی\tتغییر مسیر ناگهانی\tزیان دیده\n";
	/**
	 * Each row keeps fields 3, 5, 6, 8, 9 and 10 of its record, counting the leading word as field
	 * 0, with two of them behind a label. Each row ends with its position, counting from 1.
	 */
	static final List<String> ROWS = Arrays.asList(
			"1402/11/05 - 14:30\nآزادراه همت\nجرحی\nرنگ خودرو: سفید\nعلت تامه: عدم توجه به جلو\nمقصر | 1",
			"1401/03/20 - 08:15\nبلوار ارم\nخسارتی\nرنگ خودرو: مشکی\nعلت تامه: تغییر مسیر ناگهانی\nزیان دیده | 2");
	/**
	 * Views that hide the list until the purchase is made; cover checks each one against the
	 * list's own visibility.
	 */
	static final String[] COVER = {"hide", "matn1", "button1", "adad"};
	AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost(RECORDS);
	}

	@After
	public void end() {
		host.stop();
	}

	/** Waits for tasadof to count the accidents, and gives the list. */
	ListView accidents() {
		// The count label filling in marks the end of loading; reading the list before that could
		// find it empty.
		host.waitUntil(() -> host.current() instanceof tasadof && host.view("adad") != null && !host.text("adad").isEmpty());
		return (ListView) tasadof.mostCurrent._listview.getObject();
	}

	/** Each row as its text and number. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int n = 0; n < list.getAdapter().getCount(); n++)
			rows.add(cell(list, n, "text") + " | " + cell(list, n, "number"));
		return rows;
	}

	/** The cover over the list, and the list under it. */
	void cover(boolean shown, ListView list) {
		for (String tag : COVER)
			assertEquals(tag, shown, host.shown(tag));
		assertEquals(!shown, list.isShown());
	}

	@Test
	public void vinInAnyCaseByButtonEnterOrSuggestionListsEachAccident() throws Exception {
		// A kharid.txt holding yes marks the purchase as made, so this test expects the cover to
		// be hidden.
		Files.write(file("kharid.txt").toPath(), "yes".getBytes());
		host.launch();
		// The id is typed in lower case, and the page is still expected to show it in upper case
		// in label1.
		host.type("tasa", VIN.toLowerCase());
		host.tap("btntasa");
		ListView list = accidents();
		assertEquals(VIN, host.text("label1"));
		assertEquals(ROWS, rows(list));
		assertEquals("2", host.text("adad"));
		cover(false, list);

		// The same id is then entered with the done action and picked from the suggestions.
		// listtas.txt must hold it only once after all three lookups.
		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.enter("tasa");
		assertEquals(ROWS, rows(accidents()));

		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.pick("tasa", 0);
		assertEquals(ROWS, rows(accidents()));
		assertEquals(Arrays.asList(VIN), Files.readAllLines(file("listtas.txt").toPath()));
	}

	@Test
	public void unknownVinSaysNoAccidentsAndGoesBack() {
		host.launch();
		host.type("tasa", "NAAM01CA5KK654321");
		// The answer is queued before the tap because the dialog opens during the tap.
		host.answer(AlertDialog.BUTTON_POSITIVE);
		host.tap("btntasa");
		host.atMain();
		assertTrue(host.dialogs.get(0).startsWith("اطلاعات تصادفی برای شما یافت نشد"));
	}

	@Test
	public void failedDownloadRetriesTheVinPageReadsItTheSecondWayOrGoesBack() {
		AtomicBoolean answering = new AtomicBoolean(true);
		// Before each server answer, checks that the main looper still runs a posted message
		// within 1 s. A single failure leaves answering false from then on.
		host.server.beforeAnswer(() -> {
			CountDownLatch ran = new CountDownLatch(1);
			BA.handler.post(ran::countDown);
			try {
				answering.compareAndSet(true, ran.await(1, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				answering.set(false);
			}
		});
		host.launch();
		host.type("tasa", VIN);
		// The positive button and then the negative button each lead to the list. The server is
		// brought back up while the dialog is open.
		for (int answer : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			host.server.setDown(true);
			host.answer(answer, null, () -> host.server.setDown(false));
			host.tap("btntasa");
			assertEquals(ROWS, rows(accidents()));
			host.key(KeyEvent.KEYCODE_BACK);
			host.atMain();
		}
		// Answering with Back (0) gives up and returns to main. The third recorded dialog must
		// carry the error text.
		host.server.setDown(true);
		host.answer(0);
		host.tap("btntasa");
		host.atMain();
		assertEquals(3, host.dialogs.size());
		assertTrue(host.dialogs.get(2).startsWith("خطایی رخ داده"));
		assertTrue("the screen runs its messages while a page is on its way", answering.get());
	}

	@Test
	public void buyingUnpaidKeepsTheCoverPaidShowsTheList() {
		// The store package is installed before launch. The first purchase still fails, which must
		// leave the cover in place and create no kharid.txt.
		install("com.farsitel.bazaar");
		host.launch();
		host.type("tasa", VIN);
		host.tap("btntasa");
		ListView list = accidents();
		cover(true, list);
		host.tap("button1");
		// One more step runs what the tap posted before the toast and the cover are checked.
		host.step();
		assertEquals("متاسفانه خرید ناموفق بود", ShadowToast.getTextOfLatestToast());
		cover(true, list);
		assertFalse(file("kharid.txt").exists());

		EtechInApp.setPaidForTest(true);
		host.tap("button1");
		host.step();
		assertTrue(file("kharid.txt").exists());
		cover(false, list);
	}
}
