/*
 * Runs the main screen of a car-fine lookup app. It accepts three identifiers: an 8-character card
 * barcode, a 10-character licence number and a 17-character VIN. Android lifecycle callbacks raise
 * named events such as activity_create, activity_resume and activity_keypress through processBA,
 * and the static underscore methods further down carry those names. onCreate installs the layout,
 * WaitForLayout polls until that layout has a size, and afterFirstLayout then runs the process
 * globals once, the per-activity globals, activity_create and activity_resume, in that order. A
 * valid entry is stored in a static field, opens the matching result activity and finishes this
 * one. Every handler reaches its views through the static mostCurrent, so that field must point at
 * the live instance.
 */
package ir.talrolor.cars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import co.ronash.pushe.wrapper.PusheWrapper;

import com.AB.ABZxing.ABZxing;
import com.DoubleTaptoClose.alirezasajedi.doubletaptoclose;

import de.amberhome.navdrawer.NavigationDrawer;

import ir.androgo.sharemyapp_lib.ShareMyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout and ResumeMessage stop
	 * when it is null or points at another instance, and every static handler dereferences it to
	 * reach views.
	 */
	public static main mostCurrent;
	/**
	 * Cleared at each onCreate and set once WaitForLayout sees a measured layout, so polling ends
	 * and afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes in this process. It decides whether onCreate
	 * builds processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the static state of every module is reset only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate and shared by every later instance of this
	 * activity.
	 */
	public static BA processBA;
	/**
	 * Built in afterFirstLayout and null before it, which onResume uses to tell a first creation
	 * from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call. Null means no items were added, and
     * onCreateOptionsMenu then returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests FEATURE_NO_TITLE before the content view is set.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing. A later onCreate finishes it so only
     * one main stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means the handler lookup has not happened yet. The lookup is done on the first key
     * press and reused afterwards; onKeyUpSubExist works the same way for key releases.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * The three saved identifiers are static so they outlive this activity, which finishes itself
     * on every submission. They are written only by a valid submission and copied back into the
     * fields by _activity_resume.
     */
    public static String _savednumber = "";
public static String _savedcertnumber = "";
public static String _savedvin = "";
/**
 * Set to false by _process_globals. It selects which branch of the back-key prompt in
 * _activity_keypress runs.
 */
public static boolean _exitpromptenabled = false;
/**
 * Created in _process_globals and reused by every _l4_click, which clears its recipients before
 * each use.
 */
public static Phone.Email _emailintent = null;
public static String _emailaddress = "";
public static String _temptext = "";
public Common __c = null;
/**
 * Barcode field limited to 8 characters by _number_textchanged. Its suggestions come from
 * listkh.txt.
 */
public AutoCompleteEditTextWrapper _number = null;
public ButtonWrapper _button1 = null;
public ABZxing barcodeScanner = null;
public ARIAlib ariaBarcodeLib = null;
public LabelWrapper _date = null;
public ButtonWrapper _btn2 = null;
public IntentWrapper _callintent = null;
/**
 * Licence-number field limited to 10 characters. Its suggestions come from listnom.txt.
 */
public AutoCompleteEditTextWrapper _nomre = null;
public doubletaptoclose _doubletapexit = null;
/**
 * Shown together with _label1 by _pic_click and _pic2_click. They are hidden by a click on either
 * one or by the back key.
 */
public ImageViewWrapper _imageview1 = null;
public ButtonWrapper _pic = null;
public LabelWrapper _label1 = null;
public ButtonWrapper _btn = null;
public LabelWrapper _label2 = null;
public ButtonWrapper _button2 = null;
public PackageManagerWrapper _packagemanager = null;
public Phone _phone = null;
/**
 * Made visible when update.txt holds a version name other than the installed one. A click opens
 * the app's store page.
 */
public ButtonWrapper _button3 = null;
/**
 * VIN field limited to 17 characters. Its suggestions come from listtas.txt.
 */
public AutoCompleteEditTextWrapper _tasa = null;
public ButtonWrapper _btntasa = null;
public ButtonWrapper _pic2 = null;
public LabelWrapper _label3 = null;
public ButtonWrapper _btnshow = null;
/**
 * Right-side drawer built by _initnavigationdrawer. Its content panel holds the "main" layout.
 */
