/*
 * Feeds ManejadorXML small feeds built in memory and checks the tips it collects: their fields,
 * their ids and which items are kept.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class ManejadorXMLTest {

	/**
	 * Every field but pubDate is always present, and the title also seeds the link and
	 * description, so each tip can be told apart.
	 */
	private static String item(String title, boolean conFecha) {
		return "<item><title>" + title + "</title><guid>g</guid><link>http://l/" + title + "</link>"
				+ "<author>a</author><description>d " + title + "</description>"
				+ (conFecha ? "<pubDate>Tue, 06 Mar 2012 09:00:00 GMT</pubDate>" : "") + "</item>";
	}

	private static List<TipClass> leer(String items) throws Exception {
		SAXParserFactory fabrica = SAXParserFactory.newInstance();
		// A namespace-aware SAX reader reads the feed, with the items wrapped in rss and channel.
		fabrica.setNamespaceAware(true);
		ManejadorXML manejador = new ManejadorXML();
		XMLReader lector = fabrica.newSAXParser().getXMLReader();
		lector.setContentHandler(manejador);
		lector.parse(new InputSource(new StringReader("<rss><channel>" + items + "</channel></rss>")));
		return manejador.getTips();
	}

	@Test
	public void idsFollowTheOrderOfTheTips() throws Exception {
		List<TipClass> tips = leer(item("uno", true) + item("dos", true) + item("tres", true));

		assertEquals(3, tips.size());
		for (int i = 0; i < 3; i++)
			assertEquals(i, tips.get(i).getId());
		assertEquals("dos", tips.get(1).getText());
		assertEquals("d dos", tips.get(1).getDescripcion());
		assertEquals("http://l/dos", tips.get(1).getLink());
		// pubDate is parsed into a Date; the expected value is that same GMT instant in
		// milliseconds.
		assertEquals(1331024400000L, tips.get(1).getDate().getTime());
	}

	@Test
	public void aTitleWithNoPubDateAddsNoTip() throws Exception {
		List<TipClass> tips = leer(item("uno", true) + item("sin fecha", false) + item("tres", true));

		assertEquals(2, tips.size());
		assertEquals("uno", tips.get(0).getText());
		assertEquals("tres", tips.get(1).getText());
		// Ids count only kept tips, so the third item gets 1, not 2.
		assertEquals(1, tips.get(1).getId());
	}

}
