/*
 * A Picasso transformation that draws the source through a zero-saturation colour matrix into a
 * new ARGB_8888 bitmap of the same size.
 */
package com.project.vivareal.core.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/** Greys out a picture (the photo of a listing that is no longer active). */
public class GrayscalePicassoTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source;
        // result is always new here.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, so grey and colour copies of an image are cached
        // apart.
        return "grayscale";
    }
}
