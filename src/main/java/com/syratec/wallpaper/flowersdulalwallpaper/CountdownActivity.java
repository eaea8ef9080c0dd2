/*
 * Shows a full-screen message taken from the launching intent, in white text centred on the
 * screen. When it is given a positive duration, it finishes itself after that many milliseconds
 * and returns RESULT_OK. When it is created, it copies the "gases" preference into "acct".
 * LaunchActivity.onResume compares "acct" with its own "gases" value to decide whether to stay
 * open once this screen closes.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen message screen. After durationMillis, unless destroyed first, it returns RESULT_OK
 * with an empty extra under the key stored as "bondage".
 */
public class CountdownActivity extends Activity {

    /**
     * Read from the extra "classify". A value of zero or less starts no timer, so the screen stays
     * until the user leaves it.
     */
    long durationMillis;

    String resultExtraKey;
    String message;
    SharedPreferences preferences;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            durationMillis = 0;
            message = "";
        } else {
            durationMillis = extras.getLong("classify");
            message = extras.getString("closeouts");
        }

        preferences = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        resultExtraKey = preferences.getString("bondage", "");


        preferences.edit().putString("acct", preferences.getString("gases", "")).apply();



        // requestWindowFeature has to run before setContentView below, because Android rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView textView = new TextView(this);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        relativeLayout.addView(textView, textParams);

        setContentView(relativeLayout);

        if (durationMillis > 0) {
            // The tick interval equals the total, so onTick has nothing to do and only onFinish
            // matters. For example, with 3000 ms the result is sent about 3 seconds after
            // creation.
            timer = new CountDownTimer(durationMillis, durationMillis) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent resultIntent = new Intent();
                    // The key of this extra is the "bondage" preference read in onCreate, and its
                    // value is always the empty string.
                    resultIntent.putExtra(resultExtraKey, "");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null when durationMillis was not positive. Otherwise, cancelling it stops
        // onFinish from calling setResult and finish on an activity that is already destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
