/*
 * Dispatches view clicks on an integer kind fixed at construction, casting the untyped owner to
 * the type that kind expects. Kind 0 toggles password masking on a helper's text field. Kind 1
 * clears the editor's page selection and hides its sticker and filter panels. Kind 2 opens the
 * gallery from the camera, or requests storage or media permission first. Every other kind logs an
 * event and shows the premium dialog with the owner as Context, and an owner that does not match
 * its kind throws ClassCastException at click time.
 */
package endicon;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import app.actions.EditorResetRunnable;
import app.adapter.EditorImageAdapter;
import app.billing.BillingManager;
import app.click.AnalyticsLogger;
import ads.admob.AdHolder;
import ads.admob.NoOpBooleanActionE;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;

public final class ClickActionListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick; values other than 0, 1 and 2 all fall to the premium branch.
   */
  public final int kind;
  /**
   * Must be a PasswordToggleHelper, Editor, Camera or Context to match kind.
   */
  public final Object owner;
  public ClickActionListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        PasswordToggleHelper helper = (PasswordToggleHelper) owner;
        if (helper.editText != null) {
          // Read before the transformation method is swapped so the cursor can be put back
          // afterwards; a negative value means no selection and is skipped below.
          int selection = helper.editText.getSelectionEnd();
          boolean hasPassword = helper.editText != null && helper.editText.getTransformationMethod()
              instanceof PasswordTransformationMethod;
          if (hasPassword) {
            helper.editText.setTransformationMethod(null);
          } else {
            helper.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selection >= 0) {
            helper.editText.setSelection(selection);
          }
          helper.refresh();
        }
      }
      break;
      case 1: {
        Editor screen = (Editor) owner;
        EditorImageAdapter editorImageAdapter = screen.pageAdapter;
        // Fails fast if the editor has no page adapter yet.
        Intrinsics.checkNotNull(editorImageAdapter);
        editorImageAdapter.selectedItems.clear();
        screen.getBinding().stickerPanel.setVisibility(View.GONE);
        screen.getBinding().filterLayout.setVisibility(View.GONE);
        screen.showSelectedBitmap();
        new EditorResetRunnable().run();
      }
      break;
      case 2:{
        Camera screen = (Camera) owner;
        AnalyticsLogger.logEvent("Camera_Gallery_Click");
        FragmentActivity activity = screen.requireActivity();
        boolean hasPermission;
        // On API 30 to 32, a device without all-files access lands in the false branch.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
          hasPermission = true;
        } else if (sdkInt <= Build.VERSION_CODES.Q) {
          hasPermission = (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
              && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
          hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
          hasPermission = false;
        }

        if (!hasPermission) {
          screen.waitingForPermission = true;

          String[] permissionsToRequest;
          // The requested set depends only on API level: 33 and up asks for media images, 29 to 32
          // for read storage, and below 29 for both read and write.
          if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest = new String[]{
                Manifest.permission.READ_MEDIA_IMAGES
            };
          } else if (sdkInt >= Build.VERSION_CODES.Q) {
            permissionsToRequest = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
            };
          } else {
            permissionsToRequest = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
          }

          screen.permissionLauncher.launch(permissionsToRequest);
        } else {
          androidx.navigation.NavDestination destination = screen.getNavController().getCurrentDestination();
          Intrinsics.checkNotNull(destination);

          // Navigates only while the camera is the current destination, so a repeated click after
          // the gallery has opened does not navigate again.
          if (destination.getId() == R.id.camera) {
            screen.getNavController().navigate(R.id.action_camera_to_gallery);
          }
        }
      }
      break;

      default:
        // No ads button -> launch premium
        Context context = (Context) owner;
        AdHolder.AdEvents.INSTANCE.track("No_Ads_Button_Clicked");
        // Passes a no-op callback, so the dialog's boolean result is ignored here.
        BillingManager.showPremiumDialog(
            context, NoOpBooleanActionE.INSTANCE
        );
        break;
    }
  }
}
