/*
 * Passes AdView load results on to a BannerAdHelper so the promo title shows only when no ad has
 * loaded; the other callbacks do nothing.
 */
package app.quiz.ads;

import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {

    /**
     * Shared with the activity, which clears the helper's context on destroy, so a late callback
     * changes only the title's visibility.
     */
    public final BannerAdHelper holder;

    public BannerAdListener(BannerAdHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClosed() {

    }

    // Реклама не загрузилась: показываем заголовок баннера
    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.setBannerVisible(true);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    // Реклама загружена: скрываем заголовок баннера
    @Override
    public void onAdLoaded() {
        holder.setBannerVisible(false);
    }
}
