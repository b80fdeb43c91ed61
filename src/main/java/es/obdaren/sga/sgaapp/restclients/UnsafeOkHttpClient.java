/*
 * Builds a new OkHttp client on each call; its only non-default setting is a 45-second read
 * timeout.
 */
package es.obdaren.sga.sgaapp.restclients;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpClient {

    public static OkHttpClient getUnsafeOkHttpClient() {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(45L, TimeUnit.SECONDS);

            return builder.build();
    }
}
