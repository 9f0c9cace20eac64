/*
 * Runs one screen of an app that looks up records for the number held in main._savednumber. It
 * downloads a web page for that number and splits the reply into records of twelve values. It
 * shows the records in a list with a per-row button, along with a plate, a total amount and a
 * count, and can start a phone call intent built from a row's ids. The Android lifecycle methods
 * forward into processBA, which raises events by name to the static underscore methods; those
 * methods reach the live screen through mostCurrent. The order is: the globals event rebuilds the
 * fields, activity_create loads the layout and starts the download, and _jobdone parses the reply.
 * A purchase flow covers the results with an overlay until the file kharid.txt exists in internal
 * storage.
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
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.inappbilling3.EtechInApp;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import aria.gp.listview.array.adapter.AriaAdapterWithButton;
import aria.gp.listview.array.adapter.AriaListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The lifecycle half turns Android callbacks into processBA events and hooks. The second half, the
 * underscore methods, holds the screen logic that those events call by name.
 */
public class fehrest extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below dereferences
	 * it, so they assume a live, resumed instance.
	 */
	public static fehrest mostCurrent;
	/**
	 * Reset in every onCreate and set by WaitForLayout once the layout has a real size. It keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It decides whether onCreate builds processBA
	 * or finishes an older instance, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and shared by every instance of this screen, so events and state survive when the
	 * activity object is recreated.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so a later onCreate can finish it and leave
     * only one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily caches whether an activity_keypress handler exists; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	public static Class<?> getObject() {
		return fehrest.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds the process-wide BA and loads the handler table. Later
        // creations only finish a leftover instance that is still alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.talrolor.cars", "ir.talrolor.cars.fehrest");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fehrest).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView on the next lines, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the activity BA reference until afterFirstLayout sets up a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true. In the other
        // case this code leaves wl to the starter helper.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. Views measure only after the
	 * first layout pass, and percent-based placement in activity_create needs those sizes.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured size so later view additions do not resize
			// the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * A stale instance that was replaced before its layout finished does nothing. The rest of the
	 * method runs in order: create the BA, wire the wrapper, run globals, raise create, and then
	 * raise resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.talrolor.cars", "ir.talrolor.cars.fehrest");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so views created for this instance get fresh ids.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.talrolor.cars.fehrest", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and screen globals must run before activity_create, because it calls
        // methods on the objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fehrest) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checks again because activity_create may have caused this instance to be replaced.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fehrest) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection because invalidateOptionsMenu exists only from API 11; the
        // menu is rebuilt after the create event may have added items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items that onCreateOptionsMenu later turns into real menu entries; the list is
	 * created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
        // Enables the action bar home button only when a handler for its click exists, so
        // onOptionsItemSelected has somewhere to send it.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false shows no menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(
                            mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item's click raises "<eventname>_click" in lower case, with the item title
			// passed as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button, enabled above only when its handler exists.
    if (item.getItemId() == android.R.id.home) {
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Binds one menu item to its event name; onMenuItemClick always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checked once and cached; later key presses reuse the answer.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled after the current event on newer systems
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                // Posting to the handler runs the key handler after the current event finishes
                // instead of inside it.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Returning false falls through to the default onKeyDown behaviour.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result on the
         * back key finishes the activity here; any other key with false goes to the system.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as for key down: a null or true result consumes the key-up event.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override
    public void onPause() {
        super.onPause();
        // Null when afterFirstLayout never ran, so there is no screen state to pause.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (fehrest) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // From here on, mostCurrent is null until onResume, so static handlers must not run while
        // the screen is paused.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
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
        // activityBA is null on the first creation, where afterFirstLayout raises resume itself.
        // This check stops resume from being raised twice.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Holds the activity weakly, and run raises resume only if that same instance is still
     * mostCurrent when the posted message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fehrest) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets processBA route the result to any waiting callbacks before the hook sees it.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Loads the package's main class by name and calls its initializeProcessGlobals. Any failure
     * becomes a RuntimeException, because the screen cannot run without these globals.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static Phone.PhoneCalls phoneCalls = null;
    public static EtechInApp inAppBilling = null;
    public static boolean billingSupported = false;
    /**
     * Produced in _process_globals and passed to inAppBilling.Initialize in _activity_create.
     */
    public static String billingKey = "";
    /**
     * The downloaded reply with double quotes turned into single quotes.
     */
    public static String responseText = "";
    /**
     * The unparsed rest of responseText. It gets shorter on each loop pass in _jobdone.
     */
    public static String remainingText = "";
    /**
     * Counts every extracted value. recordCount % 12 picks which field of a record the value is.
     */
    public static int recordCount = 0;
    /**
     * Runs 1 to 12 alongside recordCount and resets to 0 on the twelfth value, when groupCount
     * goes up.
     */
    public static int slotIndex = 0;
    /**
     * The number of records kept. It goes up on every twelfth value and back down when that record
     * turns out to be a duplicate.
     */
    public static int groupCount = 0;
    public static String currentToken = "";
    public static String descriptionText = "";
    public static String detailText = "";
    /**
     * The sum of amount over the records kept, shown in _sum.
     */
    public static int totalAmount = 0;
    public static String paymentId = "";
    public static String billId = "";
    /**
     * The integer value of the fourth field of the record being parsed.
     */
    public static int amount = 0;
    /**
     * The trimmed second field; it is part of the duplicate check together with billId and
     * paymentId.
     */
    public static String pendingToken = "";
