/*
 * Checks for a newer app version. service_start downloads a version string as a job named
 * versionjob, and jobdone compares the trimmed text with the installed version name of this
 * package. On a match, main's upno sub is called. Otherwise the string is written to update.txt in
 * the internal folder and main's upyes is called. A failed download calls neither sub.
 */
package ir.talrolor.cars;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
public class update extends Service {
	public static update mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return update.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is created only once per process, so a service created again keeps the same BA
		// and its loaded subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "ir.talrolor.cars", "ir.talrolor.cars.update");
			processBA.loadHtSubs(this.getClass());
		}
		BA.LogInfo("** Service (update) Create **");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (update) Start **");
		processBA.raiseEvent(null, "service_start");
		return Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mostCurrent = null;
		BA.LogInfo("** Service (update) Destroy **");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static httpjob _versionjob = null;
public static PackageManagerWrapper _packagemanager = null;
public static String  _process_globals() throws Exception{
_versionjob = new httpjob();
_packagemanager = new PackageManagerWrapper();
return "";
}
public static String  _service_start() throws Exception{
_versionjob._initialize(processBA,"versionjob",update.getObject());
_versionjob._download("http://talrolor.ir/cars/version.txt");
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
String _newest = _job._getstring().trim();
if (_newest.equals(_packagemanager.GetVersionName("ir.talrolor.cars"))) { 
Common.CallSubNew(processBA,main.getObject(),"upno");
 }else {
File.WriteString(File.getDirInternal(),"update.txt",_newest);
Common.CallSubNew(processBA,main.getObject(),"upyes");
 };
 };
return "";
}
}
