/*
 * Maps the shared flat list to preference rows: a group header, a text child or a checkbox child.
 * getItemViewType turns the flat position's entry type into a view type, onCreateViewHolder
 * inflates the matching PreferencesAdapter holder, and onBindViewHolder fills it from the group's
 * title or the PreferenceItem. Binding casts this adapter to PreferencesAdapter and each holder to
 * the class created for its view type, so a subclass must be a PreferencesAdapter and both methods
 * must agree.
 */
package app.ui.expandable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.mx0;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.preference.ui.debug.PreferencesAdapter;

import java.util.ArrayList;
import java.util.List;

import groups.ExpandableGroup;
import groups.ExpandableListPosition;
import holders.ChildViewHolder;
import holders.GroupViewHolder;
import prefs.PreferenceItem;

// View types: 2 = group title row, 3 = text child row, 4 = boolean child row
public abstract class ExpandableRecyclerAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
    extends ExpandableAdapter<GVH, CVH> {
  public ExpandableRecyclerAdapter(ArrayList groups) {
    super(groups);
  }

  @Override
  public final int getItemViewType(int flatPos) {
    ExpandableListPosition flatItem = flatItems.c(flatPos);
    ExpandableGroup expandableGroup = (ExpandableGroup) ((List) flatItems.c).get(flatItem.groupPos);
    switch (flatItem.type) {
      case 1: // child
        int childIndex = flatItem.childPos;
        PreferenceItem child = (PreferenceItem) expandableGroup.items.get(childIndex);
        // A child whose item type is 1 gets the checkbox row (4); every other item type gets the
        // text row (3).
        return child.type==1 ? 4 : 3;
      case 2: // group
        // The base method returns the entry type itself, so groups map to 2.
        return super.getItemViewType(flatPos);
    }

    return flatItem.type;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPos) {
    ExpandableListPosition expandableWrapper = flatItems.c(flatPos);
    ExpandableGroup expandableGroup = (ExpandableGroup) ((List) flatItems.c).get(expandableWrapper.groupPos);

    boolean isGroup = getItemViewType(flatPos)==2;
    if (isGroup) {
      GroupViewHolder groupVH = (GroupViewHolder) holder;
      PreferencesAdapter.TitleViewHolder titleVH = (PreferencesAdapter.TitleViewHolder) groupVH;
      titleVH.title.setText(expandableGroup.title);
      mx0 expandState = groupController.state;
      // groupController.state is the same object as flatItems, so this finds the group's index
      // into the expanded flags.
      int groupIndex = ((List) expandState.c).indexOf(expandableGroup);
      boolean groupExpanded = ((boolean[]) expandState.d)[groupIndex];
      if (groupExpanded) {
        groupVH.expand();
      } else {
        groupVH.collapse();
      }

    } else {
      int viewType = getItemViewType(flatPos);
      boolean isChild = viewType==3 || viewType==4;
      if (isChild) {
        RecyclerView.ViewHolder childVH = (ChildViewHolder) holder;
        int childIndex = expandableWrapper.childPos;
        PreferencesAdapter adapter = (PreferencesAdapter) this;
        PreferenceItem child = (PreferenceItem) expandableGroup.items.get(childIndex);
        int childType = child.type;
        boolean editable = adapter.editable;
        String key = child.key;
        if (childType == 1) {
          PreferencesAdapter.BooleanViewHolder booleanVH = (PreferencesAdapter.BooleanViewHolder) childVH;
          booleanVH.title.setText(key);
          // Unboxing requires a Boolean value; a null value throws here.
          boolean checked = (Boolean) child.value;
          CheckBox checkBox = booleanVH.checkBox;
          checkBox.setChecked(checked);
          if (editable) {
            checkBox.setClickable(true);
            // The item rides on the view's tag because one listener, the adapter, serves every
            // row.
            checkBox.setTag(child);
            checkBox.setOnClickListener(adapter);
          } else {
            checkBox.setClickable(false);
          }
        } else {
          PreferencesAdapter.DefaultViewHolder defaultVH = (PreferencesAdapter.DefaultViewHolder) childVH;
          defaultVH.title.setText(key);
          // String concatenation turns a null value into the text null instead of throwing.
          String text = "" + child.value;
          TextView valueView = defaultVH.value;
          valueView.setText(text);
          if (editable) {
            // -1 as a color int is opaque white.
            valueView.setTextColor(-1);
            childVH.itemView.setTag(child);
            childVH.itemView.setOnClickListener(adapter);
          }
        }
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType==2) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preference_title, parent, false);
      GroupViewHolder vh = new PreferencesAdapter.TitleViewHolder(view);
      // The header holder gets this adapter, an ExpandListener and StateListener, as its listener.
      vh.listener = this;
      return vh;
    }

    boolean isChild = viewType==3 || viewType==4;
    if (!isChild) {
      // Only 2, 3 and 4 are valid; any other view type fails here.
      throw new IllegalArgumentException("viewType is not valid");
    }

    ChildViewHolder vh;
    if (viewType != 3) {
      if (viewType != 4) {
        vh = null;
      } else {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preference_boolean, parent, false);
        vh = new PreferencesAdapter.BooleanViewHolder(view);
      }
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preference_default, parent, false);
      vh = new PreferencesAdapter.DefaultViewHolder(view);
    }
    return vh;
  }
}
