/*
 * A FrameLayout subclass whose three standard view constructors let it be built in code or
 * inflated from a layout with attributes and a style.
 */
package com.cyneria.digimultidrmlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ControlPanel extends FrameLayout{
	
	public ControlPanel(Context context) {
		super(context);	
	}
	
	public ControlPanel(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public ControlPanel(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
}
