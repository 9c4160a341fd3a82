/*
 * Tells GreenDroid which activity to treat as the home screen.
 */
package com.welviren.greentips;

import greendroid.app.GDApplication;

public class GDIntroApp extends GDApplication {

	@Override
	public Class getHomeActivityClass() {
		return GreenTipsActivity.class;
	}

}
