package com.talviria.qadx.appupgrade;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download connection over OkHttp: create it for a URL, execute() it, then read the response
 * code and body; ending() releases the connection.
 */
public class OkHttp3Connection {

    private final OkHttpClient mClient;
    private final Request mRequest;
    private Response mResponse;

    private OkHttp3Connection(OkHttpClient client, String url) {
        mClient = client;
        mRequest = new Request.Builder().url(url).get().build();
    }

    public void execute() throws IOException {
        mResponse = mClient.newCall(mRequest).execute();
    }

    public int getResponseCode() {
        return response().code();
    }

    public InputStream getInputStream() throws IOException {
        ResponseBody body = response().body();
        if (body == null) {
            throw new IOException("No response body");
        }
        return body.byteStream();
    }

    /** A response header, e.g. "Content-Length"; null when absent. */
    public String getResponseHeaderField(String name) {
        return response().header(name);
    }

    public void ending() {
        if (mResponse != null) {
            mResponse.close();
        }
    }

    private Response response() {
        if (mResponse == null) {
            throw new IllegalStateException("execute() first");
        }
        return mResponse;
    }

    /** Makes connections that share one client built from the given builder. */
    public static class Creator {
        private final OkHttpClient.Builder mBuilder;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        public OkHttp3Connection create(String url) {
            if (mClient == null) {
                mClient = mBuilder.build();
            }
            return new OkHttp3Connection(mClient, url);
        }
    }
}