public Common __c = null;
/**
 * A list view that is added to the activity in code rather than loaded from the layout.
 */
public AriaListViewWrapper _listview = null;
public AriaAdapterWithButton _listadapter = null;
/**
 * Parallel lists: descriptionlist, detaillist, groupnumberlist, extratextlist and buttontextlist
 * get exactly one entry per kept record and feed the adapter together.
 */
public List _pendinglist = null;
public List _groupnumberlist = null;
public List _extratextlist = null;
public List _buttontextlist = null;
public httpjob _downloader = null;
public httputils2service _httputils2service = null;
public List _descriptionlist = null;
public List _detaillist = null;
public List _savedlist = null;
public List _billidlist = null;
public List _paymentidlist = null;
/**
 * tokenlist, billidlist and paymentidlist are also filled in step, so the same index refers to the
 * same kept record.
 */
public List _tokenlist = null;
public main _main = null;
public starter _starter = null;
public stringfunctions _stringhelper = null;
public IntentWrapper _callintent = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _sum = null;
public LabelWrapper _tedadkol = null;
public LabelWrapper _matn1 = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _hide = null;
public ARIAlib _arialib = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _ba = null;
public ImageViewWrapper _imageview1 = null;
public ButtonWrapper _exi = null;
public zaman _zaman = null;
public govahi _govahi = null;
public update _update = null;
public tasadof _tasadof = null;
public nerkh _nerkh = null;

