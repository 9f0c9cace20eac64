// Stand-in for the B4A runtime's ServiceHelper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: the activity goes on with its layout (the app's starter module keeps no state to wait for). */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean unused) {
			return true;
		}
	}
}
