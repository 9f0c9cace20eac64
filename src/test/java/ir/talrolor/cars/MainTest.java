package ir.talrolor.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost("version\t1.0\ndate\t1403/09/20\n");
	}

	@After
	public void end() {
		host.stop();
	}

	@Test
	public void openTheApp() {
		host.launch();
		host.waitUntil(() -> host.text("date").contains("1403/09/20"));
		System.out.println(host.screen());
		assertTrue(host.shown("btn"));
	}
}
