/*
 * Builds store intents from a package name or a developer id. openStore tries a market URI and
 * swaps to the store's https page when no installed activity resolves it, and start launches the
 * result. An ActivityNotFoundException is logged and shown as a toast instead of escaping to the
 * caller.
 */
package app.util;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

/**
 * Opens store pages in the store app, or on the web when no store app takes them.
 */
public final class StoreNavigator {

    public static void openAppInStore(Context context) {
        // The market path has no apps/ prefix, while the web path needs it, so each caller passes
        // both forms.
        openStore(context, "details?id=" + context.getPackageName(), "apps/details?id=" + context.getPackageName());
    }

    public static void openProApp(Context context) {
        String pro = context.getString(R.string.pro_package);
        openStore(context, "details?id=" + pro, "apps/details?id=" + pro);
    }

    public static void openDeveloperPage(Context context) {
        // Only the developer id is URL-encoded; package names are used as they stand.
        String developer = Uri.encode(context.getString(R.string.developer_id));
        openStore(context, "dev?id=" + developer, "apps/developer?id=" + developer);
    }

    public static void openWebSearch(Context context, String question, String answer) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // Question and answer are joined with a single space into one search query.
        intent.putExtra(SearchManager.QUERY, question + " " + answer);
        start(context, intent);
    }

    private static void openStore(Context context, String marketPath, String webPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + marketPath));
        // resolveActivity returns null when no installed app handles market URIs, and the web
        // address is used in that case.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" + webPath));
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // The web fallback, and the web search, can still find no handler, so every launch goes
        // through this guard.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.logException("", e);
            ToastUtils.showToast(context, R.string.error_open_activity);
        }
    }
}
