/*
 * Routes the ad WebView's traffic. Resources with the data scheme trigger injection of the ad
 * script, and mraid URIs go to the MRAID controller. Every http or https request is fetched here
 * through HttpURLConnection, with its start, success or failure reported to the controller's load
 * tracker. Navigation is handed to the controller's link handler instead of the WebView.
 */
package com.purplebrain.adbuddiz.sdk.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.purplebrain.adbuddiz.sdk.util.CrashReporter;
import com.purplebrain.adbuddiz.sdk.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AdWebViewClient extends WebViewClient {
    final MraidController webController;

    public AdWebViewClient(MraidController parent) {
        this.webController = parent;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        try {
            Uri parsed = Uri.parse(url);
            if ("data".equals(parsed.getScheme())) {
                if ((this.webController.ad.script != null)
                        && (this.webController.ad.script.length() > 0))
                    ScriptInjector.inject(view, this.webController.ad.script);
            } else if ("mraid".equals(parsed.getScheme()))
                this.webController.handleMraidUri(parsed);
        } catch (Throwable e) {
            Logger.logException(
                    "ABWebViewClient.onLoadResource()", e);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            this.webController.loadTracker.onPageFinished();
        } catch (Throwable e) {
            CrashReporter.report("ABWebViewClient.onPageFinished", null, e);
            Logger.logException("ABWebViewClient.onPageFinished()",
                    e);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Only http and https are fetched here; any other scheme gets null, which lets the WebView
        // load it itself. Each fetched URL first reports onRequestStarted, then onRequestLoaded on
        // a 2xx response or onRequestFailed on an IOException; a non-2xx status reports neither.
        WebResourceResponse result;

        if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
            this.webController.loadTracker.onRequestStarted(url);

            try {
                URL connUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) connUrl.openConnection();
                conn.setInstanceFollowRedirects(true);

                String contentEncoding;
                int responseCode = conn.getResponseCode();
                // Integer division keeps only the status class, so 200 through 299 pass and a 404
                // gives 4 and falls through.
                if (responseCode / 100 == 2) {
                    String contentType = conn.getContentType();
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                    contentEncoding = conn.getContentEncoding();
                    this.webController.loadTracker
                            .onRequestLoaded(url);
                    // The connection stays open because the WebView reads the body from this
                    // stream.
                    return new WebResourceResponse(contentType,
                            contentEncoding, conn.getInputStream());
                }
                conn.disconnect();
            } catch (IOException exc) {
                Logger.logException("ABMRAIDController#ABWebViewClient.shouldInterceptRequest", exc);

                this.webController.loadTracker.onRequestFailed();
            }

            // Failures and non-2xx statuses answer with an empty body rather than null, so the
            // WebView does not fetch the URL a second time.
            String errResponseContentType = "application/octet-stream";
            String errResponseEncoding = "UTF-8";
            byte[] errResponseData = new byte[0];
            InputStream emptyInputStream = new ByteArrayInputStream(
                    errResponseData);
            result = new WebResourceResponse(errResponseContentType,
                    errResponseEncoding, emptyInputStream);
        }

        else {
            result = null;
        }

        return result;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (!url.startsWith("data:"))
                this.webController.linkHandler.open(Uri.parse(url));
            return true;
        } catch (Throwable e) {
            CrashReporter.report(
                    "ABWebViewClient.shouldOverrideUrlLoading", null,
                    e);
            Logger.logException("ABWebViewClient.shouldOverrideUrlLoading()",
                    e);
        }
        return false;
    }
}
