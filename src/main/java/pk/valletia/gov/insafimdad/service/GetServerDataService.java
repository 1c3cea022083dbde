/*
 * Runs as a started, unbound service. Each start resets the response counter, builds a form map
 * with the app key, version and device type, and then calls prepareRequest. The first onSuccess or
 * onFailure callback stops the service, and removing the app's task starts it again.
 */
package pk.valletia.gov.insafimdad.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import app.api.ResponseListener;
import app.format.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;

public class GetServerDataService extends Service implements ResponseListener
{
    public String logTag = "Server data Service";
    public Context context;

    /**
     * Counts callbacks since the last start; only the first, which brings it to 1, stops the
     * service, and later callbacks just raise it.
     */
    public int responseCount = 0;

    public GetServerDataService()
    {
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        responseCount = 0;
        Context context = this.context;
        //api configuration parameters
        Map<String, String> body = new HashMap<>();
        body.put("app_key", ApiConfig.SECURITY_KEY);
        body.put("version_name", "1.6.0");
        body.put("version_code", "9");
        body.put("device_type", "android");
        if (context instanceof InsafImdadActivity)
        {
            InsafImdadActivity activity = (InsafImdadActivity) context;
            if (activity != null)
            {
                LatLng location = activity.getCurrentLocation();
                if (location != null)
                {
                    // Concatenating with an empty string gives the double's decimal text.
                    body.put("latitude", "" + location.latitude);
                    body.put("longitude", "" + location.longitude);
                }
            }
        }

        prepareRequest();
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    public void prepareRequest()
    {

    }

    @Override
    public void onSuccess(ServerResponse serverResponse)
    {
        responseCount++;
        if (responseCount == 1)
            stopSelf();
    }

    @Override
    public void onFailure(ServerResponse serverResponse)
    {
        responseCount++;
        if (responseCount == 1)
            stopSelf();
    }

    /**
     * Returning null refuses binding, so the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        Log.e(logTag, "Service started!");
    }

    @Override
    public void onDestroy()
    {
        Log.e(logTag, "Data fetched successfully");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        // Called when the user removes the app's task; a new start is requested right after
        // stopping, so a fresh instance takes over.
        stopSelf();
        startService(new Intent(this, GetServerDataService.class));
    }
}
