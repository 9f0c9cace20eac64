// Stand-in for the ShareMyApp library: shares the app's Bazaar page through Telegram, in a chooser
// with the given title.
package ir.androgo.sharemyapp_lib;

import android.app.Activity;
import android.content.Intent;

public class ShareMyApp {
	public void startShare(Activity activity, String title) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.setPackage("org.telegram.messenger");
		send.putExtra(Intent.EXTRA_TEXT, "https://cafebazaar.ir/app/" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, title));
	}
}
