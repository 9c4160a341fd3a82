/*
 * Stand-in for the GreenDroid library's SubtitleItem, which can't be had here in a form that
 * builds with this app: a row of a text above its subtitle, in the TextViews gd_text and
 * gd_subtitle.
 */
package greendroid.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybevo.android.greendroid.R;

public class SubtitleItem extends Item {

	private final String mText;

	private final String mSubtitle;

	public SubtitleItem(String text, String subtitle) {
		mText = text;
		mSubtitle = subtitle;
	}

	@Override
	public View newView(Context context, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(12, 8, 12, 8);

		TextView text = new TextView(context);
		text.setId(R.id.gd_text);
		text.setTextSize(18);
		text.setText(mText);
		row.addView(text);

		TextView subtitle = new TextView(context);
		subtitle.setId(R.id.gd_subtitle);
		subtitle.setText(mSubtitle);
		row.addView(subtitle);
		return row;
	}

}
