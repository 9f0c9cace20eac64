/*
 * Fetches the date of the last data update and reports it to main. service_start downloads it as
 * datejob while _datevalid is false, and otherwise calls main's dateat straight away. jobdone
 * stores the trimmed text after a fixed prefix in _updatedatemessage, sets _datevalid and then
 * calls dateat. A failed download leaves _datevalid false, so dateat is not called and the next
 * start tries the download again.
 */
package ir.talrolor.cars;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httpjob;
public class zaman extends Service {
	public static zaman mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return zaman.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "ir.talrolor.cars", "ir.talrolor.cars.zaman");
			processBA.loadHtSubs(this.getClass());
		}
		BA.LogInfo("** Service (zaman) Create **");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (zaman) Start **");
		processBA.raiseEvent(null, "service_start");
		return Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mostCurrent = null;
		BA.LogInfo("** Service (zaman) Destroy **");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String _updatedatemessage = "";
public static boolean _datevalid = false;
public static httpjob _datejob = null;
public static String  _process_globals() throws Exception{
_updatedatemessage = "";
_datevalid = Common.False;
_datejob = new httpjob();
return "";
}
public static String  _service_start() throws Exception{
// Once one download has succeeded, later starts in the same process skip the network and reuse the
// stored message.
if (_datevalid==Common.False) { 
_datejob._initialize(processBA,"datejob",zaman.getObject());
_datejob._download("http://talrolor.ir/cars/date.txt");
 }else {
Common.CallSubNew(processBA,main.getObject(),"dateat");
 };
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
// The message is set only here, so it stays empty until a download succeeds.
_updatedatemessage = "تاریخ آخرین آپدیت خلافی ها: "+_job._getstring().trim();
_datevalid = Common.True;
Common.CallSubNew(processBA,main.getObject(),"dateat");
 };
return "";
}
}
