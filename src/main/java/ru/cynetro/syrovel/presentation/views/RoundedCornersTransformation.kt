/*
 * A Glide transformation that center-crops to the requested size, rounds the corners, then maps
 * the bitmap's four corners onto a quadrilateral chosen by Corner. The disk cache key, equals and
 * hashCode all depend only on position, so instances with the same Corner share cache entries.
 */
package ru.cynetro.syrovel.presentation.views

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import com.bumptech.glide.util.Util
import app.support.dpToPx
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Center-crops and rounds the bitmap, then warps it with a perspective matrix chosen by [position].
 */
class RoundedCornersTransformation(private val position: Corner) : BitmapTransformation() {

    /**
     * Example: with 16.dpToPx() returning 48, r = 48 and d = 24.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val r = 16.dpToPx().toFloat()
        val d = (16.dpToPx() / 2).toFloat()
        val w: Float = outWidth.toFloat()
        val h: Float = outHeight.toFloat()
        val m = Matrix()
        val sourcePoints = floatArrayOf(
            0f, 0f,
            w, 0f,
            w, h,
            0f, h
        )
        // Example with w=200, h=100, r=48, d=24 for TOP_LEFT: (0,0) maps to (0,48), (200,0) to
        // (200,24), (200,100) stays, and (0,100) maps to (24,100).
        val targetPoints = when (position) {
            Corner.TOP_LEFT -> floatArrayOf(
                0f, r,
                w, d,
                w, h,
                d, h
            )
            Corner.TOP_RIGHT -> floatArrayOf(
                0f, d,
                w, 0f,
                w - d, h,
                0f, h
            )
            Corner.BOTTOM_LEFT -> floatArrayOf(
                0f + d, 0f,
                w, 0f,
                w, h,
                0f + r, h
            )
            Corner.BOTTOM_RIGHT -> floatArrayOf(
                0f, 0f,
                w - d, 0f,
                w - r, h,
                0f, h
            )
        }

        m.setPolyToPoly(sourcePoints, 0, targetPoints, 0, 4)

        // Cropping comes first so the source is exactly outWidth by outHeight, as sourcePoints and
        // the 0,0,outWidth,outHeight region assume. Rounding before the warp means the rounded
        // corners are warped too.
        return Bitmap.createBitmap(
            TransformationUtils.roundedCorners(
                pool,
                TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight),
                6.dpToPx()
            ),0,0,outWidth,outHeight,m,true
        )
    }

    enum class Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
    }

    override fun updateDiskCacheKey(
        messageDigest: MessageDigest
    ) {
        messageDigest.update(idBytes)
        // Appending the ordinal as four bytes after the fixed id gives each Corner a distinct key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(position.ordinal).array())
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation &&
                this.position == other.position
    }

    override fun hashCode(): Int {
        return Util.hashCode(-1439068916, this.position.hashCode())
    }

    companion object {
        private val idBytes = "com.bumptech.glide.transformations.Slant".toByteArray(Charset.forName("UTF-8"))
    }
}
