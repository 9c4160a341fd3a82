/*
 * Shows Globales.searchList, which the searching activity fills before starting this one, with the
 * search string passed in the "BUSQUEDA" extra. MyItemAdapter uses that string to color the
 * matching text in each row. Tapping a row opens TipActivity with that row's index in searchList
 * and type 1. Action bar position 1 opens SearchActivity for a new search.
 */
package com.welviren.greentips;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import greendroid.app.GDListActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.item.Item;
import greendroid.widget.item.SubtitleItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResultsActivity extends GDListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    
		getGDActionBar().setType(ActionBar.Type.Empty);
		getGDActionBar().setTitle("Resultados B\u00fasqueda");		
		// The list is built once in onCreate. Later changes to searchList are not shown until the
		// activity is created again.
		showTips();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Parses the bundled tips XML with ManejadorXML and replaces Globales.tipsList with the
	 * result. The stream is closed in the finally block whether or not parsing succeeds.
	 */
	private void cargarXML() throws ParserConfigurationException, SAXException, Resources.NotFoundException, IOException {
	   InputStream xmlInputStream = getResources().openRawResource(R.raw.greentips_en);

       SAXParserFactory fabrica = SAXParserFactory.newInstance();
       fabrica.setNamespaceAware(true);
       SAXParser parser = fabrica.newSAXParser();
       XMLReader lector = parser.getXMLReader();
       ManejadorXML manejador = new ManejadorXML();
       
       lector.setContentHandler(manejador);
       
       InputSource is = new InputSource(xmlInputStream);
       try {
           lector.parse(is);
       } finally {
           xmlInputStream.close();
       }
       
       //Inicializamos globales y cargamos los tips
       Globales.tipsList=manejador.getTips();
	}
	
	private void showTips()
	{
		List<Item> items = new ArrayList<Item>();
		
		// This loop requires searchList to be non-null, so this activity must be started after a
		// search has filled it.
		for (TipClass tip:Globales.searchList)
		{
			items.add(new SubtitleItem(tip.getText(), tip.getDescripcion()));
		}
		
		// The same string drives the highlighting in every row, and MyItemAdapter calls methods on
		// it, so the extra has to be present.
		String cad=getIntent().getStringExtra("BUSQUEDA");
		MyItemAdapter adapter = new MyItemAdapter(this, items, cad);
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i=new Intent(this, TipActivity.class);
		i.putExtra("POSITION", position);
		// Type 1 tells TipActivity that POSITION indexes the search results, not the full tips
		// list.
		i.putExtra("TYPE", 1);
		startActivity(i);
	}
	
	@Override
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        boolean handled = false;

        switch (position) {
            case 0:
            	
                handled = true;
                break;
            case 1:
            	// Starting SearchActivity lets the user enter a new query, which rebuilds
            	// searchList before a new ResultsActivity is shown.
            	Intent i=new Intent(this, SearchActivity.class);
            	startActivity(i);
            	handled = true;
                break;
            default:
                // Positions other than 0 and 1 go to GreenDroid's default handling.
                handled = super.onHandleActionBarItemClick(item, position);
        }

        return handled;
    }
	
}
