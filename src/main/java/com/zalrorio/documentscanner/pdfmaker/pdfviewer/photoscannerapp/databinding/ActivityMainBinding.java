/*
 * Holds the views of the main screen's layout. These are the toolbar with its premium, search and
 * add-folder icons, the search bar with its results list and empty text, the banner frame, the
 * dashboard area, the bottom bar with home, camera and files, and the navigation menu. bind finds
 * each child view by id and passes them by position to the constructor, so its argument order must
 * follow the constructor's parameter order. Both inflate overloads end in bind.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of activity_main, written as the view-binding generator writes it. */
public final class ActivityMainBinding {
    private final DrawerLayout rootView;
    public final Toolbar toolbar1;
    public final ImageView premium;
    public final ImageView searchicon;
    public final ImageView addFolder;
    public final LinearLayout searchBar;
    public final SearchView search;
    public final ImageView searchcrose;
    /**
     * The FrameLayout that contains the search results; the SearchView widget itself is search.
     */
    public final FrameLayout searchView;
    public final RecyclerView recyclerViewSearch;
    public final TextView txtEmptySearch;
    public final FrameLayout banner;
    /**
     * Typed only as View, so callers cast it when they need a specific class.
     */
    public final View dashboardView;
    public final LinearLayout bottom;
    public final LinearLayout homeButton;
    public final ImageView homeIcon;
    public final TextView homeText;
    public final ImageView camera;
    public final LinearLayout fileButton;
    public final ImageView filesIcon;
    public final TextView filesText;
    public final NavigationView navView;
    /**
     * Not a separate view: the constructor sets it to the root, so it and getRoot() are the same
     * DrawerLayout.
     */
    public final DrawerLayout drawerLayout;

    /**
     * Takes no drawerLayout parameter, because that field is derived from rootView.
     */
    public ActivityMainBinding(DrawerLayout rootView, Toolbar toolbar1, ImageView premium, ImageView searchicon, ImageView addFolder, LinearLayout searchBar, SearchView search, ImageView searchcrose, FrameLayout searchView, RecyclerView recyclerViewSearch, TextView txtEmptySearch, FrameLayout banner, View dashboardView, LinearLayout bottom, LinearLayout homeButton, ImageView homeIcon, TextView homeText, ImageView camera, LinearLayout fileButton, ImageView filesIcon, TextView filesText, NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.toolbar1 = toolbar1;
        this.premium = premium;
        this.searchicon = searchicon;
        this.addFolder = addFolder;
        this.searchBar = searchBar;
        this.search = search;
        this.searchcrose = searchcrose;
        this.searchView = searchView;
        this.recyclerViewSearch = recyclerViewSearch;
        this.txtEmptySearch = txtEmptySearch;
        this.banner = banner;
        this.dashboardView = dashboardView;
        this.bottom = bottom;
        this.homeButton = homeButton;
        this.homeIcon = homeIcon;
        this.homeText = homeText;
        this.camera = camera;
        this.fileButton = fileButton;
        this.filesIcon = filesIcon;
        this.filesText = filesText;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes have no parent to be resolved
     * against.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root, which bind
        // casts; attaching is a separate step below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        // Arguments follow the constructor's order, and swapping two of the same type would still
        // compile but bind the wrong views. An id absent from the layout leaves its field null.
        return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.toolbar1), root.findViewById(R.id.premium), root.findViewById(R.id.searchicon), root.findViewById(R.id.addFolder), root.findViewById(R.id.searchBar), root.findViewById(R.id.search), root.findViewById(R.id.searchcrose), root.findViewById(R.id.searchView), root.findViewById(R.id.recyclerViewSearch), root.findViewById(R.id.txtEmptySearch), root.findViewById(R.id.banner), root.findViewById(R.id.dashboardView), root.findViewById(R.id.bottom), root.findViewById(R.id.homeButton), root.findViewById(R.id.homeIcon), root.findViewById(R.id.homeText), root.findViewById(R.id.camera), root.findViewById(R.id.fileButton), root.findViewById(R.id.filesIcon), root.findViewById(R.id.filesText), root.findViewById(R.id.navView));
    }
}
