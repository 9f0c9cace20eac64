/*
 * Looks up the VIN held in main._savedvin on a remote web page, turns the returned HTML into a
 * list of records, and shows that list only after an in-app purchase has been recorded in a marker
 * file. The lifecycle code waits for the first layout pass. It then raises the globals event,
 * which creates the per-instance widgets and lists, and then activity_create, which loads the
 * layout, prepares billing and starts an asynchronous download whose result reaches _jobdone. A
 * second path fetches the same page synchronously with jSoup: _fetchpage and _t1_tick do this and
 * then call _parsehtmlresults. Both parsers share the static cursor fields and the list fields on
 * mostCurrent, and each reads eight cells per record. When a lookup fails, a dialog lets the user
 * retry the same path, switch to the other path or return to main. Purchase events write the
 * marker file and switch visibility between the list and the overlay made of hide, matn1, button1
 * and adad.
 */
package ir.talrolor.cars;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.inappbilling3.EtechInApp;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import aria.gp.listview.array.adapter.AriaAdapter;
import aria.gp.listview.array.adapter.AriaListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.gingerscrack.jSoup.jSoup;

/**
 * Implements B4AActivity so the BA runtime can hand menu items to addMenuItem. Most state is
 * static, so the static subs below work only while mostCurrent refers to a live instance.
 */
public class tasadof extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it.
	 * WaitForLayout, afterFirstLayout and ResumeMessage compare against it to drop work meant for
	 * an instance that is no longer current, and every static sub reaches the widgets through it.
	 */
	public static tasadof mostCurrent;
	/**
	 * Becomes true once WaitForLayout has run afterFirstLayout. Each onCreate resets it to false
	 * so the polling starts again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the process raises its first activity_create. It decides whether onCreate
	 * builds processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only on the first onCreate. Events and hooks of every later
	 * instance go through this one object.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
public static Phone.PhoneCalls _phonecalls = null;
public static EtechInApp _inappbilling = null;
/**
 * Set only by the pardakht_billingsupported event. button1_click refuses to request a payment
 * while it is false.
 */
public static boolean _billingsupported = false;
public static String _billingpayload = "";
public static Timer _refreshtimer = null;
/**
 * Guards _allownetworkonmainthread so that the thread policy is replaced at most once per process,
 * on the first _fetchpage.
 */
public static boolean _networkpolicyapplied = false;
public static String _pagehtml = "";
/**
 * Parse cursor holding the page text still to be scanned. Each pass of the parse loop cuts it just
 * past the next orginalvalue=' marker.
 */
public static String _remaininghtml = "";
/**
 * _itemindex counts every cell seen and selects the field through itemindex mod 8. _cellindex
 * counts the cells within the current row and wraps at 8. _rowindex counts completed rows; it
 * becomes the row number stored with each record and the count shown in adad.
 */
public static int _itemindex = 0;
public static int _cellindex = 0;
public static int _rowindex = 0;
public static String _celltext = "";
/**
 * Text of the record being assembled. The first cell of a row restarts it, and the eighth cell
 * appends its last piece and publishes it.
 */
public static String _itemtext = "";
public static String _newtext = "";
public static String _totaltext = "";
public static String _totaltext2 = "";
public static String _url = "";
public static String _html = "";
public static String _useragent = "";
public static String _regex = "";
public static String _resulttext = "";
public Common __c = null;
public AriaListViewWrapper _listview = null;
public AriaAdapter _adapter = null;
public List _pendinglist = null;
public List _rowindexes = null;
public List _extravalues = null;
public List _buttontexts = null;
public httpjob _httpjob = null;
/**
 * _itemtexts, _rowindexes and _extravalues are parallel lists: position i in each belongs to the
 * same record, and all three go to the adapter together, so they must grow in step.
 */
public List _itemtexts = null;
public List _cachelist = null;
/**
 * In-memory copy of listtas.txt, the list of VINs already looked up.
 */
