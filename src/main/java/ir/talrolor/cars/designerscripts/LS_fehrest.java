/*
 * Lays out the views of one screen for a given width and height in pixels. The B4A LayoutBuilder
 * first scales every view, and then positions and sizes are overwritten with fractions of the
 * screen. Most views get all four edges from fixed fractions. label4, label5, sum and tedadkol are
 * chained off label1 and off each other, so the order of the statements matters. Every name looked
 * up must be a key in views, or the .vw access throws a NullPointerException.
 */
package ir.talrolor.cars.designerscripts;

public class LS_fehrest {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {  
// Scaling runs before the explicit placements, so every edge set below replaces the scaled one.
// Edges not set here, such as the heights of label4 and sum, keep their scaled value.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

	views.get("label1").vw.setLeft((int)(0.18 * width));
	// Width is right edge minus left edge, subtracted before the int cast. With width 1000 and
	// height 2000, label1 spans x 180 to 820 (width 640) and y 40 to 220.
	views.get("label1").vw.setWidth((int)((0.82 * width) - (0.18 * width)));
	views.get("label1").vw.setTop((int)(0.02 * height));
	views.get("label1").vw.setHeight((int)((0.11 * height) - (0.02 * height)));
	views.get("label2").vw.setLeft((int)(0.27 * width));
	views.get("label2").vw.setWidth((int)((0.65 * width) - (0.27 * width)));
	views.get("label2").vw.setTop((int)(0.04 * height));
	views.get("label2").vw.setHeight((int)((0.11 * height) - (0.04 * height)));
	views.get("label3").vw.setLeft((int)(0.7 * width));
	views.get("label3").vw.setWidth((int)((0.79 * width) - (0.7 * width)));
	views.get("label3").vw.setTop((int)(0.04 * height));
	views.get("label3").vw.setHeight((int)((0.09 * height) - (0.04 * height)));
	// label4 and sum share one row starting 0.03*height below label1's bottom, so label1 must
	// already be placed. In the example that is 220 + 60 = 280.
	views.get("label4").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight() + 0.03 * height));
	views.get("sum").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight() + 0.03 * height));
	views.get("label5").vw.setTop((int)(views.get("label4").vw.getTop() + views.get("label4").vw.getHeight() + 0.02 * height));
	views.get("tedadkol").vw.setTop((int)(views.get("label4").vw.getTop() + views.get("label4").vw.getHeight() + 0.02 * height));
	// label4's width is set before the left-edge statements below, because they read it to
	// right-align the label.
	views.get("label4").vw.setWidth((int)(0.18 * width));
	views.get("label5").vw.setWidth((int)(0.18 * width));
	// Right-aligns label4 and label5 so they end 0.01*width inside label1's right edge: 180 + 640
	// - 10 - 180 = 630 in the example.
	views.get("label4").vw.setLeft((int)(views.get("label1").vw.getLeft() + views.get("label1").vw.getWidth() - 0.01 * width - views.get("label4").vw.getWidth()));
	views.get("label5").vw.setLeft((int)(views.get("label1").vw.getLeft() + views.get("label1").vw.getWidth() - 0.01 * width - views.get("label5").vw.getWidth()));
	views.get("sum").vw.setLeft((int)(views.get("label4").vw.getLeft() - 0.05 * width - views.get("sum").vw.getWidth()));
	// tedadkol is placed from label4's left, not label5's, but both lefts are equal. So sum and
	// tedadkol end in one column 0.05*width left of the labels, each using its own scaled width.
	views.get("tedadkol").vw.setLeft((int)(views.get("label4").vw.getLeft() - 0.05 * width - views.get("tedadkol").vw.getWidth()));
	views.get("hide").vw.setLeft((int)(0.03 * width));
	views.get("hide").vw.setWidth((int)((0.97 * width) - (0.03 * width)));
	views.get("hide").vw.setTop((int)(0.3 * height));
	views.get("hide").vw.setHeight((int)((1 * height) - (0.3 * height)));
	views.get("matn1").vw.setLeft((int)(0.05 * width));
	views.get("matn1").vw.setWidth((int)((0.95 * width) - (0.05 * width)));
	views.get("matn1").vw.setTop((int)(0.32 * height));
	views.get("matn1").vw.setHeight((int)((0.66 * height) - (0.32 * height)));
	views.get("button1").vw.setLeft((int)(0.25 * width));
	views.get("button1").vw.setWidth((int)((0.75 * width) - (0.25 * width)));
	views.get("button1").vw.setTop((int)(0.69 * height));
	views.get("button1").vw.setHeight((int)((0.83 * height) - (0.69 * height)));
	views.get("button2").vw.setLeft((int)(0.25 * width));
	views.get("button2").vw.setWidth((int)((0.75 * width) - (0.25 * width)));
	views.get("button2").vw.setTop((int)(0.85 * height));
	views.get("button2").vw.setHeight((int)((0.96 * height) - (0.85 * height)));
	views.get("exi").vw.setLeft((int)(0.9 * width));
	views.get("exi").vw.setWidth((int)((0.99 * width) - (0.9 * width)));
	views.get("exi").vw.setTop((int)(0.02 * height));
	views.get("exi").vw.setHeight((int)((0.07 * height) - (0.02 * height)));
	views.get("imageview1").vw.setLeft((int)(0.01 * width));
	views.get("imageview1").vw.setWidth((int)((0.99 * width) - (0.01 * width)));
	views.get("imageview1").vw.setTop((int)(0.02 * height));
	views.get("imageview1").vw.setHeight((int)((0.98 * height) - (0.02 * height)));
	views.get("ba").vw.setLeft((int)(0 * width));
	views.get("ba").vw.setWidth((int)((1 * width) - (0 * width)));
	views.get("ba").vw.setTop((int)(0 * height));
	views.get("ba").vw.setHeight((int)((1 * height) - (0 * height)));


}
}
