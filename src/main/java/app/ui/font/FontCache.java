/*
 * Loads Typefaces from the app's assets by a numeric style and caches each one in a static table
 * keyed by that number, so repeated lookups reuse the face already loaded.
 */
package app.ui.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    public static Hashtable<Integer, Typeface> typefaceCache = new Hashtable<Integer, Typeface>();

    public static Typeface getTypeface(int fontStyle, Context context) {
        Typeface tface = typefaceCache.get(fontStyle);
        if (tface == null) {
            try {
                final AssetManager assets = context.getAssets();

                String fontName = "fonts/Regular.ttf";

                // Styles 2 to 7 pick specific files. Any other number, including 0 or 1, loads
                // Regular.ttf but is cached under its own key, so style 9 and style 1 each create
                // a separate Regular face.
                switch (fontStyle) {
                    case 2:
                        fontName = "fonts/Bold.ttf";
                        break;
                    case 3:
                        fontName = "fonts/Light.ttf";
                        break;
                    case 4:
                        fontName = "fonts/Medium.ttf";
                        break;
                    case 5:
                        fontName = "fonts/SemiBold.ttf";
                        break;
                    case 6:
                        fontName = "fonts/BoldItalic.ttf";
                        break;
                    case 7:
                        fontName = "fonts/UrduRegular.ttf";
                        break;
                }
                tface = Typeface.createFromAsset(assets, fontName);
            } catch (Exception e) {
                // A failed load returns null without caching anything, so the next call for that
                // style tries again.
                return null;
            }
            typefaceCache.put(fontStyle, tface);
        }
        return tface;
    }
}