public NavigationDrawer _navigationdrawer = null;
public PanelWrapper _contentpanel = null;
public ImageViewWrapper _imageviewp = null;
public ButtonWrapper _l4 = null;
public ButtonWrapper _l3 = null;
public PusheWrapper _pushnotifier = null;
public ARIAlib ariaGoogleLib = null;
public ButtonWrapper _l5 = null;
public ButtonWrapper _l6 = null;
public httputils2service _httpservice = null;
/**
 * These module references are used only for their getObject() result, which names the service or
 * activity to start or stop.
 */
public ir.talrolor.cars.starter _starterservice = null;
public ir.talrolor.cars.fehrest _fehrestpage = null;
public ir.talrolor.cars.zaman _timeservice = null;
public ir.talrolor.cars.govahi _certificatepage = null;
public ir.talrolor.cars.update _updateservice = null;
public ir.talrolor.cars.tasadof _vinpage = null;
public ir.talrolor.cars.nerkh _pricepage = null;

 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the options menu displayed after the hook has had a chance to
        // change it.
        super.onPrepareOptionsMenu(menu);
   processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
   }
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in a process builds processBA and records the display density as the
        // layout scale, for example 2.0 on an xhdpi screen. Later creations reuse processBA and
        // instead finish a stale paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.talrolor.cars", "ir.talrolor.cars.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check stops a re-created instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, which follows a
        // few lines down. Moving this later would throw.
        if (!includeTitle) {
            getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // The old activity's BA reference is dropped so nothing uses it before afterFirstLayout
        // publishes a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout polls again for this new instance rather than treating the
		// earlier layout as done.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll starts here after a 5 ms delay.
        // Otherwise wl is only handed to that call and this method does not schedule it.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout's params to
	 * the measured pixel size, marks the layout done and calls afterFirstLayout. It quits silently
	 * if the layout is already done or no instance is current, which is the case when the activity
	 * paused before being measured.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of 0 means Android has not measured the view yet, so sizes read now would be
            // useless.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured size gives later percentage-based placement in
			// _initnavigationdrawer a stable reference.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll that finishes for an instance that has since been replaced does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.talrolor.cars", "ir.talrolor.cars.main");
        
        // Weakly shared so the process-wide BA never keeps a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.talrolor.cars.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // _globals must run before activity_create. _activity_create and _initnavigationdrawer
        // call methods on the wrappers _globals creates, and with those still null the calls throw
        // NullPointerException.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The current isFirst becomes activity_create's first-time flag. Clearing it afterwards
        // makes later creations, such as after a rotation, pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create started another activity or the instance lost focus, mostCurrent no
		// longer equals this and the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection and only on API 11 and later. This
        // rebuilds the menu after items were added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button only when a home-click handler exists. An item hook
	 * returning true takes over the menu entirely. Otherwise each stored item is added with its
	 * title and optional icon, is shown in the bar when asked (API 11+), and raises
	 * "<event>_click" in lower case when tapped.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } 
        catch (Exception e) {
        	e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
 public boolean onOptionsItemSelected(MenuItem item) {
        // The home button arrives with the platform's android.R.id.home id and is turned into the
        // activity_actionbarhomeclick event.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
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
       // The focus event is raised only when a handler exists, so the lookup cost is paid before
       // each raise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and returning true stops Android from
			// processing the click further.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later a back press is posted for later handling and claimed at once
            // with true. Other keys are handled synchronously and reach super only when the
            // handler leaves them unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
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
         * A null or true result from activity_keypress means the key was consumed. A false result
         * for back finishes this activity directly, as happens after the share or review prompts
         * in _activity_keypress return false. A false result for any other key returns false so
         * onKeyDown falls through to super.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as key presses: null or true consumes the release. Back gets no special
			// case here.
			if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent() calls see the newest launch intent
		// rather than the first one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout ran, and then none of
        // the pause events are raised.
        if (_activity == null)
            return;
		// Open message boxes are dismissed first so none outlives the paused window.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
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
        // The resume event is posted rather than raised directly, so activity_resume runs after
        // this callback and the hook below have returned.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its target weakly and drops the resume event if, by the time it runs, the activity
     * paused (mostCurrent null) or another instance became current.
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
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result is handed to processBA before the hook sees the request and result codes. The
		// data intent is not passed to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which _globals handles by creating fresh view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Returns true when any of the five activities has a non-null mostCurrent, that is, when one
	 * of them has been resumed and not paused since.
	 */
	public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (fehrest.mostCurrent != null);
        vis = vis | (govahi.mostCurrent != null);
        vis = vis | (tasadof.mostCurrent != null);
        vis = vis | (nerkh.mostCurrent != null);
		return vis;}
	public static String _activity_create(boolean _firsttime) throws Exception{
// The drawer is built first because it loads the "main" and "menu" layouts. The remaining lines
// then configure the views.
_initnavigationdrawer();
mostCurrent._activity.setTitle("لیست خلافی ماشین");
if (_firsttime==Common.True) { 
// The update service is started only on the first creation in a process.
Common.StartService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
 };
try { 
// If update.txt holds exactly the installed version name, the file is deleted and the update
// button hidden; any other content shows the button. For example, a file holding "1.2" hides the
// button when 1.2 is installed and shows it when 1.1 is. A missing file leaves the button as the
// layout set it.
if (File.Exists(File.getDirInternal(),"update.txt")==Common.True) { 
if ((File.ReadString(File.getDirInternal(),"update.txt")).equals(mostCurrent._packagemanager.GetVersionName("ir.talrolor.cars"))) { 
File.Delete(File.getDirInternal(),"update.txt");
mostCurrent._button3.setVisible(Common.False);
 }else {
mostCurrent._button3.setVisible(Common.True);
 };
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12); };
// Each suggestion list is read in its own try block. A missing or unreadable file for one field
// then only records the exception and does not stop the others.
try { 
mostCurrent._number.SetItems(processBA,File.ReadList(File.getDirInternal(),"listkh.txt"));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18); };
try { 
mostCurrent._nomre.SetItems(processBA,File.ReadList(File.getDirInternal(),"listnom.txt"));
 } 
       catch (Exception e22) {
			processBA.setLastException(e22); };
try { 
mostCurrent._tasa.SetItems(processBA,File.ReadList(File.getDirInternal(),"listtas.txt"));
 } 
       catch (Exception e26) {
			processBA.setLastException(e26); };
// Unlike the update service, the time service is started on every creation.
Common.StartService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
mostCurrent._doubletapexit._initialize(processBA,"برای خروج دوباره کلیک کنید");
// Each call loads the typeface from assets again; every text view and button gets the same font.
mostCurrent._date.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._button1.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._btn2.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._btn.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._label2.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._label3.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._nomre.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._number.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._button2.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._button3.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._tasa.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._btntasa.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._l3.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._l4.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._l5.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
mostCurrent._l6.setTypeface(TypefaceWrapper.LoadFromAssets("nazanin.ttf"));
// The value is an opaque ARGB color applied to all three input fields.
mostCurrent._number.setColor(0xff2c3e50);
mostCurrent._nomre.setColor(0xff2c3e50);
mostCurrent._tasa.setColor(0xff2c3e50);
try { 
// Push setup runs only when the com.google.android.gms package is installed. Any failure is
// recorded and does not stop creation.
if (mostCurrent.ariaGoogleLib.isAppInstalled("com.google.android.gms")) { 
mostCurrent._pushnotifier.initialize(processBA);
 };
 } 
       catch (Exception e52) {
			processBA.setLastException(e52); };
return "";
}
/**
 * The menu key opens the drawer and still returns false at the end, so onKeyDown passes it to
 * super. The back key is handled in priority order: first close the image overlay, then close the
 * drawer, then the share or review prompts, and finally the double-tap exit.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._navigationdrawer.OpenDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
 };
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._imageview1.getVisible()==Common.True) { 
mostCurrent._imageview1.setVisible(Common.False);
mostCurrent._label1.setVisible(Common.False);
return Common.True;
 }
if (mostCurrent._navigationdrawer.IsDrawerOpen2(mostCurrent._navigationdrawer.GRAVITY_RIGHT)==Common.True) { 
mostCurrent._navigationdrawer.CloseDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
return Common.True;
 }
 // Until the user has shared the app (exitok.txt), leaving asks for a share or a review first
if (_exitpromptenabled==Common.True) { 
// In this branch, exit.txt exists after an earlier review or cancel choice, and only the share
// prompt is shown. Without exit.txt the review dialog below is shown instead.
if (File.Exists(File.getDirInternal(),"exitok.txt")==Common.False) { 
if (File.Exists(File.getDirInternal(),"exit.txt")==Common.True) { 
int _result = Common.Msgbox2("با به اشتراک گذاری برنامه،دوستانتان را از خلافی هایشان مطلع کنید!","","اشتراک گذاری برنامه","","",(Bitmap) Common.Null,mostCurrent.activityBA);
// Choosing share marks exitok.txt, opens the share sheet and stops both services, but does not
// call ExitApplication. The false returned below then makes runDirectly finish the activity.
if (_result==DialogResponse.POSITIVE) { 
File.WriteString(File.getDirInternal(),"exitok.txt","");
try { 
mostCurrent._navigationdrawer.CloseDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
Common.ToastMessageShow("برنامه را از طریق تلگرام به دوستان خود ارسال کنید",Common.True);
new ShareMyApp().startShare(new Reflection().GetActivity(processBA),"اشتراک از طریق تلگرام...");
 } 
       catch (Exception e33) {
			processBA.setLastException(e33); };
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
 };
// Cancel stops both services, marks exitok.txt so no prompt appears again, and exits the
// application.
if (_result==DialogResponse.CANCEL) { 
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
File.WriteString(File.getDirInternal(),"exitok.txt","");
Common.ExitApplication();
 };
return Common.False;
 };
// This dialog offers review (positive), share (negative) and cancel. Review and cancel both write
// exit.txt and exit, so the next back press in this mode shows the share prompt above.
int _result = Common.Msgbox2("خوشحال میشیم نظرتون رو بدونیم","","نظر میدم","","اشتراک گذاری برنامه",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
File.WriteString(File.getDirInternal(),"exit.txt","");
IntentWrapper _bazaarintent = new IntentWrapper();
// The store page is opened with an edit action on a URI scheme; without an app that handles the
// scheme, StartActivity fails here.
_bazaarintent.Initialize(_bazaarintent.ACTION_EDIT,"bazaar://details?id=ir.talrolor.cars");
Common.StartActivity(mostCurrent.activityBA,_bazaarintent.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
Common.ExitApplication();
 };
if (_result==DialogResponse.CANCEL) { 
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
File.WriteString(File.getDirInternal(),"exit.txt","");
Common.ExitApplication();
 };
if (_result==DialogResponse.NEGATIVE) { 
// exitok.txt is written twice, once before the try and once inside it. The share path ends the
// prompts for good.
File.WriteString(File.getDirInternal(),"exitok.txt","");
try { 
File.WriteString(File.getDirInternal(),"exitok.txt","");
mostCurrent._navigationdrawer.CloseDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
Common.ToastMessageShow("برنامه را از طریق تلگرام به دوستان خود ارسال کنید",Common.True);
new ShareMyApp().startShare(new Reflection().GetActivity(processBA),"اشتراک از طریق تلگرام...");
 } 
       catch (Exception e40) {
			processBA.setLastException(e40); };
 };
return Common.False;
 };
 };
if (_exitpromptenabled==Common.False) { 
if (File.Exists(File.getDirInternal(),"exitok.txt")==Common.False) { 
int _result = Common.Msgbox2("با به اشتراک گذاری برنامه،دوستانتان را از خلافی هایشان مطلع کنید!","","اشتراک گذاری برنامه","","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
File.WriteString(File.getDirInternal(),"exitok.txt","");
try { 
mostCurrent._navigationdrawer.CloseDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
Common.ToastMessageShow("برنامه را از طریق تلگرام به دوستان خود ارسال کنید",Common.True);
new ShareMyApp().startShare(new Reflection().GetActivity(processBA),"اشتراک از طریق تلگرام...");
 } 
       catch (Exception e48) {
			processBA.setLastException(e48); };
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
 };
if (_result==DialogResponse.CANCEL) { 
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
File.WriteString(File.getDirInternal(),"exitok.txt","");
Common.ExitApplication();
 };
return Common.False;
 };
 };
// Both services are stopped on each back press that reaches this point. Returning true consumes
// the key, so whether the app actually closes is left to _taptoclose.
mostCurrent._doubletapexit._taptoclose();
Common.StopService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
Common.StopService(mostCurrent.activityBA,main.mostCurrent._updateservice.getObject());
return Common.True;
 };
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Nothing is saved on pause, because the identifiers are stored in static fields at the moment
// they are submitted.
return "";
}
public static String  _activity_resume() throws Exception{
// Copies the saved identifiers back into their fields so a return from a result page shows the
// last entries. On the first run they are empty strings.
try { 
mostCurrent._number.setText(_savednumber);
mostCurrent._nomre.setText(_savedcertnumber);
mostCurrent._tasa.setText(_savedvin);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5); };
return "";
}
public static String  _btn_click() throws Exception{
// Only the length is checked, not that the characters are digits. For example, "12345678" opens
// the list page, while "1234567" only shows a toast.
if (mostCurrent._number.getText().length()==8) { 
_savednumber = mostCurrent._number.getText();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._fehrestpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره بارکد خودرو باید 8 رقمی باشد",Common.True);
 };
return "";
}
public static String  _btn2_click() throws Exception{
// Same flow as _btn_click, with an exact length of 10 and the certificate page as the target.
if (mostCurrent._nomre.getText().length()==10) { 
_savedcertnumber = mostCurrent._nomre.getText();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._certificatepage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره گواهینامه باید 10 رقمی باشد",Common.True);
 };
return "";
}
public static String  _btnshow_click() throws Exception{
mostCurrent._navigationdrawer.OpenDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
return "";
}
public static String  _btntasa_click() throws Exception{
if (mostCurrent._tasa.getText().length()==17) { 
// The VIN is upper-cased before it is stored, so "abcdefghjklmnprst" is passed on as
// "ABCDEFGHJKLMNPRST". Only the length of 17 is checked.
_savedvin = mostCurrent._tasa.getText().toUpperCase();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._vinpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره VIN  باید 17 رقمی باشد",Common.True);
 };
return "";
}
public static String  _button1_click() throws Exception{
// With the scanner app installed, the scan is started with event prefix "myabbarcode", which
// matches _myabbarcode_barcodefound and _myabbarcode_canceled below. Without it, the scanner's
// store URI is opened, and if no app handles that URI a toast is shown instead.
if (mostCurrent.ariaBarcodeLib.isAppInstalled("com.google.zxing.client.android")) { 
mostCurrent.barcodeScanner.ABGetBarcode(mostCurrent.activityBA,"myabbarcode","");
 }else {
try { 
Common.ToastMessageShow(" شما بارکدخوان را نصب نکرده اید\nدر حال هدایت به صفحه ی نصب...",Common.True);
Common.StartActivity(mostCurrent.activityBA,Phone.PhoneIntents.OpenBrowser("bazaar://details?id=com.google.zxing.client.android"));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
Common.ToastMessageShow("لطفا ابتدا بازار را نصب کنید",Common.True);
 };
 };
return "";
}
public static String  _button2_click() throws Exception{
// Shows a fixed explanatory dialog and returns without waiting for any result.
Common.Msgbox("اطلاعات خلافی ها هر 14 روز یکبار آپدیت می شود و شما میتوانید تاریخ دقیق آپدیت خلافی ها را در پایین این صفحه مشاهده کنید.همچنین توجه کنید در صورت پرداخت جرایم،پرداخت شما در سیستم راهوار ثبت میشود اما بمدت 14 روز طول میکشد تا پرداخت شما در دیتابیس بروزرسانی شده در این برنامه نمایش داده شود.","توضیحات برنامه",mostCurrent.activityBA);
return "";
}
public static String  _button3_click() throws Exception{
try { 
// Opens this app's own store page. If nothing can handle the URI, the exception is recorded and a
// short toast is shown.
Common.StartActivity(mostCurrent.activityBA,Phone.PhoneIntents.OpenBrowser("bazaar://details?id=ir.talrolor.cars"));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
Common.ToastMessageShow("لطفا ابتدا برنامه بازار را نصب کنید",Common.False);
 };
return "";
}
public static String  _makecall(String _number) throws Exception{
// The # is escaped as %23 because in a URI it would start a fragment and cut off the number. For
// example, "*720#" becomes "tel:*720%23".
mostCurrent._callintent.Initialize(mostCurrent._callintent.ACTION_CALL,"tel:"+_number.replace("#","%23"));
return "";
}
/**
 * Copies zaman._updatedatemessage into the date label at size 17. On any failure, the time service
 * is started again and zaman._datevalid is cleared.
 */
