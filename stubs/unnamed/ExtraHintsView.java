/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;
import android.view.View;

public class ExtraHintsView extends View {
    public ExtraHintsView(Context context) {
        super(context);
    }
}
