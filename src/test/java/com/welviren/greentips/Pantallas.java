/*
 * Starts activities the way Android would and reads what they show, for the screen tests. Each
 * step follows the previous screen's last started intent, so a test chains lanzarApp, a click,
 * then abrir; the readers rely on greenDROID's action bar ids and on a ListView with the id
 * android.R.id.list whose rows hold gd_text and gd_subtitle.
 */
package com.welviren.greentips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test helper: starts the app as Android does and reads its screens. */
final class Pantallas {

	private Pantallas() {
	}

	/** Clears the process-wide state that a test before may have left. */
	static void limpiarGlobales() {
		// Tips are dropped so the next launch starts without those of an earlier test; favList is
		// emptied in place rather than replaced.
		Globales.tipsList = null;
		Globales.searchList = null;
		Globales.favList.clear();
	}

	/** Starts the launcher activity from the package's launch intent, as the home screen does. */
	static Activity lanzarApp() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// The package's launch intent names the manifest's launcher activity.
		return iniciar(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
	}

	/** Starts, as Android would, the activity that the given one started last. */
	static Activity abrir(Activity desde) throws ClassNotFoundException {
		return abrirControlado(desde).get();
	}

	static ActivityController<? extends Activity> abrirControlado(Activity desde) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each intent opens once; with
		// none left the intent is null and iniciar throws a NullPointerException.
		return iniciar(Shadows.shadowOf(desde).getNextStartedActivity());
	}

	/** Starts the activity that an intent names, through its whole start-up. */
	private static ActivityController<? extends Activity> iniciar(Intent intent) throws ClassNotFoundException {
		// Only explicit intents work here, since the class comes from the intent's component.
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, post-create and resume, and makes the window visible.
		return Robolectric.buildActivity(clase, intent).setup();
	}

	/** Clicks the bar item that shows the given word. */
	static void pulsar(Activity activity, String palabra) {
		ViewGroup barra = (ViewGroup) activity.findViewById(com.sybevo.android.greendroid.R.id.gd_action_bar);
		// Every TextView with exactly that text is clicked; no match does nothing.
		for (int i = 0; i < barra.getChildCount(); i++)
			if (barra.getChildAt(i) instanceof TextView && texto(barra.getChildAt(i)).equals(palabra))
				barra.getChildAt(i).performClick();
	}

	/** Clicks a row of the screen's list. */
	static void pulsarFila(Activity activity, int fila) {
		ListView lista = (ListView) activity.findViewById(android.R.id.list);
		// A new row view is built for the click, and the position doubles as the row id.
		lista.performItemClick(lista.getAdapter().getView(fila, null, lista), fila, fila);
	}

	static String titulo(Activity activity) {
		return texto(activity.findViewById(com.sybevo.android.greendroid.R.id.gd_action_bar_title));
	}

	/** The words on the bar's items, in their order. */
	static List<String> botones(Activity activity) {
		ViewGroup barra = (ViewGroup) activity.findViewById(com.sybevo.android.greendroid.R.id.gd_action_bar);
		List<String> botones = new ArrayList<String>();
		for (int i = 0; i < barra.getChildCount(); i++)
			if (barra.getChildAt(i).getId() == com.sybevo.android.greendroid.R.id.gd_action_bar_item)
				botones.add(texto(barra.getChildAt(i)));
		return botones;
	}

	static String texto(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Each row of the screen's list as "title | subtitle". */
	static List<String> filas(Activity activity) {
		ListView lista = (ListView) activity.findViewById(android.R.id.list);
		List<String> filas = new ArrayList<String>();
		// A list with no adapter reads as empty; each row is built fresh, with no view to reuse.
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			View fila = lista.getAdapter().getView(i, null, lista);
			filas.add(texto(fila.findViewById(R.id.gd_text)) + " | " + texto(fila.findViewById(R.id.gd_subtitle)));
		}
		return filas;
	}

}
