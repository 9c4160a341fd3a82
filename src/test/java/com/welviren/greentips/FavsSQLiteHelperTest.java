/*
 * Exercises FavsSQLiteHelper on the application's database under Robolectric: starting empty,
 * saving positions, a repeated save, the membership check and removal, with devolverFavoritos read
 * after each step.
 */
package com.welviren.greentips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavsSQLiteHelperTest {

	@Test
	public void aPositionSavedTwiceIsKeptOnceAndRemovalAgreesWithTheCheck() {
		FavsSQLiteHelper sq = new FavsSQLiteHelper(RuntimeEnvironment.getApplication());
		assertTrue(sq.devolverFavoritos().isEmpty());

		sq.guardarFavorito(4);
		sq.guardarFavorito(0);
		// A second save of 4 neither adds a row nor moves it, so the order stays [4, 0].
		sq.guardarFavorito(4);
		assertEquals("[4, 0]", sq.devolverFavoritos().toString());
		assertTrue(sq.comprobarFavorito(4));
		assertTrue(sq.comprobarFavorito(0));
		assertFalse(sq.comprobarFavorito(1));

		sq.eliminarFavorito(4);
		assertFalse(sq.comprobarFavorito(4));
		assertTrue(sq.comprobarFavorito(0));
		assertEquals("[0]", sq.devolverFavoritos().toString());
	}

}
