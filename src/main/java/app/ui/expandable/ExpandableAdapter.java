/*
 * Abstract RecyclerView adapter over a flat view of expandable groups. The constructor wraps the
 * groups in one state object and hands that same object to an ExpandableGroupController, with this
 * adapter as its listener, so expand and collapse changes show up in the counts and types read
 * here.
 */
package app.ui.expandable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.mx0;

import java.util.ArrayList;
import java.util.List;

import groups.ExpandableListPosition;
import holders.ChildViewHolder;
import holders.GroupViewHolder;
import listeners.ExpandListener;
import listeners.StateListener;

public abstract class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
    extends RecyclerView.Adapter implements ExpandListener, StateListener {
  public final mx0 flatItems;
  public final ExpandableGroupController groupController;

  public ExpandableAdapter(ArrayList groups) {
    this.flatItems = new mx0(groups);
    this.groupController = new ExpandableGroupController(flatItems, this);
  }

  @Override
  public final int getItemCount() {
    int count = 0;
    for (int i = 0; i < ((List) flatItems.c).size(); i++) {
      // The item count is the sum of e(i) over each group in the list c.
      count += flatItems.e(i);
    }

    return count;
  }

  @Override
  public int getItemViewType(int flatPos) {
    ExpandableListPosition expandableWrapper = flatItems.c(flatPos);
    return expandableWrapper.type;
  }
}
