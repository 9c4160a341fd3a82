/*
 * Handles platform search intents. On ACTION_SEARCH, whether at creation or delivered through
 * onNewIntent, it takes the query, collects every tip whose title or description contains it
 * (ignoring case) into Globales.searchList, and lists those tips with the query highlighted.
 * Tapping a row opens TipActivity with the row's index and type 1.
 */
package com.welviren.greentips;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import greendroid.app.GDListActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.item.Item;
import greendroid.widget.item.SubtitleItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchableActivity extends GDListActivity {		
	
	private String cad;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);            
            
            getGDActionBar().setType(ActionBar.Type.Empty);
    		getGDActionBar().setTitle("Search Results");
    		
            handleIntent(getIntent());
    }
	
	@Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in line with the newest search when this activity receives a
        // new intent instead of being recreated.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Intents with any other action leave the current list and the cad field unchanged.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            cad=intent.getStringExtra(SearchManager.QUERY);                        
            
            // The search must run before showTips, because showTips reads the searchList that
            // doMySearch replaces.
            doMySearch(cad);
            showTips();
        }
    }

    private void doMySearch(String query) {
    	
    	// The query is read from the field set in handleIntent, which holds the same value as the
    	// parameter. It is trimmed only in this local copy; the field passed to MyItemAdapter
    	// stays untrimmed.
    	String cad=this.cad.trim();
		
		if(!cad.equals(""))
		{
			//Inicializamos globales y ponemos los tips buscados
		       Globales.searchList=new LinkedList<TipClass>();            		       
		       
		       for(TipClass t:Globales.tipsList)
		       {
		    	   // Matching is by substring after lowercasing both sides. For example, "Light"
		    	   // matches a title "Turn off lights", because "turn off lights" contains
		    	   // "light".
		    	   if(t.getText().toLowerCase().indexOf(cad.toLowerCase())>=0 || t.getDescripcion().toLowerCase().indexOf(cad.toLowerCase())>=0)
		    	   {
		    		   Globales.searchList.add(t);
		    	   }
		       }
		       
		       //Si no hay resultados informamos de ello.
		       if(Globales.searchList.size()==0)
		       {
		    	   // When nothing matches, searchList is left empty and showTips still installs an
		    	   // empty list behind the toast.
		    	   Toast.makeText(this, "No results found", Toast.LENGTH_SHORT).show();
		       }
			
		}
		else Toast.makeText(this, "Empty", Toast.LENGTH_SHORT).show();
    }
	
	private void showTips()
	{
		List<Item> items = new ArrayList<Item>();
		
		for (TipClass tip:Globales.searchList)
		{
			items.add(new SubtitleItem(tip.getText(), tip.getDescripcion()));
		}
		
		// The field cad, not the trimmed copy, is what the adapter searches for when highlighting
		// each row.
		MyItemAdapter adapter = new MyItemAdapter(this, items, cad);
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i=new Intent(this, TipActivity.class);
		i.putExtra("POSITION", position);
		// Type 1 means POSITION indexes Globales.searchList, the same list that showTips just
		// displayed.
		i.putExtra("TYPE", 1);
		startActivity(i);
	}
}
