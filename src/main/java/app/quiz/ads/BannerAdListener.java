package app.quiz.ads;

import c.b.b.b.a.c_2;

/**
 * Only load success and failure matter here. Failure reveals the promo title, and success hides it
 * again.
 */
public class BannerAdListener extends c_2 {

    public final BannerAdHelper holder;

    public BannerAdListener(BannerAdHelper holder) {
        this.holder = holder;
    }

    @Override
    public void C() {

    }

    // Реклама не загрузилась: показываем заголовок баннера
    @Override
    public void q(int errorCode) {
        holder.setBannerVisible(true);
    }

    @Override
    public void e() {

    }

    @Override
    public void w() {

    }

    // Реклама загружена: скрываем заголовок баннера
    @Override
    public void y() {
        holder.setBannerVisible(false);
    }
}
