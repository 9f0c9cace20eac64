/*
 * Shows the result of one lookup for the certificate number held in main._savedcertnumber, filling
 * the result labels with the two values found. The Android lifecycle methods host the B4A event
 * subs and forward events to them through the shared processBA. When the layout is ready,
 * _activity_create starts an asynchronous HTTP job, and _jobdone cuts both values out of the
 * returned HTML. _scrapevalues is a second, blocking path that fetches the page through jSoup and
 * reads two elements by id. The failure dialogs of each path offer a retry of the same path, a
 * switch to the other path, or a return to main.
 */
package ir.talrolor.cars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import uk.co.gingerscrack.jSoup.jSoup;

import java.lang.ref.WeakReference;

/**
 * Activity shell whose static fields outlive single instances, so a recreated activity reuses
 * processBA and the string state while getting fresh views.
 */
public class govahi extends Activity implements B4AActivity{
	/**
	 * Instance the B4A subs act on; set in onCreate and onResume and cleared in onPause, so static
	 * subs reach views only through it.
	 */
	public static govahi mostCurrent;
	/**
	 * Set by WaitForLayout before it calls afterFirstLayout, so a late repost does not run the
	 * create sequence a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised; it decides whether processBA is
	 * built in onCreate and is passed to activity_create as firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built once on first creation; every instance raises events and runs hooks
	 * through it.
	 */
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process global created in _process_globals; _t1_tick turns it off after one scrape.
     */
    public static Timer _refreshtimer = null;
    /**
     * Guards _fetchafterwait so the relaxed thread policy is installed only once per process.
     */
    public static boolean _policyapplied = false;
    public static String _responsetext = "";
    public static String _pagehtml = "";
    public static String _manfiraw = "";
    public static String _manfivalue = "";
    public static String _tedadraw = "";
    public static String _tedadvalue = "";
    public static String _requesturl = "";
    public static String _pagedocument = "";
    public static String _useragent = "";
    public static String _manfielement = "";
    public static String _tedadelement = "";
        /**
         * Tri-state cache: null means not yet checked; the first key press asks processBA once
         * whether the sub exists and keeps the answer.
         */
        private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	public static Class<?> getObject() {
		return govahi.class;
	}
    /**
     * On first creation builds processBA and loads its subs; on later ones finishes a stale
     * previous instance. It then installs an empty BALayout and polls until the layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // processBA and the device scale are set up only once, because they are shared by all
        // later instances.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.talrolor.cars", "ir.talrolor.cars.govahi");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Finishing the other instance prevents two live copies, which would fight over
			// mostCurrent.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (govahi).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        mostCurrent = this;
		// Cleared until afterFirstLayout builds the new activityBA, so nothing reaches the old
		// instance's BA meanwhile.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, polling begins 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size: builds activityBA and the activity wrapper, runs process
	 * and instance globals, then raises activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; only the current
        // one may run the create sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.talrolor.cars", "ir.talrolor.cars.govahi");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarting view ids at 0 gives each new activity a fresh id range.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.talrolor.cars.govahi", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before instance globals, and both before activity_create,
        // because _activity_create uses the wrappers made in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (govahi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity, so resume is raised only if this instance is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (govahi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, and only on SDK 11 or later, so older
        // platforms skip it.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects menu items declared by the subs; onCreateOptionsMenu later turns them into platform
	 * menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased because B4A sub names are matched in lower case; a click
			// raises <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button, which is routed to
    // activity_actionbarhomeclick.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only if the sub exists, which avoids a useless dispatch.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bridges a platform menu click to the B4A sub, passing the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Runs activity_keypress either at once or later through the handler. A null or true result
     * consumes the key; false on BACK finishes the activity.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
	    	// null means the sub returned nothing, which is treated as handled.
	    	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
    }
    @Override 
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 or later BACK is consumed now and handled on a later handler pass instead
			// of inside the key callback.
			if (keyCode == KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so the sub's result decides whether the
				// platform default runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Mirrors onKeyDown for activity_keyup: a null or true result consumes the key, and a missing
     * sub falls through to the default.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls see it, not the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the pause comes before afterFirstLayout ran; there is then nothing
        // to notify.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (govahi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause without finishing is remembered, so a recreated activity can finish the
        // leftover one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the link keeps the next onCreate from finishing an already destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On first creation the resume event comes from afterFirstLayout instead, so it is not
        // raised twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, but only if the instance it was made for is
     * still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The weak reference lets a finished instance be collected, and this check drops a
			// message that is no longer relevant.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (govahi) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * processBA gets the result first; the hook receives only the two codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which rebuilds the view wrappers and resets the instance strings.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Delegates to main's initializeProcessGlobals by reflection; any failure there becomes a
	 * RuntimeException and stops the create sequence.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public Common __c = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public LabelWrapper _manfi1 = null;
public LabelWrapper _shomare1 = null;
public LabelWrapper _tedad1 = null;
/**
 * Certificate numbers already looked up, mirrored to listnom.txt in internal storage.
 */
public List _savednumbers = null;
/**
 * Its job name is checked in _jobdone to pick the handling branch.
 */
public httpjob _httpjob = null;
public jSoup _soupparser = null;
public httputils2service _httpservice = null;
public main _main = null;
public starter _starter = null;
public fehrest _fehrest = null;
public zaman _zaman = null;
public update _update = null;
public tasadof _tasadof = null;
public nerkh _nerkh = null;
/**
 * Loads the layout, sets the font on every label, shows a non-cancelable progress dialog and
 * starts the download; any exception sends the user back to main.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.LoadLayout("govah",mostCurrent.activityBA);
// Registers this class as the job's target, so _jobdone here receives the result under the name
// myjob.
mostCurrent._httpjob._initialize(processBA,"myjob",govahi.getObject());
mostCurrent._savednumbers.Initialize();
// The number comes from main; the same value is appended to the request and looked for in the
// response.
mostCurrent._shomare1.setText(main._savedcertnumber);
mostCurrent._label2.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._label4.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._label6.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._label7.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._shomare1.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._manfi1.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._tedad1.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
// Common.False makes the dialog non-cancelable; _jobdone or _scrapevalues hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",Common.False);
mostCurrent._httpjob._download("http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=395&aform=add107&duration=1&shomare_govahiname="+main._savedcertnumber);
 }
       catch (Exception e) {
			// The exception is recorded before navigating away, so it stays available to the
			// framework.
			processBA.setLastException(e);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * BACK opens main and finishes this screen; returning false lets onKeyDown's BACK branch run too.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Lets network calls run on the main thread (StrictMode permitAll) on SDK > 9.
public static String  _allownetworkonmainthread() throws Exception{
JavaObject _version = null;
JavaObject _policy = null;
try {
_version = new JavaObject();
_version.InitializeStatic("android.os.Build.VERSION");
// SDK_INT is read by reflection through JavaObject and compared as a number, so versions 9 and
// below skip the policy change.
if (BA.ObjectToNumber(_version.GetField("SDK_INT"))>9) { 
// Builds a permitAll ThreadPolicy and installs it for the calling thread, which lets the blocking
// jSoup fetch run there.
_policy = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[]) (Common.Null)).RunMethodJO("permitAll",(Object[]) (Common.Null)).RunMethodJO("build",(Object[]) (Common.Null));
new JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
 } 
       catch (Exception e4) {
			// Errors are only recorded, so _fetchafterwait still goes on to scrape.
			processBA.setLastException(e4);
 };
return "";
}
/**
 * Restarts the same asynchronous job with the same URL; its result comes back through _jobdone.
 */
public static String  _retrydownload() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",Common.False);
mostCurrent._httpjob._download("http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=395&aform=add107&duration=1&shomare_govahiname="+main._savedcertnumber);
return "";
}
/**
 * Switches to the blocking scrape path, first relaxing the thread policy once per process.
 */
