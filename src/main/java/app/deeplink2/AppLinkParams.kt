/*
 * Carries two boolean flags describing how a link arrived, and makes them Parcelable by writing
 * each flag as an int of 1 or 0.
 */
package app.deeplink2

import android.os.Parcel
import android.os.Parcelable

class AppLinkParams(val isStory: Boolean = false, val isUrlFromChat: Boolean = false) : Parcelable {

    override fun describeContents(): Int = 0

    val isStoryOrFromChat: Boolean
        get() = isStory || isUrlFromChat

    override fun toString(): String = "AppLinkParams(isStory=$isStory, isUrlFromChat=$isUrlFromChat)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isStory) 1 else 0)
        out.writeInt(if (isUrlFromChat) 1 else 0)
    }

    class ParamsCreator : Parcelable.Creator<AppLinkParams> {
        override fun createFromParcel(parcel: Parcel): AppLinkParams {
            // Reads the ints in the same order writeToParcel writes them, isStory first; any
            // non-zero value counts as true.
            return AppLinkParams(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AppLinkParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun getDefault(): AppLinkParams {
            return DEFAULT
        }

        /**
         * The JvmField annotation exposes CREATOR as a static field, which is how Android locates
         * a Parcelable's creator.
         */
        @kotlin.jvm.JvmField val CREATOR: Parcelable.Creator<AppLinkParams> = ParamsCreator()
        private val DEFAULT = AppLinkParams()
    }
}
