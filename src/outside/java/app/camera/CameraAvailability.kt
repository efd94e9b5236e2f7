package app.camera

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import v2.CameraMessages

/**
 * Utility which checks for an activity able to capture an image and informs user about its absence by displaying a toast.
 */

object CameraAvailability {

    fun isCameraAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        // A null result means no installed activity handles ACTION_IMAGE_CAPTURE.
        val isAvailable = Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) != null

        if (isAvailable.not()) {
            val appContext = context.applicationContext
            // The toast uses the application context, so it does not hold on to the caller's
            // context.
            Toast.makeText(appContext, appContext.getString(CameraMessages.noCameraMessage), Toast.LENGTH_LONG).show()
        }

        return isAvailable
    }
}