public List _savedlist = null;
public stringfunctions _stringhelper = null;
public IntentWrapper _callintent = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _sum = null;
public LabelWrapper _tedadkol = null;
public LabelWrapper _matn1 = null;
public ButtonWrapper _hide = null;
public ButtonWrapper _button1 = null;
public ARIAlib _aria = null;
public jSoup _jsoup = null;
public LabelWrapper _adad = null;
public httputils2service _httputils2service = null;
public main _main = null;
public starter _starter = null;
public fehrest _fehrest = null;
public zaman _zaman = null;
public govahi _govahi = null;
public update _update = null;
public nerkh _nerkh = null;

    /**
     * On the first creation it builds processBA, calls loadHtSubs for this class and stores the
     * screen density used for layout scaling. On later creations it finishes a lingering paused
     * instance instead. The content view is installed empty and filled only after the first layout
     * pass, because activity_create positions views in percentages of the real size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.talrolor.cars", "ir.talrolor.cars.tasadof");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tasadof).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // The window feature has to be requested before setContentView installs the layout,
        // otherwise Android throws.
        if (!includeTitle) {
        	this.getWindow().requestFeature(this.getWindow().FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // Clears the shared activity BA so that nothing reaches the old instance's views until
        // afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Reset so that WaitForLayout runs afterFirstLayout once for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here with a 5 ms delay.
        // Otherwise the runnable is handed to the helper and is not posted from this method.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the root layout has a non-zero width, copies the measured size into
     * its layout params, then runs afterFirstLayout. It stops at once if that has already happened
     * or if no instance is current, for example after onPause.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * The order is required. First the activity BA and the wrapper are created, then the process
     * globals, then the per-instance globals, which create the widget wrappers and lists.
     * activity_create then initializes and uses those objects, and the resume event comes last.
     * The method returns early if a newer instance has become current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.talrolor.cars", "ir.talrolor.cars.tasadof");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.talrolor.cars.tasadof", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tasadof) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another one, which changes
		// mostCurrent. In that case no resume event is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tasadof) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection, and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button by reflection, and only when a home-click sub
            // exists. A failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises its lower-cased event name plus _click, with the item title as the
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    
    @Override
     public boolean onOptionsItemSelected(MenuItem item) {
        // This item id is the one routed to activity_actionbarhomeclick. Every other item goes to
        // the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            }
        @Override
     public boolean onPrepareOptionsMenu(Menu menu) {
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when its sub exists, which avoids the lookup cost otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Returns the class so that other modules can start this activity with StartActivity, and so
     * that _activity_create can pass this module to the HTTP job as its target.
     */
    public static Class<?> getObject() {
		return tasadof.class;
	}
    /**
     * Cached results of subExists for the two key handlers. Null means the sub has not been looked
     * up yet, so each lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // On API 18 and later, Back is posted to the handler and consumed immediately; the sub's
        // answer then only decides, inside HandleKeyDelayed, whether to finish. Other keys run
        // synchronously and fall through to the default handling when the sub returns false.
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            HandleKeyDelayed hk = new HandleKeyDelayed();
            if (hk.runDirectly(keyCode))
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result consumes the key. Only an explicit false passes it on to the
			// default handling.
			if (res == null || res == true) 
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    /**
     * Runs activity_keypress for a key code, either at once through runDirectly or later through
     * run with kc. If the sub returns false for Back, the activity finishes itself and the key
     * still counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;
        
        @Override
        public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when the pause comes before afterFirstLayout has created the wrapper.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (tasadof) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any pending WaitForLayout or ResumeMessage give up.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised here, so it runs after onResume
        	// returns. ResumeMessage drops it if another instance has become current by then.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The instance is held only weakly and compared with mostCurrent, so a paused or
			// replaced instance never receives a resume event.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tasadof) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first. The hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising the globals event runs _globals, which puts fresh wrappers and lists on the new
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Looks up initializeProcessGlobals on the package's main class by name and invokes it
	 * statically. Any failure, including a missing class, is rethrown unchecked and ends the
	 * creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Builds the screen and starts the first lookup. It loads layout tasa and sets up the HTTP job
 * with this module as target. It then initializes every list created in _globals, prepares billing
 * and adds the list view. Finally it starts the download, whose result arrives in _jobdone while a
 * progress dialog covers the screen. Any exception returns to main and finishes this activity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.LoadLayout("tasa",mostCurrent.activityBA);
mostCurrent._httpjob._initialize(processBA,"",tasadof.getObject());
// The counters start at zero, so row numbering begins at one for the first complete record.
_itemindex = 0;
_cellindex = 0;
_rowindex = 0;
mostCurrent._itemtexts.Initialize();
mostCurrent._cachelist.Initialize();
mostCurrent._savedlist.Initialize();
mostCurrent._pendinglist.Initialize();
mostCurrent._rowindexes.Initialize();
mostCurrent._extravalues.Initialize();
mostCurrent._buttontexts.Initialize();
// Billing is set up only when a specific store package is installed, and its events arrive under
// the pardakht prefix. Otherwise only a toast is shown and no billing events are requested.
if (mostCurrent._aria.isAppInstalled("com.farsitel.bazaar")==Common.True) { 
_inappbilling.Initialize(processBA,"pardakht",_billingpayload);
 }else {
Common.ToastMessageShow("\u0644\u0637\u0641\u0627 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u0646\u0635\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f",Common.True);
 };
mostCurrent._listview.Initialize(mostCurrent.activityBA,"aria");
// Position and size are percentages of the activity: 3% from the left, 15% from the top, 94% wide
// and 85% tall.
mostCurrent._activity.AddView(mostCurrent._listview.getObject(),Common.PerXToCurrent(3,mostCurrent.activityBA),Common.PerYToCurrent(15,mostCurrent.activityBA),Common.PerXToCurrent(94,mostCurrent.activityBA),Common.PerYToCurrent(85,mostCurrent.activityBA));
mostCurrent._label1.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._matn1.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._button1.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._adad.setTypeface(Common.Typeface.LoadFromAssets("nazanin.ttf"));
// Shows the VIN being looked up, taken from main.
mostCurrent._label1.setText(main._savedvin);
mostCurrent._label1.setTextSize(26);
mostCurrent._label1.setTextColor(Colors.White);
// The list is visible only when the purchase marker file kharid.txt exists in internal storage.
if (File.Exists(File.getDirInternal(),"kharid.txt")==Common.False) { 
mostCurrent._listview.setVisible(Common.False);
 }else {
mostCurrent._listview.setVisible(Common.True);
 };
// The query ends with the VIN from main, and _jobdone later requires the returned page to contain
// that same VIN.
mostCurrent._httpjob._download("http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=2554&aform=add108&duration=1&vin="+main._savedvin);
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",Common.False);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Back starts main and finishes this activity. The false result makes HandleKeyDelayed treat Back
 * as unhandled, so it calls finish as well.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if ((_keycode==Common.KeyCodes.KEYCODE_BACK)) { 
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
/**
 * Requests the purchase of product avala only after the billing-supported event has reported
 * success. An exception from the request shows the same toast text that _activity_create uses when
 * the store package is absent.
 */
