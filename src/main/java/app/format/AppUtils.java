/*
 * Static helpers for the app's screens: a version gate with a store-update dialog, a
 * signing-certificate fingerprint encrypted through AesCipher, dialog, snackbar and toast helpers,
 * relative-time text, keyboard hiding and a mobile-number check. The version gate reads the value
 * saved under "app_version" through PrefsHelper, and getAppSignature depends on
 * AesCipher.createInstance having been called first. The SMS and OK dialogs report back through
 * StringCallback, handing it the caller's data string unchanged.
 */
package app.format;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadApplication;

public class AppUtils {

    /**
     * Holds the last hex signature computed by getAppSignature and stays null until a call
     * succeeds.
     */
    public static String appSignature = null;

    /**
     * Returns true when nothing is stored under "app_version" or it matches "1.6.0" ignoring case;
     * otherwise it shows a non-cancelable update dialog and returns false, so false means the
     * dialog is already on screen.
     */
    public static boolean checkAppVersion(Context context) {
        boolean versionStatus = true;
        String appVersion = PrefsHelper.getString(context, "app_version");
        if (appVersion != null && !appVersion.equalsIgnoreCase("")) {
            String version = "1.6.0";
            if (!appVersion.equalsIgnoreCase(version)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.content("\u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e \u06a9\u0627 \u0646\u06cc\u0627 \u0648\u0631\u0698\u0646 \u062f\u0633\u062a\u06cc\u0627\u0628 \u06c1\u06d2\u06d4\n\u0628\u0631\u0627\u06c1 \u06a9\u0631\u0645 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
                builder.cancelable(false);
                builder.positiveText("\u0627\u067e \u0688\u06cc\u0679");
                builder.positiveColor(InsafImdadApplication.getAppResources().getColor(R.color.app_header_bg));
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        final String appPackageName = context.getPackageName();
                        try {
                            // Tries the store app's market URI first and, if no activity handles
                            // it, opens the same package page on the Play Store website.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                MaterialDialog materialDialog = builder.build();
                materialDialog.show();
                versionStatus = false;
            }
        }
        return versionStatus;
    }

    /**
     * Hashes the first signing certificate of the package with SHA-1, Base64-encodes it, encrypts
     * that text and returns the hex, also storing it in appSignature. It returns null when the
     * package is missing, has no signatures, or any step throws, including when AesCipher.instance
     * was never created.
     */
    public static String getAppSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // The 20-byte digest encodes to 28 Base64 characters plus the line break that
                // DEFAULT adds. encrypt pads those 29 characters to 32 bytes, which gives 64 hex
                // characters.
                String signatureCode = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                byte[] encryptedData = AesCipher.instance.encrypt(signatureCode);
                appSignature = AesCipher.toHex(encryptedData);
                return appSignature;
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both buttons hand data to the callback, so the caller continues the same way whether or not
     * the user chose to send; Yes first opens the SMS app addressed to number with smsText
     * prefilled.
     */
    public static void showSmsDialog(Context mContext, String message, String smsText, String number, StringCallback stringCallback,String data) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.content(message);
        builder.cancelable(false);
        builder.positiveText(R.string.labelYes);
        builder.positiveColor(InsafImdadApplication.getAppResources().getColor(R.color.app_header_bg));
        builder.negativeText(builder.getContext().getString(R.string.labelNo));
        builder.negativeColor(InsafImdadApplication.getAppResources().getColor(R.color.app_header_bg));
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number));
                smsIntent.putExtra("sms_body", smsText);
                mContext.startActivity(smsIntent);
                if (stringCallback != null) {
                    stringCallback.onResult(data);
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                if (stringCallback != null) {
                    stringCallback.onResult(data);
                }
            }
        });
        builder.build().show();
    }

    /**
     * The callback fires only from the OK button and receives data unchanged.
     */
    public static void showOkDialog(Context mContext,String message, StringCallback stringCallback,String data) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.content(message);
        builder.positiveText(android.R.string.ok);
        builder.positiveColor(InsafImdadApplication.getAppResources().getColor(R.color.app_header_bg));
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                if (stringCallback != null) {
                    stringCallback.onResult(data);
                }
            }
        });
        builder.build().show();
    }

    public static void showSnackbar(View mainView, String messages) {
        BaseTransientBottomBar snackbar = Snackbar.make(mainView, messages, Snackbar.LENGTH_SHORT);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setMaxLines(2);
        snackbar.show();

    }

    public static String getCurrentDateTime() {
        // Uses the default locale and a 12-hour clock with an AM/PM marker, so the text varies
        // with device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
        Date date = new Date();
        return dateFormat.format(date);
    }

    // falls back to the passed-in text when the timestamp is older than yesterday
    public static String getTimeAgo(String json, long timestamp) {
        String value;
        try {
            // The millisecond timestamp is cut to whole seconds and the gap turned back into
            // milliseconds, giving one-second resolution: a 90-second gap gives 90000, and 90000 /
            // 60000 = 1, so "1 min ago".
            long timeStampServer = timestamp / 1000;

            long difference =
                    (System.currentTimeMillis() / 1000 - timeStampServer) * 1000;
            // A timestamp ahead of the device clock reads as "1 min ago" instead of a negative
            // count.
            if (difference < 0) {
                value = "1 min ago";
            } else if (difference < 1000 * 60) {
                difference = difference / 1000;
                value = String.format("%d sec ago", difference);
            } else if (difference < 1000 * 60 * 60) {
                difference = difference / (1000 * 60);
                value = String.format("%d min ago", difference);
            } else if (difference < 1000 * 60 * 60 * 24) {
                difference = difference / (1000 * 60 * 60);
                // Only a gap of exactly one whole hour uses the singular; 3 h 20 min is 12000000
                // ms, which divides to 3 and reads "3 hours ago".
                value = String.format((difference == 1 ? "%d hour" : "%d hours") + " ago", difference);
            } else if (difference < 1000 * 60 * 60 * 24 * 7 && difference / (1000 * 60 * 60 * 24) == 1) {
                value = "Yesterday";
            } else {
                value = json;
            }
        } catch (Exception e) {
            // Any exception yields an empty string instead of reaching the caller.
            value = "";
        }
        return value;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Accepts only 11-character numbers beginning with "03" whose last seven characters are not
     * all the same; a null input throws inside the try and returns false.
     */
    public static boolean isValidPhoneNumber(String mobilenumber) {

        boolean available = false;
        try {
            if (mobilenumber.length() == 11 && mobilenumber.startsWith("03")) {
                // substring(4) keeps the last seven characters and replaceAll strips every copy of
                // the first of them: "03001234567" leaves "234567" and passes, while "03001111111"
                // leaves "" and fails.
                String remainString = mobilenumber.substring(4);
                remainString = remainString.replaceAll("" + remainString.charAt(0), "");
                if (remainString.length() >= 1) {
                    available = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /**
     * Receives the data string a dialog helper was given, once the user responds.
     */
    public interface StringCallback {
        void onResult(String data);
    }

    /**
     * The positive button closes the dialog and, when the context is an Activity, finishes it too;
     * the negative button only dismisses, and back or outside taps cannot cancel it.
     */
    public static void showErrorDialog(Context mContext, String errorMsg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(errorMsg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("\u06c1\u0627\u06ba",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton("\u0646\u06c1\u06cc\u06ba",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static void showToast(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }


}
