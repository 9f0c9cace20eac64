/*
 * Places every view of the main screen as fractions of the screen width and height, after the B4A
 * LayoutBuilder has scaled them all at rate 0.3. label1 fills the whole screen, and label2 is a
 * full-width band over the top tenth with label3 and button3 inside it. Below that band, input
 * rows and buttons alternate down the screen. button1, pic, pic2 and button2 are set inside the
 * bands of number, tasa and date. No placement reads another view, so the statements can be
 * reordered, but each name must be a key in views.
 */
package ir.talrolor.cars.designerscripts;

public class LS_main {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {  
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

	views.get("btnshow").vw.setLeft((int)(0.89 * width));
	views.get("btnshow").vw.setWidth((int)((0.98 * width) - (0.89 * width)));
	views.get("btnshow").vw.setTop((int)(0.02 * height));
	views.get("btnshow").vw.setHeight((int)((0.08 * height) - (0.02 * height)));
	views.get("imageview1").vw.setLeft((int)(0.01 * width));
	views.get("imageview1").vw.setWidth((int)((0.99 * width) - (0.01 * width)));
	views.get("imageview1").vw.setTop((int)(0.25 * height));
	views.get("imageview1").vw.setHeight((int)((0.73 * height) - (0.25 * height)));
	// label2 and label3 share the band y 0 to 0.1*height, which is 0 to 100 px with height 1000.
	// label3 covers x 0.28 to 0.86 of that band.
	views.get("label2").vw.setLeft((int)(0 * width));
	views.get("label2").vw.setWidth((int)((1 * width) - (0 * width)));
	views.get("label2").vw.setTop((int)(0 * height));
	views.get("label2").vw.setHeight((int)((0.1 * height) - (0 * height)));
	views.get("label3").vw.setLeft((int)(0.28 * width));
	views.get("label3").vw.setWidth((int)((0.86 * width) - (0.28 * width)));
	views.get("label3").vw.setTop((int)(0 * height));
	views.get("label3").vw.setHeight((int)((0.1 * height) - (0 * height)));
	views.get("label1").vw.setLeft((int)(0 * width));
	views.get("label1").vw.setWidth((int)((1 * width) - (0 * width)));
	views.get("label1").vw.setTop((int)(0 * height));
	views.get("label1").vw.setHeight((int)((1 * height) - (0 * height)));
	// number spans y 0.15 to 0.25 of height. button1 (x 0.06 to 0.17) and pic (x 0.86 to 0.94)
	// fall inside that band, over its left and right ends.
	views.get("number").vw.setLeft((int)(0.05 * width));
	views.get("number").vw.setWidth((int)((0.95 * width) - (0.05 * width)));
	views.get("number").vw.setTop((int)(0.15 * height));
	views.get("number").vw.setHeight((int)((0.25 * height) - (0.15 * height)));
	views.get("pic").vw.setLeft((int)(0.86 * width));
	views.get("pic").vw.setWidth((int)((0.94 * width) - (0.86 * width)));
	views.get("pic").vw.setTop((int)(0.17 * height));
	views.get("pic").vw.setHeight((int)((0.22 * height) - (0.17 * height)));
	views.get("button1").vw.setLeft((int)(0.06 * width));
	views.get("button1").vw.setWidth((int)((0.17 * width) - (0.06 * width)));
	views.get("button1").vw.setTop((int)(0.16 * height));
	views.get("button1").vw.setHeight((int)((0.24 * height) - (0.16 * height)));
	views.get("btn").vw.setLeft((int)(0.23 * width));
	views.get("btn").vw.setWidth((int)((0.77 * width) - (0.23 * width)));
	views.get("btn").vw.setTop((int)(0.27 * height));
	views.get("btn").vw.setHeight((int)((0.37 * height) - (0.27 * height)));
	views.get("nomre").vw.setLeft((int)(0.05 * width));
	views.get("nomre").vw.setWidth((int)((0.95 * width) - (0.05 * width)));
	views.get("nomre").vw.setTop((int)(0.41 * height));
	views.get("nomre").vw.setHeight((int)((0.51 * height) - (0.41 * height)));
	views.get("btn2").vw.setLeft((int)(0.23 * width));
	views.get("btn2").vw.setWidth((int)((0.77 * width) - (0.23 * width)));
	views.get("btn2").vw.setTop((int)(0.53 * height));
	views.get("btn2").vw.setHeight((int)((0.63 * height) - (0.53 * height)));
	views.get("tasa").vw.setLeft((int)(0.05 * width));
	views.get("tasa").vw.setWidth((int)((0.95 * width) - (0.05 * width)));
	views.get("tasa").vw.setTop((int)(0.67 * height));
	views.get("tasa").vw.setHeight((int)((0.77 * height) - (0.67 * height)));
	views.get("btntasa").vw.setLeft((int)(0.23 * width));
	views.get("btntasa").vw.setWidth((int)((0.77 * width) - (0.23 * width)));
	views.get("btntasa").vw.setTop((int)(0.79 * height));
	views.get("btntasa").vw.setHeight((int)((0.89 * height) - (0.79 * height)));
	// date takes the last tenth, from y 0.9*height to height. button2 (y 0.92 to 0.98, x 0.05 to
	// 0.25) sits inside its left end.
	views.get("date").vw.setLeft((int)(0.05 * width));
	views.get("date").vw.setWidth((int)((0.95 * width) - (0.05 * width)));
	views.get("date").vw.setTop((int)(0.9 * height));
	views.get("date").vw.setHeight((int)((1 * height) - (0.9 * height)));
	views.get("button2").vw.setLeft((int)(0.05 * width));
	views.get("button2").vw.setWidth((int)((0.25 * width) - (0.05 * width)));
	views.get("button2").vw.setTop((int)(0.92 * height));
	views.get("button2").vw.setHeight((int)((0.98 * height) - (0.92 * height)));
	// button3 spans x 0 to 0.29 in the top band, so it overlaps label3 from x 0.28.
	views.get("button3").vw.setLeft((int)(0 * width));
	views.get("button3").vw.setWidth((int)((0.29 * width) - (0 * width)));
	views.get("button3").vw.setTop((int)(0 * height));
	views.get("button3").vw.setHeight((int)((0.1 * height) - (0 * height)));
	// pic2 repeats pic's horizontal span, x 0.86 to 0.94, but lies inside tasa's band (y 0.67 to
	// 0.77) at y 0.69 to 0.74.
	views.get("pic2").vw.setLeft((int)(0.86 * width));
	views.get("pic2").vw.setWidth((int)((0.94 * width) - (0.86 * width)));
	views.get("pic2").vw.setTop((int)(0.69 * height));
	views.get("pic2").vw.setHeight((int)((0.74 * height) - (0.69 * height)));


}
}
