/*
 * Flips a group's expanded flag in the shared state and tells the adapter which rows changed. Both
 * methods set or clear the flag first, so the adapter's counts already match the new state when
 * notified, then find the header's flat position and notify the header plus a range of child rows.
 * The listener must be an ExpandableAdapter, since it is cast to one.
 */
package app.ui.expandable;

import com.google.android.gms.internal.ads.mx0;

import java.util.List;

import groups.ExpandableGroup;
import groups.ExpandableListPosition;
import listeners.ExpandListener;

public final class ExpandableGroupController {
  public final mx0 state;
  public final ExpandListener listener;

  public ExpandableGroupController(mx0 state, ExpandListener listener) {
    this.state = state;
    this.listener = listener;
  }

  public final void collapseGroup(ExpandableListPosition group) {
    mx0 flatItems = state;
    ((boolean[]) flatItems.d)[group.groupPos] = false;
    ExpandListener expandCollapseListener = listener;
    if (expandCollapseListener != null) {
      int flatPos = 0;
      for (int i = 0; i < group.groupPos; i++) {
        // Rows of earlier groups come first; e.g. with e(0) 3 and e(1) 1, group 2's header sits at
        // 4 and its first child at 5.
        flatPos += flatItems.e(i);
      }
      // move flat pos to the position of the first child
      flatPos++;
      List children = ((ExpandableGroup) ((List) flatItems.c).get(group.groupPos)).items;
      // A null item list counts as no children, so only the header is notified.
      int numOfChildren = children == null ? 0 : children.size();
      ExpandableAdapter expandableAdapter = (ExpandableAdapter) expandCollapseListener;
      expandableAdapter.notifyItemChanged(flatPos - 1);
      if (numOfChildren > 0) {
        expandableAdapter.notifyItemRangeRemoved(flatPos, numOfChildren);
      }
    }
  }

  public final void expandGroup(ExpandableListPosition group) {
    mx0 flatItems = state;
    ((boolean[]) flatItems.d)[group.groupPos] = true;
    ExpandListener expandCollapseListener = listener;
    if (expandCollapseListener != null) {
      int flatPos = 0;
      for (int i = 0; i < group.groupPos; i++) {
        flatPos += flatItems.e(i);
      }
      // move flat pos to the position of the first child
      flatPos++;
      List children = ((ExpandableGroup) ((List) flatItems.c).get(group.groupPos)).items;
      int numOfChildren = children == null ? 0 : children.size();
      ExpandableAdapter expandableAdapter = (ExpandableAdapter) expandCollapseListener;
      expandableAdapter.notifyItemChanged(flatPos - 1);
      if (numOfChildren > 0) {
        expandableAdapter.notifyItemRangeInserted(flatPos, numOfChildren);
      }
    }
  }
}
