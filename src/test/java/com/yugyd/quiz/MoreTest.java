/*
 * Opens the screens that the launcher menu leads to (more, thank, pro, and the rate, share and
 * exit dialogs) and checks the intents they start. It also tests ThankItem titles,
 * ThankItemComparator order and BannerAdHelper visibility on their own. fromMenu taps a menu item,
 * takes the intent the launcher recorded and starts that activity through GameTest.start, and uri
 * reads the data of the next recorded intent. Robolectric records started intents instead of
 * running them, and reading one removes it from the queue. Each test therefore reads the intents
 * in the order the taps produced them.
 */
package com.yugyd.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.quiz.ads.BannerAdHelper;
import app.quiz.core.thank.ThankItem;
import app.quiz.core.thank.ThankItemComparator;

import com.android.billingclient.api.SkuDetails;
import com.squareup.picasso.PicassoProvider;
import com.yugyd.quiz.game.activity.GameActivity;
import com.yugyd.quiz.game.activity.end.GameEndActivity;
import com.yugyd.quiz.more.MoreActivity;
import com.yugyd.quiz.newquest.NewQuestActivity;
import com.yugyd.quiz.thank.ThankActivity;
import com.yugyd.sociologyquiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * Store page that both the pro screen's buy button and the launcher's rate dialog are asserted
     * to open.
     */
    public static final String PRO_PAGE = "https://play.google.com/store/apps/details?id=com.yugyd.sociologyquiz.pro";

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static Activity fromMenu(MainActivity main, int itemId) {
        shadowOf(main).clickMenuItem(itemId);
        // Null if the tap started nothing, in which case getComponent below throws
        // NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // The class is loaded by the component's name, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            return GameTest.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static String uri(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row read two
        // different intents.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void moreOpensTheCommunityOurAppsAndTheForm() {
        MoreActivity more = (MoreActivity) fromMenu(LauncherTest.launch(), R.id.menu_more);
        androidx.recyclerview.widget.RecyclerView list = more.findViewById(R.id.recycler_view);
        // Three rows: the community link, the developer's other apps and the feedback form, tapped
        // in that order below.
        assertEquals(3, list.getAdapter().getItemCount());

        ResolveInfo community = new ResolveInfo();
        community.activityInfo = new ActivityInfo();
        community.activityInfo.packageName = "com.vkontakte.android";
        community.activityInfo.name = "Community";
        Uri link = Uri.parse(more.getString(R.string.feedback_community_vk));
        // Registering a resolver for the VIEW intent of the community link makes the package
        // manager find an installed app, and the started intent is then aimed at that app's
        // package, as checked below.
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), community);
        list.getChildAt(0).performClick();
        // The row only opens a dialog; the link starts only after the positive button is pressed.
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(link, intent.getData());
        assertEquals("com.vkontakte.android", intent.getPackage());

        list.getChildAt(1).performClick();
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/developer?id=Yugyd", uri(more));

        list.getChildAt(2).performClick();
        // The form is started from the intent that the third row recorded.
        NewQuestActivity form = GameTest.start(NewQuestActivity.class, shadowOf(more).getNextStartedActivity());
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.edit_text)).setText("Опечатка в вопросе 3");
        form.findViewById(R.id.button_send).performClick();
        // Send produces an ACTION_SENDTO mail intent; spinner position 1 gives the subject
        // asserted below, and the typed text becomes the body unchanged.
        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@yugyd.com", mail.getData().toString());
        assertEquals("Ошибка в вопросе", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Опечатка в вопросе 3", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thankListsTheProductsAndAPurchaseEndsUnpaid() {
        ThankActivity thank = (ThankActivity) fromMenu(LauncherTest.launch(), R.id.menu_thank);
        View first = thank.recyclerView.getChildAt(0);
        // The trailing space is left where the bracketed suffix was cut from the product title,
        // the rule that thankTitlesOrderAndBannerVisibility checks.
        assertEquals("Угостить кофе ", ((TextView) first.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Угостить", ((TextView) first.findViewById(R.id.text_action)).getText().toString());
        assertEquals("Поддержать", ((TextView) thank.recyclerView.getChildAt(1).findViewById(R.id.text_action)).getText().toString());
        first.performClick();
        // In this environment the purchase ends with the unpaid status text, not a toast.
        assertEquals(thank.getString(R.string.msg_purchase_unpaid), ((TextView) thank.findViewById(R.id.text_status)).getText().toString());

        ThankItem item = new ThankItem(new SkuDetails("x", "Без названия", "", "1 ₽"), 2, 0, null);
        // Clearing skuDetails after construction lets the click listener be driven into its path
        // with no product details.
        item.skuDetails = null;
        new app.quiz.core.thank.ThankClickListener(new app.quiz.core.thank.ThankAdapter(thank, Collections.singletonList(item), thank), item).onClick(null);
        // With no product details the listener shows the default billing error toast.
        assertEquals(thank.getString(R.string.error_billing_default), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proOpensFromTheMenuTheEndScreenAndTheBanner() {
        Activity pro = fromMenu(LauncherTest.launch(), R.id.menu_pro);
        pro.findViewById(R.id.button_buy_pro).performClick();
        assertEquals(PRO_PAGE, uri(pro));

        // Started with a bare intent without extras; the intent it records on its own at start is
        // dropped on the next line, so the following read is the one from the tap.
        GameEndActivity end = GameTest.start(GameEndActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameEndActivity.class));
        shadowOf(end).getNextStartedActivity();
        end.findViewById(R.id.text_pro_version).performClick();
        assertEquals(ProActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());

        // The banner is expected to be visible on a plain game screen, and tapping it opens the
        // same pro screen as the end screen does.
        GameActivity game = GameTest.game(0, 1, 0);
        View banner = game.findViewById(R.id.text_pro_ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(ProActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherDialogsOpenTheStorePages() {
        MainActivity main = LauncherTest.launch();
        shadowOf(main).clickMenuItem(R.id.menu_rate);
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        // The rate dialog's positive button is asserted to open the pro page, not the page for
        // this app.
        assertEquals(PRO_PAGE, uri(main));
        shadowOf(main).clickMenuItem(R.id.menu_share);
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.yugyd.sociologyquiz", uri(main));
        // The first back press opens a dialog whose negative button opens the developer's store
        // page; the second back press, answered with the positive button, finishes the activity.
        main.onBackPressed();
        LauncherTest.click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://play.google.com/store/apps/developer?id=Yugyd", uri(main));
        main.onBackPressed();
        LauncherTest.click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void thankTitlesOrderAndBannerVisibility() {
        ThankItem cut = new ThankItem(new SkuDetails("a", "Кофе (Тест)", "", "1"), 1, 0, "Тест");
        // The bracketed part is cut only when its text equals the last argument, and the space
        // before it stays; with a different argument on the next line the title is kept whole.
        assertEquals("Кофе ", cut.title);
        assertEquals("Кофе (Тест)", new ThankItem(new SkuDetails("a", "Кофе (Тест)", "", "1"), 1, 0, "Другое").title);

        List<ThankItem> items = new ArrayList<>(Arrays.asList(
                new ThankItem(new SkuDetails("support", "s", "", "1"), 2, 0, null),
                new ThankItem(new SkuDetails("other", "o", "", "1"), 2, 0, null),
                new ThankItem(new SkuDetails("treat", "t", "", "1"), 1, 0, null)));
        // With the id order treat then support, the unlisted other sorts first and treat comes
        // before support, which leaves support last.
        Collections.sort(items, new ThankItemComparator(null, Arrays.asList("treat", "support")));
        assertEquals("other", items.get(0).skuId);
        assertEquals("treat", items.get(1).skuId);

        BannerAdHelper helper = new BannerAdHelper(RuntimeEnvironment.getApplication());
        // Called before titleView and container are set, to show that no views does not throw.
        helper.setBannerVisible(true);
        helper.titleView = new TextView(RuntimeEnvironment.getApplication());
        helper.container = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        helper.setBannerVisible(true);
        // A title already visible is left as it is.
        assertTrue(helper.container.getBackground() == null);
        helper.titleView.setVisibility(View.INVISIBLE);
        helper.setBannerVisible(true);
        assertEquals(View.VISIBLE, helper.titleView.getVisibility());
        // Only a title that was not visible is shown again, and the container gets a background in
        // that case.
        assertTrue(helper.container.getBackground() != null);
        helper.setBannerVisible(false);
        // Hiding makes the title INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, helper.titleView.getVisibility());
    }
}
