package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import imageloader.FeatureComponent

abstract class BaseImageAdapter<T : RecyclerView.ViewHolder>(
    val context: Context,
    val imageLoader: FeatureComponent
) : RecyclerView.Adapter<T>() {

    /**
     * Created once from the given context; subclasses inflate their item views with it.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

}
