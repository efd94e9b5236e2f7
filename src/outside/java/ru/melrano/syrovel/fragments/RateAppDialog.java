package ru.melrano.syrovel.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.SlideMenuActivity_;
import ru.melrano.syrovel.fragments.welcome.FeedbackFragment;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

/**
 * Rating dialog. A rating at or above playStoreRate sends the user to the Play Store, and a lower
 * one sends them to the feedback screen. Any dismissal without the main button is reported to the
 * server as a declined rating.
 */
public class RateAppDialog extends DialogFragment {
    static private final String TAG = RateAppDialog.class.getSimpleName();
    private TextView title, message, close;
    private Button button;
    private RatingBar ratingBar;
    private Typeface demi;
    /**
     * Star threshold that separates a "good" rating from a "bad" one. With 4, ratings of 4 and 5
     * count as good.
     */
    final static int playStoreRate = 4;
    final static int sorryDialogTime = 2000;
    /**
     * Shared instance that newInstance reuses. onDismiss clears it, so the next call builds a
     * fresh dialog.
     */
    private static RateAppDialog rateAppDialog;
    private boolean isRated = false;
    /**
     * Set when the framework tears the view down, which also dismisses the dialog. That dismissal
     * is not the user's decline.
     */
    private boolean isTornDown = false;

    /**
     * @return instance of {@link RateAppDialog}
     */
    public static RateAppDialog newInstance() {
        // Until the dialog is dismissed, repeated calls return the same object rather than a
        // second fragment.
        if (rateAppDialog == null) {
            rateAppDialog = new RateAppDialog();
        }
        return rateAppDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the dialog and its window exist. That means the fixed size
        // is reapplied whenever the dialog comes back.
        calculateDialogSize();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only appRate sets isRated. The close link, back and outside taps therefore all report a
        // decline. The close link still declines even though it marks the dialog as already rated.
        if (!isRated && !isTornDown) {
            declineAppRating();
        }
        // Releases the shared instance, so a dismissed fragment is never handed out again.
        rateAppDialog = null;
    }

    @Override
    public void onDestroyView() {
        // Set before super, which dismisses the dialog; onDismiss runs after the fragment is
        // detached, so the activity can no longer be asked.
        isTornDown = true;
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d("VK", "onCreateDialog");
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.rate_dialog_fragment, null);
        builder.setView(view);

