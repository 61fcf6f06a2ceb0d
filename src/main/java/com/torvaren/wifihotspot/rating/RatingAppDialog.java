/*
 * Shows a title-less, centered, full-width rating dialog with five stars, an emoji, a
 * rate/feedback button, a later button and a feedback field. Tapping a star stores the count in
 * numOfStar and redraws the views through onStarClicked; the rate button does nothing until a star
 * is chosen. On confirm, fewer than four stars opens an email composer with the typed feedback and
 * four or five opens the Play Store listing, half a second after dismissal and after the app is
 * marked rated. The callback listener is told whether the user rated or postponed.
 */
package com.torvaren.wifihotspot.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvaren.wifihotspot.R;
import com.torvaren.wifihotspot.util.SharePrefUtils;

import io.sad.monster.ads.AppOpenManager;

public class RatingAppDialog extends Dialog {

    private Context context;
    /**
     * Selected star count: 0 until a star is tapped, then 1 to 5; the rate handler reads it to
     * choose email or store.
     */
    private int numOfStar = 0;

    public RatingAppDialog(Context context, RatingCallbackListener callbackListener) {
        super(context);
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);

        Window window = getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView imgEmoji = findViewById(R.id.img_emoji);
        ImageView imgStar1 = findViewById(R.id.ic_star_1);
        ImageView imgStar2 = findViewById(R.id.ic_star_2);
        ImageView imgStar3 = findViewById(R.id.ic_star_3);
        ImageView imgStar4 = findViewById(R.id.ic_star_4);
        ImageView imgStar5 = findViewById(R.id.ic_star_5);
        TextView tvRate = findViewById(R.id.tv_rate);
        TextView tvLater = findViewById(R.id.tv_later);
        TextView tvGuide = findViewById(R.id.tv_guide);
        TextView tvLikeIt = findViewById(R.id.tv_like_it);
        EditText edtFeedback = findViewById(R.id.edtFeedback);
        // Dimmed while numOfStar is 0; onStarClicked restores full alpha once a star is chosen.
        tvRate.setAlpha(0.3f);


        // Each star passes its own index and all views are redrawn, so tapping star 3 after star 5
        // turns stars 4 and 5 inactive again.
        imgStar1.setOnClickListener(v -> onStarClicked(1, imgEmoji, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, tvRate, tvGuide, tvLikeIt));
        imgStar2.setOnClickListener(v -> onStarClicked(2, imgEmoji, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, tvRate, tvGuide, tvLikeIt));
        imgStar3.setOnClickListener(v -> onStarClicked(3, imgEmoji, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, tvRate, tvGuide, tvLikeIt));
        imgStar4.setOnClickListener(v -> onStarClicked(4, imgEmoji, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, tvRate, tvGuide, tvLikeIt));
        imgStar5.setOnClickListener(v -> onStarClicked(5, imgEmoji, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, tvRate, tvGuide, tvLikeIt));

