/*
 * Launcher screen with two buttons. Start sends a gallery pick and, on an OK result that carries a
 * URI, stores it in the static selectedImageUri and opens CropActivity; the other button opens
 * MyCreationActivity. The photo reaches CropActivity only through that static field, not through
 * the intent, so the field must be set before CropActivity starts.
 */
package cinematic.video.background.changer.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import cinematic.video.background.changer.R;
import cinematic.video.background.changer.activity.CropActivity;
import cinematic.video.background.changer.activity.MyCreationActivity;

public class SplashActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int SELECT_PICTURE = 1;

    /**
     * The photo picked from the gallery; CropActivity opens its crop screen on it.
     */
    public static Uri selectedImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_PICTURE);
            }
        });
        findViewById(R.id.buttonMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the screen as it is and keeps any
        // earlier selectedImageUri.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Assigned before the start below so CropActivity finds the new photo.
            selectedImageUri = data.getData();
            startActivity(new Intent(this, CropActivity.class));
        }
    }
}
