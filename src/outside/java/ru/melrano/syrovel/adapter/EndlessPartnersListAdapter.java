/*
 * Pages partner locations into a caller-supplied ExtendedBaseAdapter using CWAC EndlessAdapter.
 * Each time the pending row is reached, cacheInBackground issues a GET for mNextUrl. On success
 * the results array becomes PartnerLocation objects and the next URL is updated. The items are
 * then appended to the wrapped adapter, and an optional listener is told about the new page and
 * the following URL. Failures show an error message and stop paging. The wrapped adapter only has
 * to offer addAll, which is why its type is ExtendedBaseAdapter.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.model.PartnerLocation;

public class EndlessPartnersListAdapter extends EndlessAdapter {
    private static final String TAG = EndlessPartnersListAdapter.class.getSimpleName();

    private OnNewDataLoadedListener mOnNewDataLoadedListener;
    private final Activity mContext;
    /**
     * Not final: it stays null when the constructor gets no parameter map, and that null is what
     * getUrl then receives.
     */
    private RequestParams mParameters;

    private String mNextUrl;
    private List<PartnerLocation> mNewPartnerLocations;

    public EndlessPartnersListAdapter(Activity context,
                                      String nextUrl,
                                      Map<String, String> parameters,
                                      ExtendedBaseAdapter<PartnerLocation> wrapped) {
        super(context, wrapped, R.layout.row_pending_view);
        // Foreground mode leaves it to the request callbacks to end each load through onDataReady,
        // since the GET finishes after cacheInBackground has returned.
        setRunInBackground(false);

        mNextUrl = nextUrl;

        if (StringUtils.isEmpty(mNextUrl)) {
            // An empty starting URL means there is nothing beyond the first page, so no pending
            // row is shown.
            stopAppending();
        }

        this.mContext = context;

        if (parameters != null) {
            this.mParameters = RestAPI.mapToParams(parameters);
        }
    }

    /**
     * Can be set at any time. appendCachedData reads it for each page, so a listener set late only
     * hears about later pages.
     */
    public void setNewDataLoadedListener(OnNewDataLoadedListener newDataLoadedListener) {
        this.mOnNewDataLoadedListener = newDataLoadedListener;

    }

    @Override
    protected boolean cacheInBackground() throws Exception {

        if (StringUtils.isEmpty(mNextUrl)) {
            stopAppending();
            // Returning false also tells the library that nothing more will be appended.
            return (false);
        }

        RestAPI.getUrl(mNextUrl, mParameters, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                UIHelper.handleFailure(mContext, mContext.getString(R.string.msg_partners_load_error), e);
                stopAppending();
                onDataReady();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                super.onFailure(statusCode, headers, responseString, e);
                UIHelper.handleFailure(mContext, mContext.getString(R.string.msg_partners_load_error), e);
                stopAppending();
                onDataReady();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONArray result = response.getJSONArray("results");

                    mNewPartnerLocations = PartnerLocation.valueOf(result);

                    // The next URL is updated before appendCachedData, so the listener receives
                    // the URL of the following page, which is empty on the last page.
                    mNextUrl = response.isNull("next") ? "" : response.optString("next");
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
        Log.d("Test", "appendCachedData");
        if (mNewPartnerLocations != null) {
            // The cast holds because the constructor only accepts an
            // ExtendedBaseAdapter<PartnerLocation> as the wrapped adapter.
            ExtendedBaseAdapter<PartnerLocation> adapter = (ExtendedBaseAdapter<PartnerLocation>) getWrappedAdapter();
            adapter.addAll(mNewPartnerLocations);

            if (mOnNewDataLoadedListener != null) {
                mOnNewDataLoadedListener
                        .onNewPartnerLocationsDataLoaded(mNewPartnerLocations, mNextUrl);
            }
        }
        // onDataReady runs even when nothing was parsed, so the pending row is cleared in either
        // case.
        onDataReady();
    }

}
