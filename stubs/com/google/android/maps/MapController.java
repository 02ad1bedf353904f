// Stand-in for the Google Maps v1 add-on (served by no registry): moves and zooms its MapView.
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		return mapView.setZoom(zoomLevel);
	}

	/**
	 * Moves the centre at once and redraws, whereas the add-on animates the move.
	 */
	public void animateTo(GeoPoint point) {
		mapView.setCenter(point);
	}
}
