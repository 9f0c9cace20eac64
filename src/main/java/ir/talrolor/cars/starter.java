/*
 * Runs a service whose start raises service_start through its own BA. That BA is built on the
 * first onCreate in the process and reused afterwards. Starts return START_NOT_STICKY, so the
 * system does not recreate the service after killing it, and its process globals do nothing.
 */
package ir.talrolor.cars;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
public class starter extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static starter mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "ir.talrolor.cars", "ir.talrolor.cars.starter");
			processBA.loadHtSubs(this.getClass());
		}
		BA.LogInfo("** Service (starter) Create **");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start");
		return Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mostCurrent = null;
		BA.LogInfo("** Service (starter) Destroy **");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
