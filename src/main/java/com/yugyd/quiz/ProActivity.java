/*
 * Shows the pro layout and wires its buy button to StoreNavigator.openProApp, which opens the
 * store page of the package named in R.string.pro_package, or that page on the web.
 */
package com.yugyd.quiz;

import android.os.Bundle;
import android.view.View;

import app.quiz.base.BaseActivity;
import app.util.StoreNavigator;

import com.yugyd.sociologyquiz.R;

/**
 * The pro version's page.
 */
public final class ProActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(R.layout.activity_pro, R.string.title_pro);
        // activity_pro must contain button_buy_pro, or findViewById returns null and this line
        // throws.
        findViewById(R.id.button_buy_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreNavigator.openProApp(ProActivity.this);
            }
        });
    }
}