public static String  _button1_click() throws Exception{
try { 
if (_billingsupported==Common.False) { 
Common.Msgbox("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f","",mostCurrent.activityBA);
 }else {
_inappbilling.RequestPayment(processBA,"avala","inapp","pardakhrt");
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.ToastMessageShow("\u0644\u0637\u0641\u0627 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u0646\u0635\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f",Common.True);
 };
return "";
}
public static String  _calltosupport(String _supportnumber) throws Exception{
// The hash sign becomes %23 because in a tel: URI an unescaped # would begin the fragment and cut
// off the number.
mostCurrent._callintent.Initialize(IntentWrapper.ACTION_CALL,"tel:"+_supportnumber.replace("#","%23"));
return "";
}
/**
 * Reads SDK_INT through JavaObject and replaces the thread policy only above API 9. Errors are
 * recorded and otherwise ignored.
 */
public static String  _allownetworkonmainthread() throws Exception{
JavaObject _version = null;
JavaObject _policy = null;
try { 
_version = new JavaObject();
_version.InitializeStatic("android.os.Build.VERSION");
if (BA.ObjectToNumber(_version.GetField("SDK_INT"))>9) { 
// a thread policy that permits everything, so network calls may run on the main thread
_policy = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(Common.Null)).RunMethodJO("permitAll",(Object[])(Common.Null)).RunMethodJO("build",(Object[])(Common.Null));
new JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47); };
return "";
}
/**
 * Restarts the asynchronous path. It shows the progress dialog again and reuses the same job, so
 * the result again arrives in _jobdone.
 */
public static String  _retrydownload() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",Common.False);
mostCurrent._httpjob._download("http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=2554&aform=add108&duration=1&vin="+main._savedvin);
return "";
}
/**
 * Synchronous alternative to the job download. It fetches the page with jSoup on the calling
 * thread, which is why the thread policy is relaxed first, and then parses the result with
 * _parsehtmlresults.
 */
