/*
 * Wraps ActionsListAdapterPartner in a CWAC EndlessAdapter that pages through actions from a REST
 * endpoint. The first page is already in values, and nextUrl points to the page after it. When the
 * pending row is reached, cacheInBackground starts an asynchronous GET. The response handler then
 * parses the results, stores the new next URL, appends the items to the wrapped adapter and calls
 * onDataReady. Paging stops when the next URL is empty or a request fails.
 */
package ru.melrano.syrovel.adapter;

import android.app.Activity;
import android.util.Log;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.helpers.CollectionsHelper;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.model.Action;

public class EndlessActionsListAdapterPartner extends EndlessAdapter {
    private static final String TAG = EndlessActionsListAdapterPartner.class.getSimpleName();

    private final Activity mContext;
    private final RequestParams mParameters;

    /**
     * URL of the next page; empty or null means there are no more pages.
     */
    private String mNextUrl;
    /**
     * Last parsed page, kept for appendCachedData; null until the first successful response.
     */
    private List<Action> mNewActions;


    public EndlessActionsListAdapterPartner(Activity context, List<Action> values, String nextUrl, Map<String, String> parameters) {
        super(context,
                new ActionsListAdapterPartner(context, values),
                R.layout.row_pending_view);
        // Keeps cacheInBackground on the UI thread, so the request callbacks, not the return
        // value, decide when the pending row is cleared through onDataReady.
        setRunInBackground(false);

        mNextUrl = nextUrl;

        if (StringUtils.isEmpty(mNextUrl)) {
            // An empty starting URL means the first page was the only one, so no pending row is
            // shown.
            stopAppending();
        }
        this.mContext = context;
        this.mParameters = RestAPI.mapToParams(parameters);
    }

    @Override
    protected boolean cacheInBackground() throws Exception {

        if (StringUtils.isEmpty(mNextUrl)) {
            stopAppending();
            return (false);
        }

        // The request runs asynchronously, so returning true below only means loading has started;
        // the handler finishes it later.
        RestAPI.getUrl(mNextUrl, mParameters, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                UIHelper.handleFailure(mContext, mContext.getString(R.string.msg_actions_load_error), e);
                // A failed page shows an error and ends paging, so the pending row does not ask
                // for the same URL again.
                stopAppending();
                onDataReady();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                super.onFailure(statusCode, headers, responseString, e);
                UIHelper.handleFailure(mContext, mContext.getString(R.string.msg_actions_load_error), e);
                stopAppending();
                onDataReady();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    List<JSONObject> jsonResponse = CollectionsHelper.convertJSONArrayToList(response.getJSONArray("results"));

                    mNewActions = Action.valueOf(jsonResponse);

                    // optString returns an empty string when "next" is missing, which ends paging
                    // below. An explicit JSON null is treated the same way.
                    mNextUrl = response.isNull("next") ? "" : response.optString("next");
                    // The new items are appended here, from the callback, once the response has
                    // arrived. stopAppending comes after it, so the last page is still added
                    // before paging ends.
                    appendCachedData();
                    if (StringUtils.isEmpty(mNextUrl)) {
                        stopAppending();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }, mContext);

        return true;
    }

    @Override
    protected void appendCachedData() {
        // A null list means no page has been parsed yet; in that case only onDataReady runs.
        if (mNewActions != null) {
            ActionsListAdapterPartner adapter = (ActionsListAdapterPartner) getWrappedAdapter();
            adapter.addAll(mNewActions);
        }
        onDataReady();
    }


    public List<Action> getValues() {
        ActionsListAdapterPartner adapter = (ActionsListAdapterPartner) getWrappedAdapter();
        // Returns the wrapped adapter's list, which holds the first page plus every appended page.
        return adapter.getValues();
    }

    public String getNextUrl() {
        return mNextUrl;
    }
}
