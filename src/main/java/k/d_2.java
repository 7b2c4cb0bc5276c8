/*
 * Binds an ActionBarContextView to a menu and a callback. The constructor builds a menu on the
 * view's context and registers itself on it, and menu item selections are forwarded to the
 * callback's a. Title, subtitle and custom-view calls pass straight through to the view. c() fires
 * the callback's d at most once per instance, guarded by i.
 */
package k;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class d_2 extends a_2 implements androidx.appcompat.view.menu.f_2.a_2 {

    public final Context e;

    public final ActionBarContextView f;

    public final a_2.a_3 g;

    public final androidx.appcompat.view.menu.f_2 j;

    /**
     * The custom view is held weakly so it can be collected, after which d() returns null.
     */
    public WeakReference<View> h;

    public boolean i;

    public d_2(Context context, ActionBarContextView contextView, a_2.a_3 callback) {
        this.e = context;
        this.f = contextView;
        this.g = callback;
        androidx.appcompat.view.menu.f_2 menu = new androidx.appcompat.view.menu.f_2(contextView.getContext());
        menu.l = 1;
        this.j = menu;
        menu.e = this;
    }

    @Override // androidx.appcompat.view.menu.f_2.a_2
    public final boolean a(androidx.appcompat.view.menu.f_2 menu, MenuItem menuItem) {
        return this.g.a(this, menuItem);
    }

    @Override // androidx.appcompat.view.menu.f_2.a_2
    public final void b(androidx.appcompat.view.menu.f_2 menu) {
        // The callback's b sees the menu before the view's presenter, if there is one, runs n().
        i();
        androidx.appcompat.widget.c_2 presenter = this.f.f;
        if (presenter != null) {
            presenter.n();
        }
    }

    @Override // k.a_2
    public final void c() {
        if (this.i) {
            return;
        }
        // The flag is set before the callback runs, so a reentrant c() from inside it returns
        // early.
        this.i = true;
        this.g.d(this);
    }

    @Override // k.a_2
    public final View d() {
        WeakReference<View> weakReference = this.h;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // k.a_2
    public final androidx.appcompat.view.menu.f_2 e() {
        return this.j;
    }

    @Override // k.a_2
    public final MenuInflater f() {
        // A new inflater is built on each call from the context view's context.
        return new f_2(this.f.getContext());
    }

    @Override // k.a_2
    public final CharSequence g() {
        return this.f.getSubtitle();
    }

    @Override // k.a_2
    public final CharSequence h() {
        return this.f.getTitle();
    }

    @Override // k.a_2
    public final void i() {
        this.g.b(this, this.j);
    }

    @Override // k.a_2
    public final boolean j() {
        return this.f.u;
    }

    @Override // k.a_2
    public final void k(View view) {
        this.f.setCustomView(view);
        // Passing null clears both the displayed custom view and the stored reference.
        this.h = view != null ? new WeakReference<>(view) : null;
    }

    @Override // k.a_2
    public final void l(int resId) {
        m(this.e.getString(resId));
    }

    @Override // k.a_2
    public final void m(CharSequence charSequence) {
        this.f.setSubtitle(charSequence);
    }

    @Override // k.a_2
    public final void n(int resId) {
        o(this.e.getString(resId));
    }

    @Override // k.a_2
    public final void o(CharSequence charSequence) {
        this.f.setTitle(charSequence);
    }

    @Override // k.a_2
    public final void p(boolean titleOptional) {
        // The value is stored in the inherited field d as well as pushed to the view.
        this.d = titleOptional;
        this.f.setTitleOptional(titleOptional);
    }
}
