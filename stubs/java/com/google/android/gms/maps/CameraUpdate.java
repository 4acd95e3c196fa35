// Stand-in for the Google Maps API (not served as a jar): a camera move, a target or a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng hedef;
    final Float zoom;

    CameraUpdate(LatLng hedef, Float zoom) {
        this.hedef = hedef;
        this.zoom = zoom;
    }
}
