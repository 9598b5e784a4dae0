// Stand-in for SuperLike's BitmapProvider (com.sum.slike, not served here): the source of the bitmaps the
// SuperLikeLayout draws - random burst icons, combo-number digits and combo-level images.
package com.sum.slike;

import android.graphics.Bitmap;

public class BitmapProvider {

    public interface Provider {

        /**
         * Bitmap for one digit (0-9) of the combo number.
         */
        Bitmap getNumberBitmap(int number);

        /**
         * Bitmap for the combo level (0 = lowest).
         */
        Bitmap getLevelBitmap(int level);

        /**
         * One of the icons that burst out of the launch point.
         */
        Bitmap getRandomBitmap();
    }
}