/**
 * Loads the layout, prepares the downloader and lists, starts billing, places the list view and
 * fonts, and then starts the download. Any exception sends the user back to main and closes this
 * screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.LoadLayout("fehrest",mostCurrent.activityBA);
// The empty job name matters, because _jobdone parses a reply only when the job name equals "".
mostCurrent._downloader._initialize(processBA,"",fehrest.getObject());
// Counters start at zero, so the first extracted value has recordCount 1 and begins a record.
recordCount = 0;
slotIndex = 0;
groupCount = 0;
mostCurrent._descriptionlist.Initialize();
mostCurrent._detaillist.Initialize();
mostCurrent._savedlist.Initialize();
mostCurrent._pendinglist.Initialize();
mostCurrent._groupnumberlist.Initialize();
mostCurrent._extratextlist.Initialize();
mostCurrent._buttontextlist.Initialize();
mostCurrent._billidlist.Initialize();
mostCurrent._paymentidlist.Initialize();
mostCurrent._tokenlist.Initialize();
// The overlay stays hidden until _jobdone checks for the purchase file.
mostCurrent._hide.setVisible(false);
// in-app billing needs the Bazaar store
if (mostCurrent._arialib.isAppInstalled("com.farsitel.bazaar")) { 
// The event prefix "pardakht" routes billing callbacks to _pardakht_billingsupported and
// _pardakht_purchasecompleted.
inAppBilling.Initialize(processBA,"pardakht",billingKey);
 }else {
Common.ToastMessageShow("\u0644\u0637\u0641\u0627 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u0646\u0635\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f",true);
 };
// The event prefix "list" is what sends row button clicks to _list_buttonclicked.
mostCurrent._listview.Initialize(mostCurrent.activityBA,"list");
// Sizes are percentages of the screen: left 3%, top 30%, width 94%, height 70%, so the list
// reaches the bottom edge with 3% margins on the sides.
mostCurrent._activity.AddView(mostCurrent._listview.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(30.0F,mostCurrent.activityBA),Common.PerXToCurrent(94.0F,mostCurrent.activityBA),Common.PerYToCurrent(70.0F,mostCurrent.activityBA));
mostCurrent._label1.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._label2.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._label3.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._label4.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._label5.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._sum.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._tedadkol.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._matn1.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._button1.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._button2.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
// The request is built from main._savednumber; the reply arrives later in _jobdone.
mostCurrent._downloader._download("http://estelam.rahvar120.ir/?siteid=1&fkeyid=&siteid=1&BAR_KD="+main._savednumber+"&pageid=2542");
// The progress dialog cannot be cancelled, and _jobdone hides it first thing.
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",false);
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Back first closes the help overlay when it shows. Otherwise back opens main and finishes; it
 * then returns false, so HandleKeyDelayed.runDirectly also calls finish. Other keys return false
 * and go to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// the back key first closes the help picture
if (mostCurrent._imageview1.getVisible()) { 
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
return true;
 };
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The label, the image and the exit button each close the help overlay in the same way.
 */
public static String  _ba_click() throws Exception{
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
return "";
}
/**
 * billingSupported is set only by the _pardakht_billingsupported callback, so a tap before that
 * callback gets the error box. An exception from the request shows the same toast as the
 * missing-store case in _activity_create.
 */
public static String  _button1_click() throws Exception{
try {
if (!billingSupported) { 
Common.Msgbox("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f","",mostCurrent.activityBA);
 }else {
inAppBilling.RequestPayment(processBA,"avala","inapp","pardakhrt");
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.ToastMessageShow("\u0644\u0637\u0641\u0627 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u0646\u0635\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f",true);
 };
return "";
}
public static String  _button2_click() throws Exception{
// Brings the views forward in this order so the exit button ends up on top of the image, which is
// on top of the label.
mostCurrent._ba.BringToFront();
mostCurrent._imageview1.BringToFront();
mostCurrent._exi.BringToFront();
mostCurrent._imageview1.setVisible(true);
mostCurrent._ba.setVisible(true);
mostCurrent._exi.setVisible(true);
return "";
}
/**
 * Only builds the call intent; the caller starts it. The # is replaced with %23 because a bare #
 * would begin a URI fragment, so "*1*2#" becomes "tel:*1*2%23".
 */
public static String  _callnumber(String _number) throws Exception{
mostCurrent._callintent.Initialize(IntentWrapper.ACTION_CALL,"tel:"+_number.replace("#","%23"));
return "";
}
/**
 * The retry path, used by the failure dialog in _jobdone; it sends the same request as
 * _activity_create, with the dialog shown first.
 */
public static String  _startdownload() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",false);
mostCurrent._downloader._download("http://estelam.rahvar120.ir/?siteid=1&fkeyid=&siteid=1&BAR_KD="+main._savednumber+"&pageid=2542");
return "";
}
/**
 * Gets the ActivityManager through the context, asks getRunningTasks for one task and reads its
 * topActivity. If no task comes back, get(0) throws to the caller.
 */
