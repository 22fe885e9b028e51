/*
 * Strategy for choosing picture and preview sizes from candidates, plus a format.
 */
package app.camera.fragment;

import android.util.Size;

import java.util.List;

public interface SizeSelector {
    int getFormat();
    Size selectPictureSize(List<Size> sizes, Size size);
    Size selectPreviewSize(List<Size> sizes, Size size);
}
