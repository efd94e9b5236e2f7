/*
 * Lets the user pick a feedback subject from a string array resource and returns the chosen text
 * as an activity result. The caller's current choice arrives as a position extra and is
 * highlighted through the adapter. A tap records the new position, sets RESULT_OK with the subject
 * text and closes.
 */
package ru.melrano.syrovel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.adapter.AdapterFeedbackSubjectChoose;

public class FeedbackSubject extends Activity {

    /**
     * Keys for the incoming position to highlight, where -1 means none, and the outgoing subject
     * text.
     */
    public static final String FEEDBACK_SUBJECT_ID = "FEEDBACK_SUBJECT_ID";
    public static final String FEEDBACK_SUBJECT_TEXT = "FEEDBACK_SUBJECT_TEXT";

    ListView feedbackSubjectList;
    List<String> subjects;
    AdapterFeedbackSubjectChoose mAdapter;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_subject);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Arrays.asList gives a fixed-size list in resource order, so list positions match the
        // array indices the caller passes in.
        subjects = Arrays.asList(getResources().getStringArray(R.array.feedback_subject));
        mAdapter = new AdapterFeedbackSubjectChoose(getApplicationContext(), subjects, -1);
        mAdapter.setSelectedId(getIntent().getIntExtra(FEEDBACK_SUBJECT_ID, -1));
        feedbackSubjectList = (ListView) findViewById(R.id.feedback_subject_list);
        feedbackSubjectList.setAdapter(mAdapter);
        feedbackSubjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectedId(position);
                // The cast assumes the adapter's items are strings; the chosen text, not its
                // position, is what goes back to the caller.
                setOkResult((String)parent.getAdapter().getItem(position));
                finish();
            }
        });
    }

    private void setOkResult(final String subject) {
        final Intent data = new Intent();
        data.putExtra(FEEDBACK_SUBJECT_TEXT, subject);
        setResult(RESULT_OK, data);
    }

    /**
     * Pressing Up closes without setting a result, so the caller receives the default canceled
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
