/*
 * Places the views of one screen as fractions of its width and height after the B4A LayoutBuilder
 * has scaled them all. label1 and adad share the same horizontal span, x 0.18 to 0.82 of width,
 * with adad below label1.
 */
package ir.talrolor.cars.designerscripts;

public class LS_tasa {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {  
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

	views.get("label1").vw.setLeft((int)(0.18 * width));
	views.get("label1").vw.setWidth((int)((0.82 * width) - (0.18 * width)));
	views.get("label1").vw.setTop((int)(0.02 * height));
	views.get("label1").vw.setHeight((int)((0.11 * height) - (0.02 * height)));
	views.get("adad").vw.setLeft((int)(0.18 * width));
	views.get("adad").vw.setWidth((int)((0.82 * width) - (0.18 * width)));
	views.get("adad").vw.setTop((int)(0.15 * height));
	views.get("adad").vw.setHeight((int)((0.23 * height) - (0.15 * height)));
	views.get("hide").vw.setLeft((int)(0.03 * width));
	views.get("hide").vw.setWidth((int)((0.97 * width) - (0.03 * width)));
	// hide starts at the same y as adad (0.15*height) and extends to the bottom, so the two
	// overlap. matn1 and button1 are set inside hide's area.
	views.get("hide").vw.setTop((int)(0.15 * height));
	views.get("hide").vw.setHeight((int)((1 * height) - (0.15 * height)));
	views.get("matn1").vw.setLeft((int)(0.05 * width));
	views.get("matn1").vw.setWidth((int)((0.95 * width) - (0.05 * width)));
	views.get("matn1").vw.setTop((int)(0.22 * height));
	views.get("matn1").vw.setHeight((int)((0.54 * height) - (0.22 * height)));
	views.get("button1").vw.setLeft((int)(0.25 * width));
	views.get("button1").vw.setWidth((int)((0.75 * width) - (0.25 * width)));
	views.get("button1").vw.setTop((int)(0.58 * height));
	views.get("button1").vw.setHeight((int)((0.73 * height) - (0.58 * height)));


}
}
