/*
 * Paints a rounded white shape behind each text line before drawing the text, so that the lines of
 * a block join into one outline with curved steps. The shapes are built in onSizeChanged from the
 * layout's line bounds and stored in paths, and draw only replays them. Each corner's radius comes
 * from how far the line reaches past its neighbour, capped at the configured radius, and its sign
 * decides whether the corner curves inward or flares outward.
 */
package ru.cynetro.syrovel.presentation.storiesSlides.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;

import ru.melrano.syrovel.R;

/**
 * Текст с закругленной подложкой под каждой строкой.
 */
public class BgColourTextView extends TextView {

    private final Paint paint = new Paint();
    /**
     * Largest corner radius in pixels; clamp caps each corner at this value.
     */
    private final float radius;
    /**
     * One path per text line, rebuilt on each size change and painted in draw.
     */
    private final ArrayList<Path> paths;

    public BgColourTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgColourTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setup the Paint brush(es)
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        paths = new ArrayList<>();

        // try loading any xml attributes
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BgColourTextView, 0, defStyleAttr);
        try {
            // Defaults to 25dp converted to pixels when android:radius is not set.
            radius = typedArray.getDimension(R.styleable.BgColourTextView_android_radius, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics()));
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the dimension
            // throws.
            typedArray.recycle();
        }
    }

    //Привести значение в границы радиуса скругления
    private float clamp(float value){
        // Keeps the sign and caps the magnitude: with radius 20, 35 becomes 20, -35 becomes -20,
        // and 8 stays 8.
        float result = value;
        if (Math.abs(value) >= radius) {
            result = radius * value / Math.abs(value);
        }
        return result;
    }

    //построить путь закругленной подложки вокруг строки
    private Path buildRoundedPath(RectF line, float radiusTopLeft, float radiusTopRight, float radiusBottomLeft, float radiusBottomRight){
        // Walks the line box from the top-right, along the top, down the left side and along the
        // bottom. A positive radius rounds a corner inside the box, and a negative one draws the
        // arc beyond the box edge so the shape flares out to meet the neighbouring line.
        Path result = new Path();
        result.moveTo(line.right, line.top + Math.abs(radiusTopRight));
        if (radiusTopRight > 0) {
            result.arcTo(new RectF(line.right - radiusTopRight * 2, line.top, line.right, line.top + radiusTopRight * 2), 0, -90, false);
        } else if (radiusTopRight < 0) {
            result.arcTo(new RectF(line.right, line.top, line.right - radiusTopRight * 2, line.top - radiusTopRight * 2), 180, 90, false);
        }

        result.lineTo(line.left + Math.abs(radiusTopLeft) * 2, line.top);
        if (radiusTopLeft > 0) {
            result.arcTo(new RectF(line.left, line.top, line.left + radiusTopLeft * 2, line.top + radiusTopLeft * 2), 270, -90, false);
        } else if (radiusTopLeft < 0) {
            result.arcTo(new RectF(line.left + radiusTopLeft * 2, line.top, line.left, line.top - radiusTopLeft * 2), 270, 90, false);
        }

        result.lineTo(line.left, line.bottom - Math.abs(radiusBottomLeft) * 2);
        if (radiusBottomLeft > 0) {
            result.arcTo(new RectF(line.left, line.bottom - radiusBottomLeft * 2, line.left + radiusBottomLeft * 2, line.bottom), 180, -90, false);
        } else if (radiusBottomLeft < 0) {
            result.arcTo(new RectF(line.left + radiusBottomLeft * 2, line.bottom + radiusBottomLeft * 2, line.left, line.bottom), 0, 90, false);
        }

        result.lineTo(line.right - Math.abs(radiusBottomRight) * 2, line.bottom);
        if (radiusBottomRight > 0) {
            result.arcTo(new RectF(line.right - radiusBottomRight * 2, line.bottom - radiusBottomRight * 2, line.right, line.bottom), 90, -90, false);
        } else if (radiusBottomRight < 0) {
            result.arcTo(new RectF(line.right, line.bottom + radiusBottomRight * 2, line.right - radiusBottomRight * 2, line.bottom), 90, 90, false);
        }

        result.lineTo(line.right, line.top + Math.abs(radiusTopRight));

        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        // Backgrounds are painted first so that super.draw puts the text on top of them.
        for (Path item: paths) {
            canvas.drawPath(item, paint);
        }

        super.draw(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cleared first so that shapes from the old size are not drawn again.
        paths.clear();

        ArrayList<RectF> lines = new ArrayList<>();
        for (int i = 0; i < getLayout().getLineCount(); i++) {
            RectF s = new RectF(
                    getLayout().getLineLeft(i),
                    getLayout().getLineTop(i),
                    getLayout().getLineRight(i),
                    getLayout().getLineBottom(i));
            // Moves the line box into view coordinates, then grows it by the padding on every
            // side. For example, a line spanning 0 to 100 with padding 10 moves to 10 to 110, then
            // grows to 0 to 120.
            s.offset(getPaddingLeft(), getPaddingTop());
            s.inset(-getPaddingLeft(), -getPaddingTop());
            lines.add(s);
        }

        for (int i = 0; i < lines.size(); i ++) {
            // The first and last lines use half their width on their outer side, which gives the
            // full radius once the line is wider than twice the radius. Inner corners use half the
            // step to the neighbour. If the line above starts at 40 and this one starts at 10,
            // topLeft is 15, a positive and convex corner. If this line starts further in than its
            // neighbour, the value turns negative and the corner flares outward.
            float topLeft = clamp(i == 0 ? lines.get(i).width() / 2 : (lines.get(i - 1).left - lines.get(i).left) / 2);
            float topRight = clamp(i == 0 ? lines.get(i).width() / 2 : (lines.get(i).right - lines.get(i - 1).right) / 2);
            float bottomLeft = clamp(i == lines.size() - 1 ? lines.get(i).width() / 2 : (lines.get(i + 1).left - lines.get(i).left) / 2);
            float bottomRight = clamp(i == lines.size() - 1 ? lines.get(i).width() / 2 : (lines.get(i).right - lines.get(i + 1).right) / 2);
            paths.add(buildRoundedPath(lines.get(i), topLeft, topRight, bottomLeft, bottomRight));
        }
    }
}