public static String  _dateat() throws Exception{
try { 
mostCurrent._date.setText(zaman._updatedatemessage);
mostCurrent._date.setTextSize(17);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.StartService(mostCurrent.activityBA,main.mostCurrent._timeservice.getObject());
zaman._datevalid = Common.False;
 };
return "";
}
public static String  _globals() throws Exception{
// A new set of wrappers is built on every creation. References kept from an earlier instance
// therefore point at wrappers that this screen no longer uses.
mostCurrent._number = new AutoCompleteEditTextWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent.barcodeScanner = new ABZxing();
mostCurrent.ariaBarcodeLib = new ARIAlib();
_temptext = "";
mostCurrent._date = new LabelWrapper();
mostCurrent._btn2 = new ButtonWrapper();
mostCurrent._callintent = new IntentWrapper();
mostCurrent._nomre = new AutoCompleteEditTextWrapper();
mostCurrent._doubletapexit = new doubletaptoclose();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._pic = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._btn = new ButtonWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._packagemanager = new PackageManagerWrapper();
mostCurrent._phone = new Phone();
mostCurrent._button3 = new ButtonWrapper();
mostCurrent._tasa = new AutoCompleteEditTextWrapper();
mostCurrent._btntasa = new ButtonWrapper();
mostCurrent._pic2 = new ButtonWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._btnshow = new ButtonWrapper();
mostCurrent._navigationdrawer = new NavigationDrawer();
mostCurrent._contentpanel = new PanelWrapper();
mostCurrent._imageviewp = new ImageViewWrapper();
mostCurrent._l4 = new ButtonWrapper();
mostCurrent._l3 = new ButtonWrapper();
mostCurrent._pushnotifier = new PusheWrapper();
mostCurrent.ariaGoogleLib = new ARIAlib();
mostCurrent._l5 = new ButtonWrapper();
mostCurrent._l6 = new ButtonWrapper();
return "";
}
public static String  _imageview1_click() throws Exception{
// _imageview1_click and _label1_click perform the same two steps, so a tap on either the image or
// its label closes the overlay.
mostCurrent._imageview1.setVisible(Common.False);
mostCurrent._label1.setVisible(Common.False);
return "";
}
/**
 * Closes the drawer before opening the share sheet, and records any failure without a message.
 */
