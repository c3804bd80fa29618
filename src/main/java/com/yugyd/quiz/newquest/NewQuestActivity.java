/*
 * Builds a feedback mail from a spinner choice and free text. The spinner offers two ErrorText
 * entries. On send, the chosen entry's message becomes the subject and the edit text becomes the
 * body of a mailto intent addressed to the feedback address resource.
 */
package com.yugyd.quiz.newquest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.quiz.base.BaseActivity;
import app.quiz.spinner.ErrorText;
import app.quiz.spinner.SpinnerAdapter;
import app.util.ToastUtils;

import com.yugyd.sociologyquiz.R;

/**
 * The feedback form: what is wrong and a text, handed to a mail app.
 */
public final class NewQuestActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_new_quest, R.string.title_offer_quest);
        final Spinner spinner = findViewById(R.id.spinner);
        spinner.setAdapter(new SpinnerAdapter(this, new ErrorText[]{new ErrorText(this, 0), new ErrorText(this, 1)}));
        final EditText editText = findViewById(R.id.edit_text);
        findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the handlers to apps that take mail.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, ((ErrorText) spinner.getSelectedItem()).message);
                intent.putExtra(Intent.EXTRA_TEXT, editText.getText().toString());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(NewQuestActivity.this, R.string.error_open_activity);
                }
            }
        });
    }
}
