/*
 * Stand-in for the GreenDroid library's GDActivity, which can't be had here in a form that builds
 * with this app. Only what the app calls: a screen with the GreenDroid action bar above a content
 * area, and the handling of the bar's clicks.
 */
package greendroid.app;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sybevo.android.greendroid.R;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

public class GDActivity extends Activity {

	private ActionBar mActionBar;

	private FrameLayout mContentView;

	/**
	 * The screen's GreenDroid action bar, named apart from Activity.getActionBar(), which returns the
	 * platform's bar. The bar and the content area below it are built on first use.
	 */
	public ActionBar getGDActionBar() {
		if (mActionBar == null) {
			LinearLayout host = new LinearLayout(this);
			host.setOrientation(LinearLayout.VERTICAL);
			host.setId(R.id.gd_action_bar_host);

			mActionBar = new ActionBar(this);
			mActionBar.setId(R.id.gd_action_bar);
			host.addView(mActionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			mContentView = new FrameLayout(this);
			mContentView.setId(R.id.gd_action_bar_content_view);
			host.addView(mContentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

			setContentView(host);
		}
		return mActionBar;
	}

	FrameLayout getContentView() {
		getGDActionBar();
		return mContentView;
	}

	public void setActionBarContentView(int resID) {
		getLayoutInflater().inflate(resID, getContentView());
	}

	/**
	 * Called with a bar item and its position (0, 1, ... in addItem order), or with position -1
	 * when the home button is clicked, which goes back to the application's home activity.
	 */
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		if (position == ActionBar.HOME_POSITION) {
			Intent intent = new Intent(this, ((GDApplication) getApplication()).getHomeActivityClass());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return false;
	}

}
