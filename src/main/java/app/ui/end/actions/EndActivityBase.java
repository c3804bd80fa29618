/*
 * Shared base for quiz end screens. When a subclass sets its layout, it reads the wrong-answer
 * array from the launching intent and wires the pro, thank and errors text views to their click
 * listeners. Those listeners call back into startActivitySafely and read the errors field, so both
 * are ready before any click can happen.
 */
package app.ui.end.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.quiz.ads.InterstitialAdActivity;
import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

public abstract class EndActivityBase extends InterstitialAdActivity {
    public static final String TAG = EndActivityBase.class.getName();

    public TextView proVersionView;
    public TextView thankView;
    public TextView errorsView;

    public int[] errors;

    /**
     * Starts the intent, but a missing target activity is printed and logged instead of crashing
     * the screen.
     */
    public final void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        Intent intent = getIntent();
        if (intent != null) {
            errors = intent.getIntArrayExtra("com.yugyd.quiz.extras.EXTRA_ERRORS");
        }

        proVersionView = findViewById(R.id.text_pro_version);
        thankView = findViewById(R.id.text_thank);
        errorsView = findViewById(R.id.text_errors);

        if (proVersionView != null) {
            proVersionView.setOnClickListener(new ProClickListener(this));
        }

        if (thankView != null) {
            thankView.setOnClickListener(new ThankClickListener(this));
        }

        if (errorsView != null) {
            errorsView.setOnClickListener(new ErrorsClickListener(this));
        }

        // With a null or empty errors array (length 0), there is nothing to review, so the errors
        // entry is removed from the layout.
        if (errorsView != null && (errors == null || errors.length == 0)) {
            errorsView.setVisibility(View.GONE);
        }
    }
}
