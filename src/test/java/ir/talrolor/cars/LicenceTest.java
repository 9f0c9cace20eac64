/*
 * Checks the licence points page (govahi), reached from the launcher activity with 10-digit
 * numbers. The served records give, per number, a points value and a count, including "-" and a
 * non-numeric value. shows() waits for govahi to fill tedad1 and then compares all three labels,
 * and saved() reads the suggestion file listnom.txt that the app keeps. Failure tests take the
 * server down and queue dialog answers before the tap that raises them.
 */
package ir.talrolor.cars;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.StrictMode;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Job 5: licence negative points (govahi). */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
	AppHost host;

	@Before
	public void start() throws Exception {
		// Records: number, points, count. The third has a non-numeric points value, which
		// secondMethodValues expects to show as empty.
		host = new AppHost("licence\t1234567890\t12\t3\nlicence\t2345678901\t-\t0\nlicence\t3456789012\tنامعلوم\t1\n");
	}

	@After
	public void end() {
		host.stop();
	}

	private void shows(String number, String points, String count) {
		host.waitUntil(() -> host.current() instanceof govahi && host.view("tedad1") != null && !host.text("tedad1").isEmpty());
		// All three labels are compared as one list, so a failure shows every value at once.
		assertEquals(Arrays.asList(number, points, count), Arrays.asList(host.text("shomare1"), host.text("manfi1"), host.text("tedad1")));
	}

	private static List<String> saved() throws Exception {
		return Files.readAllLines(AppHost.file("listnom.txt").toPath());
	}

	@Test
	public void licencePointsByButtonEnterOrSuggestion() throws Exception {
		host.launch();
		host.type("nomre", "1234567890");
		host.tap("btn2");
		shows("1234567890", "12", "3");
		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.enter("nomre");
		shows("1234567890", "12", "3");
		host.key(KeyEvent.KEYCODE_BACK);
		host.atMain();
		host.type("nomre", "");
		host.pick("nomre", 0);
		shows("1234567890", "12", "3");
		assertEquals(Arrays.asList("1234567890"), saved());
	}

	@Test
	public void wrongLengthOrUnknownNumber() {
		host.launch();
		host.type("nomre", "123456789");
		host.tap("btn2");
		assertEquals("شماره گواهینامه باید 10 رقمی باشد", ShadowToast.getTextOfLatestToast());
		// Input is capped at 10 characters: 11 digits typed leave 9876543210.
		host.type("nomre", "98765432101");
		assertEquals("9876543210", host.text("nomre"));
		host.answer(BUTTON_POSITIVE);
		host.tap("btn2");
		host.waitUntil(() -> host.dialogs.size() == 1);
		host.atMain();
		assertTrue(host.dialogs.get(0).startsWith("اطلاعات نمره منفی شما یافت نشد"));
	}

	/** Both methods failing: every answer of both dialogs, in one walk ending on main. */
	@Test
	public void failureDialogsAnswers() {
		host.server.setDown(true);
		host.launch();
		host.type("nomre", "1234567890");
		// Six answers queued in order, one per dialog raised while both methods keep failing; the
		// neutral answer ends the walk on main.
		for (int b : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL})
			host.answer(b);
		host.tap("btn2");
		host.waitUntil(() -> host.dialogs.size() == 6);
		host.atMain();
		String first = "روش دوم", second = "روش اول";
		List<String> said = Arrays.asList(first, first, second, second, first, second);
		// Dialog n must say it uses the method named at said[n], so the order of answers fixes
		// which failure dialog appears next.
		for (int n = 0; n < 6; n++)
			assertTrue(n + ": " + host.dialogs.get(n), host.dialogs.get(n).contains("از " + said.get(n) + " استفاده"));
	}

	/** The second method relaxes the network policy once and reads the page itself: points set only when a number or "-", count always. */
	@Test
	public void secondMethodValues() throws Exception {
		// Network detection is set before every case, so the LAX check at the end tells which case
		// relaxed the policy.
		StrictMode.ThreadPolicy strict = new StrictMode.ThreadPolicy.Builder().detectNetwork().build();
		host.launch();
		String[][] cases = {{"1234567890", "12", "3"}, {"2345678901", "-", "0"}, {"3456789012", "", "1"}};
		for (String[] c : cases) {
			host.server.setDown(true);
			StrictMode.setThreadPolicy(strict);
			host.type("nomre", c[0]);
			// The negative answer to the failure dialog picks the second method, and the callback
			// brings the server back for it.
			host.answer(BUTTON_NEGATIVE, null, () -> host.server.setDown(false));
			host.tap("btn2");
			shows(c[0], c[1], c[2]);
			// Only the first case ends with the LAX policy: the second method relaxes it the first
			// time only.
			assertEquals(c == cases[0], StrictMode.getThreadPolicy().toString().equals(StrictMode.ThreadPolicy.LAX.toString()));
			host.key(KeyEvent.KEYCODE_BACK);
			host.atMain();
		}
		// Each number is saved once, in the order it was looked up.
		assertEquals(Arrays.asList("1234567890", "2345678901", "3456789012"), saved());
	}

}
