package com.work.beauty.widget.kenburnsimageview;

import android.graphics.RectF;

/**
 * Float helpers used by the Ken Burns image view package.
 */
@SuppressWarnings("all")
public final class MathUtils {

          /**
          *
          * Truncates the input float to a given number of decimal places.
          *
          * @param number The number to truncate.
          * @param decimalPlaces The number of decimal places.
          */
          protected static float truncate(final float number, final int decimalPlaces) {
              final float pow = (float) Math.pow(10, decimalPlaces);
              return Math.round(number * pow) / pow;
          }

          /**
           * Width over height; a zero-height rect gives Infinity or NaN.
           */
          protected static float getRectRatio(RectF r) {
              return r.width() / r.height();
          }

}
