// Stand-in for the jSoup library wrapper: hands on to org.jsoup.
package uk.co.gingerscrack.jSoup;

import org.jsoup.Jsoup;

import java.io.IOException;

public class jSoup {
	/** Fetches the page with the given user agent and timeout and gives its HTML (the other options are not used). */
	public String connectXtra(String url, String userAgent, int timeout, String user, String password,
			boolean option1, boolean option2, boolean option3, int option4, String option5) throws IOException {
		return Jsoup.connect(url).userAgent(userAgent).timeout(timeout).execute().body();
	}

	/** The outer HTML of the element with that id. */
	public String getElementByID(String html, String id) {
		return Jsoup.parse(html).getElementById(id).outerHtml();
	}
}