public static String  _fetchafterwait() throws Exception{
Common.ToastMessageShow("\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...",Common.True);
// Setting the flag before the call means a failed attempt is not retried later in the process.
if (_policyapplied==Common.False) { 
_policyapplied = Common.True;
_allownetworkonmainthread();
 };
// Runs synchronously, so the progress dialog is hidden at the start of _scrapevalues rather than
// by a job callback.
_scrapevalues();
return "";
}
/**
 * Runs for each new instance through initializeGlobals, so every activity gets new wrappers, list,
 * job and parser, and the shared strings start empty.
 */
public static String  _globals() throws Exception{
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._manfi1 = new LabelWrapper();
mostCurrent._shomare1 = new LabelWrapper();
mostCurrent._tedad1 = new LabelWrapper();
_responsetext = "";
_pagehtml = "";
_manfiraw = "";
_manfivalue = "";
_tedadraw = "";
_tedadvalue = "";
mostCurrent._savednumbers = new List();
mostCurrent._httpjob = new httpjob();
mostCurrent._soupparser = new jSoup();
_requesturl = "";
_pagedocument = "";
_useragent = "";
_manfielement = "";
_tedadelement = "";
return "";
}
/**
 * Handles the HTTP job result. On success it cuts two values out of the page and records the
 * number; on failure it shows a three-button dialog.
 */
