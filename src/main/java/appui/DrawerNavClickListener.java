/*
 * Handles a navigation click through the toggle it holds. With toggle.e set, it opens or closes
 * the drawer at gravity 8388611; otherwise it forwards the click to toggle.h, if one is set.
 */
package appui;

import android.view.View;

import androidx.appcompat.app.a_2;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerNavClickListener implements View.OnClickListener {
     public final a_2 drawerToggle;

     public DrawerNavClickListener(a_2 toggle) {
         this.drawerToggle = toggle;
     }

     @Override
     public final void onClick(View v) {
         a_2 toggle = this.drawerToggle;
         if (toggle.e) {
             DrawerLayout drawer = toggle.b;
             int lockMode = drawer.h(8388611);
             View drawerView = drawer.e(8388611);
             boolean drawerOpen = (drawerView != null) && DrawerLayout.p(drawerView);

             // c() runs only for an open drawer whose lock mode is not 2. Every other case calls
             // r() unless the mode is 1, so an open drawer with mode 2 also reaches r().
             if (drawerOpen && (lockMode != 2)) {
                 drawer.c();
             } else if (lockMode != 1) {
                 drawer.r();
             }
         } else {
             View.OnClickListener listener = toggle.h;
             if (listener != null) {
                 listener.onClick(v);
             }
         }
     }
 }
