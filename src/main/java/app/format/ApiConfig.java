package app.format;

/**
 * Settings that InsafImdadApplication.onCreate fills from native-lib before anything reads them:
 * iv and aesKey feed AesCipher, BASE_URL the API client, SECURITY_KEY the requests' key.
 */
public class ApiConfig {
    public static String iv;
    public static String aesKey;
    public static String BASE_URL;
    public static String apiUrl;
    public static String SECURITY_KEY;
    public static String appSignature;
    public static String appSignatureCache;

    /**
     * A push is kept only with more data keys than this; title, msg and type make three.
     */
    public static int minExtrasCount = 2;
}
