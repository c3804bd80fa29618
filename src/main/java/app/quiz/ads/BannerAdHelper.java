/*
 * Holds the context, views and unit-id provider that a banner activity and its listener share,
 * sets the AdView's unit id and switches between the ad and the promo title. The activity fills
 * the public fields, and both methods tolerate any of them being null.
 */
package app.quiz.ads;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import com.yugyd.sociologyquiz.R;

import app.util.StringUtils;
import androidx.core.content.res.ResourcesCompat;

public final class BannerAdHelper {

    public Context context;
    public ViewGroup container;
    public AdView adView;
    public AdTextProvider activity;
    public TextView titleView;

    public BannerAdHelper(Context context) {
        this.context = context;

        try {
            // A context that does not implement AdTextProvider leaves activity null, so
            // loadAdUnitId falls back to the banner id string resource.
            activity = (AdTextProvider) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public final void loadAdUnitId() {
        if (adView == null) {
            return;
        }

        String adUnitId = null;
        if (activity != null) {
            adUnitId = activity.getAdUnitId();
        } else if (context != null) {
            adUnitId = StringUtils.getStringSafe(context, R.string.ad_banner_game_id, "YOUR_BANNER_AD_UNIT_ID");
        }

        // A null or empty id leaves the AdView unchanged, and an id equal to the current one is
        // not set again.
        if (StringUtils.isNotEmpty(adUnitId)) {
            // Существует ли уже и если да, то совпадает с существующим
            if (adView.getAdUnitId() != null) {
                if (!adView.getAdUnitId().equals(adUnitId)) {
                    adView.setAdUnitId(adUnitId);
                }
            } else {
                adView.setAdUnitId(adUnitId);
            }
        }
    }

    public void setBannerVisible(boolean visible) {

        if (titleView == null) {
            return;
        }

        // Hiding uses INVISIBLE rather than GONE, so the title keeps its space in the layout;
        // asking for the state the title is already in returns early.
        if (titleView.getVisibility() == (visible ? View.VISIBLE : View.INVISIBLE)) {
            // nothing changed
            return;
        }

        if (visible) {
            titleView.setVisibility(View.VISIBLE);

            // Изменяем цвет фона
            if (context != null && container != null) {
                try {
                    // Showing the title also paints the container in the primary colour and fades
                    // it in; hiding does not undo the colour.
                    container.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));

                    Animation animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                    container.startAnimation(animFadeIn);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    public interface AdTextProvider {
        String getAdUnitId();
    }
}
