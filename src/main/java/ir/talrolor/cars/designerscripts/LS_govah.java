/*
 * Places a title and three rows of label-and-field pairs on one screen, using fractions of the
 * screen width and height, after the B4A LayoutBuilder has scaled all views. Each row puts its
 * label in the right column (0.52 to 0.95 of width) and its field in the left column (0.05 to
 * 0.5). All seven names must be keys in views.
 */
package ir.talrolor.cars.designerscripts;

public class LS_govah {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {  
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

	views.get("label7").vw.setLeft((int)(0.15 * width));
	views.get("label7").vw.setWidth((int)((0.85 * width) - (0.15 * width)));
	views.get("label7").vw.setTop((int)(0.02 * height));
	views.get("label7").vw.setHeight((int)((0.15 * height) - (0.02 * height)));
	views.get("label2").vw.setLeft((int)(0.52 * width));
	views.get("label2").vw.setWidth((int)((0.95 * width) - (0.52 * width)));
	views.get("label2").vw.setTop((int)(0.2 * height));
	views.get("label2").vw.setHeight((int)((0.33 * height) - (0.2 * height)));
	// Each field sits 0.01*height inside its label's top and bottom, which centres it on the
	// label's row. With height 1000, label2 spans y 200 to 330 and shomare1 spans y 210 to 320.
	views.get("shomare1").vw.setLeft((int)(0.05 * width));
	views.get("shomare1").vw.setWidth((int)((0.5 * width) - (0.05 * width)));
	views.get("shomare1").vw.setTop((int)(0.21 * height));
	views.get("shomare1").vw.setHeight((int)((0.32 * height) - (0.21 * height)));
	views.get("label4").vw.setLeft((int)(0.52 * width));
	views.get("label4").vw.setWidth((int)((0.95 * width) - (0.52 * width)));
	views.get("label4").vw.setTop((int)(0.37 * height));
	views.get("label4").vw.setHeight((int)((0.5 * height) - (0.37 * height)));
	views.get("manfi1").vw.setLeft((int)(0.05 * width));
	views.get("manfi1").vw.setWidth((int)((0.5 * width) - (0.05 * width)));
	views.get("manfi1").vw.setTop((int)(0.38 * height));
	views.get("manfi1").vw.setHeight((int)((0.49 * height) - (0.38 * height)));
	views.get("label6").vw.setLeft((int)(0.52 * width));
	views.get("label6").vw.setWidth((int)((0.95 * width) - (0.52 * width)));
	views.get("label6").vw.setTop((int)(0.54 * height));
	views.get("label6").vw.setHeight((int)((0.67 * height) - (0.54 * height)));
	views.get("tedad1").vw.setLeft((int)(0.05 * width));
	views.get("tedad1").vw.setWidth((int)((0.5 * width) - (0.05 * width)));
	views.get("tedad1").vw.setTop((int)(0.55 * height));
	views.get("tedad1").vw.setHeight((int)((0.66 * height) - (0.55 * height)));


}
}
