/*
 * Opens as the home screen. It parses the bundled tips XML into Globales.tipsList once per
 * process, then lists each tip's title and description. Tapping a row opens TipActivity with that
 * row's position and type 0. The three action bar buttons open favorites, start a search, or open
 * the about page. The options menu opens the store listing, shares the app through a chooser, or
 * opens a store search.
 */
package com.welviren.greentips;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import greendroid.app.GDListActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.ItemAdapter;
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

public class GreenTipsActivity extends GDListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    
		getGDActionBar().setType(ActionBar.Type.Empty);
		// The order in which these items are added sets the positions that
		// onHandleActionBarItemClick switches on: Star is 0, Search is 1 and Info is 2.
		getGDActionBar().addItem(ActionBarItem.Type.Star);
		getGDActionBar().addItem(ActionBarItem.Type.Search);
		getGDActionBar().addItem(ActionBarItem.Type.Info);
		getGDActionBar().setTitle("Green Tips");
		try {
			// Globales is static, so the XML is parsed only once per process, and other activities
			// that rely on tipsList share the result.
			if(Globales.tipsList==null)
				cargarXML();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		showTips();
	}

	private void cargarXML() throws ParserConfigurationException, SAXException, Resources.NotFoundException, IOException {
	   InputStream xmlInputStream = getResources().openRawResource(R.raw.greentips_en);

       SAXParserFactory fabrica = SAXParserFactory.newInstance();
       // With namespace awareness on, the SAX parser passes a filled localName, which ManejadorXML
       // compares against tag names such as "title".
       fabrica.setNamespaceAware(true);
       SAXParser parser = fabrica.newSAXParser();
       XMLReader lector = parser.getXMLReader();
       ManejadorXML manejador = new ManejadorXML();
       
       lector.setContentHandler(manejador);
       
       InputSource is = new InputSource(xmlInputStream);
       // The finally block closes the resource stream even if parsing throws, and the exception
       // still reaches onCreate.
       try {
           lector.parse(is);
       } finally {
           xmlInputStream.close();
       }
       
       //Inicializamos globales y cargamos los tips
       // ManejadorXML sets each tip's id to the list size when its title ends.
       Globales.tipsList=manejador.getTips();
	}
	
	private void showTips()
	{
		List<Item> items = new ArrayList<Item>();
		
		// Rows follow tipsList order, so a clicked position is also that tip's index in
		// Globales.tipsList.
		for (TipClass tip:Globales.tipsList)
		{
			items.add(new SubtitleItem(tip.getText(), tip.getDescripcion()));
		}
		
		ItemAdapter adapter = new ItemAdapter(this, items);
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i=new Intent(this, TipActivity.class);
		i.putExtra("POSITION", position);
		i.putExtra("TYPE", 0);
		startActivity(i);
	}
	
	@Override
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        boolean handled = false;

        switch (position) {
            case 0:
            	Intent i=new Intent(this, FavsActivity.class);
                startActivity(i);
                handled = true;
                break;
            case 1:
            	// This opens the platform search UI. The resulting ACTION_SEARCH intent is the
            	// kind SearchableActivity handles.
            	onSearchRequested();            	
            	handled = true;
                break;
            case 2:
            	Intent i2=new Intent(this,WelvirenAboutActivity.class);
            	startActivity(i2);
            	handled = true;
            	break;
            default:
                // Any other position falls through to GreenDroid's default handling.
                handled = super.onHandleActionBarItemClick(item, position);
        }

        return handled;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.rate_app:
	        	Intent intent = new Intent(Intent.ACTION_VIEW);
				// This is a market: URI, so it is handled by a store app rather than a browser.
				intent.setData(Uri.parse("market://details?id=com.welviren.greentips"));
				startActivity(intent);
			
        	return true;
	        case R.id.share_app:	            
	        	
	        	//Simple Intent
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Green Tips for Android!");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "http://market.android.com/details?id=com.welviren.greentips");
				// createChooser lets the user pick any app that accepts plain-text ACTION_SEND.
				startActivity(Intent.createChooser(shareIntent, "Share Green Tips"));
	        
			return true;
			
	        case R.id.more_app:
	        	Intent intentM = new Intent(android.content.Intent.ACTION_VIEW);
				intentM.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
		        startActivity(intentM);
		        
		        return true;
	            
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
