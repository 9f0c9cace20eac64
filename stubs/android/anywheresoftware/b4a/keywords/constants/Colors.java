// Stand-in for the B4A runtime's Colors.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int White = android.graphics.Color.WHITE;

	public static int ARGB(int alpha, int red, int green, int blue) {
		return android.graphics.Color.argb(alpha, red, green, blue);
	}
}
