/*
 * Runs the startup screen: on each resume it checks the app version, fades the layout in, and when
 * the animation ends walks a chain of checks before handing off to the next screen. The chain goes
 * from the permission check to either a push-topic subscription (when app_sync is unset) or a
 * server fetch of the form flag (when enable_form reads -1), and it ends in navigateToNext. Flags
 * kept through PrefsHelper carry state between launches. Server replies come back through
 * onSuccess and onFailure, keyed by request code.
 */
package pk.valletia.gov.insafimdad.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orm.SugarRecord;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ResponseListener;
import app.binding.LoaderBindingBase;
import app.callback.TaskCallback;
import app.format.AppUtils;
import app.format.ErrorLogger;
import app.format.PrefsHelper;
import app.format.TokenListener;
import app.task.CallbackTask;
import app.ui.PlaceholderHandler;
import app.util.UtilityActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.api.response.checkform.CheckFormResponse;
import pk.valletia.gov.insafimdad.api.response.district.District;
import pk.valletia.gov.insafimdad.api.response.district.DistrictResponse;
import pk.valletia.gov.insafimdad.api.response.tehsil.Tehsil;
import pk.valletia.gov.insafimdad.api.response.tehsil.TehsilResponse;

import pub.devrel.easypermissions.AfterPermissionGranted;
import app.permission.dialog.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own permission callback and its own ApiCallback listener, so permission
 * results and the replies to both API requests all land on this instance.
 */
