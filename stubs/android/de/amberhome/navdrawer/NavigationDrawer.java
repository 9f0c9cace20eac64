// Stand-in for the NavigationDrawer library: a content panel filling the activity and a
// navigation panel at its right edge, shown and hidden by OpenDrawer2 and CloseDrawer2.
package de.amberhome.navdrawer;

import android.view.Gravity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class NavigationDrawer {
	public static final int GRAVITY_RIGHT = Gravity.RIGHT;
	private final PanelWrapper content = new PanelWrapper();
	private final PanelWrapper navigation = new PanelWrapper();

	public void Initialize2(BA ba, String eventName, PanelWrapper parent, int drawerWidth, int gravity) {
		BALayout p = parent.getObject();
		int w = p.getWidth(), h = p.getHeight();
		content.Initialize(ba, "");
		navigation.Initialize(ba, "");
		parent.AddView(content.getObject(), 0, 0, w, h);
		parent.AddView(navigation.getObject(), w - drawerWidth, 0, drawerWidth, h);
		navigation.setVisible(false);
	}

	public PanelWrapper getContentPanel() {
		return content;
	}

	public PanelWrapper getNavigationPanel() {
		return navigation;
	}

	public void OpenDrawer2(int gravity) {
		navigation.setVisible(true);
		navigation.BringToFront();
	}

	public void CloseDrawer2(int gravity) {
		navigation.setVisible(false);
	}

	public boolean IsDrawerOpen2(int gravity) {
		return navigation.getVisible();
	}
}
