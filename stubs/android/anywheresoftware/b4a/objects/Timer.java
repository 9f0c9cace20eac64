// Stand-in for the B4A runtime's Timer (the code only creates it and disables it).
package anywheresoftware.b4a.objects;

public class Timer {
	public void setEnabled(boolean enabled) {
	}
}