public static String  _fetchpage() throws Exception{
int _result = 0;
try { 
Common.ToastMessageShow("\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...",Common.True);
if (_networkpolicyapplied==Common.False) { 
// The flag is set before the call, so a policy change that fails is not attempted again.
_networkpolicyapplied = Common.True;
_allownetworkonmainthread();
 };
_url = "http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=2554&aform=add108&duration=1&vin="+main._savedvin;
_useragent = "Mozilla/5.0 (Linux; Android 4.2.1; HUAWEI G610-U20 Build/HuaweiG610-U20) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.94 Mobile Safari/537.36";
// Blocks until the page arrives or jSoup fails. The text is kept in _html, where _parsehtmlresults
// reads it.
_html = mostCurrent._jsoup.connectXtra(_url,_useragent,5000,"nulll","nulll",Common.False,Common.False,Common.False,5000,"");
_parsehtmlresults();
} 
       catch (Exception e59) {
			processBA.setLastException(e59);
// _parsehtmlresults catches its own errors, so this dialog appears mainly when the fetch itself
// fails. Positive calls this method again recursively, negative switches to the download path, and
// cancel returns to main.
_result = Common.Msgbox2("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f. \u0648 \u06cc\u0627 \u0627\u0632 \u0631\u0648\u0634 \u0627\u0648\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n(\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f \u0627\u0632 \u0647\u0631 \u062f\u0648 \u0631\u0648\u0634 \u0628\u0627\u0632 \u0647\u0645 \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u06cc\u062f\u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f)",""+main._savedvin,"\u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f","","\u0628\u0631\u0631\u0633\u06cc \u0627\u0632 \u0631\u0648\u0634 \u0627\u0648\u0644",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
_fetchpage();
 };
if (_result==DialogResponse.CANCEL) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
if (_result==DialogResponse.NEGATIVE) { 
_retrydownload();
 };
 };
return "";
}
/**
 * Gets the ActivityManager through the Reflection context, asks for one running task and compares
 * the package of its top activity with the store package; it returns true only on an exact match.
 * An empty task list makes get(0) throw out of this method.
 */
public static boolean  _isbazaarrunning() throws Exception{
JavaObject _activitymanager = null;
Reflection _r = null;
JavaObject _tasks = null;
JavaObject _topactivity = null;
_activitymanager = new JavaObject();
_r = new Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_activitymanager.setObject(_r.RunMethod2("getSystemService","activity","java.lang.String"));
_tasks = new JavaObject();
_tasks.setObject(_activitymanager.RunMethod("getRunningTasks",new Object[]{1}));
_topactivity = new JavaObject();
_topactivity.setObject(_tasks.RunMethodJO("get",new Object[]{0}).GetField("topActivity"));
return (BA.ObjectToString(_topactivity.RunMethod("getPackageName",(Object[])(Common.Null))).compareTo("com.farsitel.bazaar")==0);
}
/**
 * Creates fresh per-instance wrappers and empty lists on mostCurrent and resets the parse state.
 * The lists are only created here and are initialized in _activity_create, so this must run first.
 */
public static String  _globals() throws Exception{
mostCurrent._listview = new AriaListViewWrapper();
mostCurrent._adapter = new AriaAdapter();
mostCurrent._pendinglist = new List();
mostCurrent._rowindexes = new List();
mostCurrent._extravalues = new List();
mostCurrent._buttontexts = new List();
mostCurrent._httpjob = new httpjob();
_pagehtml = "";
mostCurrent._itemtexts = new List();
mostCurrent._cachelist = new List();
_remaininghtml = "";
_itemindex = 0;
_cellindex = 0;
_rowindex = 0;
_celltext = "";
_itemtext = "";
_newtext = "";
mostCurrent._savedlist = new List();
_totaltext = "";
mostCurrent._stringhelper = new stringfunctions();
mostCurrent._callintent = new IntentWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._sum = new LabelWrapper();
mostCurrent._tedadkol = new LabelWrapper();
_totaltext2 = "";
mostCurrent._matn1 = new LabelWrapper();
mostCurrent._hide = new ButtonWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._aria = new ARIAlib();
mostCurrent._jsoup = new jSoup();
_url = "";
_html = "";
_useragent = "";
_regex = "";
_resulttext = "";
mostCurrent._adad = new LabelWrapper();
return "";
}
/**
 * Completion handler for the download. It hides the progress dialog; only a job whose name matches
 * the one given in _activity_create is parsed. Parsing works as in _parsehtmlresults but without
 * trimming the fields, after recording the VIN in listtas.txt. A failed job shows a dialog whose
 * buttons mirror those of _fetchpage: positive retries the download, negative switches to
 * _fetchpage, cancel returns to main.
 */
