/*
 * Forwards every touch event that reaches the scroll view to the activity given through
 * setActivity, then lets the scroll view handle the same event, so gestures made over the text
 * reach both.
 */
package com.welviren.greentips;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that also hands the touch events it receives to an activity's onTouchEvent, so that
 * the activity sees swipes made over the scrolling text. It still scrolls.
 */
public class FriendlyScrollView extends ScrollView {

	private Activity actividad;

	public FriendlyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(Activity actividad) {
		this.actividad = actividad;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Before setActivity is called, events only scroll.
		if (actividad != null)
			actividad.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

}
