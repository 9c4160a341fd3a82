/*
 * Stand-in for the GreenDroid library's ActionBar, which can't be had here in a form that builds
 * with this app. Only what the app calls: a bar with a home button (type Normal), a title and
 * clickable items, whose clicks reach the screen's GDActivity.onHandleActionBarItemClick.
 */
package greendroid.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybevo.android.greendroid.R;

import greendroid.app.GDActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionBar extends LinearLayout {

	public enum Type {
		/**
		 * This stub has no Dashboard type, which GreenDroid's ActionBar has.
		 */
		Normal, Empty
	}

	/** The position that onHandleActionBarItemClick gets for the home button. */
	public static final int HOME_POSITION = -1;

	private final Button mHomeButton;

	private final TextView mTitleView;

	private final List<ActionBarItem> mItems = new ArrayList<ActionBarItem>();

	public ActionBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The colour is fixed here, where GreenDroid takes the bar's background from its theme.
		setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));

		mHomeButton = new Button(context);
		mHomeButton.setId(R.id.gd_action_bar_home_item);
		mHomeButton.setText("Home");
		mHomeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((GDActivity) getContext()).onHandleActionBarItemClick(null, HOME_POSITION);
			}
		});
		addView(mHomeButton);

		mTitleView = new TextView(context);
		mTitleView.setId(R.id.gd_action_bar_title);
		mTitleView.setTextColor(Color.WHITE);
		mTitleView.setTextSize(20);
		mTitleView.setPadding(12, 0, 12, 0);
		addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** Normal, the default, shows the home button; Empty shows none. */
	public void setType(Type type) {
		mHomeButton.setVisibility(type == Type.Normal ? VISIBLE : GONE);
	}

	public void setTitle(CharSequence title) {
		mTitleView.setText(title);
	}

	public ActionBarItem addItem(ActionBarItem.Type type) {
		final ActionBarItem item = new ActionBarItem(getContext(), type);
		final int position = mItems.size();
		mItems.add(item);
		item.mButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((GDActivity) getContext()).onHandleActionBarItemClick(item, position);
			}
		});
		addView(item.mButton);
		return item;
	}

	public ActionBarItem getItem(int position) {
		return mItems.get(position);
	}

}
