package app.quiz.ads;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.b.a.e_2;
import c.b.b.b.a.l;
import c.b.b.b.j.a.ql2;
import c.b.b.b.j.a.tj2;

import com.yugyd.sociologyquiz.R;

import app.util.StringUtils;
import app.common.core.utils.ErrorLogger;

/**
 * Loads an interstitial when the layout is set, and shows it when the screen finishes.
 */
public abstract class InterstitialAdActivity extends AppCompatActivity implements BannerAdHelper.AdTextProvider {
    public static final String TAG = InterstitialAdActivity.class.getSimpleName();

    public boolean adShown;
    public l interstitialAd;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Инициализация рекламы
        b.i.b.b_2.I(this);
    }

    @Override
    public void finish() {
        // Показываем рекламу, если она загружена
        if (!adShown && interstitialAd != null) {
            ql2 controller = interstitialAd.a;
            boolean loaded = false;
            try {
                tj2 manager = controller.e;
                if (manager != null) {
                    loaded = manager.q0();
                }
            } catch (RemoteException e) {
                c.b.b.b.c.a_2.W2("#007 Could not call remote method.", e);
            }
            if (loaded) {
                try {
                    interstitialAd.d();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        // finish always continues, whether the ad was shown, not loaded, or failed.
        super.finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);

        // If creating the ad throws, interstitialAd may stay null, and then no load is attempted
        // below.
        try {
            // Создаём блок полноэкранной рекламы
            interstitialAd = new l(this);

            // Задаём рекламу
            final String adUnitId = StringUtils.getStringSafe(this, R.string.ad_interstitial_game_end_id, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            if (StringUtils.isNotEmpty(adUnitId)) {
                // Существует ли уже и если да, то совпадает с существующим
                if (interstitialAd.a.f != null) {
                    if (!interstitialAd.a.f.equals(adUnitId)) {
                        interstitialAd.b(adUnitId);
                    }
                } else {
                    interstitialAd.b(adUnitId);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException("AD I", e);
        }

        if (interstitialAd != null) {
            // Загружаем рекламу
            try {
                e_2.a_2 builder = new e_2.a_2();

                // Создаём запрос рекламы
                e_2 request = new e_2(builder);

                interstitialAd.a(request);

            } catch (Exception e) {
                ErrorLogger.logException("AD", e);
            }
        }
    }

    @Override
    public String getAdUnitId() {
        return StringUtils.getStringSafe(this, R.string.ad_interstitial_game_end_id, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
}
