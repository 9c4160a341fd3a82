/*
 * Stand-in for the GreenDroid library's GDApplication, which can't be had here in a form that
 * builds with this app. Only what the app calls: the application names its home activity.
 */
package greendroid.app;

import android.app.Application;

public abstract class GDApplication extends Application {

	public abstract Class<?> getHomeActivityClass();

}
