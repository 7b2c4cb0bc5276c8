/*
 * Exposes a keyed map of markers, an id, visibility, and a settable selected key.
 */
package app.model.contract;

import java.util.HashMap;

import ids.MarkerId;
import markers.Marker;
import markers.MarkerKey;

public interface MarkerStore {
  void setSelected(MarkerKey newSelected);

  MarkerId getId();

  MarkerKey getSelected();

  Marker getMarker(MarkerKey markerKey);

  boolean isVisible();

  HashMap<MarkerKey, Marker> getMarkers();
}