        // Get the views from inflated layout
        title = (TextView) view.findViewById(R.id.rate_dialog_title);
        message = (TextView) view.findViewById(R.id.rate_dialog_message);
        close = (TextView) view.findViewById(R.id.rate_dialog_close);
        button = (Button) view.findViewById(R.id.rate_dialog_button);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);


        // Set typeface of text to dialog
        demi = TypefaceManager.getInstance(getActivity()).getDemi();
        title.setTypeface(demi);
        message.setTypeface(demi);
        close.setTypeface(demi);
        button.setTypeface(demi);

        // Underlines the close text so it looks like a link.
        close.setPaintFlags(close.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded()) {
                    // Closing also counts as rated, so the dialog is no longer offered.
                    Settings.setAlreadyRated(getActivity(), true);
                    // Send event to analytics that user has closed Rate Dialog
                    sendRateEvent(getString(R.string.rate_event_btn_close));

                    dismiss();
                }
            }
        });


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any rating change reveals the button and picks its text from the same threshold
                // that the click handler uses.
                button.setVisibility(View.VISIBLE);
                if (ratingBar.getRating() >= playStoreRate) {
                    button.setText(R.string.rate_dialog_button_good_text);
                } else {
                    button.setText(R.string.rate_dialog_button_bad_text);
                }
                // Send event to analytics that user has rated our application
                // Label contains rating number - value of rating
                sendRateEvent(getString(R.string.rate_event_star, Math.round(rating)));
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded()) {
                    // The cast truncates, so 4.5 stars is sent as 4. appRate also sets isRated
                    // before dismiss(), which keeps onDismiss from reporting a decline.
                    appRate((int) ratingBar.getRating());
                    // If user tap at button we will no longer show rate dialog
                    Settings.setAlreadyRated(getActivity(), true);
                    if (ratingBar.getRating() >= playStoreRate) {
                        // If rating is 4 stars or more
                        // Send event to analytics that user has tapped button "Good"
                        sendRateEvent(getString(R.string.rate_event_btn_rate));
                        // Go to the Play Store
                        goToPlayStore();
                    } else {
                        // If rating is less than 4 stars
                        // Send event to analytics that user has tapped button "Bad"
                        sendRateEvent(getString(R.string.rate_event_btn_complain));
                        // Go to the feedback screen
                        goToFeedback();
                    }
                    dismiss();
                }
            }
        });

        // Logged each time the dialog is created, including when it is recreated after a
        // configuration change.
        sendRateEvent(getString(R.string.rate_event_show));

        return builder.create();
    }

    /**
     * Calculate size for a dialog
     */
    private void calculateDialogSize() {
        // The fragment may be detached by the time this runs. In that case sizing is skipped.
        if (getActivity() != null) {
            // Fixed size in dp, converted to pixels below. At density 2.0 it becomes 600 x 800 px.
            final int DIALOG_W = 300;
            final int DIALOG_H = 400;
            int dialogWDP = DIALOG_W;
            int dialogHDP = DIALOG_H;
            float screenDensity = getActivity().getResources().getDisplayMetrics().density;
            int dialogWPX = Math.round(dialogWDP * screenDensity);
            int dialogHPX = Math.round(dialogHDP * screenDensity);
            Log.d("d_test", "h:" + dialogHDP + " w:" + dialogWDP);
            Log.d("d_test", "h:" + dialogHPX + " w:" + dialogWPX);
            getDialog().getWindow().setLayout(dialogWPX, dialogHPX);
        }
    }

    private void goToPlayStore() {
        // Tries the Play Store app first. If no app handles the market URI, it falls back to the
        // web page. If that also fails, it shows a toast.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(getActivity(), R.string.rate_dialog_no_activity, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requires the host activity to be SlideMenuActivity_, otherwise the cast fails. The subject
     * is the subject prefix plus the second entry of feedback_subject.
     */
    private void goToFeedback() {
        ((SlideMenuActivity_) getActivity()).switchContent(FeedbackFragment.newInstance(getResources().getString(R.string.subject) + " " + getResources().getStringArray(R.array.feedback_subject)[1]));
    }

    /**
     * Builds and shows a separate dialog from the sorry_msg layout. Its close link dismisses only
     * that dialog.
     */
    private void showSorryDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final TextView msg = new TextView(getActivity());
        msg.setText(R.string.sorry_msg);
        msg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.sorry_msg, null);

        TextView sorry = (TextView) view.findViewById(R.id.sorry_msg);
        sorry.setTypeface(demi);

        TextView close = (TextView) view.findViewById(R.id.sorry_rate_dialog_close);
        close.setTypeface(demi);
        close.setPaintFlags(close.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void appRate(int newRate) {

        // Set before the request is sent, so the decline is skipped whatever the network result.
        isRated = true;
        RestAPI.appRate(newRate, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A missing or malformed app_rating affects only this log line.
                try {
                    Log.d(TAG, "Send rating = " + response.getInt("app_rating"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure while reading the response is ignored
                }
            }

        }, getActivity());
    }

    private void declineAppRating() {
        // Reports a rating of 0 with the extra true argument.
        RestAPI.appRate(0, true, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d(TAG, "Decline app rating result:" + response.toString());
            }
        }, getActivity());
    }

    /**
     * Send event to google analytics
     *
     * @param label label for event
     */
    private void sendRateEvent(final String label) {
        // Events without an explicit value carry 0.
        sendRateEvent(label, (long) 0);
    }

    /**
     * Send event to google analytics
     *
     * @param label label for event
     * @param value value for event (default is 0 [zero])
     */
    private void sendRateEvent(final String label, final Long value) {
        // All rate events share the category "rate" and the action "press"; only the label tells
        // them apart.
        Map<String, String> event = MapBuilder.createEvent("rate", "press", label, value).build();
        EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
        easyTracker.send(event);
    }
}
