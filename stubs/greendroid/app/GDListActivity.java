/*
 * Stand-in for the GreenDroid library's GDListActivity, which can't be had here in a form that
 * builds with this app. Only what the app calls: a GDActivity whose content area is a list.
 */
package greendroid.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class GDListActivity extends GDActivity {

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView = new ListView(this);
		mListView.setId(android.R.id.list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onListItemClick(mListView, v, position, id);
			}
		});
		getContentView().addView(mListView);
	}

	public void setListAdapter(ListAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

}
