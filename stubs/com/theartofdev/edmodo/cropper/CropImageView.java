/* Stand-in for Android-Image-Cropper: a crop screen locked to an aspect ratio. */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    /** Whether the crop window shows its guidelines. */
    public enum Guidelines {
        ON
    }
}
