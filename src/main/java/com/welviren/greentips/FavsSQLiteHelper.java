package com.welviren.greentips;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * Keeps favourite tips in the table favoritos, one row per tip position, in a database named
 * "favoritos" at schema version 1.
 */
public class FavsSQLiteHelper extends SQLiteOpenHelper {

	public FavsSQLiteHelper(Context context) {
		super(context, "favoritos", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		//usamos el método execSQL para crear nueva con el nombre de favoritos y el identificador de tip.
		db.execSQL("CREATE TABLE favoritos (_id INTEGER PRIMARY KEY AUTOINCREMENT,posicion INTEGER)");
	}

	/**
	 * The version passed to the constructor is always 1, so this runs only if that number is
	 * raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}
	
	//Método para insertar un registro en la base de datos con la posicion del tip como favorito
	public void guardarFavorito(Integer pos){
		
		//Declaración de datos que vamos a consultar/almacenar en la BBDD
		String[] CAMPOS = new String[] {"posicion"};
		
		//Abrimos la base de datos en modo escritura.
		SQLiteDatabase base = this.getWritableDatabase();
		//obtenemos los registros con esa posición
		Cursor c = base.query("favoritos", CAMPOS, "posicion=?", new String[]{pos.toString()}, null, null, null);
		
		//Si no hay registros ya existentes lo damos de alta en la BBDD
		if(c.getCount()==0)
		{
			// The null lets AUTOINCREMENT assign _id. The count check above keeps at most one row
			// per position.
			base.execSQL("INSERT INTO favoritos VALUES ( null," + pos + ")");
		}
	
		//Cerramos la base de datos y el cursor
		c.close();
		// Closing here means every call opens the database again.
		base.close();
	}
	
	//Método para eliminar un registro de la base de datos con la posicion del tip (eliminación de favoritos)
	public void eliminarFavorito(int pos){
		//Abrimos la base de datos en modo escritura.
		SQLiteDatabase base = this.getWritableDatabase();
		//Borramos el tip con dicha posición de los favoritos. 
		base.execSQL("DELETE FROM favoritos WHERE posicion=" + pos);
		
		//Cerramos la base de datos
		base.close();
		
	}
	
	//Método para comprobar si existe o no un tip en el repertorio de favoritos.
	public boolean comprobarFavorito(Integer pos)
	{
		// True when at least one row holds this position. A null pos throws on toString before the
		// query.
		boolean existeFav=false;
		//Declaración de datos que vamos a consultar/almacenar en la BBDD
		String[] CAMPOS = new String[] {"posicion"};
		
		//Abrimos la base de datos en modo escritura.
		SQLiteDatabase base = this.getWritableDatabase();
		//obtenemos los registros con esa posición
		Cursor c = base.query("favoritos", CAMPOS, "posicion=?", new String[]{pos.toString()}, null, null, null);
		
		//Si hay registros ya existentes indicamos que existe como true.
		if(c.getCount()!=0)
		{
			existeFav=true;
		}
		
		//Cerramos la base de datos y el cursor
		c.close();
		base.close();
		
		return existeFav;
	}
	
	//Método para devolver la tabla favoritos resumida (vector de posiciones de los tips)
	public Vector<Integer> devolverFavoritos()
	{
		// No ORDER BY is given, so positions come in the query's default order. An empty table
		// gives an empty vector.
		Vector<Integer> array = new Vector<Integer>();
		//Declaración de datos que vamos a consultar/almacenar en la BBDD
		String[] CAMPOS = new String[] {"posicion"};
		
		//Abrimos la base de datos en modo escritura.
		SQLiteDatabase base = this.getWritableDatabase();
		//obtenemos todos los registros de favoritos
		Cursor c = base.query("favoritos", CAMPOS, null, null, null, null, null);
		
		//Añadimos la posición de cada registro al vector
		while (c.moveToNext()) {
			// Column 0 is posicion, the only column requested.
			array.add(c.getInt(0));
        }
		
		//Cerramos la base de datos y el cursor
		c.close();
		base.close();
		
		return array;
	}
	
}