public static boolean  _isbazaarontop() throws Exception{
// compares the package of the top running task with Bazaar
JavaObject _activitymanager = new JavaObject();
Reflection _reflection = new Reflection();
_reflection.Target = _reflection.GetContext(processBA);
_activitymanager.setObject(_reflection.RunMethod2("getSystemService","activity","java.lang.String"));
JavaObject _tasks = new JavaObject();
_tasks.setObject(_activitymanager.RunMethod("getRunningTasks",new Object[]{1}));
JavaObject _topactivity = new JavaObject();
_topactivity.setObject(_tasks.RunMethodJO("get",new Object[]{0}).GetField("topActivity"));
// compareTo equal to 0 means the package names match exactly.
return BA.ObjectToString(_topactivity.RunMethod("getPackageName",(Object[]) Common.Null)).compareTo("com.farsitel.bazaar")==0;
}
public static String  _exi_click() throws Exception{
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
return "";
}
/**
 * Raised through the "globals" event before activity_create, so each instance starts with new
 * wrappers and lists and reset text and counters.
 */
public static String  _globals() throws Exception{
mostCurrent._listview = new AriaListViewWrapper();
mostCurrent._listadapter = new AriaAdapterWithButton();
mostCurrent._pendinglist = new List();
mostCurrent._groupnumberlist = new List();
mostCurrent._extratextlist = new List();
mostCurrent._buttontextlist = new List();
mostCurrent._downloader = new httpjob();
responseText = "";
mostCurrent._descriptionlist = new List();
mostCurrent._detaillist = new List();
remainingText = "";
recordCount = 0;
slotIndex = 0;
groupCount = 0;
currentToken = "";
descriptionText = "";
detailText = "";
mostCurrent._savedlist = new List();
totalAmount = 0;
mostCurrent._billidlist = new List();
mostCurrent._paymentidlist = new List();
mostCurrent._tokenlist = new List();
mostCurrent._stringhelper = new stringfunctions();
mostCurrent._callintent = new IntentWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._sum = new LabelWrapper();
mostCurrent._tedadkol = new LabelWrapper();
paymentId = "";
billId = "";
amount = 0;
pendingToken = "";
mostCurrent._matn1 = new LabelWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._hide = new ButtonWrapper();
mostCurrent._arialib = new ARIAlib();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._ba = new LabelWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._exi = new ButtonWrapper();
return "";
}
public static String  _imageview1_click() throws Exception{
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
return "";
}
/**
 * Handles the download result. On success it saves the number, parses records, fills the list and
 * labels and applies the purchase overlay; on failure it offers a retry. Any exception returns to
 * main.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
Common.ProgressDialogHide();
if (_job._success) { 
// Only the job started with an empty name is parsed; other jobs reach only the purchase check
// below.
if (_job._jobname.equals("")) { 
responseText = _job._getstring();
// Turns double quotes into single quotes so the parser only has to look for orginalvalue=' and '
// ui.
responseText = responseText.replace("\"","'");
remainingText = responseText;
mostCurrent._descriptionlist.Clear();
mostCurrent._detaillist.Clear();
totalAmount = 0;
// remembers the searched number in the local list
try {
// ReadList throws when listkh.txt does not exist yet. The catch then adds the number to the list
// made in _activity_create and writes the file.
mostCurrent._savedlist = File.ReadList(File.getDirInternal(),"listkh.txt");
// IndexOf returns -1 when the number is absent, so each number is stored once.
if (mostCurrent._savedlist.IndexOf(main._savednumber)==-1) { 
mostCurrent._savedlist.Add(main._savednumber);
File.WriteList(File.getDirInternal(),"listkh.txt",mostCurrent._savedlist);
 };
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
mostCurrent._savedlist.Add(main._savednumber);
File.WriteList(File.getDirInternal(),"listkh.txt",mostCurrent._savedlist);
 };
// A reply that does not contain the number counts as having no records. The message is shown, and
// the screen returns to main with main._exitpromptenabled false.
if (!remainingText.contains(main._savednumber)) { 
Common.Msgbox("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u062e\u0644\u0641 \u0634\u0645\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u060c\u0627\u06af\u0631 \u0627\u0632 \u062f\u0631\u0633\u062a\u06cc \u0628\u0627\u0631\u06a9\u062f \u0645\u0637\u0645\u06cc\u0646\u06cc\u062f\u060c\u0628\u0647 \u0627\u06cc\u0646 \u0645\u0639\u0646\u0627\u0633\u062a \u06a9\u0647 \u0634\u0645\u0627 \u062e\u0644\u0627\u0641\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.","\u0628\u0627\u0631\u06a9\u062f \u0634\u0645\u0627:"+main._savednumber,mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
main._exitpromptenabled = false;
mostCurrent._activity.Finish();
return "";
 };
// every record of the response consists of 12 fields
while (remainingText.contains("orginalvalue='")) {
// slotIndex and recordCount rise together, so slotIndex reaches 12 exactly when recordCount % 12
// is 0, and groupCount is raised before case 11 keeps the record.
slotIndex++;
recordCount++;
// The marker orginalvalue=' is 14 characters long, so +13 leaves the opening quote at index 0. The
// next line then starts at index 1 and stops before the closing "' ui", which takes out the bare
// value.
remainingText = remainingText.substring(remainingText.indexOf("orginalvalue='")+13);
currentToken = remainingText.substring(1,remainingText.indexOf("' ui"));
if (slotIndex==12) { 
groupCount++;
slotIndex = 0;
 };
// switchObjectToInt returns the index of the first true condition. A remainder of 1 gives case 0,
// 2 gives case 1, 3 gives index 2 (no case, so skipped), 4 gives case 3, and 0 gives case 11,
// which completes the record.
switch (BA.switchObjectToInt(true,recordCount%12==1,recordCount%12==2,recordCount%12==3,recordCount%12==4,recordCount%12==5,recordCount%12==6,recordCount%12==7,recordCount%12==8,recordCount%12==9,recordCount%12==10,recordCount%12==11,recordCount%12==0)) {
case 0: {
// The first field starts a new description with a fixed label, throwing away the previous record's
// text.
descriptionText = "\u0634\u0631\u062d \u062a\u062e\u0644\u0641:"+currentToken+"\n";
continue; }
case 1: {
descriptionText = descriptionText+""+currentToken+"\n";
pendingToken = currentToken.trim();
continue; }
case 3: {
descriptionText = descriptionText+"\u0645\u0628\u0644\u063a \u0628\u0647 \u0631\u06cc\u0627\u0644:"+Common.NumberFormat(Double.parseDouble(currentToken),0,0)+"\n";
// parseDouble throws on a non-numeric field, and the outer catch then sends the user back to main.
amount = (int)(Double.parseDouble(mostCurrent._stringhelper._trim(currentToken)));
continue; }
case 4: {
descriptionText = descriptionText+"\u0645\u062d\u0644 \u062a\u062e\u0644\u0641:"+currentToken+"\n";
continue; }
case 5: {
descriptionText = descriptionText+""+currentToken+"\n";
continue; }
case 6: {
descriptionText = descriptionText+""+currentToken;
continue; }
case 7: {
// The detail text starts with a full copy of the description. That is why _list_buttonclicked can
// find the amount label inside a detail entry.
detailText = "\n"+descriptionText+""+currentToken+"\n";
continue; }
case 8: {
detailText = detailText+""+currentToken+"\n";
continue; }
case 9: {
detailText = detailText+""+currentToken+"\n";
continue; }
case 10: {
detailText = detailText+"\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a:"+currentToken+"\n";
// Trimmed and kept for the duplicate check and for choosing the button label.
paymentId = currentToken.trim();
continue; }
case 11: {
detailText = detailText+"\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636:"+currentToken;
// The twelfth field: the record is either dropped as a duplicate or added to every parallel list.
billId = currentToken.trim();
// skips a record that is already in the list
try {
// A record counts as a duplicate only if its billId is known, its paymentId appears anywhere in
// paymentidlist, and pendingToken equals the token stored at that billId's index.
if (mostCurrent._billidlist.IndexOf(billId)!=-1) { 
if (mostCurrent._paymentidlist.IndexOf(paymentId)!=-1) { 
if (pendingToken.equals(BA.ObjectToString(mostCurrent._tokenlist.Get(mostCurrent._billidlist.IndexOf(billId))))) { 
// Takes back the groupCount increment made at slot 12, so dropped records are not counted.
groupCount--;
continue;
 };
 };
 };
 } 
       catch (Exception e52) {
			// An error during the lookup is only recorded, and the record is then kept.
			processBA.setLastException(e52);
 };
// The three id lists are added before the display lists; all eight lists grow by one here.
mostCurrent._tokenlist.Add(pendingToken);
mostCurrent._billidlist.Add(billId);
mostCurrent._paymentidlist.Add(paymentId);
totalAmount += amount;
mostCurrent._descriptionlist.Add(descriptionText);
mostCurrent._detaillist.Add(detailText);
mostCurrent._groupnumberlist.Add(groupCount);
// Each row gets the literal text "null" as its extra column.
mostCurrent._extratextlist.Add("null");
// A record with no payment id gets a fixed button label; _list_buttonclicked compares against that
// same literal to refuse payment.
if (paymentId.equals("")) { 
mostCurrent._buttontextlist.Add("\u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u06cc\u0633\u062a");
continue;
 };
mostCurrent._buttontextlist.Add("");
continue; }
default:
continue;
}
 };
ColorDrawable _divider = new ColorDrawable();
// -13350562 is the opaque ARGB colour 0xFF34495E, with a corner radius of 0.
_divider.Initialize(-13350562,0);
mostCurrent._listview.SetDivider(_divider.getObject());
mostCurrent._listview.SetDividerHeight(Common.DipToCurrent(13));
// -932849 is the opaque ARGB colour 0xFFF1C40F for the list background.
mostCurrent._listview.setColor(-932849);
// Binds the description, group number, extra text and button text lists, which are equal in
// length, to the list view through the row layout layout_button_right2.
mostCurrent._listadapter.Initialize(processBA,"layout_button_right2",mostCurrent._descriptionlist.getObject(),mostCurrent._groupnumberlist.getObject(),mostCurrent._extratextlist.getObject(),mostCurrent._buttontextlist.getObject()).ToListView(mostCurrent._listview.getObject());
mostCurrent._listadapter.SetFont1(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._listadapter.SetFont2(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
String _region = "";
String _platenumber;
try {
// The plate comes only from the first record's detail text. An empty list or a missing label
// throws, and the catch leaves the plate empty and the region as far as it got.
String _detail = BA.ObjectToString(mostCurrent._detaillist.Get(0));
String _part = _detail.substring(_detail.indexOf("\u0634\u0645\u0627\u0631\u0647 \u067e\u0644\u0627\u06a9 \u062e\u0648\u062f\u0631\u0648: ")+18,_detail.indexOf("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a:"));
// The part is split at a two-character separator: the region is the text before it.
_region = _part.substring(0,_part.indexOf("\u0640\u0640"));
// +3 skips the two separator characters and one more character before the plate number.
_platenumber = _part.substring(_part.indexOf("\u0640\u0640")+3);
 } 
       catch (Exception e88) {
			processBA.setLastException(e88);
_platenumber = "";
 };
mostCurrent._label2.setText(_platenumber);
mostCurrent._label2.setTextSize(26.0F);
mostCurrent._label3.setText(_region);
mostCurrent._label3.setTextSize(25.0F);
// NumberFormat with 0 minimum integer digits and 0 decimals prints the whole sum with no fraction.
mostCurrent._sum.setText(Common.NumberFormat(totalAmount,0,0)+"");
mostCurrent._sum.setTextSize(20.0F);
// Shows groupCount, the count of records kept after duplicates are removed.
mostCurrent._tedadkol.setText(BA.NumberToString(groupCount)+"");
mostCurrent._tedadkol.setTextSize(20.0F);
main._exitpromptenabled = true;
 };
// without the purchase file the paid content stays covered
if (!File.Exists(File.getDirInternal(),"kharid.txt")) { 
// The overlay and its two buttons are shown and brought to the front so they cover the list until
// a purchase is recorded.
mostCurrent._hide.setVisible(true);
mostCurrent._matn1.setVisible(true);
mostCurrent._button1.setVisible(true);
mostCurrent._button2.setVisible(true);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._button2.BringToFront();
 }else {
// With the purchase file present, the overlay and the help picture are all hidden.
mostCurrent._hide.setVisible(false);
mostCurrent._matn1.setVisible(false);
mostCurrent._button1.setVisible(false);
mostCurrent._button2.setVisible(false);
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
 };
 }else {
// Msgbox2 has only a positive button text, so the choices are retry through _startdownload or
// cancel, which returns to main; any other answer leaves the screen as it is.
int _answer = Common.Msgbox2("\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647\u060c\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f.\n(\u0627\u06af\u0631 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f \u0628\u0627\u0632 \u0647\u0645 \u0628\u0627 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u06cc\u062f\u060c \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u0631\u0627\u0647\u0648\u0627\u0631 \u0627\u062e\u062a\u0644\u0627\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0628\u0627\u0634\u062f \u062a\u0627 \u0633\u0627\u0639\u062a\u06cc \u062f\u06cc\u06af\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u0634\u0648\u062f)","\u0628\u0627\u0631\u06a9\u062f \u0634\u0645\u0627 : "+main._savednumber,"\u0628\u0631\u0631\u0633\u06cc \u0645\u062c\u062f\u062f","","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
_startdownload();};
if (_answer==DialogResponse.CANCEL) { 
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
 };
 } 
       catch (Exception e128) {
			processBA.setLastException(e128);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Refuses rows whose button carries the no-payment label. Otherwise it reads the payment id, bill
 * id and amount out of the row's detail text and asks the user for confirmation.
 */
