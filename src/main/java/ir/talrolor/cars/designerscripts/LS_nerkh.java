/*
 * Lays out the two views of the nerkh layout as fractions of the screen, after first scaling every
 * view at rate 0.3. label1 spans the full width and the top tenth of the height.
 */
package ir.talrolor.cars.designerscripts;

public class LS_nerkh {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {  
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

	views.get("label1").vw.setLeft((int)(0 * width));
	views.get("label1").vw.setWidth((int)((1 * width) - (0 * width)));
	views.get("label1").vw.setTop((int)(0 * height));
	views.get("label1").vw.setHeight((int)((0.1 * height) - (0 * height)));
	// imageview1 keeps a 2% margin at the sides and bottom and starts below the label. For width
	// 1000 and height 2000 it gets left 20, width 960, top 240 and height 1720.
	views.get("imageview1").vw.setLeft((int)(0.02 * width));
	views.get("imageview1").vw.setWidth((int)((0.98 * width) - (0.02 * width)));
	views.get("imageview1").vw.setTop((int)(0.12 * height));
	views.get("imageview1").vw.setHeight((int)((0.98 * height) - (0.12 * height)));


}
}
