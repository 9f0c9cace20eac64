// Stand-in for the Pushe push-notification service: a plain stand-in that only records that the
// app asked to be registered (no push service is reached).
package co.ronash.pushe.wrapper;

import anywheresoftware.b4a.BA;

public class PusheWrapper {
	public static boolean initialized;

	public void initialize(BA ba) {
		initialized = true;
		BA.LogInfo("push service stand-in: initialize");
	}
}
