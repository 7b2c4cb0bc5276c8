/*
 * Keeps a controller and two views so that a later run() can pass the controller's f field and
 * both views, in that order, to the static AlertController.c.
 */
package appui;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertLayoutRunnable implements Runnable {
    public final AlertController controller;
    public final View anchorView;
    public final View contentView;

    public AlertLayoutRunnable(AlertController controller, View anchorView, View contentView) {
        this.controller = controller;
        this.anchorView = anchorView;
        this.contentView = contentView;
    }

    @Override
    public final void run() {
        AlertController ctrl = this.controller;
        AlertController.c(ctrl.f, anchorView, contentView);
    }
}