public static String  _l3_click() throws Exception{
try { 
mostCurrent._navigationdrawer.CloseDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
Common.ToastMessageShow("برنامه را از طریق تلگرام به دوستان خود ارسال کنید",Common.True);
new ShareMyApp().startShare(new Reflection().GetActivity(processBA),"اشتراک از طریق تلگرام...");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); };
return "";
}
public static String  _l4_click() throws Exception{
try { 
mostCurrent._navigationdrawer.CloseDrawer2(mostCurrent._navigationdrawer.GRAVITY_RIGHT);
Common.ToastMessageShow("از طریق ایمیل پیامتان را بفرستید",Common.True);
// Recipients are cleared before the single address is added, so repeated clicks do not pile up
// duplicates. The subject carries the SDK level and version name, for example "...-30-1.2".
_emailintent.To.Clear();
_emailintent.To.Add(_emailaddress);
_emailintent.Subject = "پشتیبانی لیست خلافی-"+BA.NumberToString(Phone.getSdkVersion())+"-"+mostCurrent._packagemanager.GetVersionName("ir.talrolor.cars");
_emailintent.Body = "";
Common.StartActivity(mostCurrent.activityBA,_emailintent.GetIntent());
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
Common.ToastMessageShow("\u0651Failed",Common.False);
 };
return "";
}
public static String  _l5_click() throws Exception{
// Opens the price page and finishes this screen, like the other navigation items.
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._pricepage.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * A cost warning comes first. Only its positive button opens a numeric input dialog, and only the
 * input dialog's positive button with a trimmed 8-character entry opens the SMS composer. For
 * example, "12345678" becomes the body "#12345678*". Errors from starting the SMS intent are only
 * logged, and any other error shows a generic toast.
 */
public static String  _l6_click() throws Exception{
try { 
int _result = Common.Msgbox2("این روش استعلام شامل هزینه کارمزد میباشد و به ازای هربار استعلام مبلغی(حدودا 500 تومان) بر روی قبض تلفنتان منظور میشود،همچنین فقط مبلغ کل خلافیتان را نشان میدهد و جزییات خلافی ها را نشان نمیدهد،ترجیحا از این روش کمتر استفاده شود.\n\nتوجه کنید ممکن است مبلغ خلافی که با ''استعلام پیامکی'' میگیرید بیشتر از مبلغی که با استفاده از ''استعلام اینترنتی'' میگیرید باشد،دلیلش اینست که اطلاعات خلافی ها با استفاده از استعلام اینترنتی هر 14 روز یکبار بروز میشود ولی استعلام پیامکی هر روز بروز میشود","استعلام پیامکی","خلافی خودرو","","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
InputDialog _inputdialog1 = new InputDialog();
_inputdialog1.setInputType(InputType.TYPE_CLASS_NUMBER);
_inputdialog1.setInput("");
_inputdialog1.setHint("شماره 8 رقمی بارکد پشت کارت را وارد کنید");
if (_inputdialog1.Show("پس از وارد کردن بارکد،وارد پیامرسان گوشی خود میشوید،کافیست متن آماده شده را ارسال نمایید تا مبلغ خلافیتان برایتان پیامک شود(توجه کنید سیم کارت شما اگر اعتباری هست باید شارژ داشته باشد)\nبرای پرداخت قبض نیز کافیست شناسه قبض و شناسه پرداخت را با استفاده از کد دستوری #720*وارد نمایید و پرداخت را انجام دهید","شماره بارکد کارت خودرو را وارد کنید","ارسال پیامک","","",mostCurrent.activityBA,(Bitmap) Common.Null)==DialogResponse.POSITIVE) { 
if (_inputdialog1.getInput().trim().length()==8) { 
try { 
IntentWrapper _smsintent = new IntentWrapper();
_smsintent.Initialize(_smsintent.ACTION_VIEW,"sms:+981101202020");
_smsintent.PutExtra("sms_body","#"+_inputdialog1.getInput().trim()+"*");
Common.StartActivity(mostCurrent.activityBA,_smsintent.getObject());
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
 }else {
Common.ToastMessageShow("شماره بارکد باید 8 رقمی باشد",Common.True);
 };
 };
 };
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
Common.ToastMessageShow("خطایی رخ داده",Common.True);
 };
return "";
}
public static String  _label1_click() throws Exception{
mostCurrent._imageview1.setVisible(Common.False);
mostCurrent._label1.setVisible(Common.False);
return "";
}
public static String  _myabbarcode_barcodefound(String _text,String _format) throws Exception{
// The scanned text is placed in the field first, then goes through the same 8-character check as a
// button press; scans of any other length show the toast.
try { 
mostCurrent._number.setText(_text);
if (mostCurrent._number.getText().length()==8) { 
_savednumber = mostCurrent._number.getText();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._fehrestpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره بارکد خودرو باید 8 رقمی باشد",Common.True);
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10); };
return "";
}
public static String  _myabbarcode_canceled() throws Exception{
// A cancelled scan is ignored and leaves the field as it was.
return "";
}
public static String  _nomre_enterpressed() throws Exception{
// Pressing Enter follows the same rules and target as _btn2_click.
if (mostCurrent._nomre.getText().length()==10) { 
_savedcertnumber = mostCurrent._nomre.getText();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._certificatepage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره گواهینامه باید 10 رقمی باشد",Common.True);
 };
return "";
}
public static String  _nomre_itemclick(String _item) throws Exception{
// A picked suggestion is checked and stored directly from the item string rather than read from
// the field.
if (_item.length()==10) { 
_savedcertnumber = _item;
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._certificatepage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره گواهینامه باید 10 رقمی باشد",Common.True);
 };
return "";
}
public static String  _nomre_textchanged(String _oldtext,String _newtext) throws Exception{
// Cuts input to its first 10 characters and moves the cursor to the end; for example, pasting 12
// characters keeps the first 10. If setText raises this event again, the text is then 10 long and
// the check stops there.
if (_newtext.length()>10) { 
mostCurrent._nomre.setText(_newtext.substring(0,10));
mostCurrent._nomre.setSelectionStart(10);
 };
return "";
}
public static String  _number_enterpressed() throws Exception{
// Pressing Enter follows the same rules and target as _btn_click.
if (mostCurrent._number.getText().length()==8) { 
_savednumber = mostCurrent._number.getText();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._fehrestpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره بارکد خودرو باید 8 رقمی باشد",Common.True);
 };
return "";
}
public static String  _number_itemclick(String _item) throws Exception{
// A picked suggestion of exactly 8 characters is stored and submitted without first being copied
// into the field.
if (_item.length()==8) { 
_savednumber = _item;
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._fehrestpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره بارکد خودرو باید 8 رقمی باشد",Common.True);
 };
return "";
}
public static String  _number_textchanged(String _oldtext,String _newtext) throws Exception{
// Same truncation as _nomre_textchanged, at 8 characters.
if (_newtext.length()>8) { 
mostCurrent._number.setText(_newtext.substring(0,8));
mostCurrent._number.setSelectionStart(8);
 };
return "";
}
public static String  _panelmenu_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pic_click() throws Exception{
// _pic_click and _pic2_click perform the same steps, so either button shows the image overlay that
// the back key or a click later hides.
mostCurrent._label1.setVisible(Common.True);
mostCurrent._imageview1.setVisible(Common.True);
return "";
}
public static String  _pic2_click() throws Exception{
mostCurrent._label1.setVisible(Common.True);
mostCurrent._imageview1.setVisible(Common.True);
return "";
}
public static void initializeProcessGlobals() {
	 // The flag is set before the calls, so a failing module is not retried on a later creation.
	 // The checked exception is rethrown as RuntimeException, because this method cannot declare
	 // it.
	 if (processGlobalsRun == false) {
	 processGlobalsRun = true;
		 try {
		httputils2service._process_globals();
		main._process_globals();
		starter._process_globals();
		fehrest._process_globals();
		zaman._process_globals();
		govahi._process_globals();
		update._process_globals();
		tasadof._process_globals();
		nerkh._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
		
}
public static String  _process_globals() throws Exception{
// Resets this module's statics once per process, turns the exit prompt off and creates the email
// intent reused by _l4_click.
_savednumber = "";
_savedcertnumber = "";
_savedvin = "";
_exitpromptenabled = Common.False;
_emailintent = new Phone.Email();
_emailaddress = BA.__b(new byte[]{}, 653481);
return "";
}
public static String  _initnavigationdrawer() throws Exception{
// The drawer wraps the activity's root view and is 75% of the screen width, opening from the
// right; on a 1080 px wide screen that is 810 px. The navigation panel gets an alpha of 150 out of
// 255, so it is partly see-through, and loads "menu". The content panel fills the whole screen, is
// sent behind the drawer and loads "main".
mostCurrent._navigationdrawer.Initialize2(mostCurrent.activityBA,"navi",AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), mostCurrent._activity.getObject()),Common.PerXToCurrent(75,mostCurrent.activityBA),mostCurrent._navigationdrawer.GRAVITY_RIGHT);
mostCurrent._navigationdrawer.getNavigationPanel().setColor(Colors.ARGB(150,236,239,241));
mostCurrent._navigationdrawer.getNavigationPanel().LoadLayout("menu",mostCurrent.activityBA);
mostCurrent._contentpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._navigationdrawer.getContentPanel().AddView(mostCurrent._contentpanel.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._contentpanel.SendToBack();
mostCurrent._contentpanel.LoadLayout("main",mostCurrent.activityBA);
return "";
}
public static String  _tasa_enterpressed() throws Exception{
// Pressing Enter follows the same 17-character check, upper-casing and target as _btntasa_click.
if (mostCurrent._tasa.getText().length()==17) { 
_savedvin = mostCurrent._tasa.getText().toUpperCase();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._vinpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره VIN  باید 17 رقمی باشد",Common.True);
 };
return "";
}
public static String  _tasa_itemclick(String _item) throws Exception{
// A picked suggestion is upper-cased and stored directly if it has exactly 17 characters.
if (_item.length()==17) { 
_savedvin = _item.toUpperCase();
Common.StartActivity(mostCurrent.activityBA,main.mostCurrent._vinpage.getObject());
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow("شماره VIN  باید 17 رقمی باشد",Common.True);
 };
return "";
}
public static String  _tasa_textchanged(String _oldtext,String _newtext) throws Exception{
// Same truncation as the other fields, at 17 characters, the length the VIN checks require.
if (_newtext.length()>17) { 
mostCurrent._tasa.setText(_newtext.substring(0,17));
mostCurrent._tasa.setSelectionStart(17);
 };
return "";
}
public static String  _upno() throws Exception{
// _upno hides and _upyes shows the update button, the same two states _activity_create chooses
// from update.txt.
mostCurrent._button3.setVisible(Common.False);
return "";
}
public static String  _upyes() throws Exception{
mostCurrent._button3.setVisible(Common.True);
return "";
}
}
