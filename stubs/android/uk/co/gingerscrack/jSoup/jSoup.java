// Stand-in for the jSoup library wrapper: hands on to org.jsoup. A page is fetched on a worker
// thread while the main thread goes on running its messages (as a modal dialog waits), so the
// screen keeps answering until the page is there.
package uk.co.gingerscrack.jSoup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import org.jsoup.Jsoup;

import java.io.IOException;

public class jSoup {
	/** Fetches the page with the given user agent and timeout and gives its HTML (the other options are not used). */
	public String connectXtra(String url, String userAgent, int timeout, String user, String password,
			boolean option1, boolean option2, boolean option3, int option4, String option5) throws IOException {
		final Object[] result = new Object[1];
		final boolean[] done = new boolean[1];
		new Thread(() -> {
			try {
				result[0] = Jsoup.connect(url).userAgent(userAgent).timeout(timeout).execute().body();
			} catch (IOException | RuntimeException e) {
				result[0] = e;
			}
			BA.handler.post(() -> done[0] = true);
		}).start();
		Msgbox.loopUntil(done);
		if (result[0] instanceof IOException)
			throw (IOException) result[0];
		if (result[0] instanceof RuntimeException)
			throw (RuntimeException) result[0];
		return (String) result[0];
	}

	/** The outer HTML of the element with that id. */
	public String getElementByID(String html, String id) {
		return Jsoup.parse(html).getElementById(id).outerHtml();
	}
}
