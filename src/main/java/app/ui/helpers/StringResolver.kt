package app.ui.helpers

import android.content.Context
import androidx.annotation.StringRes

/**
 * Resolver of application string resources.
 *
 * @property context Context source for string resources.
 */
class StringResolver(
    private val context: Context
) {

    /**
     * Get string [id] resource.
     *
     * @param id Resource identifier.
     * @return String resource.
     */
    fun getString(
        @StringRes id: Int
    ): String = context.getString(id)

    /**
     * Get formatted string [id] resource.
     *
     * @param id Resource identifier.
     * @param formatArgs The format arguments that will be used for substitution.
     * @return Formatted string resource.
     */
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
