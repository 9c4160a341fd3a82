/*
 * Stand-in for the GreenDroid library's Item, which can't be had here in a form that builds with
 * this app: one row of an ItemAdapter.
 */
package greendroid.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class Item {

	public abstract View newView(Context context, ViewGroup parent);

}
