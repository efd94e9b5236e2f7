// Stand-in: VectorChildFinder (devendroid's vectorchildfinder, which the UX SDK bundles under this
// package; no registry serves it). Shows a vector resource in an ImageView and hands out its named
// paths so their colours can be changed.
package ru.ixrenia.sdk.utils.vectorDrawable;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {

    private final VectorDrawableCompat vectorDrawable;

    /**
     * Throws Resources.NotFoundException when vectorRes is not a vector XML resource.
     */
    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        vectorDrawable = VectorDrawableCompat.create(context.getResources(), vectorRes);
        imageView.setImageDrawable(vectorDrawable);
    }

    /**
     * Null when the vector has no path of that android:name.
     */
    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return vectorDrawable.findPath(pathName);
    }
}
