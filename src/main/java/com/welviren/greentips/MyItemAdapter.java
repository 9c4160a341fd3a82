/*
 * List adapter for search results. It lets GreenDroid build each row, then colors the first
 * case-insensitive occurrence of the search string in the row's title and in its subtitle, using
 * an HTML font tag rendered by Html.fromHtml.
 */
package com.welviren.greentips;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import greendroid.widget.ItemAdapter;
import greendroid.widget.item.Item;

import java.util.List;

public class MyItemAdapter extends ItemAdapter{

	private String cad;
	
	public MyItemAdapter(Context context, List<Item> list, String cad) {
		super(context, list);
		this.cad=cad;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The row view comes from GreenDroid first, and only its two TextViews are rewritten
		// afterwards.
		View v=super.getView(position, convertView, parent);
		
        TextView title = (TextView) v.findViewById(R.id.gd_text);
        String text=title.getText().toString();        
        // Both sides are lowercased only to find the index. The substrings below are cut from the
        // original text, so the original casing is kept. Example: text "Save Water" and cad "wat"
        // give posIni 5, posFin 8, principio "Save ", resaltar "Wat" and fin "er".
        int posIni=text.toLowerCase().indexOf(cad.toLowerCase());
        int posFin=posIni+cad.length();
        String principio="";
        String fin="";
        String resaltar;
        
        // A posIni of -1 means no match, and the title keeps its plain text. Only the first match
        // is colored.
        if(posIni>=0)
        {
        	// The guards against posIni 0 and posFin at the end leave principio or fin as empty
        	// strings, rather than relying on substring bounds.
        	if(posIni>0) principio=text.substring(0, posIni);
        	resaltar=text.substring(posIni, posFin);
        	if(posFin<text.length()) fin=text.substring(posFin, text.length());
        	
        	title.setText(Html.fromHtml(principio+"<font color=0xAEC44A>"+resaltar+"</font>"+fin));
        }
        
        // The subtitle gets the same treatment, reusing the variables. principio and fin must be
        // reset here, or the title's pieces would leak into the subtitle.
        TextView subtitle = (TextView) v.findViewById(R.id.gd_subtitle);
        text=subtitle.getText().toString();
        posIni=text.toLowerCase().indexOf(cad.toLowerCase());
        posFin=posIni+cad.length();
        principio="";
        fin="";
        
        if(posIni>=0)
        {
        	if(posIni>0) principio=text.substring(0, posIni);
        	resaltar=text.substring(posIni, posFin);
        	if(posFin<text.length()) fin=text.substring(posFin, text.length());
        	
        	subtitle.setText(Html.fromHtml(principio+"<font color=0xAEC44A>"+resaltar+"</font>"+fin));
        }
        
		
		return v;
	}

}
