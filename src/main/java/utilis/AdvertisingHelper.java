package utilis;

import ads.BannerView;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Puts a banner into a screen's holder and keeps it, so the screen's lifecycle calls can resume,
 * pause and destroy it.
 */
public class AdvertisingHelper {

    private static BannerView adView;

    /**
     * The banner sits at the holder's top when onTop is true, at its bottom otherwise.
     */
    public static void attachAdViewOnRelative(Activity activity, RelativeLayout holder, boolean onTop) {
        adView = new BannerView(activity);
        holder.setGravity((onTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        holder.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    /**
     * "RESUME", "PAUSE" or "DESTROY". Without a banner kept, as after "DESTROY", nothing happens.
     */
    public static void adControl(String action) {
        if (adView == null) {
            return;
        }
        if ("RESUME".equals(action)) {
            adView.resume();
        } else if ("PAUSE".equals(action)) {
            adView.pause();
        } else if ("DESTROY".equals(action)) {
            adView.destroy();
            adView = null;
        }
    }
}