public static String  _jobdone(httpjob _job) throws Exception{
int _response = 0;
try {
Common.ProgressDialogHide();
if (_job._success) { 
// Only the name myjob maps to case 0; a job with any other name leaves the switch without action.
switch (BA.switchObjectToInt(_job._jobname,"myjob")) {
case 0: {
_responsetext = _job._getstring();
// Double quotes become single quotes so the markers below can be written with single quotes.
_responsetext = _responsetext.replace("\"","'");
_pagehtml = _responsetext;
// A page that does not contain the number is treated as having no result, and the labels keep
// their text.
if (_pagehtml.contains(main._savedcertnumber)) { 
// The marker is 26 characters long, so +25 lands on its closing quote. For query='7' ui the raw
// text starts with '7' ui.
_manfiraw = _pagehtml.substring(_pagehtml.indexOf("orginalvalue='580' query='")+25);
// Starting at 1 skips that quote and stopping at ' ui ends the value. For '7' ui the value is 7.
_manfivalue = _manfiraw.substring(1,_manfiraw.indexOf("' ui"));
_tedadraw = _pagehtml.substring(_pagehtml.indexOf("orginalvalue='120' query='")+25);
_tedadvalue = _tedadraw.substring(1,_tedadraw.indexOf("' ui"));
mostCurrent._manfi1.setText(_manfivalue);
mostCurrent._tedad1.setText(_tedadvalue);
 };
// Reads the saved list and appends the number only if IndexOf returns -1, so the file gets no
// duplicates.
try {
mostCurrent._savednumbers = File.ReadList(File.getDirInternal(),"listnom.txt");
if (mostCurrent._savednumbers.IndexOf(main._savedcertnumber)==-1) { 
mostCurrent._savednumbers.Add(main._savedcertnumber);
File.WriteList(File.getDirInternal(),"listnom.txt",mostCurrent._savednumbers);
 };
 } 
       catch (Exception e18) {
			// If reading fails, the number is added to the list already in memory and the file is
			// written anew.
			processBA.setLastException(e18);
mostCurrent._savednumbers.Add(main._savedcertnumber);
File.WriteList(File.getDirInternal(),"listnom.txt",mostCurrent._savednumbers);
 };
// The number is stored before this check, so it is recorded even when the page lacks it. The user
// then sees a message and returns to main.
if (_pagehtml.contains(main._savedcertnumber)==Common.False) { 
Common.Msgbox("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0646\u0645\u0631\u0647 \u0645\u0646\u0641\u06cc \u0634\u0645\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u060c\u0627\u06af\u0631 \u0627\u0632 \u062f\u0631\u0633\u062a\u06cc \u0634\u0645\u0627\u0631\u0647 \u06af\u0648\u0627\u0647\u06cc\u0646\u0627\u0645\u0647 \u062e\u0648\u062f \u0645\u0637\u0645\u06cc\u0646\u06cc\u062f\u060c\u0628\u0647 \u0627\u06cc\u0646 \u0645\u0639\u0646\u0627\u0633\u062a \u06a9\u0647 \u0634\u0645\u0627 \u0646\u0645\u0631\u0647 \u0645\u0646\u0641\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.","\u0634\u0645\u0627\u0631\u0647 \u06af\u0648\u0627\u0647\u06cc\u0646\u0627\u0645\u0647 \u0634\u0645\u0627:"+main._savedcertnumber,mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
 break; }
}
;
 }else {
// Three buttons: positive, cancel and negative. The response drives the branches below.
_response = Common.Msgbox2("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f. \u0648 \u06cc\u0627 \u0627\u0632 \u0631\u0648\u0634 \u062f\u0648\u0645 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n(\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f \u0627\u0632 \u0647\u0631 \u062f\u0648 \u0631\u0648\u0634 \u0628\u0627\u0632 \u0647\u0645 \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u06cc\u062f\u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f)","\u0634\u0645\u0627\u0631\u0647 \u06af\u0648\u0627\u0647\u06cc\u0646\u0627\u0645\u0647 \u0634\u0645\u0627:"+main._savedcertnumber,"\u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f","\u0628\u0627\u0632\u06af\u0634\u062a","\u0628\u0631\u0631\u0633\u06cc \u0627\u0632 \u0631\u0648\u0634 \u062f\u0648\u0645",(Bitmap)(Common.Null),mostCurrent.activityBA);
// Positive repeats the HTTP job.
if (_response==Common.DialogResponse.POSITIVE) { 
_retrydownload();
 };
// Cancel returns to main.
if (_response==Common.DialogResponse.CANCEL) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
// Negative switches to the jSoup path.
if (_response==Common.DialogResponse.NEGATIVE) { 
_fetchafterwait();
 };
 };
 }
       catch (Exception e37) {
			// Any error while parsing or showing dialogs also returns to main.
			processBA.setLastException(e37);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Runs once per process, so _policyapplied starts false before the first _fetchafterwait.
 */
public static String  _process_globals() throws Exception{
_refreshtimer = new Timer();
_policyapplied = false;
return "";
}
/**
 * Fetches the page through jSoup and reads two elements by id. Any exception, including a missing
 * marker that makes substring throw, ends in the three-button dialog.
 */
public static String  _scrapevalues() throws Exception{
Common.ProgressDialogHide();
try {
// Builds the same query URL as the HTTP job, so both paths look up the same number.
_requesturl = "http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=395&aform=add107&duration=1&shomare_govahiname="+main._savedcertnumber;
_useragent = "Mozilla/5.0 (Linux; Android 4.2.1; HUAWEI G610-U20 Build/HuaweiG610-U20) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.94 Mobile Safari/537.36";
// Blocking network call made on the calling thread, which is why _fetchafterwait relaxes the
// thread policy first.
_pagedocument = mostCurrent._soupparser.connectXtra(_requesturl,_useragent,10000,"demo_user","YOUR_PASSWORD",Common.True,Common.True,Common.True,5000,"ok");
_manfielement = mostCurrent._soupparser.getElementByID(_pagedocument,"itemDrop10658");
_manfielement = _manfielement.replace("\"","'");
// Takes the text between the first '> and </div>. For <div id='a'>3</div> the result is 3.
_manfielement = _manfielement.substring(_manfielement.indexOf("'>")+2,_manfielement.indexOf("</div>"));
// The value is shown only when, after trimming, it is numeric or the dash "-"; anything else
// leaves the label unchanged.
if (Common.IsNumber(_manfielement.trim()) || _manfielement.trim().equals("-")) { 
mostCurrent._manfi1.setText(_manfielement.trim());
 };
_tedadelement = mostCurrent._soupparser.getElementByID(_pagedocument,"itemDrop10657");
_tedadelement = _tedadelement.replace("\"","'");
_tedadelement = _tedadelement.substring(_tedadelement.indexOf("'>")+2,_tedadelement.indexOf("</div>"));
// The second value is shown without a check.
mostCurrent._tedad1.setText(_tedadelement.trim());
// Same list bookkeeping as in _jobdone: no duplicates when the file reads, and an append plus
// rewrite when it does not.
try {
mostCurrent._savednumbers = File.ReadList(File.getDirInternal(),"listnom.txt");
if (mostCurrent._savednumbers.IndexOf(main._savedcertnumber)==-1) { 
mostCurrent._savednumbers.Add(main._savedcertnumber);
File.WriteList(File.getDirInternal(),"listnom.txt",mostCurrent._savednumbers);
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._savednumbers.Add(main._savedcertnumber);
File.WriteList(File.getDirInternal(),"listnom.txt",mostCurrent._savednumbers);
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
// Same three buttons as in _jobdone, but with the paths swapped: positive stays on the jSoup path.
int _response = Common.Msgbox2("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f. \u0648 \u06cc\u0627 \u0627\u0632 \u0631\u0648\u0634 \u0627\u0648\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n(\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f \u0627\u0632 \u0647\u0631 \u062f\u0648 \u0631\u0648\u0634 \u0628\u0627\u0632 \u0647\u0645 \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u06cc\u062f\u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f)","\u0634\u0645\u0627\u0631\u0647 \u06af\u0648\u0627\u0647\u06cc\u0646\u0627\u0645\u0647 \u0634\u0645\u0627:"+main._savedcertnumber,"\u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f","\u0628\u0627\u0632\u06af\u0634\u062a","\u0628\u0631\u0631\u0633\u06cc \u0627\u0632 \u0631\u0648\u0634 \u0627\u0648\u0644",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
_fetchafterwait();
 };
if (_response==Common.DialogResponse.CANCEL) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
// Negative returns to the HTTP job path.
if (_response==Common.DialogResponse.NEGATIVE) { 
_retrydownload();
 };
 };
return "";
}
/**
 * Does one scrape and then turns the timer off, so each enabling gives a single refresh.
 */
public static String  _t1_tick() throws Exception{
_scrapevalues();
_refreshtimer.setEnabled(Common.False);
return "";
}
/**
 * Polls every 5 ms until the layout has a non-zero width, then fixes its size and runs
 * afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        // The flag stops repeated runs, and a missing current instance means there is nothing to
        // set up.
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
		// A width of 0 means layout has not happened yet, so the check is posted again.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Freezing the measured size keeps the layout from resizing when the subs add their views.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
