/*
 * Positions the menu views after the B4A LayoutBuilder has scaled them. panelmenu fills the
 * screen, and the other views are placed by fractions of the screen width only. The labels l6, l5,
 * l3 and l4 follow in that order down the screen, each 0.2*width tall with 0.05*width gaps between
 * them.
 */
package ir.talrolor.cars.designerscripts;

public class LS_menu {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {  
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

	views.get("imageviewp").vw.setLeft((int)(0.25 * width));
	views.get("imageviewp").vw.setWidth((int)((0.75 * width) - (0.25 * width)));
	// Top and height come from width, not height, so imageviewp is a square. With width 720 it
	// spans x 180 to 540 and y 36 to 396.
	views.get("imageviewp").vw.setTop((int)(0.05 * width));
	views.get("imageviewp").vw.setHeight((int)((0.55 * width) - (0.05 * width)));
	views.get("panelmenu").vw.setLeft((int)(0 * width));
	views.get("panelmenu").vw.setWidth((int)((1 * width) - (0 * width)));
	views.get("panelmenu").vw.setTop((int)(0 * height));
	views.get("panelmenu").vw.setHeight((int)((1 * height) - (0 * height)));
	views.get("l6").vw.setLeft((int)(0.1 * width));
	views.get("l6").vw.setWidth((int)((0.9 * width) - (0.1 * width)));
	views.get("l6").vw.setTop((int)(0.6 * width));
	views.get("l6").vw.setHeight((int)((0.8 * width) - (0.6 * width)));
	views.get("l5").vw.setLeft((int)(0.1 * width));
	views.get("l5").vw.setWidth((int)((0.9 * width) - (0.1 * width)));
	views.get("l5").vw.setTop((int)(0.85 * width));
	views.get("l5").vw.setHeight((int)((1.05 * width) - (0.85 * width)));
	views.get("l3").vw.setLeft((int)(0.1 * width));
	views.get("l3").vw.setWidth((int)((0.9 * width) - (0.1 * width)));
	views.get("l3").vw.setTop((int)(1.1 * width));
	views.get("l3").vw.setHeight((int)((1.3 * width) - (1.1 * width)));
	views.get("l4").vw.setLeft((int)(0.1 * width));
	views.get("l4").vw.setWidth((int)((0.9 * width) - (0.1 * width)));
	// l4 ends at 1.55*width, so it runs past the bottom edge on any screen shorter than that. For
	// example, at 720 wide and 1000 high its bottom is 1116.
	views.get("l4").vw.setTop((int)(1.35 * width));
	views.get("l4").vw.setHeight((int)((1.55 * width) - (1.35 * width)));


}
}
