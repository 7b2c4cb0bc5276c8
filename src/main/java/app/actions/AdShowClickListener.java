/*
 * Runs the save-as step behind an interstitial ad. A click builds a SaveAsDialogAction from the
 * name field, dialog, fragment, file path and dirty flag captured at construction. It then passes
 * that action with the activity to AdsManager.Companion.showInterstitialWithFrequency, so the
 * listener never runs the action itself.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment;

import veltelix.app.ads.AdsManager;

public final class AdShowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText nameInput;
    public final AlertDialog alertDialog;
    public final  DocumentFragment fragment;
    public final String filePath;
    public final  boolean isDirty;

    public AdShowClickListener(FragmentActivity activity, EditText nameInput, AlertDialog alertDialog, DocumentFragment fragment, String filePath, boolean isDirty) {
        this.activity = activity;
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.filePath = filePath;
        this.isDirty = isDirty;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(final View v) {
        Activity activity1 = this.activity;
          // A fresh action is built on each click, but the fields are final, so every click passes
          // the same views, path and flag.
          SaveAsDialogAction action = new SaveAsDialogAction(activity1,
                nameInput,alertDialog,fragment,filePath,isDirty);
     AdsManager.Companion.showInterstitialWithFrequency(activity1, action);
    }
}
