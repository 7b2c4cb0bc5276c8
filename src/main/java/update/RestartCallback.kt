package update

import android.view.View
import app.inappupdate.UpdateState

/** The snackbar's RESTART: installs the downloaded update. */
class RestartCallback : View.OnClickListener {
    override fun onClick(v: View?) {
        UpdateState.getAppUpdateManager()?.completeUpdate()
    }
}
