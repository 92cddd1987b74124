// Stand-in for the banner ad network's view. No ad server: it shows a solid box with the word "Ad"
// and logs resume, pause and destroy under the tag BannerView.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFD54F);
    }

    public void resume() {
        Log.i("BannerView", "resume");
    }

    public void pause() {
        Log.i("BannerView", "pause");
    }

    public void destroy() {
        Log.i("BannerView", "destroy");
    }
}
