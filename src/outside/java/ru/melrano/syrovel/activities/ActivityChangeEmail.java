/*
 * Lets the user view and change the email on their profile. The screen starts in view mode with
 * the email from the launch intent's "email" extra; the edit button switches to an input field,
 * and the change button validates the text, checks the network and starts ChangeEmailTask, which
 * calls RequestManager off the main thread. A non-null response shows a success dialog and returns
 * the form to view mode with the server's email. A null response, an invalid address or no network
 * is reported through the in-layout toast panel, which fades in, hides itself after five seconds
 * and can be closed by hand.
 */
package ru.melrano.syrovel.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.fragments.BalanceFragment;
import ru.melrano.syrovel.helpers.AsyncTask;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.ChangeEmailResponse;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.utils.Utils;

public class ActivityChangeEmail extends Activity {
    /**
     * mTosat is the in-layout toast panel shared by both showToastView overloads and
     * hideToastView; it is switched between VISIBLE and GONE.
     */
    private View mEditEmailLayout, mTosat;
    private View mViewEmailLayout;
    private TextView emailText;
    private TextView emailPlaceholder;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the toast panel with literal text and fades it in. Once the fade ends, it posts a hide
     * five seconds later that runs only if the panel is not already GONE, so a manual close before
     * then is not repeated.
     */
    public void showToastView(String title){
        TextView toast_text = (TextView)mTosat.findViewById(R.id.toast_text);
        toast_text.setText(title);
        // The close button is looked up in the activity layout, not inside the panel, and its
        // listener is replaced on each call.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToastView();
            }
        });
        mTosat.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler is created in an animation callback on the main thread, so the
                // delayed hide also runs there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if(mTosat.getVisibility()!=View.GONE) hideToastView();
                        } catch (Exception e) {

                        }
                    }
                }, 5000L);
            }
        });
        mTosat.startAnimation(anim);

    }

    /**
     * Same as the String overload but takes a string resource id; used for the validation and
     * network error messages.
     */
    public void showToastView(int title){
        TextView toast_text = (TextView) mTosat.findViewById(R.id.toast_text);
        toast_text.setText(title);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToastView();
            }
        });
        mTosat.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mTosat.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if(mTosat.getVisibility()!=View.GONE) hideToastView();
                        } catch (Exception e) {

                        }
                    }
                }, 5000L);
            }
        });
        mTosat.startAnimation(anim);
    }

    /**
     * Fades the panel out and sets it GONE only when the fade ends, which is the state the delayed
     * auto-hide checks.
     */
    public void hideToastView(){
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mTosat.setVisibility(View.GONE);
            }
        });
        mTosat.startAnimation(anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        getActionBar().setTitle(R.string.profile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
        }

        // Finds the platform's action bar title view by name so it can use the app font; the view
        // may not be found, hence the null check.
        final int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        final TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext())
                    .getBook());
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);

        mTosat = findViewById(R.id.toast_view);
        mTosat=findViewById(R.id.toast_view);
        mEditEmailLayout = findViewById(R.id.layout_edit_email);
        mViewEmailLayout = findViewById(R.id.layout_view_email);
        emailText = (TextView) findViewById(R.id.email_text);
        emailPlaceholder = (TextView) findViewById(R.id.email_placeholder);
        final EditText edit = (EditText) findViewById(R.id.edit);

        // The current email comes only from the launch intent; it is shown now, and the edit
        // button later copies this same value into the field.
        final String emailStr = getIntent().getStringExtra("email");
        updateEmailForm(emailStr);

        final Button change = (Button) findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is validated as typed but sent trimmed. An invalid address shows the
                // 400-error message and a valid one without network shows the no-connection
                // message, so neither case makes a request.
                if(Utils.isEmailValid(edit.getText().toString())){
                    if(Utils.isNetworkOnline()){
                        getEmail(edit.getText().toString().trim());
                    } else {
                        showToastView(R.string.email_change_error_no_connection);
                    }
                } else {
                    showToastView(R.string.email_change_error_400);
                }
            }
        });

        final View buttonChangeEmail = findViewById(R.id.edit_button);
        buttonChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to edit mode by hiding the view layout and prefilling the field, then
                // reports a custom event with the ga3 string.
                mEditEmailLayout.setVisibility(View.VISIBLE);
                mViewEmailLayout.setVisibility(View.GONE);
                edit.setText(emailStr);
                Settings.onEventActionCustom(getBaseContext(), R.string.ga3);
            }
        });

        TextView passText = (TextView) findViewById(R.id.kc_pass);
        // The pass row is shown only when BalanceFragment has a non-empty hash, and then only the
        // first five characters are displayed.
        String hashStr = BalanceFragment.getKCHash();

        LinearLayout passLayout = (LinearLayout) findViewById(R.id.pass_layout);
        if(StringUtils.isEmpty(hashStr)){
            passLayout.setVisibility(View.GONE);
        }else{
            passLayout.setVisibility(View.VISIBLE);
            passText.setText(hashStr.substring(0,5));
        }

        TextView emailHint = (TextView) findViewById(R.id.emailHint);
        TextView passHint = (TextView) findViewById(R.id.pass_hint);
        Typeface book = TypefaceManager.getInstance(getApplicationContext()).getBook();
        Typeface demi = TypefaceManager.getInstance(getApplicationContext()).getDemi();
        emailText.setTypeface(demi);
        emailPlaceholder.setTypeface(demi);
        emailHint.setTypeface(book);
        passHint.setTypeface(book);
        passText.setTypeface(demi);
        edit.setTypeface(demi);
        change.setTypeface(demi);
    }

    /**
     * Puts the form into view mode; when StringUtils.isEmpty is true for the email, the
     * placeholder is shown instead of the email text.
     */
    private void updateEmailForm(String emailStr) {
        mEditEmailLayout.setVisibility(View.GONE);
        mViewEmailLayout.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(emailStr)) {
            emailText.setVisibility(View.GONE);
            emailPlaceholder.setVisibility(View.VISIBLE);
        } else {
            emailText.setText(emailStr);
            emailText.setVisibility(View.VISIBLE);
            emailPlaceholder.setVisibility(View.GONE);
        }
    }

    private void getEmail(String email){
        new ChangeEmailTask(email).execute();
    }

    /**
     * Success dialog with the confirmed email; it cannot be dismissed by touching outside, and its
     * only button closes the whole activity.
     */
    private void showDialog(String email) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setMessage(getResources().getString(R.string.email_change_success, email));
        alert.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ActivityChangeEmail.this.finish();
            }
        });

        final AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Inner, non-static task, so it holds this activity and calls its UI methods from
     * onPostExecute.
     */
    public class ChangeEmailTask extends AsyncTask<Void, Void, ChangeEmailResponse> {
        String email;

        public ChangeEmailTask(String email) {
            this.email = email;
        }

        @Override
        protected ChangeEmailResponse doInBackground(Void... params) {
            // Runs on the background thread; onPostExecute treats a null result as a connection
            // failure.
            return RequestManager.getInstance().changeEmail(email);
        }

        @Override
        protected void onPostExecute(ChangeEmailResponse changeEmailResponse) {
            super.onPostExecute(changeEmailResponse);
            // The dialog and the form both use the email returned by the server, not the one
            // typed; any exception while showing them is only printed.
            if (changeEmailResponse != null) {
                try {
                    showDialog(changeEmailResponse.getEmail());
                    updateEmailForm(changeEmailResponse.getEmail());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToastView(R.string.email_change_error_no_connection);
            }
        }
    }
}
