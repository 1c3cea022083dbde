package pk.valletia.gov.insafimdad.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;

/**
 * Base of the app's screens. Each one's onCreate calls initActivity in place of super.onCreate.
 */
public class InsafImdadActivity extends AppCompatActivity {

    public void initActivity(Bundle savedInstanceState, Activity activity) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The app keeps no location source, so no location is known.
     */
    public LatLng getCurrentLocation() {
        return null;
    }
}
