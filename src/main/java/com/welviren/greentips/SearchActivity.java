package com.welviren.greentips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import greendroid.app.GDActivity;

import java.util.LinkedList;

/**
 * Form-based search over tipsList. Results reach ResultsActivity through Globales.searchList.
 */
public class SearchActivity extends GDActivity {
		
	private EditText SearchTxt;
	private Button button;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);            
            
            setActionBarContentView(R.layout.search);
            getGDActionBar().setTitle("Search Tip");
            
            SearchTxt = (EditText)findViewById(R.id.searchText);
            
            
            //ACCEDO AL BOTON QUE HE PINTADO ANTES.
            button = (Button) findViewById(R.id.button1);
            
           //LE LLAMO SETONCLICKLISTENER QUE ME PERMITE DETECTAR UN BOTON HA SIDO PRESIONADO.
           button.setOnClickListener(new View.OnClickListener() {
           //VOY A EJECUTAR UNA FUNCION CUANDO SE HAYA PINCHADO SOBRE ESTE BOTON.
                    public void onClick(View v) {
                    	busqueda();
                    }
           
           });
            
    }
	
	private void busqueda()
	{
		// Trimmed so that input of only spaces counts as empty.
		String cad=SearchTxt.getText().toString().trim();
		
		if(!cad.equals(""))
		{
			//Inicializamos globales y ponemos los tips buscados
		       Globales.searchList=new LinkedList<TipClass>();            		       
		       
		       for(TipClass t:Globales.tipsList)
		       {
		    	   // Case-insensitive substring match on the title or the description; tipsList
		    	   // must be loaded, and both texts must be non-null.
		    	   if(t.getText().toLowerCase().indexOf(cad.toLowerCase())>=0 || t.getDescripcion().toLowerCase().indexOf(cad.toLowerCase())>=0)
		    	   {
		    		   Globales.searchList.add(t);
		    	   }
		       }
		       
		     //Si hay resultados, nos vamos a la vista de resultados
		       if(Globales.searchList.size()>0)
		       {
		    	   // ResultsActivity is started only when there is at least one match, so from
		    	   // here it never opens empty.
		    	   Intent i=new Intent(this, ResultsActivity.class);
		    	   i.putExtra("BUSQUEDA", cad);
		    	   startActivity(i);
		       }
		       else Toast.makeText(this, "No results found", Toast.LENGTH_SHORT).show();
			
		}
		else Toast.makeText(this, "Empty", Toast.LENGTH_SHORT).show();
	}
}
