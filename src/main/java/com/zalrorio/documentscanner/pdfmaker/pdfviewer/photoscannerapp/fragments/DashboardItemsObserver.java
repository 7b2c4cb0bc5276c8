/*
 * One captured target is used in two ways. As a LiveData observer it is a Dashboard, whose views
 * it switches between an empty-state message and a list of items. As a task continuation it is a
 * CountDownLatch, which it counts down once per completed task. Which role applies depends on what
 * the constructor received, and calling the other method fails its cast.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments;

import android.view.View;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.actions.DashboardItemAction;
import app.adapter.PagesAdapter;

public final class DashboardItemsObserver implements Observer<Object>, Continuation {
    public final Object target;

    public DashboardItemsObserver(Object obj) {
        this.target = obj;
    }

    @Override
    public void onChanged(Object obj) {
        Dashboard dashboard = (Dashboard) this.target;
        List list = (List) obj;
        Log.i("AppEventLog2", "onViewCreated: dashboardItems " + list.size());
        // An empty list shows nofiles and hides the recycler, and the recycler keeps its previous
        // adapter.
        if (((Collection) list).isEmpty()) {
            dashboard.getBinding().nofiles.setVisibility(View.VISIBLE);
            dashboard.getBinding().dashboardRecycler.setVisibility(View.GONE);
            return;
        }
        dashboard.getBinding().nofiles.setVisibility(View.GONE);
        dashboard.getBinding().dashboardRecycler.setVisibility(View.VISIBLE);
        // A new adapter is built on every non-empty change rather than the old one being updated;
        // requireContext throws IllegalStateException if the fragment is not attached.
        PagesAdapter pagesAdapter = new PagesAdapter(list, dashboard.requireContext(), new DashboardItemAction(dashboard));
        dashboard.getBinding().dashboardRecycler.setAdapter(pagesAdapter);
    }

    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        // Counts down whether the task succeeded or failed, because the task's result is never
        // checked.
        countDownLatch.countDown();
        return null;
    }
}
