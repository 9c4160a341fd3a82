/*
 * Starts the app, clicks Info and checks the About screen it opens. abreLaWeb checks one logo:
 * that it shows the expected image, and that clicking it starts an ACTION_VIEW intent for the
 * expected address. The Mail click is checked through the chooser it starts. Each check reads the
 * next recorded started activity, so each click must be followed by its own read.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelvirenAboutActivityTest {

	@Before
	public void setUp() {
		Pantallas.limpiarGlobales();
	}

	private static void abreLaWeb(Activity about, int id, int logo, String web) {
		ImageView imagen = (ImageView) about.findViewById(id);
		// Compares the resource id the drawable was made from, so a wrong image fails here before
		// any click.
		assertEquals(logo, shadowOf(imagen.getDrawable()).getCreatedFromResId());
		imagen.performClick();
		// getNextStartedActivity removes the intent it returns, so each read sees only the intent
		// its own click started; if a click starts nothing, the read gives null and the next line
		// fails.
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(web, intent.getDataString());
	}

	/** J11: Info opens About, whose logos open their web sites and whose Mail item asks feedback. */
	@Test
	public void infoOpensAboutWithItsLinksAndFeedback() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Pantallas.pulsar(main, "Info");
		Activity about = Pantallas.abrir(main);

		assertEquals("About", Pantallas.titulo(about));
		assertEquals("[Mail]", Pantallas.botones(about).toString());
		abreLaWeb(about, R.id.imageView1, R.drawable.eeaprintlogo, "http://www.eea.europa.eu");
		abreLaWeb(about, R.id.imageView2, R.drawable.logomobilendo, "http://www.examplepublisher.example");

		Pantallas.pulsar(about, "Mail");
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals("Feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The Mail click starts a chooser, and the email intent itself is carried inside it as
		// EXTRA_INTENT.
		Intent correo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, correo.getAction());
		assertArrayEquals(new String[] { "feedback@examplepublisher.example" },
				correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback (Green Tips For Android)", correo.getStringExtra(Intent.EXTRA_SUBJECT));
	}

}