public static String  _list_buttonclicked(String _text,int _position) throws Exception{
try {
if (mostCurrent._listview.GetLabelTextbyID("button",_position).equals("\u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u06cc\u0633\u062a")) { 
Common.ToastMessageShow("\u0628\u062f\u0644\u06cc\u0644 \u0646\u062f\u0627\u0634\u062a\u0646 ''\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a'' \u0641\u0639\u0644\u0627 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647\u060c\u0627\u06cc\u0646 \u062e\u0644\u0627\u0641\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u06af\u0631\u062f\u062f",true);
 }else {
// detaillist is indexed by list position, which works because it grows in step with the adapter's
// lists.
String _detail = BA.ObjectToString(mostCurrent._detaillist.Get(_position));
// The payment code is the text from a fixed offset after the payment label up to the bill label;
// the bill code is everything after the bill label.
String _paymentcode = _detail.substring(_detail.indexOf("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a:")+13,_detail.indexOf("\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636:"));
String _billcode = _detail.substring(_detail.indexOf("\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636:")+10);
// The amount is cut from between the amount label and the place label, both of which came into the
// detail text from the description copy.
int _answer = Common.Msgbox2("\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636: \n"+_billcode+"\n\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a: \n"+_paymentcode+"\n\u0645\u0628\u0644\u063a \u0642\u0628\u0636:   "+_detail.substring(_detail.indexOf("\u0645\u0628\u0644\u063a \u0628\u0647 \u0631\u06cc\u0627\u0644:")+13,_detail.indexOf("\u0645\u062d\u0644 \u062a\u062e\u0644\u0641:")).trim()+" \u0631\u06cc\u0627\u0644\n\n(\u0628\u0631\u0627\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0644 \u062c\u0631\u06cc\u0645\u0647 \u0647\u0627 \u0628\u0635\u0648\u0631\u062a \u06cc\u06a9\u062c\u0627 \u0628\u0647\u062a\u0631 \u0627\u0633\u062a \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u067e\u06cc\u0627\u0645\u06a9\u06cc \u062f\u0631 \u0645\u0646\u0648\u06cc \u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc \u0627\u0642\u062f\u0627\u0645 \u0646\u0645\u0627\u06cc\u06cc\u062f)","\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a","\u067e\u0631\u062f\u0627\u062e\u062a","","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
// pays the fine with a USSD code
_callnumber("*733*3*3*"+_billcode.trim()+"*"+_paymentcode.trim()+"#");
// Starts the ACTION_CALL intent built by _callnumber; Android requires the CALL_PHONE permission
// for it.
Common.StartActivity(mostCurrent.activityBA,mostCurrent._callintent.getObject());
 };
 };
 } 
       catch (Exception e) {
			// A parse failure, for example a missing label that makes substring throw, returns the
			// user to main.
			processBA.setLastException(e);
Common.StartActivity(mostCurrent.activityBA,main.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * A billing callback that stores the support flag read by _button1_click; the details text is not
 * used.
 */
public static String  _pardakht_billingsupported(boolean _supported,String _details) throws Exception{
billingSupported = _supported;
return "";
}
/**
 * On API 23 and above, the success flag alone decides. Below 23, success also requires the store
 * app to be on top. A successful purchase writes kharid.txt, which _jobdone checks on later loads,
 * and hides the overlay.
 */
public static String  _pardakht_purchasecompleted(boolean _success,EtechInApp.Prchase _item) throws Exception{
Phone _p = new Phone();
if (_p.getSdkVersion()>=23) { 
if (_success) { 
Common.ToastMessageShow("\u062a\u0634\u06a9\u0631 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627",false);
// Writes the purchase marker file; its existence, not its content, is what _jobdone tests.
File.WriteString(File.getDirInternal(),"kharid.txt","yes");
mostCurrent._hide.setVisible(false);
mostCurrent._matn1.setVisible(false);
mostCurrent._button1.setVisible(false);
mostCurrent._button2.setVisible(false);
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
 }else {
Common.ToastMessageShow("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f",false);
// A failed purchase shows the overlay again and brings it to the front over the list.
mostCurrent._hide.setVisible(true);
mostCurrent._matn1.setVisible(true);
mostCurrent._button1.setVisible(true);
mostCurrent._button2.setVisible(true);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._button2.BringToFront();
 };
 }else {
// on older systems the purchase only counts while Bazaar is on top
if (_isbazaarontop()) { 
if (_success) { 
Common.ToastMessageShow("\u062a\u0634\u06a9\u0631 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627",false);
File.WriteString(File.getDirInternal(),"kharid.txt","yes");
mostCurrent._hide.setVisible(false);
mostCurrent._matn1.setVisible(false);
mostCurrent._button1.setVisible(false);
mostCurrent._button2.setVisible(false);
mostCurrent._imageview1.setVisible(false);
mostCurrent._ba.setVisible(false);
mostCurrent._exi.setVisible(false);
 }else {
Common.ToastMessageShow("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f",false);
mostCurrent._hide.setVisible(true);
mostCurrent._matn1.setVisible(true);
mostCurrent._button1.setVisible(true);
mostCurrent._button2.setVisible(true);
mostCurrent._hide.BringToFront();
mostCurrent._matn1.BringToFront();
mostCurrent._button1.BringToFront();
mostCurrent._button2.BringToFront();
 };
 }else {
// When the store is not on top, only a toast is shown; no file is written and the overlay is left
// unchanged.
Common.ToastMessageShow("\u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627\u0634\u06cc\u062f",true);
 };
 };
return "";
}
/**
 * Creates the process-level phone and billing objects. It also resets billingSupported, so the
 * billing callback has to report support again.
 */
public static String  _process_globals() throws Exception{
phoneCalls = new Phone.PhoneCalls();
inAppBilling = new EtechInApp();
billingSupported = false;
// The key is produced by BA.__b here and passed to inAppBilling.Initialize in _activity_create.
billingKey = BA.__b(new byte[]{},287481);
return "";
}
}
