/*
 * Base activity that preloads an interstitial ad when a layout is set and shows it when the
 * activity finishes. setContentView creates the InterstitialAd, gives it the game-end unit id from
 * resources and loads a request. finish asks the remote manager whether the ad is ready and shows
 * it before closing. Showing is skipped while adShown is true.
 */
package app.quiz.ads;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.InterstitialAdController;
import com.google.android.gms.internal.ads.RemoteAdManager;

import com.yugyd.sociologyquiz.R;

import app.util.StringUtils;
import app.common.core.utils.ErrorLogger;

public abstract class InterstitialAdActivity extends AppCompatActivity implements BannerAdHelper.AdTextProvider {
    public static final String TAG = InterstitialAdActivity.class.getSimpleName();

    public boolean adShown;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Инициализация рекламы
        MobileAds.initialize(this);
    }

    @Override
    public void finish() {
        // Показываем рекламу, если она загружена
        if (!adShown && interstitialAd != null) {
            // A null manager or a RemoteException leaves loaded false, so the activity simply
            // finishes without an ad.
            InterstitialAdController controller = interstitialAd.controller;
            boolean loaded = false;
            try {
                RemoteAdManager manager = controller.manager;
                if (manager != null) {
                    loaded = manager.isReady();
                }
            } catch (RemoteException e) {
                AdLog.w("#007 Could not call remote method.", e);
            }
            if (loaded) {
                try {
                    // An IllegalStateException from show is only printed, and super.finish still
                    // runs.
                    interstitialAd.show();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        super.finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The ad block is built after inflation on every call, replacing any earlier
        // InterstitialAd.
        getDelegate().setContentView(layoutResID);

        try {
            // Создаём блок полноэкранной рекламы
            interstitialAd = new InterstitialAd(this);

            // Задаём рекламу
            final String adUnitId = StringUtils.getStringSafe(this, R.string.ad_interstitial_game_end_id, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            // The unit id is set only when non-empty and different from the one already on the
            // controller.
            if (StringUtils.isNotEmpty(adUnitId)) {
                // Существует ли уже и если да, то совпадает с существующим
                if (interstitialAd.controller.adUnitId != null) {
                    if (!interstitialAd.controller.adUnitId.equals(adUnitId)) {
                        interstitialAd.setAdUnitId(adUnitId);
                    }
                } else {
                    interstitialAd.setAdUnitId(adUnitId);
                }
            }
        } catch (Exception e) {
            // If the constructor itself threw, interstitialAd keeps its earlier value, which is
            // null on the first call.
            ErrorLogger.logException("AD I", e);
        }

        if (interstitialAd != null) {
            // Загружаем рекламу
            try {
                AdRequest.Builder builder = new AdRequest.Builder();

                // Создаём запрос рекламы
                AdRequest request = new AdRequest(builder);

                // Loading starts at once so the ad can be ready by the time finish is called.
                interstitialAd.loadAd(request);

            } catch (Exception e) {
                ErrorLogger.logException("AD", e);
            }
        }
    }

    @Override
    public String getAdUnitId() {
        // Returns the interstitial resource that the ad is configured with, not a banner id.
        return StringUtils.getStringSafe(this, R.string.ad_interstitial_game_end_id, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
}
