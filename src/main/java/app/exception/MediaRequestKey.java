/*
 * Immutable value key built from an id string, two Format values and two counts. It is used
 * through equals and hashCode, which compare and hash all five fields.
 */
package app.exception;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Assertions;

public final class MediaRequestKey {
    public final String uniqueId;
    public final Format maxItemsValue;
    public final int maxItemsToShow;
    public final int minItemsToShow;
    public final Format minItemsValue;

    public MediaRequestKey(String str, Format minValue, Format maxValue, int i, int i2) {
        // At least one of the two counts must be zero; for example 3 and 0 passes, but 3 and 2
        // fails.
        Assertions.checkArgument(i == 0 || i2 == 0);
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException();
        }
        this.uniqueId = str;
        if (minValue == null) {
            // Throwing null raises a NullPointerException, so a null Format is rejected here and
            // again for maxValue.
            throw null;
        }
        this.minItemsValue = minValue;
        if (maxValue == null) {
            throw null;
        }
        this.maxItemsValue = maxValue;
        this.maxItemsToShow = i;
        this.minItemsToShow = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes, not using instanceof, means a subclass instance never equals a
        // plain key.
        if (obj == null || MediaRequestKey.class != obj.getClass()) {
            return false;
        }
        MediaRequestKey mediaRequestKey = (MediaRequestKey) obj;
        return this.maxItemsToShow == mediaRequestKey.maxItemsToShow && this.minItemsToShow == mediaRequestKey.minItemsToShow && this.uniqueId.equals(mediaRequestKey.uniqueId) && this.minItemsValue.equals(mediaRequestKey.minItemsValue) && this.maxItemsValue.equals(mediaRequestKey.maxItemsValue);
    }

    public final int hashCode() {
        // Starts from 527, which is 17 times 31, then folds in each field multiplied by 31, so two
        // keys with equal fields hash alike.
        return this.maxItemsValue.hashCode() + ((this.minItemsValue.hashCode() + androidx.compose.animation.core.OooO0O0_2.foldStringHash((((this.maxItemsToShow + 527) * 31) + this.minItemsToShow) * 31, 31, this.uniqueId)) * 31);
    }
}
