/*
 * Shows a dialog where the user picks a text size from 12 to 34 on a number picker, with the title
 * previewing the chosen size. The request code, starting size and theme id come from the fragment
 * arguments in onCreate. onCreateDialog then uses them to set the picker's start value and to
 * colour the title. The result goes to the host context through FontSizeListener.onSelection:
 * status 1 with the picked value on select, 2 with 0 on reset, and 0 with 0 on cancel. The
 * listener is taken from the context in onAttach and cleared in onDetach.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.theme.ThemeSetting;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

public final class FontSizeDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener, View.OnClickListener {
    /**
     * Holds the fully qualified class name, usable as the fragment tag when showing the dialog.
     */
    public static final String TAG = FontSizeDialogFragment.class.getName();

    /**
     * Set in onAttach; stays null when the context does not implement FontSizeListener, and is
     * null again after onDetach.
     */
    public FontSizeListener listener;
    public NumberPicker picker;
    public Button selectButton;
    public Button resetButton;
    public TextView titleView;
    /**
     * Passed back unchanged in every onSelection call, so one host can tell several dialogs apart.
     */
    public int requestCode;
    /**
     * Starting size; onCreateDialog replaces it with 20 when isValidTextSize rejects it.
     */
    public int textSize;
    public int themeId;

    public ThemeSetting theme;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            // getDialog() returns null when no dialog exists, and the resulting
            // NullPointerException is caught and logged here.
            Window window = getDialog().getWindow();
            if (window != null) {
                // Keeps the soft keyboard hidden when the dialog window appears.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface throws ClassCastException here; it is
            // logged and listener stays null.
            this.listener = (FontSizeListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();

        // Without arguments the three fields keep their default 0, so themeId 0 is used for the
        // theme.
        if (bundle != null) {
            this.requestCode = bundle.getInt("ARGUMENT_REQUEST_CODE");
            this.textSize = bundle.getInt("ARGUMENT_TEXT_SIZE");
            this.themeId = bundle.getInt("ARGUMENT_THEME");
        }

        // onCreateDialog builds the theme again from themeId, so themeId must already be set by this point.
        theme = new ThemeSetting(getActivity(), themeId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the reference gone, a later cancel skips the callback through the null check in
        // onCancel.
        this.listener = null;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();

            switch (id) {
                case R.id.button_select:
                    // With the wheel at 18, for example, this reports onSelection(requestCode, 1,
                    // 18) and then closes the dialog.
                    int value = picker.getValue();
                    listener.onSelection(requestCode, 1, value);
                    dismiss();
                    break;

                case R.id.button_reset:
                    // Reset carries no size, so the host decides what value to restore.
                    listener.onSelection(requestCode, 2, 0);
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // The title previews the new size only when isValidTextSize accepts it. The same check
        // guards the initial size in onCreateDialog.
        if (titleView != null && ErrorLogger.isValidTextSize(newVal)) {
            titleView.setTextSize(newVal);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        theme = new ThemeSetting(getActivity(), themeId);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because AlertDialog attaches the view itself through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_font, null);
        if (view != null) {
            titleView = view.findViewById(R.id.text_title);
            picker = view.findViewById(R.id.number_picker);
            selectButton = view.findViewById(R.id.button_select);
            resetButton = view.findViewById(R.id.button_reset);
        }

        if (picker != null) {

            picker.setMaxValue(34);
            picker.setMinValue(12);
            // With wrapping off, the wheel stops at 34 and 12 instead of rolling from one end to
            // the other.
            picker.setWrapSelectorWheel(false);

            // fall back to the default size when the stored one is not valid
            if (!ErrorLogger.isValidTextSize(textSize)) {
                textSize = 20;
            }
            // Runs after the range is set, because NumberPicker clamps the value to the current
            // minimum and maximum.
            picker.setValue(textSize);
        }

        if (titleView != null) {
            int primary = theme.primaryColor;
            int isDark = theme.isDark;
            // The theme's background colour is used for the text, so the title shows
            // background-coloured text on a primary-coloured band.
            int textColor = ThemeSetting.getBackgroundColor(getActivity(), isDark);

            titleView.setTextColor(textColor);
            titleView.setBackgroundColor(primary);

            if (titleView != null && ErrorLogger.isValidTextSize(textSize)) {
                titleView.setTextSize(textSize);
            }
        }

        if (picker != null) {
            picker.setOnValueChangedListener(this);
        }
        if (selectButton != null) {
            selectButton.setOnClickListener(this);
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(this);
        }

        builder.setView(view);
        // Back press or a touch outside reports status 0; the null check covers a dialog cancelled
        // after its fragment detached.
        DialogInterface.OnCancelListener cancelListener =
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onSelection(requestCode, 0, 0);
                        }
                    }
                };
        builder.setOnCancelListener(cancelListener);
        builder.setCancelable(true);

        return builder.create();
    }

    public interface FontSizeListener {
        /**
         * textSize carries a picked value only when status is 1; for 0 and 2 it is 0.
         */
        void onSelection(int requestCode, int status, int textSize);
    }
}
