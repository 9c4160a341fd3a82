/*
 * Covers both search paths and the highlighting adapter. The system path clicks the bar's Search,
 * lets the main looper show the search dialog, submits a query in its SearchView and starts
 * SearchableActivity with the intent that produces; the form path types into SearchActivity and
 * follows the intent it starts to ResultsActivity. Expected rows are computed from
 * Globales.tipsList, and highlights are read as the foreground-colour spans on each row's title
 * and subtitle.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import greendroid.widget.item.Item;
import greendroid.widget.item.SubtitleItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Robolectric's SearchManager finds no searchable activity; this one finds it as the system's
	 * search service does, from the manifest's android.app.default_searchable.
	 */
	@Implements(SearchManager.class)
	public static class BuscadorDelSistema {
		/**
		 * Replaces SearchManager.getSearchableInfo so the dialog knows which activity takes the
		 * query and what its search settings are.
		 */
		@Implementation
		protected SearchableInfo getSearchableInfo(ComponentName componente) throws Exception {
			Context context = RuntimeEnvironment.getApplication();
			PackageManager pm = context.getPackageManager();
			// The application's meta-data holds the searchable activity's name relative to the
			// package, so it is appended to the package name.
			String buscable = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("android.app.default_searchable");
			// The ActivityInfo, read with its meta-data, is turned into a SearchableInfo by
			// SearchableInfo's hidden static getActivityMetaData, reached through reflection.
			return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
					ClassParameter.from(Context.class, context),
					ClassParameter.from(android.content.pm.ActivityInfo.class, pm.getActivityInfo(
							new ComponentName(context.getPackageName(), context.getPackageName() + buscable),
							PackageManager.GET_META_DATA)),
					ClassParameter.from(int.class, 0));
		}
	}

	@Before
	public void setUp() {
		Pantallas.limpiarGlobales();
	}

	/** J9: Search opens the system search, whose query lists the matches in SearchableActivity. */
	@Test
	@Config(shadows = BuscadorDelSistema.class)
	public void theSearchItemOpensTheSystemSearch() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Pantallas.pulsar(main, "Search");
		// Runs the work posted by the click so the dialog is showing before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		// The SearchView inside the platform dialog is found by its framework id name.
		SearchView buscador = (SearchView) dialogo.findViewById(
				Resources.getSystem().getIdentifier("search_view", "id", "android"));
		// The resulting search intent is recorded on the application, not on main, which is why it
		// is read from the application's shadow below.
		buscador.setQuery("WATER", true);
		shadowOf(Looper.getMainLooper()).idle();

		Intent busqueda = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The controller is kept so a later query can reach this same instance through newIntent.
		ActivityController<SearchableActivity> controlador = Robolectric.buildActivity(SearchableActivity.class, busqueda).setup();
		Activity resultados = controlador.get();

		assertEquals("Search Results", Pantallas.titulo(resultados));
		// The upper-case query matches case-insensitively, so it is compared with the matches for
		// the lower-case word.
		assertEquals(coincidencias("water"), Pantallas.filas(resultados));
		// Row 4 has the word in both its title and its subtitle.
		assertEquals("[water] [water]", resaltado(resultados, 4));
		abreSuTip(resultados, 1);

		// A second search with no match shows the toast and empties the list.
		controlador.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "plutonium"));
		assertEquals("No results found", ShadowToast.getTextOfLatestToast());
		assertTrue(Pantallas.filas(resultados).isEmpty());
	}

	/** J10: the form lists the matches in ResultsActivity; a blank query or no match, a toast. */
	@Test
	public void theFormSearchListsTheMatches() throws Exception {
		Activity main = Pantallas.lanzarApp();
		Activity formulario = Robolectric.buildActivity(SearchActivity.class,
				new Intent(main, SearchActivity.class)).setup().get();
		assertEquals("Search Tip", Pantallas.titulo(formulario));
		EditText texto = (EditText) formulario.findViewById(R.id.searchText);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_hint), texto.getHint().toString());

		// Whitespace alone counts as empty and is refused before any search.
		texto.setText("   ");
		formulario.findViewById(R.id.button1).performClick();
		assertEquals("Empty", ShadowToast.getTextOfLatestToast());
		texto.setText("plutonium");
		formulario.findViewById(R.id.button1).performClick();
		assertEquals("No results found", ShadowToast.getTextOfLatestToast());
		// No match starts no activity.
		assertEquals(null, shadowOf(formulario).getNextStartedActivity());

		// Surrounding spaces and upper case are ignored when matching.
		texto.setText(" ENERGY ");
		formulario.findViewById(R.id.button1).performClick();
		Activity resultados = Pantallas.abrir(formulario);

		// The form's results screen has its own Spanish title, written with an escaped u-umlaut.
		assertEquals("Resultados B\u00fasqueda", Pantallas.titulo(resultados));
		assertEquals(coincidencias("energy"), Pantallas.filas(resultados));
		// Row 0 matches only in its subtitle, so its title has no coloured part.
		assertEquals("[] [energy]", resaltado(resultados, 0));
		abreSuTip(resultados, 2);
	}

	/** MyItemAdapter colours only the first match of a text, in any case, wherever it stands. */
	@Test
	public void onlyTheFirstMatchOfATextIsColoured() {
		// The first item has the word twice in its title and once in its subtitle; the second has
		// it only in the middle of its title.
		List<Item> items = Arrays.<Item>asList(new SubtitleItem("Water saves water", "Use less WATER"),
				new SubtitleItem("Cold Water wash", "no match"));
		MyItemAdapter adaptador = new MyItemAdapter(RuntimeEnvironment.getApplication(), items, "wATer");

		// Only the title's first 'Water' is coloured, and the subtitle's match keeps its own case.
		assertEquals("[Water] [WATER]", resaltado(adaptador, 0));
		assertEquals("[Water] []", resaltado(adaptador, 1));
		// Colouring changes no characters of the text.
		assertEquals("Water saves water", Pantallas.texto(adaptador.getView(0, null, null).findViewById(R.id.gd_text)));
	}

	/** The rows that hold the word, in title or description, in the main list's order. */
	private static List<String> coincidencias(String palabra) {
		List<String> filas = new ArrayList<String>();
		for (TipClass tip : Globales.tipsList)
			if ((tip.getText() + " " + tip.getDescripcion()).toLowerCase().contains(palabra))
				filas.add(tip.getText() + " | " + tip.getDescripcion());
		// At least three matches are required, so the rows opened by abreSuTip exist and the
		// comparison cannot pass trivially on an empty list.
		assertTrue(filas.size() > 2);
		return filas;
	}

	/** The coloured parts of a row's title and subtitle, as "[title parts] [subtitle parts]". */
	private static String resaltado(Activity activity, int fila) {
		return resaltado(((ListView) activity.findViewById(android.R.id.list)).getAdapter(), fila);
	}

	private static String resaltado(ListAdapter adaptador, int fila) {
		// A fresh row is built with no parent.
		View vista = adaptador.getView(fila, null, null);
		return coloreado((TextView) vista.findViewById(R.id.gd_text)) + " "
				+ coloreado((TextView) vista.findViewById(R.id.gd_subtitle));
	}

	private static String coloreado(TextView vista) {
		List<String> partes = new ArrayList<String>();
		// Plain, unspanned text has no coloured parts and gives [].
		if (vista.getText() instanceof Spanned) {
			Spanned texto = (Spanned) vista.getText();
			for (ForegroundColorSpan color : texto.getSpans(0, texto.length(), ForegroundColorSpan.class)) {
				// Every coloured part must use this exact colour.
				assertEquals(0xFFAEC44A, color.getForegroundColor());
				partes.add(texto.subSequence(texto.getSpanStart(color), texto.getSpanEnd(color)).toString());
			}
		}
		return partes.toString();
	}

	/** A row of the results opens its tip on the tip screen (TYPE 1). */
	private static void abreSuTip(Activity resultados, int fila) throws Exception {
		// The row's title is the text before ' | '.
		String titulo = Pantallas.filas(resultados).get(fila).split(" \\| ")[0];
		Pantallas.pulsarFila(resultados, fila);
		// peek leaves the intent in place for abrir to consume.
		assertEquals(1, shadowOf(resultados).peekNextStartedActivity().getIntExtra("TYPE", -1));
		Activity tip = Pantallas.abrir(resultados);
		assertEquals(titulo, Pantallas.texto(tip.findViewById(R.id.titleText)));
	}

}