public static String  _jobdone(httpjob _job) throws Exception{
int _result = 0;
try { 
Common.ProgressDialogHide();
if (_job._success==Common.True) { 
if (_job._jobname.equals("")) {
_pagehtml = _job._getstring();
// Double quotes become single quotes, so the markers searched below only need the single-quote
// form.
_pagehtml = _pagehtml.replace(Common.QUOTE,"'");
_remaininghtml = _pagehtml;
mostCurrent._itemtexts.Clear();
mostCurrent._cachelist.Clear();
_totaltext = BA.NumberToString(0);
mostCurrent._rowindexes.Clear();
mostCurrent._extravalues.Clear();
_itemindex = 0;
_cellindex = 0;
_rowindex = 0;
try { 
// Adds the VIN to listtas.txt once. If reading fails, the VIN is appended to the list already in
// memory and the file is written again.
mostCurrent._savedlist = File.ReadList(File.getDirInternal(),"listtas.txt");
if (mostCurrent._savedlist.IndexOf(main._savedvin)==-1) { 
mostCurrent._savedlist.Add(main._savedvin);
File.WriteList(File.getDirInternal(),"listtas.txt",mostCurrent._savedlist);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._savedlist.Add(main._savedvin);
File.WriteList(File.getDirInternal(),"listtas.txt",mostCurrent._savedlist);
 };
// A page that does not contain the VIN counts as having no records: a message is shown, then the
// code returns to main and finishes.
if (_remaininghtml.contains(main._savedvin)==Common.True) { 
// Example: if the remaining text holds orginalvalue='x'>ABC</div>, cutting at the marker index
// plus 13 leaves text that starts at the marker's closing quote. Taking characters from index 1 up
// to the first </div> gives x'>ABC as the cell. The marker has been consumed, so the next pass
// finds the following one.
while (_remaininghtml.contains("orginalvalue='")==Common.True) {
_cellindex = _cellindex+1;
_itemindex = _itemindex+1;
_remaininghtml = _remaininghtml.substring(_remaininghtml.indexOf("orginalvalue='")+13);
_celltext = _remaininghtml.substring(1,_remaininghtml.indexOf("</div>"));
// every 8 cells form one record row
if (_cellindex==8) { 
_rowindex = _rowindex+1;
_cellindex = 0;
 };
// switchObjectToInt returns the position of the first condition equal to True. So case k handles
// itemindex mod 8 equal to k+1, and case 7 handles mod 8 equal to 0. Cells two and five of each
// row (cases 1 and 4) fall to the default and are skipped.
switch (BA.switchObjectToInt(Common.True,_itemindex%8==1,_itemindex%8==2,_itemindex%8==3,_itemindex%8==4,_itemindex%8==5,_itemindex%8==6,_itemindex%8==7,_itemindex%8==0)) {
case 0: {
// The first cell of a row restarts the record text, dropping the cell's first 12 characters.
_itemtext = ""+_celltext.substring(12)+Common.CRLF;
break; }
case 2: {
// A failure on this field is recorded and the record continues without it.
try {
_itemtext = _itemtext+""+_celltext.substring(_celltext.indexOf("'>")+2)+Common.CRLF;
} catch (Exception e) {
processBA.setLastException(e);
}
break; }
case 3: {
// Adding 2 to the index of '> keeps the text after the tag close. If '> is absent, -1 + 2 = 1 and
// only the first character is dropped.
_itemtext = _itemtext+""+_celltext.substring(_celltext.indexOf("'>")+2)+Common.CRLF;
break; }
case 5: {
// A fixed label is placed in front of the value; the next case does the same.
_itemtext = _itemtext+"\u0631\u0646\u06af \u062e\u0648\u062f\u0631\u0648: "+_celltext.substring(_celltext.indexOf("'>")+2)+Common.CRLF;
break; }
case 6: {
_itemtext = _itemtext+"\u0639\u0644\u062a \u062a\u0627\u0645\u0647: "+_celltext.substring(_celltext.indexOf("'>")+2)+Common.CRLF;
break; }
case 7: {
// The eighth cell completes the record without a trailing line break and adds one entry to each
// list. By this point _rowindex has already been incremented for the row, so the first record gets
// row 1. Example: 17 cells yield two records, with rows 1 and 2, and the 17th cell starts a third
// text that is never added.
_itemtext = _itemtext+""+_celltext.substring(_celltext.indexOf("'>")+2);
mostCurrent._itemtexts.Add(_itemtext);
mostCurrent._rowindexes.Add(_rowindex);
mostCurrent._extravalues.Add("null");
mostCurrent._buttontexts.Add("");
break; }
default:
break;
}
;
 }
;
// The divider and list background use fixed colour values, and the divider is 13 dip high.
ColorDrawable _divider = new ColorDrawable();
_divider.Initialize(-13350562,0);
mostCurrent._listview.SetDivider(_divider.getObject());
mostCurrent._listview.SetDividerHeight(Common.DipToCurrent(13));
mostCurrent._listview.setColor(-932849);
// The adapter receives the item layout name and the three parallel lists, and the same chain
// attaches it to the list view.
mostCurrent._adapter.Initialize(processBA,"layout_image_right",mostCurrent._itemtexts.getObject(),mostCurrent._rowindexes.getObject(),mostCurrent._extravalues.getObject()).ToListView(mostCurrent._listview.getObject());
mostCurrent._adapter.SetFont1(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._adapter.SetFont2(Common.Typeface.LoadFromAssets("nazanin.ttf"));
// adad shows the number of complete rows, which equals the number of published records.
mostCurrent._adad.setText(""+BA.NumberToString(_rowindex)+"");
mostCurrent._adad.setTextSize(20);
// Set true when results are shown; the no-result path sets it false before returning to main.
main._exitpromptenabled = Common.True;
// Without the marker file, the overlay views and the count are brought to the front and the method
// returns. The list keeps the hidden state set in _activity_create.
if (File.Exists(File.getDirInternal(),"kharid.txt")==Common.False) { 
mostCurrent._hide.setVisible(Common.True);
mostCurrent._matn1.setVisible(Common.True);
mostCurrent._button1.setVisible(Common.True);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._adad.setVisible(Common.True);
mostCurrent._adad.BringToFront();
return "";
 }
// With the marker file the overlay is hidden; the list is already visible from _activity_create.
mostCurrent._hide.setVisible(Common.False);
mostCurrent._matn1.setVisible(Common.False);
mostCurrent._button1.setVisible(Common.False);
mostCurrent._adad.setVisible(Common.False);
return "";
 }
Common.Msgbox("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0635\u0627\u062f\u0641\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u060c\u0627\u06af\u0631 \u0627\u0632 \u062f\u0631\u0633\u062a\u06cc VIN \u0645\u0637\u0645\u06cc\u0646\u06cc\u062f\u060c\u0628\u0647 \u0627\u06cc\u0646 \u0645\u0639\u0646\u0627\u0633\u062a \u06a9\u0647 \u0634\u0645\u0627 \u062a\u0635\u0627\u062f\u0641\u06cc \u0646\u062f\u0627\u0634\u062a\u0647 \u0627\u06cc\u062f.",""+main._savedvin,mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
main._exitpromptenabled = Common.False;
mostCurrent._activity.Finish();
 };
 }else {
_result = Common.Msgbox2("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f. \u0648 \u06cc\u0627 \u0627\u0632 \u0631\u0648\u0634 \u062f\u0648\u0645 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n(\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f \u0627\u0632 \u0647\u0631 \u062f\u0648 \u0631\u0648\u0634 \u0628\u0627\u0632 \u0647\u0645 \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u06cc\u062f\u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f)",""+main._savedvin,"\u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f","","\u0628\u0631\u0631\u0633\u06cc \u0627\u0632 \u0631\u0648\u0634 \u062f\u0648\u0645",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
_retrydownload();
 };
if (_result==DialogResponse.CANCEL) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
if (_result==DialogResponse.NEGATIVE) { 
_fetchpage();
 };
 };
 } 
       catch (Exception e180) {
			// Any exception while handling the result returns to main and finishes this activity.
			processBA.setLastException(e180);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Receives the billing-supported answer that follows _inappbilling.Initialize in _activity_create.
 */
public static String  _pardakht_billingsupported(boolean _success,String _payload) throws Exception{
_billingsupported = _success;
return "";
}
/**
 * On API 23 and later the result is applied directly. Below that it is applied only when the store
 * package is in front; otherwise a failure toast is shown and the screen stays unchanged. Success
 * writes kharid.txt, shows the list and hides the overlay. Failure hides the list and brings the
 * overlay and the count to the front.
 */
public static String  _pardakht_purchasecompleted(boolean _success,EtechInApp.Prchase _purchase) throws Exception{
Phone _ph = null;
_ph = new Phone();
if (_ph.getSdkVersion()>=23) { 
if (_success==Common.True) { 
Common.ToastMessageShow("\u062a\u0634\u06a9\u0631 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627",Common.False);
// The marker file lasts across restarts, so later visits pass the File.Exists checks and show the
// list.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kharid.txt","yes");
mostCurrent._listview.setVisible(Common.True);
mostCurrent._hide.setVisible(Common.False);
mostCurrent._matn1.setVisible(Common.False);
mostCurrent._button1.setVisible(Common.False);
mostCurrent._adad.setVisible(Common.False);
 }else {
Common.ToastMessageShow("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f",Common.False);
mostCurrent._listview.setVisible(Common.False);
mostCurrent._hide.setVisible(Common.True);
mostCurrent._matn1.setVisible(Common.True);
mostCurrent._button1.setVisible(Common.True);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._adad.setVisible(Common.True);
mostCurrent._adad.BringToFront();
 };
 }else {
if (_isbazaarrunning()==Common.True) { 
if (_success==Common.True) { 
Common.ToastMessageShow("\u062a\u0634\u06a9\u0631 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627",Common.False);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kharid.txt","yes");
mostCurrent._listview.setVisible(Common.True);
mostCurrent._hide.setVisible(Common.False);
mostCurrent._matn1.setVisible(Common.False);
mostCurrent._button1.setVisible(Common.False);
mostCurrent._adad.setVisible(Common.False);
 }else {
Common.ToastMessageShow("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f",Common.False);
mostCurrent._listview.setVisible(Common.False);
mostCurrent._hide.setVisible(Common.True);
mostCurrent._matn1.setVisible(Common.True);
mostCurrent._button1.setVisible(Common.True);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._adad.setVisible(Common.True);
mostCurrent._adad.BringToFront();
 };
 }else {
Common.ToastMessageShow("\u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627\u0634\u06cc\u062f",Common.True);
 };
 };
return "";
}
/**
 * Creates the process-wide objects. The payload string comes from BA.__b applied to a byte array,
 * and the network-policy flag starts out false.
 */
public static String  _process_globals() throws Exception{
_phonecalls = new Phone.PhoneCalls();
_inappbilling = new EtechInApp();
_billingsupported = false;
_billingpayload = BA.__b(new byte[]{},230315);
_refreshtimer = new Timer();
_networkpolicyapplied = Common.False;
return "";
}
/**
 * Parses _html from jSoup with the same loop as _jobdone, trimming each field, and sets the list
 * visibility itself in both branches. Errors show the same three-button dialog as _fetchpage:
 * positive fetches again, negative switches to the download, cancel returns to main.
 */
public static String  _parsehtmlresults() throws Exception{
int _result = 0;
try { 
_pagehtml = _html;
_pagehtml = _pagehtml.replace(Common.QUOTE,"'");
_remaininghtml = _pagehtml;
mostCurrent._itemtexts.Clear();
mostCurrent._cachelist.Clear();
_totaltext = BA.NumberToString(0);
mostCurrent._rowindexes.Clear();
mostCurrent._extravalues.Clear();
_itemindex = 0;
_cellindex = 0;
_rowindex = 0;
try { 
mostCurrent._savedlist = File.ReadList(File.getDirInternal(),"listtas.txt");
if (mostCurrent._savedlist.IndexOf(main._savedvin)==-1) { 
mostCurrent._savedlist.Add(main._savedvin);
File.WriteList(File.getDirInternal(),"listtas.txt",mostCurrent._savedlist);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._savedlist.Add(main._savedvin);
File.WriteList(File.getDirInternal(),"listtas.txt",mostCurrent._savedlist);
 };
if (_remaininghtml.contains(main._savedvin)==Common.True) { 
while (_remaininghtml.contains("orginalvalue='")==Common.True) {
// Logs how the remaining text compares with a marker string; the value goes only to the log.
Common.Log(BA.NumberToString(_remaininghtml.compareTo("' orginalvalue='")));
_cellindex = _cellindex+1;
_itemindex = _itemindex+1;
_remaininghtml = _remaininghtml.substring(_remaininghtml.indexOf("orginalvalue='")+13);
_celltext = _remaininghtml.substring(1,_remaininghtml.indexOf("</div>"));
// every 8 cells form one record row
if (_cellindex==8) { 
_rowindex = _rowindex+1;
_cellindex = 0;
 };
switch (BA.switchObjectToInt(Common.True,_itemindex%8==1,_itemindex%8==2,_itemindex%8==3,_itemindex%8==4,_itemindex%8==5,_itemindex%8==6,_itemindex%8==7,_itemindex%8==0)) {
case 0: {
// trim removes surrounding whitespace, which the copy of this loop in _jobdone keeps.
_itemtext = ""+_celltext.substring(12).trim()+Common.CRLF;
break; }
case 2: {
try {
_itemtext = _itemtext+""+_celltext.substring(_celltext.indexOf("'>")+2).trim()+Common.CRLF;
} catch (Exception e) {
processBA.setLastException(e);
}
break; }
case 3: {
_itemtext = _itemtext+""+_celltext.substring(_celltext.indexOf("'>")+2).trim()+Common.CRLF;
break; }
case 5: {
_itemtext = _itemtext+"\u0631\u0646\u06af \u062e\u0648\u062f\u0631\u0648: "+_celltext.substring(_celltext.indexOf("'>")+2).trim()+Common.CRLF;
break; }
case 6: {
_itemtext = _itemtext+"\u0639\u0644\u062a \u062a\u0627\u0645\u0647: "+_celltext.substring(_celltext.indexOf("'>")+2).trim()+Common.CRLF;
break; }
case 7: {
_itemtext = _itemtext+""+_celltext.substring(_celltext.indexOf("'>")+2).trim();
mostCurrent._itemtexts.Add(_itemtext);
mostCurrent._rowindexes.Add(_rowindex);
mostCurrent._extravalues.Add("null");
mostCurrent._buttontexts.Add("");
break; }
default:
break;
}
;
 }
;
ColorDrawable _divider = new ColorDrawable();
_divider.Initialize(-13350562,0);
mostCurrent._listview.SetDivider(_divider.getObject());
mostCurrent._listview.SetDividerHeight(Common.DipToCurrent(13));
mostCurrent._listview.setColor(-932849);
mostCurrent._adapter.Initialize(processBA,"layout_image_right",mostCurrent._itemtexts.getObject(),mostCurrent._rowindexes.getObject(),mostCurrent._extravalues.getObject()).ToListView(mostCurrent._listview.getObject());
mostCurrent._adapter.SetFont1(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._adapter.SetFont2(Common.Typeface.LoadFromAssets("nazanin.ttf"));
mostCurrent._adad.setText(""+BA.NumberToString(_rowindex)+"");
mostCurrent._adad.setTextSize(20);
main._exitpromptenabled = Common.True;
// Unlike _jobdone, this path also sets the list view's visibility in both branches.
if (File.Exists(File.getDirInternal(),"kharid.txt")==Common.False) { 
mostCurrent._listview.setVisible(Common.False);
mostCurrent._hide.setVisible(Common.True);
mostCurrent._matn1.setVisible(Common.True);
mostCurrent._button1.setVisible(Common.True);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._adad.setVisible(Common.True);
mostCurrent._adad.BringToFront();
 }else {
mostCurrent._listview.setVisible(Common.True);
mostCurrent._hide.setVisible(Common.False);
mostCurrent._matn1.setVisible(Common.False);
mostCurrent._button1.setVisible(Common.False);
mostCurrent._adad.setVisible(Common.False);
 };
 }else {
// No mention of the VIN in the page means no records: a message, then a return to main with the
// exit prompt disabled.
Common.Msgbox("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0635\u0627\u062f\u0641\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u060c\u0627\u06af\u0631 \u0627\u0632 \u062f\u0631\u0633\u062a\u06cc VIN \u0645\u0637\u0645\u06cc\u0646\u06cc\u062f\u060c\u0628\u0647 \u0627\u06cc\u0646 \u0645\u0639\u0646\u0627\u0633\u062a \u06a9\u0647 \u0634\u0645\u0627 \u062a\u0635\u0627\u062f\u0641\u06cc \u0646\u062f\u0627\u0634\u062a\u0647 \u0627\u06cc\u062f.",""+main._savedvin,mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
main._exitpromptenabled = Common.False;
mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e124) {
			processBA.setLastException(e124);
_result = Common.Msgbox2("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f. \u0648 \u06cc\u0627 \u0627\u0632 \u0631\u0648\u0634 \u0627\u0648\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.\n(\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f \u0627\u0632 \u0647\u0631 \u062f\u0648 \u0631\u0648\u0634 \u0628\u0627\u0632 \u0647\u0645 \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u06cc\u062f\u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f)",""+main._savedvin,"\u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f","","\u0628\u0631\u0631\u0633\u06cc \u0627\u0632 \u0631\u0648\u0634 \u0627\u0648\u0644",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
_fetchpage();
 };
if (_result==DialogResponse.CANCEL) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
if (_result==DialogResponse.NEGATIVE) { 
_retrydownload();
 };
 };
return "";
}
/**
 * Fetches the page synchronously like _fetchpage, but without relaxing the thread policy or
 * showing a toast. A failed fetch shows a message, returns to main, finishes, and returns before
 * the timer is touched. On success the page is parsed and then _refreshtimer is disabled.
 */
public static String  _t1_tick() throws Exception{
try { 
_url = "http://estelam.rahvar120.ir/?fkeyid=&siteid=1&pageid=2554&aform=add108&duration=1&vin="+main._savedvin;
_useragent = "Mozilla/5.0 (Linux; Android 4.2.1; HUAWEI G610-U20 Build/HuaweiG610-U20) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.94 Mobile Safari/537.36";
_html = mostCurrent._jsoup.connectXtra(_url,_useragent,5000,"nulll","nulll",Common.False,Common.False,Common.False,5000,"");
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.Msgbox("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u067e\u0633 \u0627\u0632 \u062f\u0642\u0627\u06cc\u0642\u06cc \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f.\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f.",""+main._savedvin,mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
main._exitpromptenabled = Common.False;
mostCurrent._activity.Finish();
return "";
 };
_parsehtmlresults();
_refreshtimer.setEnabled(Common.False);
return "";
}
}
