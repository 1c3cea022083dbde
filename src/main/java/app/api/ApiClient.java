/*
 * Builds a Retrofit ApiService over an OkHttp client with 60-second read and connect timeouts,
 * Gson conversion and a logging interceptor. The interceptor reads each response body in full and
 * reports HTML pages to Crashlytics along with a description of the request. It then hands a
 * rebuilt response on to Retrofit. Each ApiClient owns its own client and service.
 */
package app.api;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import pk.valletia.gov.insafimdad.network.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.format.ApiConfig;

public class ApiClient {

    /**
     * Only checked for non-null before reporting to Crashlytics.
     */
    public Context context=null;
    public ApiService apiService;

    public ApiClient(Context con) {
        context=con;
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .build();
        // The quotes make T and Z literal characters, so Z is matched as text rather than as a
        // zone offset, and parsed values take the device default zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public class LoggingInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String str = String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers());
            // Only POST requests get their body appended to the description.
            if (request.method().compareToIgnoreCase("post") == 0) {
                str = "\n" + str + "\n" +
                        bodyToString(request);
            }


            Response response = chain.proceed(request);

            // string() reads and consumes the whole body into memory, and it cannot be read again;
            // that is why a new body is built from json below.
            String json= response.body().string();

            // An HTML body means the server returned an error page; report it
            if((json.contains("<!DOCTYPE html>") || json.contains("<div")) && context!=null){
                FirebaseCrashlytics.getInstance().setCustomKey("request",str);
                FirebaseCrashlytics.getInstance().setCustomKey("response",json);
                FirebaseCrashlytics.getInstance().log(System.currentTimeMillis()+json);
                FirebaseCrashlytics.getInstance().recordException(new Exception(System.currentTimeMillis()+json));
            }

            // The replacement body keeps the original content type, so the Gson converter
            // downstream gets the same text.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), json))
                    .build();
        }
    }

    public String bodyToString(final Request request) {
        try {
            // The copy shares the original body; writeTo serializes that body into the local
            // buffer.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
