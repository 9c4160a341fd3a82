/*
 * Lists the user's favorite tips. Each time the window gains or loses focus, it reads the stored
 * tip positions from FavsSQLiteHelper, looks each one up in Globales.tipsList, and rebuilds both
 * the on-screen list and Globales.favList in that same order. A tap opens TipActivity with the
 * tapped row's index and type 2.
 */
package com.welviren.greentips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import greendroid.app.GDListActivity;
import greendroid.widget.ItemAdapter;
import greendroid.widget.item.Item;
import greendroid.widget.item.SubtitleItem;

import java.util.ArrayList;
import java.util.List;

public class FavsActivity extends GDListActivity {

	private FavsSQLiteHelper sq;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    
		getGDActionBar().setTitle("Favs");
		
		// The helper is created here, but the first query runs in showTips, which is only reached
		// from onWindowFocusChanged.
		sq=new FavsSQLiteHelper(this);
	}
	
	private void showTips()
	{
		List<Item> items = new ArrayList<Item>();
		
		//Guardamos todos los favoritos
		Globales.favList.clear();
		// Each stored value is used directly as an index into Globales.tipsList, so it must be
		// smaller than that list's size.
		for(Integer i:sq.devolverFavoritos())
		{
			TipClass tip=Globales.tipsList.get(i.intValue());
			// favList is filled in row order, so list position N matches favList entry N.
			Globales.favList.add(tip.getId());
			items.add(new SubtitleItem(tip.getText(), tip.getDescripcion()));
		}
		
		ItemAdapter adapter = new ItemAdapter(this, items);
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i=new Intent(this, TipActivity.class);
		i.putExtra("POSITION", position);
		// Type 2 marks the favorites list, while 0 and 1 come from the main list and the search
		// results.
		i.putExtra("TYPE", 2);
		startActivity(i);
	}
	
	@Override
	public void onWindowFocusChanged(boolean focus) {
		// Rebuilding on every focus change means a favorite toggled in TipActivity shows up once
		// this window regains focus.
		showTips();
	}
}
