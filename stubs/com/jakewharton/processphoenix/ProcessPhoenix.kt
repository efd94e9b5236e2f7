// Stand-in: com.jakewharton:process-phoenix's ProcessPhoenix (not in the offline repository; Maven
// Central serves it). triggerRebirth starts the app's launch activity in a new task and ends the
// current process, as the library does, so the app starts again with fresh state.
package com.jakewharton.processphoenix

import android.content.Context
import android.content.Intent

object ProcessPhoenix {

    @JvmStatic
    fun triggerRebirth(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
