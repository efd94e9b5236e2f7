package ru.ixrenia.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object Utils {

    /**
     * The device's ANDROID_ID: the same for every request from this device and app signing key.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: String.empty
}
