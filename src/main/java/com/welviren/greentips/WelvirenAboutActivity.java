/*
 * About screen. Its layout comes from R.layout.about, and each of the two images opens a web page
 * in a VIEW activity when tapped. A mail action bar button builds a plain-text feedback message
 * limited to the Gmail app package and offers it through a chooser.
 */
package com.welviren.greentips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

public class WelvirenAboutActivity extends GDActivity {
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarContentView(R.layout.about);		
		// This is the only item added, so it sits at position 0 in onHandleActionBarItemClick.
		getGDActionBar().addItem(ActionBarItem.Type.Mail);
		getGDActionBar().setTitle("About");
		
		ImageView eeaImg = (ImageView) findViewById(R.id.imageView1);
		// Tapping the first image sends a VIEW intent for a web address, which any installed
		// browser can handle.
		eeaImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.eea.europa.eu")); 
				startActivity(viewIntent); 
			}
		});
		
		ImageView mobImg = (ImageView) findViewById(R.id.imageView2);
		// The second image works the same way, with a different web address.
		mobImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.examplepublisher.example")); 
				startActivity(viewIntent); 
			}
		});
		
	}
	
	@Override
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        switch (position) {
            case 0:
            	Intent feedbackIntent = new Intent(android.content.Intent.ACTION_SEND);
            	// setPackage limits the intent to that one package. If it is not installed, the
            	// chooser has no app to offer.
            	feedbackIntent.setPackage("com.google.android.gm");
            	feedbackIntent.setType("text/plain");
            	// EXTRA_EMAIL takes an array of recipients, which here holds a single address.
            	feedbackIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@examplepublisher.example"});
            	feedbackIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback (Green Tips For Android)");
            	startActivity(Intent.createChooser(feedbackIntent, "Feedback"));
                break;

            default:
                break;
        }

        // GreenDroid's handler runs after every click, including the mail click, and its result is
        // returned as is.
        return super.onHandleActionBarItemClick(item, position);
    }
}
