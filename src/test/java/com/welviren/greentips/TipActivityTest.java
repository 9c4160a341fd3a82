/*
 * Drives the tip screen opened from the main list: its content and bar, moving between tips by
 * swipes, menu and shake, the favourite toggle and sharing. Swipes are fed as raw touch events to
 * the scrolling text, shakes as sensor events from an accelerometer added to Robolectric's
 * SensorManager, and each test starts with the global tips and favourites cleared.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {

	/**
	 * The id every bar item shares; findViewById returns the first, the Add item.
	 */
	private static final int ADD = com.sybevo.android.greendroid.R.id.gd_action_bar_item;

	@Before
	public void setUp() {
		Pantallas.limpiarGlobales();
	}

	/** Opens from the main list the tip of the given row. */
	private static TipActivity abrirTip(int fila) throws Exception {
		return (TipActivity) controlarTip(fila).get();
	}

	/**
	 * Returns the controller so a test can drive the later lifecycle, such as pause and stop.
	 */
	private static ActivityController<? extends Activity> controlarTip(int fila) throws Exception {
		Activity main = Pantallas.lanzarApp();
		Pantallas.pulsarFila(main, fila);
		return Pantallas.abrirControlado(main);
	}

	private static String tituloTip(Activity tip) {
		return Pantallas.texto(tip.findViewById(R.id.titleText));
	}

	/**
	 * A down and an up 100 ms apart: the horizontal travel is hastaX - desdeX and the vertical
	 * drift desplazamientoY, starting at height 100.
	 */
	private static void deslizar(Activity tip, float desdeX, float hastaX, float desplazamientoY) {
		View scroll = tip.findViewById(R.id.miScroll);
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, desdeX, 100, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, hastaX, 100 + desplazamientoY, 0));
	}

	private static int iconoFavorito(Activity tip) {
		TextView item = (TextView) tip.findViewById(ADD);
		// The favourite state shows as the Add item's left compound drawable, identified by the
		// resource it was made from.
		return shadowOf(item.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/** J2: a row opens its tip, numbered from one, with the Add and Share items and a fade in. */
	@Test
	public void aRowOpensItsTip() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Pantallas.pulsarFila(main, 3);
		Intent intent = shadowOf(main).peekNextStartedActivity();
		// From the main list the intent carries TYPE 0 and the row's position.
		assertEquals(0, intent.getIntExtra("TYPE", -1));
		assertEquals(3, intent.getIntExtra("POSITION", -1));

		Activity tip = Pantallas.abrir(main);

		// The bar numbers tips from one: row 3 is 'tip #4'.
		assertEquals("tip #4", Pantallas.titulo(tip));
		assertEquals(Globales.tipsList.get(3).getText(), tituloTip(tip));
		TextView descripcion = (TextView) tip.findViewById(R.id.descriptionText);
		assertEquals(Globales.tipsList.get(3).getDescripcion(), descripcion.getText().toString());
		assertEquals("[Add, Share]", Pantallas.botones(tip).toString());
		assertEquals(View.VISIBLE, tip.findViewById(com.sybevo.android.greendroid.R.id.gd_action_bar_home_item).getVisibility());
		assertTrue(descripcion.getAnimation() instanceof AlphaAnimation);
	}

	/** J3: swipes over the text and the options menu move between the tips, wrapping round. */
	@Test
	public void swipesAndMenuMoveBetweenTipsAndWrapRound() throws Exception {
		TipActivity tip = abrirTip(11);
		String ultimo = tituloTip(tip);
		String primero = Globales.tipsList.get(0).getText();

		// From the last tip (11), a right-to-left swipe of 100 goes forward and wraps to tip 0.
		deslizar(tip, 300, 200, 10);
		assertEquals(primero, tituloTip(tip));
		assertEquals("tip #1", Pantallas.titulo(tip));
		// A left-to-right swipe from tip 0 wraps back to tip 11.
		deslizar(tip, 100, 200, 10);
		assertEquals(ultimo, tituloTip(tip));
		// A swipe with 60 of vertical drift, and one of only 40 across, leave the tip where it is.
		deslizar(tip, 300, 200, 60);
		deslizar(tip, 300, 260, 0);
		assertEquals(ultimo, tituloTip(tip));

		Menu menu = new RoboMenu(tip);
		assertTrue(tip.onCreateOptionsMenu(menu));
		assertEquals(3, menu.size());
		// The menu's forward and back items wrap the same way; a second back from 11 reaches 10.
		tip.onOptionsItemSelected(menu.findItem(R.id.forward_app));
		assertEquals(primero, tituloTip(tip));
		tip.onOptionsItemSelected(menu.findItem(R.id.back_app));
		assertEquals(ultimo, tituloTip(tip));
		tip.onOptionsItemSelected(menu.findItem(R.id.back_app));
		assertEquals(Globales.tipsList.get(10).getText(), tituloTip(tip));
		Set<String> vistos = new HashSet<String>();
		// Twenty random picks among twelve tips must land on at least two different tips.
		for (int i = 0; i < 20; i++) {
			tip.onOptionsItemSelected(menu.findItem(R.id.random_app));
			vistos.add(tituloTip(tip));
		}
		assertTrue(vistos.size() > 1);
	}

	/** J4: with an accelerometer, shaking shows a random tip; lying still, or stopped, nothing. */
	@Test
	public void shakingShowsARandomTip() throws Exception {
		SensorManager sensores = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Added before the screen starts, so the accelerometer exists when the screen starts.
		Sensor acelerometro = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensores).addSensor(acelerometro);
		ActivityController<? extends Activity> controlador = controlarTip(0);
		Activity tip = controlador.get();
		String inicial = tituloTip(tip);

		for (int i = 0; i < 20; i++)
			agitar(sensores, acelerometro, 0.3f, 0.2f, SensorManager.GRAVITY_EARTH);
		assertEquals(inicial, tituloTip(tip));

		Set<String> vistos = new HashSet<String>();
		for (int i = 0; i < 20; i++) {
			// Here the reading is about 15.3 above gravity, so every event picks a random tip.
			agitar(sensores, acelerometro, 18f, 9f, 15f);
			vistos.add(tituloTip(tip));
		}
		assertTrue(vistos.size() > 1);

		controlador.pause().stop();
		// Pausing and stopping the screen must leave no sensor listener registered.
		assertTrue(shadowOf(sensores).getListeners().isEmpty());
	}

	private static void agitar(SensorManager sensores, Sensor acelerometro, float... valores) {
		shadowOf(sensores).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(acelerometro, valores).build(), acelerometro);
	}

	/** J5: item 0 saves the tip as a favourite and removes it again; a saved tip opens marked. */
	@Test
	public void theAddItemTogglesTheFavourite() throws Exception {
		Activity tip = abrirTip(2);
		// A helper on the tip's context reads the same database the screen writes.
		FavsSQLiteHelper sq = new FavsSQLiteHelper(tip);
		assertEquals(R.drawable.addfavorito, iconoFavorito(tip));

		Pantallas.pulsar(tip, "Add");
		assertTrue(sq.comprobarFavorito(2));
		assertEquals("[2]", Globales.favList.toString());
		assertEquals(R.drawable.restfavorito, iconoFavorito(tip));

		// Opening the tip anew must read the saved state and show it marked.
		Activity otraVez = abrirTip(2);
		assertEquals(R.drawable.restfavorito, iconoFavorito(otraVez));

		Pantallas.pulsar(otraVez, "Add");
		assertFalse(sq.comprobarFavorito(2));
		assertTrue(Globales.favList.isEmpty());
		assertEquals(R.drawable.addfavorito, iconoFavorito(otraVez));
	}

	/** J6: item 1 shares the tip as plain text through the chooser "Share Tip". */
	@Test
	public void theShareItemSharesTheTip() throws Exception {
		Activity tip = abrirTip(5);
		TipClass actual = Globales.tipsList.get(5);

		Pantallas.pulsar(tip, "Share");

		Intent chooser = shadowOf(tip).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Tip", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertEquals(actual.getText(), envio.getStringExtra(Intent.EXTRA_SUBJECT));
		String texto = envio.getStringExtra(Intent.EXTRA_TEXT);
		// The text starts with the author and ' - ', holds the description and ends with the link.
		assertTrue(texto, texto.startsWith(actual.getAuthor() + " - "));
		assertTrue(texto, texto.contains(actual.getDescripcion()));
		assertTrue(texto, texto.endsWith(actual.getLink()));
	}
}
