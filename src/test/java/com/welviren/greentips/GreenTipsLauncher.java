/*
 * Runs the launcher screen once under native graphics and dumps its bar title, its rows and a PNG
 * picture of the drawn window for a person to look at; it asserts nothing.
 */
package com.welviren.greentips;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric from its launcher, prints the bar's title and each row of the
 * main list, and writes a picture of the screen to target/greentips.png. Not part of the plain
 * test run: mvn -B test -Dtest=GreenTipsLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreenTipsLauncher {

	@Test
	public void start() throws Exception {
		Activity main = Pantallas.lanzarApp();
		System.out.println(Pantallas.titulo(main));
		for (String fila : Pantallas.filas(main))
			System.out.println("  " + fila);

		View pantalla = main.getWindow().getDecorView();
		// The decor view has its size once setup has run; NATIVE graphics mode is what makes draw
		// put real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(bitmap));
		// Resolved against the working directory, which must already contain target.
		File png = new File("target/greentips.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

}
