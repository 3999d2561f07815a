/*
 * Finds the one activity the package registers for MAIN/LAUNCHER by asking the package manager,
 * builds it through its full lifecycle with that intent, and walks its content view into an
 * indented text outline. The outline is printed with the title and checked for the two button
 * labels.
 */
package cinematic.video.background.changer;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: launches the manifest's launcher activity, as the host does, and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherComesUpWithItsViews() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // No launcher entry, or more than one, fails here before anything is built.
        assertEquals(1, launchers.size());
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class),
                main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName())).setup().get();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "", screen);
        System.out.println(activity.getTitle() + " (" + launcher.getSimpleName() + ")\n" + screen);
        // Only visible views are printed, so a hidden button label would not satisfy this check.
        assertTrue(screen.toString().contains("Start"));
        assertTrue(screen.toString().contains("My Creations"));
    }

    private static void print(View view, String indent, StringBuilder out) {
        // INVISIBLE and GONE views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            // Buttons extend TextView, so their labels are printed here.
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
