// Stand-in for the DoubleTapToClose library: a first Back shows the message, a second one within
// two seconds closes the app.
package com.DoubleTaptoClose.alirezasajedi;

import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class doubletaptoclose {
	private String message = "";
	private long lastTap = -1;

	public String _initialize(BA ba, String message) {
		this.message = message;
		return "";
	}

	public String _taptoclose() {
		long now = SystemClock.uptimeMillis();
		if (lastTap >= 0 && now - lastTap <= 2000) {
			lastTap = -1;
			Common.ExitApplication();
		} else {
			lastTap = now;
			Common.ToastMessageShow(message, false);
		}
		return "";
	}
}
