/* Stand-in for Android-Image-Cropper: a crop screen locked to an aspect ratio. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the image with a crop window of the asked aspect ratio, as large as fits, that the user
 * drags; the crop button writes the part under the window to a file.
 */
public class CropImageActivity extends Activity {
    private Bitmap bitmap;
    private CropWindowView cropWindowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            InputStream in = getContentResolver().openInputStream(source);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IOException("Can not read an image from " + source);
            }
        } catch (Exception e) {
            fail(e);
            return;
        }
        cropWindowView = new CropWindowView(this, bitmap, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1),
                (CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES));
        Button buttonCrop = new Button(this);
        buttonCrop.setText("Crop");
        buttonCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        layout.addView(cropWindowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttonCrop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void crop() {
        RectF window = cropWindowView.window;
        int left = (int) window.left;
        int top = (int) window.top;
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.min(Math.round(window.width()), bitmap.getWidth() - left),
                Math.min(Math.round(window.height()), bitmap.getHeight() - top));
        File file = new File(getCacheDir(), "cropped.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The crop is always saved as PNG at quality 100 to the one cache file
                // "cropped.png", while the library's default output is JPEG at quality 90.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        finish();
    }

    private void fail(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_RESULT_ERROR, error));
        finish();
    }

    static class CropWindowView extends View {
        final RectF window;
        private final Bitmap bitmap;
        private final CropImageView.Guidelines guidelines;
        private final Paint shadePaint = new Paint();
        private final Paint linePaint = new Paint();
        private float scale = 1, offsetX, offsetY, lastX, lastY;

        CropWindowView(Context context, Bitmap bitmap, int aspectRatioX, int aspectRatioY, CropImageView.Guidelines guidelines) {
            super(context);
            this.bitmap = bitmap;
            this.guidelines = guidelines;
            float width = bitmap.getWidth();
            float height = width * aspectRatioY / aspectRatioX;
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * aspectRatioX / aspectRatioY;
            }
            float left = (bitmap.getWidth() - width) / 2;
            float top = (bitmap.getHeight() - height) / 2;
            window = new RectF(left, top, left + width, top + height);
            shadePaint.setColor(0xAA000000);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            offsetX = (w - bitmap.getWidth() * scale) / 2;
            offsetY = (h - bitmap.getHeight() * scale) / 2;
            linePaint.setStrokeWidth(3 / scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.translate(offsetX, offsetY);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawRect(0, 0, bitmap.getWidth(), window.top, shadePaint);
            canvas.drawRect(0, window.bottom, bitmap.getWidth(), bitmap.getHeight(), shadePaint);
            canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
            canvas.drawRect(window.right, window.top, bitmap.getWidth(), window.bottom, shadePaint);
            canvas.drawRect(window, linePaint);
            if (guidelines == CropImageView.Guidelines.ON) {
                for (int i = 1; i < 3; i++) {
                    float x = window.left + window.width() * i / 3;
                    float y = window.top + window.height() * i / 3;
                    canvas.drawLine(x, window.top, x, window.bottom, linePaint);
                    canvas.drawLine(window.left, y, window.right, y, linePaint);
                }
            }
            canvas.restore();
        }

        /** Dragging moves the window, which stays inside the image. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A drag only moves the window and keeps its size; in the library the user can also
            // resize the window by dragging its edges and corners.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                window.offset(dx, dy);
            }
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        }
    }
}
