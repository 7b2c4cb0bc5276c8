/*
 * Looks up the Marker held for a given MarkerKey.
 */
package app.model.contract;

import markers.Marker;
import markers.MarkerKey;

public interface MarkerResolver {
  Marker resolve(MarkerKey key);
}
