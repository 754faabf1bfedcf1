/*
 * Shows a greeting chosen by the current hour, the current date and time, and one entry from a
 * fixed list of facts in three text views, once when the activity is created and again on each
 * button press. onCreate binds the views from the layout before any update runs. The fact index is
 * the only state kept between refreshes; it advances one step per update and wraps.
 */
package com.elbetia.download;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private TextView greetingText;
    private TextView timeText;
    private TextView factText;
    private Button refreshButton;
    /**
     * Index of the next fact to show; starting at 0 makes the first screen show the first entry.
     */
    private int factIndex = 0;

    private final String[] funFacts = {
        "Android \u662f\u5168\u7403\u6700\u6d41\u884c\u7684\u79fb\u52a8\u64cd\u4f5c\u7cfb\u7edf",
        "OOPP \u4ee3\u8868 Object-Oriented Programming Platform",
        "\u8fd9\u6b3e App \u662f\u7528 AI \u81ea\u52a8\u751f\u6210\u7684",
        "Java \u8bed\u8a00\u8bde\u751f\u4e8e 1995 \u5e74",
        "Android \u7684\u5409\u7965\u7269\u53eb\u505a Bugdroid",
        "\u5168\u7403\u6709\u8d85\u8fc7 30 \u4ebf\u53f0 Android \u8bbe\u5907",
        "Kotlin \u73b0\u5728\u662f Android \u5b98\u65b9\u63a8\u8350\u8bed\u8a00",
        "\u8fd9\u6b3e App \u8fd0\u884c\u5728 Android 14 \u4e0a"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        greetingText = findViewById(R.id.greetingText);
        timeText = findViewById(R.id.timeText);
        factText = findViewById(R.id.factText);
        refreshButton = findViewById(R.id.refreshButton);

        // These must run after the views are bound above, because each update writes into one of
        // those fields.
        updateTime();
        updateGreeting();
        updateFact();

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTime();
                updateGreeting();
                updateFact();
                Toast.makeText(MainActivity.this, "\u2728 \u5df2\u5237\u65b0!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = sdf.format(new Date());
        timeText.setText("\ud83d\udd50 " + time);
    }

    private void updateGreeting() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());
        // The "HH" field is a two-digit 24-hour value, so hour is 0 to 23; for example "09" parses
        // to 9 and takes the second branch.
        int hour = Integer.parseInt(sdf.format(new Date()));
        String greeting;

        // Tests run in ascending order, so each needs only an upper bound: 0–5, 6–11, 12–13,
        // 14–17, then 18–23.
        if (hour < 6) {
            greeting = "\ud83c\udf19 \u591c\u6df1\u4e86\uff0c\u6ce8\u610f\u4f11\u606f";
        } else if (hour < 12) {
            greeting = "\ud83c\udf05 \u65e9\u4e0a\u597d\uff01\u65b0\u7684\u4e00\u5929\u5f00\u59cb\u4e86";
        } else if (hour < 14) {
            greeting = "\u2600\ufe0f \u4e2d\u5348\u597d\uff01\u8bb0\u5f97\u5403\u996d";
        } else if (hour < 18) {
            greeting = "\ud83c\udf24\ufe0f \u4e0b\u5348\u597d\uff01\u7ee7\u7eed\u52a0\u6cb9";
        } else {
            greeting = "\ud83c\udf06 \u665a\u4e0a\u597d\uff01\u8f9b\u82e6\u4e86\u4e00\u5929";
        }

        greetingText.setText(greeting);
    }

    private void updateFact() {
        factText.setText("\ud83d\udca1 " + funFacts[factIndex]);
        // With 8 facts, showing index 7 wraps the index back to 0.
        factIndex = (factIndex + 1) % funFacts.length;
    }
}
