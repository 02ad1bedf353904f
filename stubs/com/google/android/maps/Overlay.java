// Stand-in for the Google Maps v1 add-on (served by no registry): something a MapView draws over the map.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
