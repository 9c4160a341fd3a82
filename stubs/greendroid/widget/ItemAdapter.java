/*
 * Stand-in for the GreenDroid library's ItemAdapter, which can't be had here in a form that builds
 * with this app. Only what the app calls: an adapter whose rows are its items' views.
 */
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import greendroid.widget.item.Item;

import java.util.List;

public class ItemAdapter extends BaseAdapter {

	private final Context mContext;

	private final List<Item> mItems;

	public ItemAdapter(Context context, List<Item> items) {
		mContext = context;
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A new row each time, so that a subclass may restyle its texts freely. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This stub ignores convertView; GreenDroid's ItemAdapter reuses it when it can.
		return mItems.get(position).newView(mContext, parent);
	}

}
