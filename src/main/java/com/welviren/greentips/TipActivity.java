/*
 * Shows one tip at a time from the shared Globales lists and lets the user mark it as a favourite
 * or share it from the action bar. onCreate picks the starting tip from intent extras.
 * showActualTip then sets the favourite icon, title and texts, with an animation. Horizontal
 * swipes, a shake of the device and the options menu each replace the actual field and call
 * showActualTip again. Favourites live both in a SQLite helper and in Globales.favList, and each
 * toggle updates the two together. Navigation uses a tip's id as its index in Globales.tipsList
 * and wraps at both ends.
 */
package com.welviren.greentips;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

import java.util.Random;

public class TipActivity extends GDActivity {

	/**
	 * INI builds the action bar items, FAV shows the add-favourite icon for a tip that is not
	 * saved, and NOFAV shows the remove icon for a saved one.
	 */
	private enum TypeActionBar {
		INI, FAV, NOFAV
	}

	FriendlyScrollView currScrollView;

	/**
	 * The tip on screen; every navigation method replaces it and then calls showActualTip.
	 */
	private TipClass actual;

	private FavsSQLiteHelper sq;

	private ShakeEventListener mSensorListener;

	private SensorManager mSensorManager;

	/**
	 * Touch coordinates saved on ACTION_DOWN so ACTION_UP can measure the swipe distance.
	 */
	private float mX = 0;

	private float mY = 0;

	/**
	 * Source list chosen by the TYPE extra: 0 is tipsList, 1 is searchList and 2 is favList.
	 */
	int tipo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarContentView(R.layout.main);

		// Abrir fichero de base de datos para favoritos
		sq = new FavsSQLiteHelper(this);

		// Configurar ActionBar
		configActionBar(TypeActionBar.INI);

		// Cogemos el extra de la posicion y el tipo
		int posicion = getIntent().getIntExtra("POSITION", 0);
		// For TYPE 2, favList holds tip ids, and each id is then used as an index into tipsList.
		tipo = getIntent().getIntExtra("TYPE", 0);

		// Selecciono el tip actual
		if (tipo == 0)
			actual = Globales.tipsList.get(posicion);
		else if (tipo == 1)
			actual = Globales.searchList.get(posicion);
		else if (tipo == 2)
			actual = Globales.tipsList.get(Globales.favList.get(posicion));

		// Muestro el tip
		showActualTip();

