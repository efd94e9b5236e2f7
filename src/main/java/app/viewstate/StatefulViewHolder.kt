/*
 * Default StatefulHolder. It saves an empty Bundle, reports the adapter position, and its
 * restoreState only writes a log line; all three methods are open for subclasses.
 */
package app.viewstate

import android.os.Bundle
import android.view.View
import timber.log.Timber as Logger

open class StatefulViewHolder(view: View) : ContainerViewHolder(view), StatefulHolder {
    companion object StatefulViewHolderCompanion
    override fun saveState(): Bundle {
        return Bundle()
    }

    override fun getHolderPosition(): Int {
        return adapterPosition
    }

    override fun restoreState(bundle: Bundle?) {
       Logger.e("BaseStatefulViewHolder restoreState invocation")
    }

}
