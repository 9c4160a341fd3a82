/*
 * Drives the favourites screen from the main screen's bar: saving tips from their tip screens,
 * opening the list, and following a favourite back to its tip, plus the home item on every
 * secondary screen. Global state is reset before each test because the saved positions and the
 * loaded tips live in static fields.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavsActivityTest {

	@Before
	public void setUp() {
		Pantallas.limpiarGlobales();
	}

	private static ActivityController<? extends Activity> abrirFavoritos(Activity main) throws Exception {
		Pantallas.pulsar(main, "Star");
		// Also reports window focus, as a device does once the screen shows; the test reads the
		// list only after this step.
		return Pantallas.abrirControlado(main).windowFocusChanged(true);
	}

	/**
	 * Opens the given main-list row on the tip screen and presses Add there, which saves that
	 * row's position.
	 */
	private static void guardar(Activity main, int fila) throws Exception {
		Pantallas.pulsarFila(main, fila);
		Pantallas.pulsar(Pantallas.abrir(main), "Add");
	}

	/** J7: Star lists the saved tips, in the order saved, and a row opens its tip (TYPE 2). */
	@Test
	public void starListsTheSavedTipsAndOpensThem() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Activity vacia = abrirFavoritos(main).get();
		assertTrue(vacia instanceof FavsActivity);
		assertEquals("Favs", Pantallas.titulo(vacia));
		assertTrue(Pantallas.filas(vacia).isEmpty());

		guardar(main, 7);
		guardar(main, 2);
		Activity favs = abrirFavoritos(main).get();

		// Favourites follow save order, not list order: row 7 comes before row 2.
		assertEquals(Arrays.asList(Pantallas.filas(main).get(7), Pantallas.filas(main).get(2)), Pantallas.filas(favs));
		assertEquals("[7, 2]", Globales.favList.toString());

		// Favourite row 1 is tip 2, so the intent carries TYPE 2 and the screen is titled by
		// position plus one, 'tip #3'.
		Pantallas.pulsarFila(favs, 1);
		assertEquals(2, shadowOf(favs).peekNextStartedActivity().getIntExtra("TYPE", -1));
		Activity tip = Pantallas.abrir(favs);
		assertEquals("tip #3", Pantallas.titulo(tip));
		assertEquals(Globales.tipsList.get(2).getText(), Pantallas.texto(tip.findViewById(R.id.titleText)));
	}

	/** J8: the home button of a Normal bar goes back to the main list. */
	@Test
	public void theHomeButtonGoesBackToTheMainList() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Pantallas.pulsarFila(main, 0);
		Activity tip = Pantallas.abrir(main);
		Activity favs = abrirFavoritos(main).get();
		Activity formulario = Robolectric.buildActivity(SearchActivity.class).setup().get();
		Pantallas.pulsar(main, "Info");
		Activity about = Pantallas.abrir(main);

		// Each screen must send home with CLEAR_TOP, so the existing main list is brought back
		// rather than stacked again.
		for (Activity pantalla : new Activity[] { tip, favs, formulario, about }) {
			pantalla.findViewById(com.sybevo.android.greendroid.R.id.gd_action_bar_home_item).performClick();
			Intent inicio = shadowOf(pantalla).getNextStartedActivity();
			assertEquals(GreenTipsActivity.class.getName(), inicio.getComponent().getClassName());
			assertTrue((inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

}
