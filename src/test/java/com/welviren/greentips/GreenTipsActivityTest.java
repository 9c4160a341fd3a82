/*
 * Checks the launcher screen against the tips file itself and its options menu against the intents
 * it starts. Expected rows are built by parsing the raw XML independently with DOM, so the test
 * does not depend on the app's own parser; the menu is created on a RoboMenu and each item's
 * started intent is read from the activity's shadow.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class GreenTipsActivityTest {

	@Before
	public void setUp() {
		Pantallas.limpiarGlobales();
	}

	/** J1: the launcher lists every tip of the raw file, in order, under the bar "Green Tips". */
	@Test
	public void launcherListsEveryTipUnderItsBar() throws Exception {
		Activity main = Pantallas.lanzarApp();

		assertTrue(main instanceof GreenTipsActivity);
		// Each expected row joins an item's first title and first description with ' | ', the same
		// shape Pantallas.filas returns.
		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.greentips_en))
				.getElementsByTagName("item");
		List<String> esperadas = new ArrayList<String>();
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			esperadas.add(item.getElementsByTagName("title").item(0).getTextContent() + " | "
					+ item.getElementsByTagName("description").item(0).getTextContent());
		}
		// The file holds twelve items, and all twelve must reach both the list and
		// Globales.tipsList.
		assertEquals(12, esperadas.size());
		assertEquals(esperadas, Pantallas.filas(main));
		assertEquals(12, Globales.tipsList.size());

		assertEquals("Green Tips", Pantallas.titulo(main));
		// The main screen is the home, so its home item stays hidden.
		assertEquals(View.GONE, main.findViewById(com.sybevo.android.greendroid.R.id.gd_action_bar_home_item).getVisibility());
		assertEquals("[Star, Search, Info]", Pantallas.botones(main).toString());
	}

	/** J12: the main menu rates the app, shares its link and looks for the publisher's apps. */
	@Test
	public void theMainMenuRatesSharesAndFindsMore() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals(3, menu.size());

		main.onOptionsItemSelected(menu.findItem(R.id.rate_app));
		// Rating opens the store's details page for this package.
		assertEquals("market://details?id=com.welviren.greentips", shadowOf(main).getNextStartedActivity().getDataString());

		main.onOptionsItemSelected(menu.findItem(R.id.share_app));
		// Sharing goes through a chooser; the send intent sits inside it as EXTRA_INTENT.
		Intent envio = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertEquals("http://market.android.com/details?id=com.welviren.greentips", envio.getStringExtra(Intent.EXTRA_TEXT));

		main.onOptionsItemSelected(menu.findItem(R.id.more_app));
		Intent mas = shadowOf(main).getNextStartedActivity();
		// Looking for more apps views a store search by publisher.
		assertEquals(Intent.ACTION_VIEW, mas.getAction());
		assertEquals("market://search?q=pub:ExamplePublisher", mas.getDataString());
	}

}
