/*
 * An OkHttp interceptor that logs each call as two Log.d entries under tag. Before proceeding, it
 * logs the method, url, headers and any text body of the request. After proceeding, it logs the
 * code, final url and elapsed milliseconds, plus the response text when showResponse is on. A
 * failed call is logged with Log.e and rethrown, so the error still reaches the caller.
 */
package com.talviria.qadx.net.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and its response (code, time and, when
 * showResponse is set, the text body read through peekBody so the caller still gets it).
 */
public class LoggerInterceptor implements Interceptor {
    /**
     * Upper limit on the response text copied for the log: 1024 × 1024 bytes, so a longer body is
     * logged only up to that size.
     */
    private static final long MAX_BODY = 1024 * 1024;
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n')
                .append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            // The request body is written into a separate Buffer only so it can be read as UTF-8
            // text for the log.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sb.append(buffer.readUtf8());
        }
        Log.d(tag, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            // Time is measured only around proceed, so it covers the rest of the chain and the
            // network, not the request logging.
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.e(tag, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request() gives the final url, which can differ from the sent one after a
        // redirect.
        String line = "<-- " + response.code() + ' ' + response.request().url() + " (" + ms + "ms)";
        if (showResponse && response.body() != null && isText(response.body().contentType())) {
            // peekBody copies up to MAX_BODY bytes without consuming the body, so the caller can
            // still read it in full.
            line += '\n' + response.peekBody(MAX_BODY).string();
        }
        Log.d(tag, line);
        return response;
    }

    /**
     * A null type counts as non-text. For example, text/plain and application/json pass, while
     * image/png does not.
     */
    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("xml") || type.subtype().contains("x-www-form-urlencoded"));
    }
}
