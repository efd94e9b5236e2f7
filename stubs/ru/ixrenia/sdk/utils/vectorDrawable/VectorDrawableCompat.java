// Stand-in: the VectorDrawableCompat copy inside devendroid's vectorchildfinder (bundled by the UX
// SDK under this package; no registry serves it). Reads a <vector> resource's <path> elements and
// draws them, scaled from the viewport to the bounds; each path's fill colour can be changed.
package ru.ixrenia.sdk.utils.vectorDrawable;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class VectorDrawableCompat extends Drawable {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<VFullPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Path scaled = new Path();
    private float viewportWidth = 1f;
    private float viewportHeight = 1f;
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;

    public static VectorDrawableCompat create(Resources resources, int resId) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        try (XmlResourceParser parser = resources.getXml(resId)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("vector".equals(parser.getName())) {
                        drawable.viewportWidth = parser.getAttributeFloatValue(ANDROID_NS, "viewportWidth", 1f);
                        drawable.viewportHeight = parser.getAttributeFloatValue(ANDROID_NS, "viewportHeight", 1f);
                        // Only sizes given as dimension resources are read; a literal such as 24dp
                        // leaves -1 here, unlike the library, which reads both.
                        int width = parser.getAttributeResourceValue(ANDROID_NS, "width", 0);
                        int height = parser.getAttributeResourceValue(ANDROID_NS, "height", 0);
                        if (width != 0) drawable.intrinsicWidth = resources.getDimensionPixelSize(width);
                        if (height != 0) drawable.intrinsicHeight = resources.getDimensionPixelSize(height);
                    } else if ("path".equals(parser.getName())) {
                        String data = parser.getAttributeValue(ANDROID_NS, "pathData");
                        String fill = parser.getAttributeValue(ANDROID_NS, "fillColor");
                        VFullPath path = new VFullPath(drawable, parser.getAttributeValue(ANDROID_NS, "name"),
                                PathParser.createPathFromPathData(data));
                        // Only literal "#" colours are read; a colour resource or theme reference
                        // gives transparent here, while the library resolves it.
                        path.fillColor = fill != null && fill.startsWith("#") ? Color.parseColor(fill) : Color.TRANSPARENT;
                        drawable.paths.add(path);
                    }
                }
                event = parser.next();
            }
        } catch (Resources.NotFoundException e) {
            throw e;
        } catch (Exception e) {
            // A parse failure throws here, whereas the library's create logs it and returns null.
            Resources.NotFoundException notFound = new Resources.NotFoundException("Not a vector: " + resId);
            notFound.initCause(e);
            throw notFound;
        }
        return drawable;
    }

    VFullPath findPath(String name) {
        for (VFullPath path : paths) {
            if (name.equals(path.name)) return path;
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        matrix.setScale(getBounds().width() / viewportWidth, getBounds().height() / viewportHeight);
        matrix.postTranslate(getBounds().left, getBounds().top);
        // Only fills are drawn; strokes, alphas and group transforms in the XML are skipped,
        // unlike the library.
        for (VFullPath path : paths) {
            path.path.transform(matrix, scaled);
            paint.setColor(path.fillColor);
            canvas.drawPath(scaled, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class VFullPath {
        private final VectorDrawableCompat owner;
        private final String name;
        private final Path path;
        private int fillColor;

        VFullPath(VectorDrawableCompat owner, String name, Path path) {
            this.owner = owner;
            this.name = name;
            this.path = path;
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
            owner.invalidateSelf();
        }
    }
}
