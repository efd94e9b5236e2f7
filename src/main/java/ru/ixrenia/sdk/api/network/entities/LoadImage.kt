/*
 * Pairs an image URL with a bitmap that may be null.
 */
package ru.ixrenia.sdk.api.network.entities

import android.graphics.Bitmap

data class LoadImage(val url: String, val bitmap: Bitmap?)
