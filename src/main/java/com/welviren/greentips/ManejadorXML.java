/*
 * SAX content handler that turns a tips feed into TipClass objects. Character data builds up in a
 * buffer that is reset at every element start. A "title" start creates a new tip. Each later end
 * tag fills one field of that tip, and "pubDate" closes the tip by adding it to the list. getTips
 * returns that list once parsing is done.
 */
package com.welviren.greentips;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ManejadorXML extends DefaultHandler {
	
	private List<TipClass> tips=new LinkedList<TipClass>();
    private StringBuilder cadena = new StringBuilder();
    private TipClass tip;

    public List<TipClass> getTips() {
      return this.tips;
    }

    public void startElement(String uri, String nombreLocal,
            String nombreCualif, Attributes atributos) throws SAXException {
          // The reset at each start means the buffer holds only text seen since the last start
          // tag, so a parent element's leading text is dropped when a child element starts.
          cadena.setLength(0);
          if (nombreLocal.equals("title"))
                this.tip = new TipClass();
    }

    public void characters(char[] ch, int comienzo, int longitud) {
          cadena.append(ch, comienzo, longitud);
    }

    public void endElement(String uri, String nombreLocal,
                  String nombreCualif) {
          if (nombreLocal.equals("title")) {
        	  // The id is the list size at the moment the title ends. Because the tip is only
        	  // added at pubDate, the id equals its final index; for example, the third tip gets
        	  // id 2.
        	  this.tip.setId(tips.size());
        	  // Only the title is trimmed. The other fields keep any surrounding whitespace from
        	  // the XML.
        	  this.tip.setText(cadena.toString().trim());
          }else if (nombreLocal.equals("guid"))
        	  this.tip.setGuid(cadena.toString());
          else if (nombreLocal.equals("link"))
    		  this.tip.setLink(cadena.toString());
          else if (nombreLocal.equals("author"))
    		  this.tip.setAuthor(cadena.toString());
          else if (nombreLocal.equals("description"))
    		  this.tip.setDescripcion(cadena.toString());
          else if (nombreLocal.equals("pubDate")){
    		  // A tip is appended only here, so a title never followed by a pubDate never reaches
    		  // the list. Date(String) parses the raw text, and throws IllegalArgumentException if
    		  // it cannot.
    		  this.tip.setDate(new Date(cadena.toString()));
    		  this.tips.add(tip);
        	  
          }
    }
	
}
