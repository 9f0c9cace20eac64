// Stand-in for the ABZxing library: asks the ZXing scanner app for a barcode and raises
// <eventname>_barcodefound(text, format) with its result, or <eventname>_canceled.
package com.AB.ABZxing;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ABZxing {
	public void ABGetBarcode(final BA ba, String eventName, String mode) {
		final String e = eventName.toLowerCase(BA.cul);
		Intent i = new Intent("com.google.zxing.client.android.SCAN");
		i.setPackage("com.google.zxing.client.android");
		if (mode.length() > 0)
			i.putExtra("SCAN_MODE", mode);
		ba.startActivityForResult((resultCode, data) -> {
			if (resultCode == Activity.RESULT_OK && data != null)
				ba.raiseEvent(this, e + "_barcodefound", data.getStringExtra("SCAN_RESULT"), String.valueOf(data.getStringExtra("SCAN_RESULT_FORMAT")));
			else
				ba.raiseEvent(this, e + "_canceled");
		}, i);
	}
}