		// Config Sensor Shake
		mSensorListener = new ShakeEventListener();

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// The listener only reacts once the shake callback below is set, and it is registered
		// again in onResume.
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);

		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

			@Override
			public void onShake() {

				randomTip();
			}
		});

		// * Definimos el gestor de scroll touch

		FriendlyScrollView scroll = (FriendlyScrollView) findViewById(R.id.miScroll);
		// Hands this activity to the custom scroll view.
		scroll.setActivity(this);

	}

	private void configActionBar(TypeActionBar type) {
		// Hay que configurar toda la ActionBar
		if (type == TypeActionBar.INI) {

			// Titulo ActionBar
			getGDActionBar().setTitle("Viewing Tip");

			// Agregamos elementos a la actionBar: Favoritos y Compartir
			getGDActionBar().addItem(ActionBarItem.Type.Add);
			getGDActionBar().addItem(ActionBarItem.Type.Share);

			// INI is not FAV, so the else branch below also runs and leaves the restfavorito icon.
			// onCreate's call to showActualTip then sets the icon from the database.
			ActionBarItem item = getGDActionBar().getItem(0);
			item.setDrawable(R.drawable.addfavorito);
		}
		// Hay que configurar el icono del elemento favoritos
		if (type == TypeActionBar.FAV) {
			ActionBarItem item = getGDActionBar().getItem(0);
			item.setDrawable(R.drawable.addfavorito);
		} else
			getGDActionBar().getItem(0).setDrawable(R.drawable.restfavorito);

	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		// Position 0 is the favourite item and position 1 is Share, in the order configActionBar
		// added them.
		switch (position) {
		case 0:
			if (sq.comprobarFavorito(actual.getId())) {
				// Integer.valueOf makes remove() drop the matching id as an object; a plain int
				// would pick remove(int index) and delete by position instead.
				Globales.favList.remove(Integer.valueOf(actual.getId()));
				sq.eliminarFavorito(actual.getId());
				configActionBar(TypeActionBar.FAV);
			} else {
				sq.guardarFavorito(actual.getId());
				Globales.favList.add(Integer.valueOf(actual.getId()));
				configActionBar(TypeActionBar.NOFAV);
			}

			return true;

		case 1:

			Intent shareIntent = new Intent(Intent.ACTION_SEND);

			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, actual.getText());
			// The shared body is author, date, description and link, with blank lines between the
			// parts.
			shareIntent.putExtra(Intent.EXTRA_TEXT, actual.getAuthor() + " - "
					+ actual.getDate().toLocaleString() + "\n\n"
					+ actual.getDescripcion() + "\n\n" + actual.getLink());

			startActivity(Intent.createChooser(shareIntent, "Share Tip"));
			return true;
		default:
			return super.onHandleActionBarItemClick(item, position);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float currentX = event.getX();

		float currentY = event.getY();

		switch (event.getAction())

		{
		case MotionEvent.ACTION_DOWN:
			mX = currentX;
			mY = currentY;
			break;
		// A swipe counts only if vertical travel stays under 50 and horizontal travel goes past
		// 50. For example, down at x=100 and up at x=180 with 20 vertical gives diffX=80, so the
		// previous tip is shown. Swiping left shows the next one.
		case MotionEvent.ACTION_UP:

			// Izquierda-derecha

			float diffX = currentX - mX;
			float diffY = Math.abs(currentY - mY);

			if (diffY < 50) {

				if (diffX > 50) {
					prevTip();

				} else if (diffX < -50) {

					nextTip();

				}
			}

			break;

		}
		// The swipe is handled and the event is still passed to the superclass, so it is never
		// consumed here.
		return super.onTouchEvent(event);
	}

	private void showActualTip() {

		// Chequeo si es favorito
		if (sq.comprobarFavorito(actual.getId()))
			configActionBar(TypeActionBar.NOFAV);
		else
			configActionBar(TypeActionBar.FAV);

		// Animaciones

		runTipAnimations();

		// Metro en el menu cual tip estoy
		// The id is zero-based, so the first tip shows as "tip #1".
		int numero = actual.getId() + 1;
		getGDActionBar().setTitle("tip #" + numero);

		// Cogemos el Textview correspondiente
		TextView title = (TextView) findViewById(R.id.titleText);
		TextView description = (TextView) findViewById(R.id.descriptionText);

		// Configuro los textView
		title.setText(actual.getText());
		description.setText(actual.getDescripcion());

	}

	private void runTipAnimations() {
		// One Animation instance is shared by both views, and reset() rewinds it before each
		// start.
		Animation a = AnimationUtils.loadAnimation(this, R.anim.tip_animation);

		a.reset();
		TextView tv1 = (TextView) findViewById(R.id.titleText);
		tv1.clearAnimation();
		tv1.startAnimation(a);

		a.reset();
		TextView tv2 = (TextView) findViewById(R.id.descriptionText);
		tv2.clearAnimation();
		tv2.startAnimation(a);

	}

	private void nextTip() {
		int pos = actual.getId();

		// Wraps forward; with 10 tips, id 9 goes back to index 0.
		if (pos == Globales.tipsList.size() - 1)
			actual = Globales.tipsList.get(0);
		else
			actual = Globales.tipsList.get(pos + 1);

		showActualTip();
	}

	private void prevTip() {
		int pos = actual.getId();

		// Wraps backward; id 0 goes to the last index, size minus 1.
		if (pos == 0)
			actual = Globales.tipsList.get(Globales.tipsList.size() - 1);
		else
			actual = Globales.tipsList.get(pos - 1);

		showActualTip();
	}

	private void randomTip() {
		// Cojo uno aleatorio y cambio el tip

		Random r = new Random();

		// nextInt returns a value from 0 to size minus 1, and it throws IllegalArgumentException
		// if tipsList is empty. The same tip can come up twice in a row.
		int i = r.nextInt(Globales.tipsList.size());

		actual = Globales.tipsList.get(i);

		showActualTip();
	}

	// Para registrar/desregistrar el acelerometro cuando ve y desaparece esta
	// actividad
	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onStop() {
		// Unregistering on stop keeps the accelerometer from firing shakes while the activity is
		// not visible. onResume registers it again.
		mSensorManager.unregisterListener(mSensorListener);
		super.onStop();
	}

	/**
	 * Listener que registra en el log los eventos de gestos
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent ev) {
			// Each callback only logs the event. The boolean results tell GestureDetector whether
			// the event was consumed: onScroll returns false, the others true.
			Log.d("onSingleTapUp", ev.toString());
			return true;
		}

		@Override
		public void onShowPress(MotionEvent ev) {
			Log.d("onShowPress", ev.toString());

		}

		@Override
		public void onLongPress(MotionEvent ev) {
			Log.d("onLongPress", ev.toString());
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			Log.d("onScroll", e1.toString());
			return false;
		}

		@Override
		public boolean onDown(MotionEvent ev) {
			Log.d("onDownd", ev.toString());
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			Log.d("d", e1.toString());
			Log.d("e2", e2.toString());
			return true;
		}
	}

	
	/**
	 * MENU DE OPCIONES
	 * 
	 * **/
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.tip_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		

		// The back, forward and random menu entries run the same navigation as swipes and shakes.
		switch (item.getItemId()) {
		case R.id.back_app:
				prevTip();
				
			return true;

		case R.id.forward_app:
			nextTip();
			
			return true;
		case R.id.random_app:
			randomTip();
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
