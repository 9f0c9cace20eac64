// Stand-in for HttpUtils2's HttpJob: downloads a page on a worker thread, then raises jobdone(job)
// in the target module on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public Object _target = null;
	private String body = "";

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}

	public String _download(final String link) {
		new Thread(() -> {
			boolean ok;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				if (c.getResponseCode() / 100 != 2)
					throw new java.io.IOException("HTTP " + c.getResponseCode());
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = c.getInputStream()) {
					in.transferTo(out);
				}
				body = out.toString(StandardCharsets.UTF_8);
				ok = true;
			} catch (Exception e) {
				// A failure here only leaves _success false and keeps no message, unlike
				// HttpUtils2's HttpJob, which also fills ErrorMessage.
				ok = false;
			}
			final boolean success = ok;
			BA.handler.post(() -> {
				_success = success;
				BA.raiseEventIn((Class<?>) _target, "jobdone", httpjob.this);
			});
		}, "httpjob").start();
		return "";
	}

	public String _getstring() {
		return body;
	}
}
