/*
 * Base activity that places a banner ad in whatever layout a subclass sets, and passes the
 * activity's pause, resume and destroy on to the ad view's remote manager. onCreate builds the
 * shared BannerAdHelper and starts the ads SDK. setContentView then fills the helper's container
 * and promo title, creates the AdView and hides the title. It takes the unit id from the subclass
 * through getAdUnitId, attaches a BannerAdListener and loads a request. The listener and the
 * helper share the title view, so the promo title is shown when a load fails and hidden when an ad
 * loads.
 */
package app.quiz.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AdViewController;
import com.google.android.gms.internal.ads.RemoteAdManager;

import com.yugyd.quiz.ProActivity;
import com.yugyd.sociologyquiz.R;

import app.quiz.base.BaseActivity;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.common.core.utils.ErrorLogger;

public abstract class BannerAdActivity extends BaseActivity implements BannerAdHelper.AdTextProvider {
    public static final String TAG = BannerAdActivity.class.getName();

    /**
     * Created in onCreate; setContentView wires the banner only when this is non-null, so a layout
     * set before super.onCreate gets no banner.
     */
    public BannerAdHelper adHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper casts this activity to AdTextProvider, which succeeds here because the class
        // implements it.
        adHelper = new BannerAdHelper(this);

        if (adHelper.context != null) {
            // Инициализация рекламы
            try {
                // A failure to start the SDK is logged and not rethrown, so the activity still
                // opens without ads.
                MobileAds.initialize(adHelper.context);
            } catch (Exception e) {
                ErrorLogger.logException("AD", e);
            }
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause; a null manager is skipped and a
        // RemoteException from the remote call is only logged.
        if (adHelper != null) {
            BaseAdView adView = adHelper.adView;
            if (adView != null) {
                AdViewController controller = adView.controller;
                try {
                    RemoteAdManager manager = controller.manager;
                    if (manager != null) {
                        manager.pause();
                    }
                } catch (RemoteException e) {
                    AdLog.w("#007 Could not call remote method.", e);
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onPause, the ad resumes after super.onResume().
        if (adHelper != null) {
            BaseAdView adView = adHelper.adView;
            if (adView != null) {
                AdViewController controller = adView.controller;
                try {
                    RemoteAdManager manager = controller.manager;
                    if (manager != null) {
                        manager.resume();
                    }
                } catch (RemoteException e) {
                    AdLog.w("#007 Could not call remote method.", e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adHelper != null) {
            BaseAdView adView = adHelper.adView;
            if (adView != null) {
                AdViewController controller = adView.controller;
                try {
                    RemoteAdManager manager = controller.manager;
                    if (manager != null) {
                        manager.destroy();
                    }
                } catch (RemoteException e) {
                    AdLog.w("#007 Could not call remote method.", e);
                }
            }
            // After destroy the helper keeps no context, so later calls into it skip the colour
            // and animation work and the unit id lookup finds nothing.
            adHelper.activity = null;
            adHelper.context = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates through the AppCompat delegate directly rather than super.setContentView, then
        // attaches the banner to the inflated layout.
        getDelegate().setContentView(layoutResID);

        // Both views are optional: a layout without the advertising strip gets no AdView, and one
        // without the promo title gets no visibility toggling.
        if (adHelper != null) {
            // Полоса баннера
            ViewGroup adLayout = findViewById(R.id.layout_advertising);
            // Заголовок баннера
            TextView promoTitleView = findViewById(R.id.text_pro_ad_banner);
            if (promoTitleView != null) {
                // Tapping the promo title opens ProActivity; a launch failure shows an error toast
                // instead of crashing.
                promoTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Открываем ProActivity
                        try {
                            Intent intent = new Intent(BannerAdActivity.this, ProActivity.class);
                            startActivity(intent);
                        } catch (NullPointerException | ActivityNotFoundException e) {
                            e.printStackTrace();

                            ErrorLogger.logException("", e);
                            ToastUtils.showToast(BannerAdActivity.this, R.string.error_open_activity);
                        }
                    }
                });
            }
            adHelper.container = adLayout;
            adHelper.titleView = promoTitleView;

            if (adHelper.context != null && adLayout != null) {
                // Устанавливаем AdView на Activity
                try {
                    // Задаём рекламу
                    adHelper.adView = new AdView(adHelper.context);
                    // The "AD" tag marks this view so the removal loop below can find a banner
                    // left from an earlier setContentView call.
                    adHelper.adView.setTag("AD");

                    // Установка размера баннера
                    adHelper.adView.setAdSize(AdSize.SMART_BANNER);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                // Скрываем полосу рекламы
                adHelper.setBannerVisible(false);

                // The title starts hidden; the listener or a failed load below shows it again. The
                // unit id comes from this activity's getAdUnitId via the helper, which returns
                // without change when AdView creation failed above.
                try {
                    // Задайте идентификатор рекламного блока, созданный для этого приложения.
                    adHelper.loadAdUnitId();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                // Устанавливаем слушатель загрузки рекламы
                if (adHelper.adView != null) {
                    adHelper.adView.setAdListener(new BannerAdListener(adHelper));
                }

                // Добавление AdView на view
                ViewGroup container = adHelper.container;
                if (container != null && adHelper.adView != null) {
                    // Удаляем прежний баннер из контейнера
                    try {
                        // At most one earlier tagged banner is removed, and the loop stops at the
                        // first match so the index is not reused after the children shift; an
                        // index error falls back to clearing the whole container.
                        if (container.getChildCount() > 0) {
                            for (int i = 0; i < container.getChildCount(); i++) {
                                View adTag = container.getChildAt(i);
                                if (adTag != null && adTag.getTag() == "AD") {
                                    container.removeViewAt(i);

                                    break;
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        container.removeAllViews();
                    }

                    // Добавляем баннер в макет, чтобы сделать его видимым пользователю.
                    container.addView(adHelper.adView);
                }
            }

            // Проверка, задан ли id рекламы
            if (adHelper.adView != null) {
                // adView is null unless it was created here or by an earlier call, so a layout
                // without the advertising strip never requests an ad.
                final String adUnitId = adHelper.adView.getAdUnitId();
                // Если да, то загружаем рекламу
                if (StringUtils.isNotEmpty(adUnitId)) {
                    try {
                        // The request comes from an empty builder, so no targeting or extras are
                        // added.
                        AdRequest.Builder builder = new AdRequest.Builder();

                        // Создаём запрос рекламы
                        AdRequest request = new AdRequest(builder);

                        // Загружаем рекламу
                        adHelper.adView.loadAd(request);

                    } catch (Exception e) {
                        ErrorLogger.logException("AD", e);

                        // If the load throws, the promo title is shown in the ad's place, the same
                        // as the listener does for a failed load.
                        if (adHelper.context != null && adHelper.titleView != null) {
                            adHelper.setBannerVisible(true);
                        }
                    }
                }
            }
        }
    }
}
