/* Stand-in for Android-Image-Cropper: a crop screen locked to an aspect ratio. */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    /** When the crop window shows its guidelines. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
