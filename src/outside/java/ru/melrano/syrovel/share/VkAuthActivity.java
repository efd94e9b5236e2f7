/*
 * Runs the VK OAuth flow in a full-screen WebView and stores the resulting access token. onCreate
 * builds a Scribe OAuthService with a fixed callback address and loads its authorization page. The
 * WebView client watches each navigation and hands the URL to GetTokenTask when the callback
 * address appears. The task pulls the code parameter from that URL, exchanges it for an access
 * token off the main thread and saves it in TokensStorage. Back on the main thread, it sets
 * RESULT_OK or RESULT_CANCELED and finishes.
 */
package ru.melrano.syrovel.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.VkontakteApi;
import org.scribe.model.Token;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;

/**
 * Экран авторизации в вк.
 */
public class VkAuthActivity extends Activity {

    public static final String API_KEY = "YOUR_VK_API_KEY";
    public static final String API_SECRET = "YOUR_VK_API_SECRET";

    /**
     * Skips the separator between a key and its value, such as the '=' in code=abc.
     */
    private static final int SEPARATOR_OFFSET = 1;

    private OAuthService mAuthSevice;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, VkAuthActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        WebView webView = new WebView(this);
        setupWebView(webView);
        setContentView(webView);

        mAuthSevice = new ServiceBuilder()
                .provider(VkontakteApi.class)
                .apiKey(API_KEY)
                .apiSecret(API_SECRET)
                .scope("wall,audio,offline")
                .callback("http://api.vk.com/blank.html")
                .build();

        // This OAuth 2 flow needs no request token, so null is passed here and again in
        // getAccessToken.
        String url = mAuthSevice.getAuthorizationUrl(null);
        webView.loadUrl(url);
    }

    private void setupWebView(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports progress from 0 to 100, while the window progress bar spans 0 to
                // 10000, so 45 becomes 4500.
                setProgress(progress * 100);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean endOfAuthorizationProcessed = false;

                // Returning true stops the WebView from loading the callback page itself, and the
                // token exchange takes over.
                if (url.contains("http://api.vk.com/blank.html")) {
                    new GetTokenTask().execute(url);
                    endOfAuthorizationProcessed = true;
                } else {
                    // Other pages load in this same view, so the whole login stays inside the
                    // activity.
                    view.loadUrl(url);
                }

                return endOfAuthorizationProcessed;
            }
        });
    }

    /**
     * Returns the text after the first occurrence of key plus one separator, up to the next '&' or
     * the end. For ...blank.html?code=abc&x=1 and key code, start lands just after '=', which
     * gives abc. A missing key gives null, and a key at the very end gives an empty string because
     * the loop never runs.
     */
    private static String extractValueFromUrl(String url, String key) {
        if (url == null || key == null) {
            throw new NullPointerException(String.format("Some arguments are null: url=%s, name=%s", url, key));
        }

        int keyIndex = url.indexOf(key);
        if (keyIndex < 0) {
            return null;
        }
        int start = keyIndex + key.length() + SEPARATOR_OFFSET;
        char[] value = url.toCharArray();
        StringBuilder sb = new StringBuilder();

        for (int i = start, len = url.toCharArray().length; i < len; i++) {
            if (value[i] == '&') {
                break;
            }
            sb.append(value[i]);
        }
        return sb.toString();
    }

    /**
     * Получение токена доступа и его сохранение выполняются в фоновом потоке.
     */
    private class GetTokenTask extends AsyncTask<String, Void, Void> {
        private static final int URL_INDEX = 0;

        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground; stays false when no code is found.
         */
        private boolean mTokenSaved;

        @Override
        protected Void doInBackground(String... params) {
            String codeToken = extractValueFromUrl(params[URL_INDEX], "code");
            if (codeToken == null) {
                return null;
            }
            Verifier verifier = new Verifier(codeToken);

            try {
                // This is a network exchange of the code for a token, which is why it runs here
                // and not on the main thread. A RuntimeException from it or from saving leaves
                // mTokenSaved false.
                Token accessToken = mAuthSevice.getAccessToken(null, verifier);
                TokensStorage storage = new TokensStorage(VkAuthActivity.this);
                storage.saveVkToken(accessToken.getToken());
                mTokenSaved = true;
            } catch (RuntimeException e) {
                mTokenSaved = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Сообщаем, удалось ли получить и сохранить токен.
            setResult(mTokenSaved ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
