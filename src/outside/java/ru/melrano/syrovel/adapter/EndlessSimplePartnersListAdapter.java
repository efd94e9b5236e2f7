/*
 * Pages plain Partner objects into a caller-supplied ExtendedBaseAdapter using CWAC
 * EndlessAdapter, following the same flow as the partner location pager. cacheInBackground
 * requests mNextUrl. The success handler parses the results array, records the next URL, appends
 * the partners and informs an optional listener. Either failure handler shows an error and ends
 * paging. With background running switched off, the request callbacks decide when the pending row
 * goes away.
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
import ru.melrano.syrovel.model.Partner;

public class EndlessSimplePartnersListAdapter extends EndlessAdapter {
    private static final String TAG = EndlessSimplePartnersListAdapter.class.getSimpleName();

    private final Activity mContext;
    private final RequestParams mParameters;

    private String mNextUrl;
    /**
     * Most recent parsed page. It stays set after being appended, and appendCachedData adds
     * whatever it holds.
     */
    private List<Partner> mNewPartners;
    private OnNewDataLoadedListener mOnNewDataLoadedListener;


    public EndlessSimplePartnersListAdapter(Activity context, String nextUrl,
                                            Map<String, String> parameters,
                                            ExtendedBaseAdapter<Partner> wrapped) {
        super(context, wrapped, R.layout.row_pending_view);

        // Foreground mode stops the library from treating the load as finished when
        // cacheInBackground returns, since the response arrives only afterwards.
        setRunInBackground(false);

        mNextUrl = nextUrl;

        if (StringUtils.isEmpty(mNextUrl)) {
            stopAppending();
        }
        this.mContext = context;
        // The parameter map is converted once and sent with every page request.
        this.mParameters = RestAPI.mapToParams(parameters);
    }

    /**
     * Optional; when it is null, pages are still appended but nobody is notified.
     */
    public void setNewDataLoadedListener(OnNewDataLoadedListener newDataLoadedListener) {
        this.mOnNewDataLoadedListener = newDataLoadedListener;

    }

    @Override
    protected boolean cacheInBackground() throws Exception {

        if (StringUtils.isEmpty(mNextUrl)) {
            stopAppending();
            // Returning false tells the library that nothing more will be appended.
            return (false);
        }

        RestAPI.getUrl(mNextUrl, mParameters, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                // Both failure overloads, one for a JSON error body and one for a plain string,
                // show the same message and end paging.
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

                    mNewPartners = Partner.valueOf(result);

                    // An absent or null "next" gives an empty string, which marks the last
                    // page.
                    mNextUrl = response.isNull("next") ? "" : response.optString("next");
                    // Appending before the final stopAppending lets the last page reach both the
                    // adapter and the listener; for that page the listener receives an empty next
                    // URL.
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
        if (mNewPartners != null) {
            ExtendedBaseAdapter<Partner> adapter = (ExtendedBaseAdapter<Partner>) getWrappedAdapter();
            adapter.addAll(mNewPartners);
            if (mOnNewDataLoadedListener != null) {
                mOnNewDataLoadedListener.onNewPartnersDataLoaded(mNewPartners, mNextUrl);
            }
        }
        // onDataReady hides the pending row and refreshes the list, whether or not a page was
        // added.
        onDataReady();
    }
}
