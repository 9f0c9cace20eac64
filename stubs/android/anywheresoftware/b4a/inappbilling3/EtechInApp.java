// Stand-in for the Bazaar in-app billing library: billing is supported when Bazaar
// (com.farsitel.bazaar) is installed, and every payment answers unpaid unless a test's own call
// to setPaidForTest has said otherwise. No store is reached.
package anywheresoftware.b4a.inappbilling3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ariagplib.ARIAlib;

public class EtechInApp {
	private static boolean paid = false;
	private BA ba;
	private String eventName;

	public static class Prchase {
		public String ProductId = "";
		public String DeveloperPayload = "";
	}

	/** Only tests call this. */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}

	public void Initialize(BA ba, String eventName, String publicKey) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		final boolean supported = new ARIAlib().isAppInstalled("com.farsitel.bazaar");
		BA.handler.post(() -> ba.raiseEvent(this, this.eventName + "_billingsupported", supported, ""));
	}

	public void RequestPayment(BA ba, String productId, String type, String payload) {
		final Prchase p = new Prchase();
		p.ProductId = productId;
		p.DeveloperPayload = payload;
		final boolean success = paid;
		BA.handler.post(() -> this.ba.raiseEvent(this, eventName + "_purchasecompleted", success, p));
	}
}