        tvRate.setOnClickListener(v -> {
            // Ignores taps until a star is chosen, matching the dimmed look.
            if (numOfStar <= 0) return;
            dismiss();
            // The rated flag is stored before the delayed launch, so it is kept even if the email
            // or store launch fails.
            SharePrefUtils.putPrefRatedApp(context, true);
            // Runs 500 ms later on the main thread, after dismissal; the feedback text is read
            // from the EditText at that moment.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Three stars or fewer send email with the package name as subject and the
                // feedback text as body; four or five open the store.
                if (numOfStar < 4)
                    sendFeedbackEmail(context, context.getPackageName(), "feedback@mail.example", edtFeedback.getText().toString());
                else rateApp(context, context.getPackageName());
                // Reached even when the launch threw, because both launch methods catch every
                // Throwable.
                callbackListener.onRatingCallback();
            }, 500);
        });
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Notifies the listener, if one was given, that the user postponed rating.
                if (callbackListener != null) {
                    callbackListener.onLaterCallback();
                }
            }
        });
    }

    /**
     * Builds a mailto URI from recipient, subject and URL-encoded body and starts ACTION_SENDTO;
     * AppOpenManager's app-resume handling is disabled before leaving the app. Any failure, such
     * as no mail app, is printed and swallowed.
     */
    public void sendFeedbackEmail(Context activity, String subject, String recipient, String extra) {
        try {
            AppOpenManager.getInstance().disableAppResume();
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("mailto:%s?subject=%s&body=%s", recipient, subject, Uri.encode(extra)))));
        } catch(Throwable t){t.printStackTrace();}
    }

    /**
     * Opens the store details page for the given package, pinned to the com.android.vending app;
     * NEW_TASK allows starting from a non-activity context. If the store app is missing,
     * startActivity throws ActivityNotFoundException, which is caught and printed.
     */
    public void rateApp(Context context, String pack) {
        try {
            AppOpenManager.getInstance().disableAppResume();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pack));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stores num and redraws every view for it: emoji per count, stars 1..num active and the rest
     * inactive, button labelled rate for 4 or more and feedback otherwise, and apology text below
     * 4. For example, num 2 gives two active stars, the feedback label, the sorry text and a
     * visible feedback box.
     */
    private void onStarClicked(int num, ImageView imgEmoji, ImageView imgStar1, ImageView imgStar2, ImageView imgStar3, ImageView imgStar4,
                               ImageView imgStar5, TextView tvRate, TextView tvGuide, TextView tvLikeIt) {
        numOfStar = num;
        // The star listeners pass only 1 to 5, so this 0 branch is not reached from them.
        if (num == 0) {
            imgEmoji.setImageResource(R.drawable.ic_0_stars);
        }

        if (num == 1) {
            imgEmoji.setImageResource(R.drawable.ic_1_stars);
        }
        if (num == 2) {
            imgEmoji.setImageResource(R.drawable.ic_2_stars);
        }
        if (num == 3) {
            imgEmoji.setImageResource(R.drawable.ic_3_stars);
        }
        if (num == 4) {
            imgEmoji.setImageResource(R.drawable.ic_4_stars);
        }
        if (num == 5) {
            imgEmoji.setImageResource(R.drawable.ic_5_stars);
        }
        imgStar1.setImageResource(num >= 1 ? R.drawable.ic_star_active : R.drawable.ic_star_inactive);
        imgStar2.setImageResource(num >= 2 ? R.drawable.ic_star_active : R.drawable.ic_star_inactive);
        imgStar3.setImageResource(num >= 3 ? R.drawable.ic_star_active : R.drawable.ic_star_inactive);
        imgStar4.setImageResource(num >= 4 ? R.drawable.ic_star_active : R.drawable.ic_star_inactive);
        imgStar5.setImageResource(num >= 5 ? R.drawable.ic_star_active : R.drawable.ic_star_inactive);

        // Star taps always give num above 0, so the white text and bg_btn_rate background apply.
        tvRate.setTextColor(ContextCompat.getColor(context, num > 0 ? R.color.white : R.color.black));
        tvRate.setText(context.getString(num >= 4 ? R.string.rate : R.string.feedback));
        tvRate.setBackgroundResource(num > 0 ? R.drawable.bg_btn_rate : R.drawable.bg_tv_rate_normal);
        tvLikeIt.setText(context.getString(num < 4 ? R.string.oh_we_re_sorry : R.string.thank_you));
        tvRate.setAlpha(1);
        // Only 1 to 3 hides tv_best; 4 and the else branch (5, or 0) set the same guide text and
        // show it.
        if (num >= 1 && num <= 3) {

            tvGuide.setText(context.getString(R.string.give_us_your_feedback));
            findViewById(R.id.tv_best).setVisibility(View.GONE);
        } else if (num == 4) {

            tvGuide.setText(context.getString(R.string.your_support_is_precious));
            findViewById(R.id.tv_best).setVisibility(View.VISIBLE);
        } else {
            tvGuide.setText(context.getString(R.string.your_support_is_precious));
            findViewById(R.id.tv_best).setVisibility(View.VISIBLE);
        }

        // Visible only for counts that take the email path (3 or fewer) and hidden for store
        // ratings.
        findViewById(R.id.edtFeedback).setVisibility(num <= 3 ? View.VISIBLE : View.GONE);

    }
}
