// Stand-in for the Google Maps v1 add-on (served by no registry): Web Mercator pixels around the
// MapView's centre at its zoom level.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getMapCenter();
		double world = 256.0 * Math.pow(2, mapView.getZoomLevel());
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (worldX(in) - worldX(center)) * world);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 + (worldY(in) - worldY(center)) * world);
		return out;
	}

	private static double worldX(GeoPoint point) {
		return (point.getLongitudeE6() / 1E6 + 180.0) / 360.0;
	}

	private static double worldY(GeoPoint point) {
		double lat = Math.toRadians(point.getLatitudeE6() / 1E6);
		return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
	}
}
