package pk.valletia.gov.insafimdad.base;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import c.r.a;

import d.f.a.b.d_2;
import d.g.b_2;

import app.format.AesCipher;
import app.format.ApiConfig;
import app.format.AppUtils;

import java.io.File;

public class InsafImdadApplication extends MultiDexApplication {
    public static InsafImdadApplication instance;
    public static MediaPlayer mediaPlayer;

    public static InsafImdadApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }


    @Override
    public void attachBaseContext(Context base) {
        // b_2.c is set here so it already exists before onCreate runs.
        super.attachBaseContext(base);
        // create the shared context instance
        b_2.c = new b_2(this);
    }

    /**
     * These natives bind to native-lib, which the static block loads when the class initializes,
     * before any instance calls them.
     */
    public native static String crypto1();

    public native static String crypto2();

    public native static String baseurl();

    public native static String apiurl();

    public native static String apikey();

    @Override
    public void onCreate() {
        super.onCreate();
        a.b(this);
        // getInstance returns null and getAppResources cannot be used until this line runs.
        instance = this;
        // mediaPlayer is static, so it is created at most once per process.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        getApplicationContext();
        File cacheDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/pk.valletia.gov.insafimdad/.files/.images/");

        d_2.b_2 builder = new d_2.b_2(getApplicationContext());
        builder.a(new d.f.a.a.b.b.c_2());
        // 50 MB
        builder.a(52428800);
        d_2 config = builder.a();

        d.f.a.b.c_2.a().a(config);

        File imagesDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/pk.valletia.gov.insafimdad/.files/.images/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }

        // mkdirs on the images path already creates this parent, so this check normally finds it
        // present.
        File filesDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/pk.valletia.gov.insafimdad/.files/");
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }

        ApiConfig.cryptoKey1 = crypto1();

        ApiConfig.cryptoKey2 = crypto2();

        AesCipher.createInstance();

        ApiConfig.baseUrl = baseurl();

        ApiConfig.apiUrl = apiurl();

        ApiConfig.apiKey = apikey();

        // This must come before createStorageDirectory, which copies appSignature into
        // appSignatureCache.
        ApiConfig.appSignature = AppUtils.getAppSignature(this, getPackageName());

        createStorageDirectory();
        onAppReady();
    }

    public final void createStorageDirectory() {
        File externalFileDir = getInstance().getApplicationContext().getExternalFilesDir(null);

        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // dir is the fallback.
        if (externalFileDir == null) {
            externalFileDir = getInstance().getApplicationContext().getFilesDir();
        }

        new File(externalFileDir.toString());

        ApiConfig.appSignatureCache = ApiConfig.appSignature;
    }

    public void onAppReady() {
    }

    static {
        Boolean felicity = true;
        System.loadLibrary("native-lib");
    }

}
