/*
 * Stand-in for the GreenDroid library's ActionBarItem, which can't be had here in a form that
 * builds with this app. Only what the app calls: an item is a button that shows its type's word,
 * and setDrawable shows a drawable on it as well.
 */
package greendroid.widget;

import android.content.Context;
import android.widget.Button;

import com.sybevo.android.greendroid.R;

public class ActionBarItem {

	public enum Type {
		Star, Search, Info, Add, Share, Mail
	}

	final Button mButton;

	ActionBarItem(Context context, Type type) {
		mButton = new Button(context);
		mButton.setId(R.id.gd_action_bar_item);
		// Items show their type's name as text here, where GreenDroid shows an icon.
		mButton.setText(type.name());
	}

	public void setDrawable(int drawableId) {
		mButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}

}