public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, ResponseListener {
    public LoaderBindingBase binding;
    public PlaceholderHandler presenter;
    public Context context;
    /**
     * Permission list used both by the hasPermissions check and by the request in
     * methodRequiresPermission; it starts as an empty array.
     */
    public String[] requiredPermissions = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before the layout is set, since window features must
        // be chosen before any content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        // binding must exist before onResume, which animates binding.rootLayout.
        initBinding();
    }

    public void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        presenter = new PlaceholderHandler(this);
        binding.setViewModel(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole startup chain is gated on the version check; when it fails nothing here
        // animates or navigates. onResume runs again whenever the user returns to this activity,
        // restarting the animation and the chain.
        if (AppUtils.checkAppVersion(this)) {
            startIntroAnimation();

            FirebaseInstanceId.getInstance().getToken();
            // TokenListener gets the finished getInstanceId task and checks its success itself.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenListener());
        }
    }

    public void navigateToNext() {
        // The skip_instruction flag picks the destination: true goes to SlidingHomeActivity,
        // anything else to InstructionActivity.
        UtilityActivity.navigateActivity(this, PrefsHelper.getBoolean(this, "skip_instruction") ? SlidingHomeActivity.class : InstructionActivity.class, true);
    }

    public void startIntroAnimation() {
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_fadein_translation);
        // Overrides whatever duration the animation resource declares, so the fade takes one
        // second before the chain continues.
        startAnimation.setDuration(1000);
        binding.rootLayout.startAnimation(startAnimation);
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the intro animation starts the permission check, and from it the sync and
                // navigation steps.
                methodRequiresPermission();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The value 10 ties this method to the request code passed to requestPermissions below.
     * runDefaultMethod invokes the methods whose annotation value equals the result's request
     * code, so after a full grant of request 10 this method runs again and reaches
     * checkSyncAndProceed.
     */
    @AfterPermissionGranted(10)
    private void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            checkSyncAndProceed();
        } else
            EasyPermissions.requestPermissions(this, "Application requires following permissions to work properly", 10, requiredPermissions);
    }

    /**
     * Sync is decided first and the form flag second. For example, app_sync false goes to
     * checkNetworkAndSync whatever enable_form holds; app_sync true with enable_form -1 fetches
     * the check form; app_sync true with any other value navigates at once.
     */
    public void checkSyncAndProceed(){
        if (!PrefsHelper.getBoolean(this, "app_sync")) {
            // Made visible while a network step is pending.
            binding.poweredByLayout.setVisibility(View.VISIBLE);
            checkNetworkAndSync();
        } else {
            if(PrefsHelper.getInt(this, "enable_form") == -1) {
                binding.poweredByLayout.setVisibility(View.VISIBLE);
                fetchCheckForm();
            } else {
                navigateToNext();
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Reached from onRequestPermissionsResult whenever any permission in the result was
        // denied. It opens a settings dialog whose passed-in click listener finishes the activity.
        String title = getString(R.string.title_settings_dialog);
        // The message is the rationale text with a fixed "Location" line appended.
        String messageApp = getString(R.string.rationale_ask_again) + "\nLocation";
        String positiveButton = getString(R.string.setting);
        String negativeButton = getString(R.string.btn_cancel);
        AppSettingsDialog appSettingsDialog = new AppSettingsDialog(this, this, messageApp, title, positiveButton, negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, 10, null);
        appSettingsDialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Make a collection of granted and denied permissions from the request.
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // permissions and grantResults are read at the same index, so they must be the same
        // length.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        // object is always this activity, so both instanceof checks pass and the casts route to
        // the onPermissionsGranted and onPermissionsDenied overrides in this class.
        Object object = SplashActivity.this;

        // Report granted permissions, if any.
        if (!granted.isEmpty()) {
            if (object instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
            }
        }

        // Report denied permissions, if any.
        if (!denied.isEmpty()) {
            if (object instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
            }
        }

        // If 100% successful, call annotated methods
        if (!granted.isEmpty() && denied.isEmpty()) {
            // Reached only with at least one grant and no denial; a mixed result goes through
            // onPermissionsDenied alone and runs nothing annotated.
            Class<?> clazz = object.getClass();
            // AndroidAnnotations generates a subclass whose name ends with "_"; the annotated methods live in its parent.
            boolean isAndroidAnnotationsClass;
            if (object.getClass().getSimpleName().endsWith("_")) {
                try {
                    // HasViews is looked up by name, so when that library is absent the lookup
                    // throws and the class is treated as an ordinary one.
                    isAndroidAnnotationsClass = Class.forName("org.androidannotations.api.view.HasViews").isInstance(object);
                } catch (ClassNotFoundException e) {
                    isAndroidAnnotationsClass = false;
                }
            } else {
                isAndroidAnnotationsClass = false;
            }
            if (isAndroidAnnotationsClass) {
                clazz = clazz.getSuperclass();
            }
            runDefaultMethod(object, clazz, requestCode);
        }
    }

    private void runDefaultMethod(Object object, Class<?> clazz, int requestCode) {
        // getDeclaredMethods lists the methods declared on clazz itself, private ones included,
        // but not inherited ones. The annotated method must therefore be declared on this class,
        // or on its parent when a generated subclass was detected.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(AfterPermissionGranted.class)
                    && method.getAnnotation(AfterPermissionGranted.class).value() == requestCode) {
                // Annotated methods must take no arguments; a match with parameters throws instead
                // of being invoked.
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName()
                            + " because it is non-void method and/or has input parameters.");
                }
                try {
                    // Needed so the private methodRequiresPermission can be called reflectively.
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    method.invoke(object);
                } catch (IllegalAccessException e) {
                    // Reflection failures are only logged and the loop goes on to the next method.
                    Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                } catch (InvocationTargetException e) {
                    Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity result, whatever its codes, re-runs the permission check, so
        // coming back from the settings screen resumes the chain.
        methodRequiresPermission();
    }

    public void checkNetworkAndSync() {
        // Starts false. Any CONNECTED entry from getAllNetworkInfo sets it, and WiMAX is checked
        // as a second source only when none was found.
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (NetworkInfo networkInfo : allNetworkInfo) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isNetworkAvailable = true;
                        }
                    }
                }
            }
            if (!isNetworkAvailable) {
                NetworkInfo wimaxInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
                if (wimaxInfo != null && wimaxInfo.isConnected()) {
                    isNetworkAvailable = true;
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the probe is logged and leaves the flag as it
            // stood at that point.
            ErrorLogger.logException("UtilityNetwork", e);
        }

        // The push topic is subscribed only with a connection. app_sync is written true only when
        // that subscription succeeds, so a failure or an offline start leaves sync pending for the
        // next launch.
        if (isNetworkAvailable) {
            // subscribe to topic for Push Notifications
            Task<Void> task = FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.push_topic));
            // On failure this listener takes the next step; the completion listener below then
            // only stores the result.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if(PrefsHelper.getInt(SplashActivity.this, "enable_form") == -1) {
                        binding.poweredByLayout.setVisibility(View.VISIBLE);
                        fetchCheckForm();
                    } else {
                        navigateToNext();
                    }
                }
            });
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    // Holds only the label written to the debug log.
                    String topic = "Successful";
                    if (!task.isSuccessful()) {
                        topic = "Unsuccessful";
                        PrefsHelper.putBoolean(SplashActivity.this, false, "app_sync");
                    } else {
                        PrefsHelper.putBoolean(SplashActivity.this, true, "app_sync");
                    }
                    Log.d("Splash", topic);
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // The success path repeats the enable_form decision made in
                    // checkSyncAndProceed.
                    if(PrefsHelper.getInt(SplashActivity.this, "enable_form") == -1) {
                        binding.poweredByLayout.setVisibility(View.VISIBLE);
                        fetchCheckForm();
                    } else {
                        navigateToNext();
                    }
                }
            });

        } else {
            // Offline, the subscription is skipped and app_sync is left unwritten; the flow still
            // continues with the form flag or navigation.
            if(PrefsHelper.getInt(SplashActivity.this, "enable_form") == -1) {
                binding.poweredByLayout.setVisibility(View.VISIBLE);
                fetchCheckForm();
            } else {
                navigateToNext();
            }
        }
    }

    public void fetchDistricts() {
        // The number given to ApiCallback matches the request code that onSuccess tests for
        // district replies.
        new ApiClient(context).apiService.getDistricts().enqueue(new ApiCallback<>(this, 10000, context));
    }

    public void fetchCheckForm() {
        // 10007 matches the branch in onSuccess and onFailure that stores enable_form.
        new ApiClient(context).apiService.checkForm().enqueue(new ApiCallback<>(this, 10007, context));
    }

    @Override
    public void onSuccess(final ServerResponse response) {

        if (response.getRequestCode() == 10007) {
            CheckFormResponse checkFormResponse = (CheckFormResponse) response;
            // A false status stores 0, so unless the server sent -1, checkSyncAndProceed will not
            // fetch the form again on later launches; navigation follows either way.
            if(checkFormResponse.getStatus()) {
                PrefsHelper.putInt(SplashActivity.this, checkFormResponse.getData().getEnableForm(), "enable_form");
            } else {
                PrefsHelper.putInt(SplashActivity.this, 0, "enable_form");
            }
            navigateToNext();
        }

        if (response.getRequestCode() == 10001) {
            final TehsilResponse tehsilResponse = (TehsilResponse) response;
            // On success the tehsils are replaced off the main thread, and districts are requested
            // only when that write finishes, so the two tables are written in sequence. A false
            // status shows the message and ends the chain here.
            if (tehsilResponse.getStatus()) {
                TaskCallback callback = new TaskCallback() {
                    @Override
                    public void onTaskStart() {

                    }

                    @Override
                    public void onFinish() {
                        fetchDistricts();
                    }

                    @Override
                    public void runInBackground() {
                        // Delete-then-insert replaces the stored tehsil table with the server
                        // list; saveInTx writes the whole list in one transaction.
                        SugarRecord.deleteAll(Tehsil.class);
                        SugarRecord.saveInTx(tehsilResponse.getTehsils());
                    }
                };
                new CallbackTask(callback).execute();
            } else {
                AppUtils.showSnackbar(binding.rootLayout, response.getMessage());
            }
        }

        if (response.getRequestCode() == 10000) {
            final DistrictResponse districtResponse = (DistrictResponse) response;
            // Same pattern for districts; when their write finishes, the sync flag is set and the
            // screen moves on.
            if (districtResponse.getStatus()) {
                TaskCallback callback = new TaskCallback() {
                    @Override
                    public void onTaskStart() {

                    }

                    @Override
                    public void onFinish() {
                        // Marks sync as done, so checkSyncAndProceed skips the network step on
                        // later starts.
                        PrefsHelper.putBoolean(SplashActivity.this, true, "app_sync");
                        navigateToNext();
                    }

                    @Override
                    public void runInBackground() {
                        SugarRecord.deleteAll(District.class);
                        SugarRecord.saveInTx(districtResponse.getDistricts());
                    }
                };
                new CallbackTask(callback).execute();
            } else {
                // A false district status only shows a snackbar; nothing navigates, so the user
                // stays on this screen.
                AppUtils.showSnackbar(binding.rootLayout, response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(ServerResponse response) {
        // Every failure shows its message, but only the check-form failure then stores 0 and
        // navigates; other failed requests leave the screen where it is.
        AppUtils.showSnackbar(binding.rootLayout, response.getMessage());

        if (response.getRequestCode() == 10007) {
            PrefsHelper.putInt(SplashActivity.this, 0, "enable_form");
            navigateToNext();
        }
    }
}
