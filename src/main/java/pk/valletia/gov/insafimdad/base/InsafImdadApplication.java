/*
 * Sets up process-wide state when the app starts: Sugar ORM in attachBaseContext, then in onCreate
 * a shared MediaPlayer, the Universal Image Loader with an MD5-named disk cache, app folders on
 * external storage, and API settings. The settings are strings returned by native methods in
 * native-lib and are written into static ApiConfig fields. The IV and key are set before
 * AesCipher.createInstance is called, and appSignature is set before createStorageDirectory copies
 * it. getInstance returns null, and getAppResources fails, until onCreate has set instance.
 */
package pk.valletia.gov.insafimdad.base;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import androidx.multidex.MultiDex;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;

import app.format.AesCipher;
import app.format.ApiConfig;
import app.format.AppUtils;

import java.io.File;

public class InsafImdadApplication extends MultiDexApplication {
    /**
     * Set in onCreate; being public static, any class can reach the application object through it.
     */
    public static InsafImdadApplication instance;
    /**
     * Created only when still null, so an existing player is kept.
     */
    public static MediaPlayer mediaPlayer;

    public static InsafImdadApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }


    @Override
    public void attachBaseContext(Context base) {
        // SugarContext is set up here so it already exists before onCreate runs.
        super.attachBaseContext(base);
        // create the shared context instance
        SugarContext.init(this);
    }

    public native static String crypto1();

    public native static String crypto2();

    public native static String baseurl();

    public native static String apiurl();

    public native static String apikey();

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 50 MB
        builder.diskCacheSize(52428800);
        ImageLoaderConfiguration config = builder.build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);

        // mkdirs also creates the parent .files folder, so the second check below normally finds
        // it already there.
        File imagesDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/pk.valletia.gov.insafimdad/.files/.images/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }

        File filesDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/pk.valletia.gov.insafimdad/.files/");
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }

        // The IV and AES key are both filled in before AesCipher.createInstance is called below.
        ApiConfig.iv = crypto1();

        ApiConfig.aesKey = crypto2();

        AesCipher.createInstance();

        ApiConfig.BASE_URL = baseurl();

        ApiConfig.apiUrl = apiurl();

        ApiConfig.SECURITY_KEY = apikey();

        // This must be set here, before createStorageDirectory copies it into appSignatureCache.
        ApiConfig.appSignature = AppUtils.getAppSignature(this, getPackageName());

        createStorageDirectory();
        onAppReady();
    }

    /**
     * Picks the app's external files directory, falling back to the internal files directory when
     * getExternalFilesDir returns null because shared storage is unavailable. It then copies
     * appSignature into appSignatureCache.
     */
    public final void createStorageDirectory() {
        File externalFileDir = getInstance().getApplicationContext().getExternalFilesDir(null);

        if (externalFileDir == null) {
            externalFileDir = getInstance().getApplicationContext().getFilesDir();
        }

        new File(externalFileDir.toString());

        ApiConfig.appSignatureCache = ApiConfig.appSignature;
    }

    /**
     * An empty hook, called last in onCreate after all setup, for subclasses to extend.
     */
    public void onAppReady() {
    }

    static {
        // Loads native-lib when the class is first loaded, before onCreate calls any of the native
        // methods above.
        System.loadLibrary("native-lib");
    }

}
