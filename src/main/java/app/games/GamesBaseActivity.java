/*
 * Owns a games API client for a quiz activity: onCreate assembles it, onStart connects it and
 * onStop disconnects it. The connection callbacks drive the subclass's progress and sign-in views
 * through five abstract hooks. A failure that has a resolution launches it with request code 9001,
 * and its result returns through onActivityResult; resolvingError stops a second resolution from
 * starting meanwhile. Once connected, a StatsTask sums per-category quiz statistics from two
 * database helpers on a background thread. It then submits four figures to leaderboards through
 * submitScore, each capped at the total question count.
 */
package app.games;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import app.quiz.base.BaseActivity;
import app.category.Category;
import app.category.CategoryProgress;
import app.quiz.db.QuizDatabaseHelper;
import app.storage.DatabaseHelper;
import app.util.StringUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ClientCallbacks;
import com.google.android.gms.common.api.internal.GoogleApiClientImpl;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.internal.GamesLog;
import com.google.android.gms.games.internal.GamesService;
import com.google.android.gms.signin.SignIn;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.yugyd.sociologyquiz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public abstract class GamesBaseActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static String TAG =
            GamesBaseActivity.class.getName();

    /**
     * Built in onCreate and added to the shared GoogleApiClient.allClients set; connect,
     * submitScore, onActivityResult and onStop test it for null before use.
     */
    public GoogleApiClient client;

    /* Is there currently a connection failure resolution in progress? */
    public boolean resolvingError = false;
    /**
     * Set by the StatsTask constructor. While it is true, onConnected starts no new task, so
     * reconnecting after a suspension does not resubmit scores unless something clears it.
     */
    public boolean loading;
    /**
     * The most recently created stats task, kept so onConnected can cancel it before replacing it.
     */
    public StatsTask statsTask;

    /* Shows the progress and connects the games client.
     */
    public final void connect() {
        // Progress is shown before connecting; onConnected and the failure paths in
        // onActivityResult hide it again.
        setProgressVisible(true);
        if (client != null) {
            client.connect();
        }
    }

    /**
     * Called when the games client has connected. Updates the views and, unless the stats task
     * has already been started, calculates the stats and submits them to the leaderboards.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Hooks run in a fixed order on success: showProgress, then the progress indicator is
        // hidden, then the signed-in views are shown.
        showProgress();
        setProgressVisible(false);
        setSignInVisible(true);

        if (!loading) {
            if (statsTask != null) {
                // cancel(false) does not interrupt a running doInBackground, but AsyncTask then
                // calls onCancelled instead of onPostExecute, so the old task submits nothing.
                statsTask.cancel(false);
                statsTask = null;
            }

            statsTask = new StatsTask();
            statsTask.execute();
        }
    }

    /**
     * Submit a score to a leaderboard. This method is a no-op if the client is not connected,
     * the leaderboard ID is empty or the score is not positive.
     *
     * @param leaderboardId        The leaderboard ID to submit the score to.
     * @param score                The score to submit.
     * @param highScoresThreshold  The highest score that is submitted; a higher score is lowered
     *                             to this value.
     */
    public final void submitScore(String leaderboardId, int score, int highScoresThreshold) {
        // All four conditions must hold, or nothing is sent. For example, a score of 0 or an empty
        // leaderboard ID returns without contacting the service.
        if (client != null
                && client.isConnected()
                && StringUtils.isNotEmpty(leaderboardId)
                && score > 0) {
            // Caps rather than rejects: score 120 with threshold 100 submits 100, and score 100
            // submits 100 unchanged.
            if (score > highScoresThreshold) {
                score = highScoresThreshold;
            }
            // submit score to leaderboard
            BaseGmsClient gamesClient = Games.getGamesClientImpl(client, false);
            // Submits directly through the games service binder. A SecurityException is swallowed
            // and a RemoteException is only logged, so a failed submit never reaches the caller.
            if (gamesClient != null) {
                try {
                    ((GamesService) gamesClient.getService()).submitScore(null, leaderboardId, score, null);
                } catch (SecurityException e) {
                    // ignored
                } catch (RemoteException e) {
                    GamesLog.w("LeaderboardsImpl", "service died");
                }
            }
        }
    }

    /**
     * Inclusive bound: isWithinLimit(5000, 5000) is true and isWithinLimit(5000, 5001) is false.
     */
    public final boolean isWithinLimit(int limit, int score) {
        return score <= limit;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects at once, which also shows the progress indicator again through connect.
        connect();
    }

    /*
     * Handle request of connection manager - resume connection after last connection failed.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {

        // 9001 is the request code of the connection failure resolution
        if (requestCode == 9001) {
            // We're coming back from an activity that was launched to resolve a
            // connection failure.
            resolvingError = false;
            // Only RESULT_OK with a non-null client retries. RESULT_OK with a null client is not
            // RESULT_CANCELED, so it falls through to the error branch below.
            if ((client != null) && (responseCode == Activity.RESULT_OK)) {
                // try to connect again
                client.connect();
            } else if (responseCode == Activity.RESULT_CANCELED) {
                // A cancelled resolution hides both views and reports onSignInResult(false)
                // without showing any dialog.
                setProgressVisible(false);
                setSignInVisible(false);
                onSignInResult(false);
            } else {
                Dialog dialog = null;

                // Each of the three listed response codes picks its own message resource; any
                // other code asks the library for a matching error dialog.
                switch (responseCode) {
                    case 10002:
                        dialog = InfoDialogs.showInfoDialog(this, getString(R.string.error_rating_sign_in_failed));
                        break;
                    case 10003:
                        dialog = InfoDialogs.showInfoDialog(this, getString(R.string.error_rating_license_failed));
                        break;
                    case 10004:
                        dialog = InfoDialogs.showInfoDialog(this, getString(R.string.error_rating_app_misconfigured));
                        break;
                    default:
                        // show the Google Play services error dialog, or a generic one if there is none
                        int error = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(this, 12451000);
                        // When the services may be updating, the status is replaced by a fixed
                        // code before a dialog is requested for it.
                        boolean updating = GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(
                                this,
                                error);
                        if (updating) {
                            error = 18;
                        }
                        // Passing requestCode means a resolution started from this dialog also
                        // returns here with 9001.
                        dialog = GoogleApiAvailability.INSTANCE.getErrorDialog(
                                this,
                                error,
                                requestCode,
                                null);

                        // getErrorDialog can return null, so the generic sign-in failure message
                        // is used instead.
                        if (dialog == null) {
                            dialog = InfoDialogs.showInfoDialog(this, getString(R.string.error_rating_sign_in_failed));
                        }
                        break;
                }

                dialog.show();

                // After any error dialog, both views are hidden and onSignInResult(true) reports
                // the failure.
                setProgressVisible(false);
                setSignInVisible(false);
                onSignInResult(true);

            }
        }
        // Runs for every request code, so results meant for the base activity still reach it.
        super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build the games client with the Games API and the games scope.
        final Set<Scope> scopes = new HashSet<>();
        // impliedScopes holds only the API's own scopes, while scopes also gets the games scope.
        // Keeping both lets the sign-in check below tell whether extra scopes were added.
        final Set<Scope> impliedScopes = new HashSet<>();
        // Left empty, so ClientSettings marks no API optional and every value put into
        // optionalApis below is false.
        androidx.collection.ArrayMap optionalApiSettings = new androidx.collection.ArrayMap<>();
        Map<Api, Object> apiOptionsMap = new androidx.collection.ArrayMap<>();
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.INSTANCE;
        Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> signInClientBuilder = SignIn.CLIENT_BUILDER;
        ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        ArrayList<GoogleApiClient.OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();
        Looper mainLooper = getMainLooper();
        String packageName = getPackageName();
        String className = getClass().getName();
        // This activity is the only connection callback and the only failure listener, so every
        // client event arrives at onConnected, onConnectionSuspended or onConnectionFailed.
        Preconditions.checkNotNull(this, "Listener must not be null");
        connectionCallbacks.add(this);
        Preconditions.checkNotNull(this, "Listener must not be null");
        connectionFailedListeners.add(this);

        Api gamesApi = Games.API;
        Preconditions.checkNotNull(gamesApi, "Api must not be null");
        // Games.API is the only entry and maps to null options, so the loop below runs once with
        // options null.
        apiOptionsMap.put(gamesApi, null);
        Api.BaseClientBuilder baseClientBuilder = gamesApi.clientBuilder;
        Preconditions.checkNotNull(baseClientBuilder, "Base client builder must not be null");
        List apiImpliedScopes = baseClientBuilder.getImpliedScopes(null);
        impliedScopes.addAll(apiImpliedScopes);
        scopes.addAll(apiImpliedScopes);
        Scope gamesScope = Games.SCOPE_GAMES;
        Preconditions.checkNotNull(gamesScope, "Scope must not be null");
        scopes.add(gamesScope);
        // Passes here because Games.API was added just above.
        Preconditions.checkState(!apiOptionsMap.isEmpty(), "must call addApi() to add at least one API");

        SignInOptions defaultSignInOptions = SignInOptions.DEFAULT;
        Api<SignInOptions> signInApi = SignIn.API;
        // SignIn.API is never added to the map, so the default sign-in options are always used.
        SignInOptions signInOptions = apiOptionsMap.containsKey(signInApi)
                ? (SignInOptions) apiOptionsMap.get(signInApi) : defaultSignInOptions;
        ClientSettings clientSettings = new ClientSettings(null, scopes, optionalApiSettings, 0, null,
                packageName, className, signInOptions);
        Map clientOptionalApis = clientSettings.optionalApiSettings;
        androidx.collection.ArrayMap optionalApis = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap clients = new androidx.collection.ArrayMap<>();
        ArrayList<ClientCallbacks> callbacks = new ArrayList<>();
        Api signInApiInUse = null;
        boolean hasApiOptions = false;
        // For each API, a ClientCallbacks acts as both the connection and the failure callback of
        // the built client. The client is stored under the API's clientKey and runs on the main
        // looper.
        for (Api api : apiOptionsMap.keySet()) {
            Object options = apiOptionsMap.get(api);
            boolean optional = clientOptionalApis.get(api) != null;
            optionalApis.put(api, optional);
            ClientCallbacks callback = new ClientCallbacks(api, optional);
            callbacks.add(callback);
            Api.AbstractClientBuilder clientBuilder = api.clientBuilder;
            Objects.requireNonNull(clientBuilder, "null reference");
            Api.Client builtClient = clientBuilder.buildClient(this, mainLooper, clientSettings, options, callback, callback);
            clients.put(api.clientKey, builtClient);
            // hasApiOptions becomes true only when a priority-1 builder received non-null options.
            // With Games.API's null options it stays false.
            if (clientBuilder.getPriority() == 1) {
                hasApiOptions = options != null;
            }
            if (builtClient.requiresSignIn()) {
                // At most one API may have a client that requires sign-in, and a second one
                // throws.
                if (signInApiInUse != null) {
                    throw new IllegalStateException(api.name + " cannot be used with " + signInApiInUse.name);
                }
                signInApiInUse = api;
            }
        }
        // These checks apply only if some client requires sign-in. In that case any options on a
        // priority-1 API, or any scope beyond the implied ones, aborts onCreate with an
        // IllegalStateException.
        if (signInApiInUse != null) {
            if (hasApiOptions) {
                throw new IllegalStateException("With using " + signInApiInUse.name
                        + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
            }
            // scopes equals impliedScopes only when the games scope was already among the API's
            // implied scopes, because that is the only scope added beyond them.
            if (!scopes.equals(impliedScopes)) {
                throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        signInApiInUse.name));
            }
        }
        // The sign-in mode is derived from the built clients, so it is computed after the loop.
        int signInMode = GoogleApiClientImpl.getSignInMode(clients.values(), true);
        GoogleApiClientImpl apiClient = new GoogleApiClientImpl(this, new ReentrantLock(), mainLooper, clientSettings, apiAvailability,
                signInClientBuilder, optionalApis, connectionCallbacks, connectionFailedListeners, clients, -1,
                signInMode, callbacks);
        // The set is shared across clients, so adding to it is done under its lock.
        Set<GoogleApiClient> allClients = GoogleApiClient.allClients;
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        // Assigned only after every check has passed, so a throw above leaves client null.
        client = apiClient;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects on every start, which pairs with the disconnect in onStop.
        connect();
    }

    @Override
    public void onStop() {
        super.onStop();

        // disconnect() is called only when isConnected() is true.
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
    }

    /**
     * Subclass hooks that reflect connection state in the views; this class calls them only from
     * the connection callbacks and onActivityResult.
     */
    public abstract void showProgress();

    public abstract void setProgressVisible(boolean visible);

    public abstract void setSignInVisible(boolean visible);

    public abstract void dismissDialog();

    /**
     * Receives false when the user cancelled the resolution and true after an error dialog was
     * shown.
     */
    public abstract void onSignInResult(boolean error);

    /**
     * Attempt to fix the error we encountered. If an intent has already been fired to resolve an
     * error and we're waiting for its result, do nothing. If Google Play services was able to
     * provide an intent to fix the error, fire it, and retry connecting if that fails. Otherwise,
     * display the Google Play services dialog for the error.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Any open dialog is dismissed before the failure is handled, even when a resolution is
        // already pending.
        dismissDialog();

        // A resolution activity is already out; its result will arrive in onActivityResult, which
        // clears the flag.
        if (resolvingError) {
            // Already attempting to resolve an error.
            return;
        }

        // resolving records whether a resolution activity is now pending. resolvingError stays
        // true only in that case and is otherwise reset at the end.
        boolean resolving = true;
        resolvingError = true;
        if (connectionResult.hasResolution()) {
            try {
                if (connectionResult.hasResolution()) {
                    PendingIntent resolution = connectionResult.resolution;
                    Objects.requireNonNull(resolution, "null reference");
                    // Request code 9001 is the one onActivityResult checks, so the outcome of this
                    // resolution is handled there.
                    startIntentSenderForResult(resolution.getIntentSender(), 9001, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e) {
                // the resolution could not be started, try to connect again
                client.connect();
                // The resolution could not be launched, so nothing is pending and the flag is
                // cleared below.
                resolving = false;
            }
        } else {
            // Without a resolution, only a dialog can be shown, so nothing stays pending.
            int errorCode = connectionResult.errorCode;
            if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(this, errorCode)) {
                errorCode = 18;
            }
            Dialog dialog = GoogleApiAvailability.INSTANCE.getErrorDialog(this, errorCode, 9001, null);
            if (dialog != null) {
                dialog.show();
            } else {
                InfoDialogs.showInfoDialog(this, getString(R.string.error_rating_sign_in_failed)).show();
            }
            resolving = false;
        }

        if (!resolving) {
            resolvingError = false;
        }
    }

    /* Sums up the stats of all categories and submits them to the leaderboards. */
    public class StatsTask extends AsyncTask {

        public StatsTask() {
            // The constructor sets loading on the thread that creates the task, so onConnected
            // sees the flag before the task has even started.
            loading = true;
        }

        @Override
        public CategoryProgress doInBackground(Object[] params) {
            // A destroyed activity returns null, and onPostExecute then submits nothing.
            if (isDestroyed()) {
                return null;
            }

            DatabaseHelper storage = null;
            QuizDatabaseHelper quizStorage = null;
            List<Category> categories = null;
            CategoryProgress categoryProgress = null;
            // If loading the categories fails, categories stays null and the task returns null. If
            // only attachStats fails, the list that was loaded is still summed.
            try {
                quizStorage = new QuizDatabaseHelper(GamesBaseActivity.this);
                categories = quizStorage.getCategoriesWithQuestions();
                storage = new DatabaseHelper(GamesBaseActivity.this);
                storage.attachStats(categories);
            } catch (NullPointerException
                    | IllegalStateException
                    | CursorIndexOutOfBoundsException
                    | SQLiteException e) {
                e.printStackTrace();
            } finally {
                // Both helpers are closed on either path. A failure while closing is logged and
                // does not stop the summing below.
                try {
                    if (quizStorage != null) {
                        quizStorage.close();
                    }
                    if (storage != null) {
                        storage.close();
                    }
                } catch (SQLiteException closeException) {
                    closeException.printStackTrace();
                }
            }

            // Each of the four counters is zeroed per category when it exceeds its limit, rather
            // than clamped, while total is summed unchanged.
            if (categories != null) {
                int total = 0;
                int completedQuestion = 0;
                int successAnswer = 0;
                int successAttemptFirst = 0;
                int successAttemptSecond = 0;
                CategoryProgress itemProgress;
                for (Category category : categories) {
                    // Null entries and categories without a name add nothing to any sum.
                    if (category == null || !category.hasName()) {
                        continue;
                    }

                    itemProgress = category.getStats();

                    int itemTotal = itemProgress.total;

                    // values above these limits are not counted
                    int itemCompletedQuestion = itemProgress.completed;
                    // Example: categories with completed values 10 and 6000 add 10 + 0 = 10 to
                    // completedQuestion.
                    if (!isWithinLimit(5000, itemCompletedQuestion)) {
                        itemCompletedQuestion = 0;
                    }

                    int itemSuccessAnswer = itemProgress.first;
                    if (!isWithinLimit(5000, itemSuccessAnswer)) {
                        itemSuccessAnswer = 0;
                    }

                    int itemSuccessAttemptFirst = itemProgress.second;
                    // The second-attempt counter has a much lower bound than the others: 60 is
                    // kept, 61 becomes 0.
                    if (!isWithinLimit(60, itemSuccessAttemptFirst)) {
                        itemSuccessAttemptFirst = 0;
                    }

                    int itemSuccessAttemptSecond = itemProgress.third;
                    if (!isWithinLimit(5000, itemSuccessAttemptSecond)) {
                        itemSuccessAttemptSecond = 0;
                    }

                    total += itemTotal;
                    completedQuestion += itemCompletedQuestion;
                    successAnswer += itemSuccessAnswer;
                    successAttemptFirst += itemSuccessAttemptFirst;
                    successAttemptSecond += itemSuccessAttemptSecond;
                }

                // The constructor takes total, completed, first, second and third in that order,
                // which is the order onPostExecute reads them back.
                categoryProgress = new CategoryProgress(
                        total,
                        completedQuestion,
                        successAnswer,
                        successAttemptFirst,
                        successAttemptSecond
                );
            }

            return categoryProgress;
        }

        @Override
        public void onPostExecute(Object result) {
            CategoryProgress categoryProgress = (CategoryProgress) result;

            // Nothing is submitted after a failed load or once the activity is destroyed.
            if (categoryProgress == null || isDestroyed()) {
                return;
            }

            int total = categoryProgress.total;
            int successAnswer = categoryProgress.first;
            int successAttemptFirst = categoryProgress.second;
            int successAttemptThird = categoryProgress.third;

            // Leaderboard IDs are looked up by position 1 to 4. An empty ID makes the matching
            // submitScore call do nothing.
            String ratingLeaderboardTotalId = RatingItem.getLeaderboardId(GamesBaseActivity.this, 1);
            String ratingLeaderboardAnswerId = RatingItem.getLeaderboardId(GamesBaseActivity.this, 2);
            String ratingLeaderboardAttemptFirstId = RatingItem.getLeaderboardId(GamesBaseActivity.this, 3);
            String ratingLeaderboardAttemptThirdId = RatingItem.getLeaderboardId(GamesBaseActivity.this, 4);

            // Every score is capped at total. Example: total 50, first 40 and second 20 give 60
            // for the first leaderboard, which is submitted as 50.
            submitScore(ratingLeaderboardTotalId, successAnswer + successAttemptFirst, total);
            submitScore(ratingLeaderboardAnswerId, successAnswer, total);
            submitScore(ratingLeaderboardAttemptFirstId, successAttemptFirst, total);
            submitScore(ratingLeaderboardAttemptThirdId, successAttemptThird, total);
        }
    }
}
