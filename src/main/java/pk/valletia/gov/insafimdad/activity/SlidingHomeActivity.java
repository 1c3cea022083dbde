/*
 * Main drawer screen that shows either the dashboard or the CNIC search fragment in
 * drawer_content, keeping the navigation drawer, header button and login label in step with it.
 * The "enable_form" preference drives the choice. On each resume, a value of 1 shows the dashboard
 * item and fragment; anything else hides that item and shows search. Back presses and the iv_menu
 * click pop the back stack and re-sync the checked drawer item, which is kept in checkedMenuItem
 * and re-applied before the drawer opens. Login state lives in preferences: logout clears it and
 * updateLoginMenuTitle relabels the menu from it.
 */
package pk.valletia.gov.insafimdad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import com.afollestad.materialdialogs.MaterialDialog;

import app.binding.MainBindingBase;
import app.format.AppUtils;
import app.format.PrefKey;
import app.format.PrefsHelper;
import app.navigation.DrawerItemListener;
import app.ui.StubPresenter;
import app.ui.morph.PathMorphDrawable;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;
import pk.valletia.gov.insafimdad.base.InsafImdadApplication;
import pk.valletia.gov.insafimdad.fragment.DashboardFragment;
import pk.valletia.gov.insafimdad.fragment.SearchCnicFragment;
import pk.valletia.gov.insafimdad.fragment.UnsentFragment;

public class SlidingHomeActivity extends InsafImdadActivity implements StubPresenter.View,
        View.OnClickListener {
    /**
     * Holds the last fragment chosen by showDashboard or showSearchCnic, which may differ from
     * what drawer_content shows after back navigation; the methods look that up from the
     * FragmentManager instead.
     */
    public Fragment currentFragment = null;
    public StubPresenter presenter;
    public MainBindingBase binding;
    public Resources resources;
    /**
     * Used as the header button's background. updateHeaderForFragment swaps it for the back icon
     * on the search screen and restores it elsewhere.
     */
    public PathMorphDrawable menuDrawable;
    /**
     * The drawer item to re-check before the drawer opens. It is null until onResume or back
     * navigation sets it, and every use checks for null.
     */
    public MenuItem checkedMenuItem = null;
    public View navHeader;
    public TextView userNameView, versionView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. initContext sets the context that updateUserInfo in initBinding reads and
        // the resources setupHeaderBackground reads; initBinding creates the binding later steps use.
        initContext();
        initBinding();
        setupHeaderBackground();
        setupNavigation();
        Intent intent = getIntent();
        // The FROM_PUSH extra defaults to false, so NotificationActivity opens on top of this
        // screen only when the intent sets that extra.
        boolean fromPush = intent.getBooleanExtra(PrefKey.FROM_PUSH.value, false);
        if (fromPush)
            startActivity(new Intent(SlidingHomeActivity.this, NotificationActivity.class));
    }

    public void setupHeaderBackground() {
        // The drawable is built from the application resources and painted white before it becomes
        // the calendarButton background; invalidateSelf makes it redraw in the new colour.
        menuDrawable = new PathMorphDrawable(resources);
        menuDrawable.paint.setColor(resources.getColor(R.color.white));
        menuDrawable.invalidateSelf();
        binding.calendarButton.setBackground(menuDrawable);
    }

    public void setupNavigation() {
        NavigationView navigationView = binding.navigationView;
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
            updateLoginMenuTitle();
        }
    }

    /**
     * Each fragment is created once and reused, so returning to a screen shows the same instance
     * rather than a new one.
     */
    public DashboardFragment dashboardFragment = null;
    public SearchCnicFragment searchCnicFragment = null;

    public void showDashboard() {
        FragmentManager fm = getSupportFragmentManager();
        // Checks what drawer_content holds right now. If it is already a DashboardFragment nothing
        // changes, so repeated calls from onResume do not stack duplicate transactions.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        boolean isDashBoardShowing;
        if (currentFragment instanceof DashboardFragment) {
            isDashBoardShowing = true;
        } else {
            isDashBoardShowing = false;

        }


        if (!isDashBoardShowing) {
            if (dashboardFragment == null)
                dashboardFragment = new DashboardFragment();
            setTitle("Dashboard");
            this.currentFragment = dashboardFragment;
            if (this.currentFragment != null) {
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every entry, so
                // after the commit the stack holds only this entry. onBackPressed then computes a
                // count of zero and shows the exit dialog.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.drawer_content, this.currentFragment, "Dashboard");
                // add to the back stack without a name
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                Log.e("MainActivity", "Error in creating fragment");
            }
        }

    }

    /**
     * Same pattern as showDashboard, for SearchCnicFragment. When "enable_form" is 1, the header
     * switches to the back icon and the popBackStack call is skipped.
     */
    public void showSearchCnic() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        boolean isSearchFragmentShowing;
        if (currentFragment instanceof SearchCnicFragment) {
            isSearchFragmentShowing = true;
        } else {
            isSearchFragmentShowing = false;
        }


        if (!isSearchFragmentShowing) {
            if (searchCnicFragment == null)
                searchCnicFragment = new SearchCnicFragment();
            setTitle("Search CNIC");
            this.currentFragment = searchCnicFragment;
            if (this.currentFragment != null) {
                // With enable_form at 1 the existing stack is kept, so the search entry sits above
                // the dashboard and back or the header button can return to it. The header
                // switches to the back icon straight away.
                if (PrefsHelper.getInt(this, "enable_form") == 1) {
                    binding.calendarButton.setBackground(null);
                    binding.calendarButton.setImageResource(R.drawable.ic_back);
                } else {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.drawer_content, this.currentFragment, "Search");
                // add to the back stack without a name
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                Log.e("MainActivity", "Error in creating fragment");
            }
        }

    }

    /**
     * Reads drawer_content rather than the currentFragment field. The search fragment gets the
     * back icon with no background. Any other fragment, or an empty container, gets the menu
     * drawable, with the image cleared by setImageResource(0).
     */
    public void updateHeaderForFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        boolean isSearchFragmentShowing;
        if (currentFragment instanceof SearchCnicFragment) {
            isSearchFragmentShowing = true;
        } else {
            isSearchFragmentShowing = false;
        }


        if (isSearchFragmentShowing) {
            binding.calendarButton.setBackground(null);
            binding.calendarButton.setImageResource(R.drawable.ic_back);
        } else {
            binding.calendarButton.setImageResource(0);
            binding.calendarButton.setBackground(menuDrawable);
        }
    }

    /**
     * Builds the header text from app_name, appending the stored CNIC and phone each on its own
     * line, but only when the value is non-null and non-empty. For example, both set gives three
     * lines, and neither set gives just the app name.
     */
    public void updateUserInfo() {
        String message = getResources().getString(R.string.app_name);
        if (PrefsHelper.getString(context, "user_cnic") != null &&
                !PrefsHelper.getString(context, "user_cnic").equalsIgnoreCase("")) {
            message += "\n" + PrefsHelper.getString(context, "user_cnic");
        }
        if (PrefsHelper.getString(context, "user_phone") != null &&
                !PrefsHelper.getString(context, "user_phone").equalsIgnoreCase("")) {
            message += "\n" + PrefsHelper.getString(context, "user_phone");
        }
        userNameView.setText(message);
        // The version line is fixed text followed directly by the apk_type string resource, with
        // no separator.
        String version = "Version: 1.6.0";
        version += getString(R.string.apk_type);
        versionView.setText(version);
    }

    /**
     * Only a value of 1 makes the dashboard item visible; 0, -1 or any other number hides it.
     */
    public void setDashboardMenuVisible(int visibility) {
        if (visibility == 1) {
            binding.navigationView.getMenu().findItem(R.id.nav_dashboard).setVisible(true);
        } else {
            binding.navigationView.getMenu().findItem(R.id.nav_dashboard).setVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // fragmentCount is the back stack size minus one. Only above zero does the drawer selection follow the
        // new fragment; otherwise the exit dialog is shown.
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (fragmentCount > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
            // After popBackStackImmediate(), the checked drawer item is synced to whatever now fills
            // drawer_content and is remembered. Only the dashboard case resets the header icon.
            if (currentFragment instanceof DashboardFragment) {
                binding.navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);
                checkedMenuItem = binding.navigationView.getCheckedItem();
                updateHeaderForFragment();
            }
            if (currentFragment instanceof SearchCnicFragment) {
                binding.navigationView.getMenu().findItem(R.id.nav_application_status).setChecked(true);
                checkedMenuItem = binding.navigationView.getCheckedItem();
            }
            if (currentFragment instanceof UnsentFragment) {
                binding.navigationView.getMenu().findItem(R.id.nav_unsent).setChecked(true);
                checkedMenuItem = binding.navigationView.getCheckedItem();
            }

        } else {
            // A longer prompt replaces the default when the dashboard is showing; either one goes
            // to AppUtils.showErrorDialog.
            String title = "کیا آپ واپس جانا چاہتے ہیں؟";
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
            if (currentFragment != null && currentFragment instanceof DashboardFragment) {
                title = "آپ کی درج کی گئی معلومات ضائع ہو جائیں گی کیا آپ واپس جانا چاہتے ہیں؟";
            }
            AppUtils.showErrorDialog(this, title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                // With enable_form at 1 and search showing, this button acts as back. It pops one
                // entry if more than one exists, re-syncs the dashboard item and header, and
                // returns without opening the drawer. In every other case the remembered item is
                // re-checked and the drawer opens.
                if (PrefsHelper.getInt(this, "enable_form") == 1) {
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
                    if (currentFragment instanceof SearchCnicFragment) {
                        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
                        if (fragmentCount > 0) {
                            getSupportFragmentManager().popBackStackImmediate();
                        }
                        currentFragment = getSupportFragmentManager().findFragmentById(R.id.drawer_content);
                        if (currentFragment instanceof DashboardFragment) {
                            binding.navigationView.getMenu().findItem(R.id.nav_dashboard).setChecked(true);
                            checkedMenuItem = binding.navigationView.getCheckedItem();
                            updateHeaderForFragment();
                        }
                        return;
                    } else {
                        if (checkedMenuItem != null) {
                            checkedMenuItem.setChecked(true);
                        }
                    }
                } else {
                    if (checkedMenuItem != null) {
                        checkedMenuItem.setChecked(true);
                    }
                }

                binding.drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home action opens the drawer the same way the menu button does, after
            // re-checking the remembered item.
            case android.R.id.home:
                if (checkedMenuItem != null)
                    checkedMenuItem.setChecked(true);
                binding.drawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // enable_form is read again on each resume, so a change made while paused toggles the
        // dashboard item and picks the starting fragment. The show methods do nothing if that
        // fragment already fills drawer_content.
        setDashboardMenuVisible(PrefsHelper.getInt(this, "enable_form"));
        if (PrefsHelper.getInt(this, "enable_form") == 1) {
            binding.navigationView.setCheckedItem(R.id.nav_dashboard);
            showDashboard();
        } else {
            binding.navigationView.setCheckedItem(R.id.nav_application_status);
            showSearchCnic();
        }
        // The item is captured after setCheckedItem, so later back navigation and drawer opens
        // restore this choice.
        checkedMenuItem = binding.navigationView.getCheckedItem();
        updateLoginMenuTitle();
        setVisible(true);
        if (checkedMenuItem != null)
            checkedMenuItem.setChecked(true);
    }

    public void updateLoginMenuTitle() {
        MenuItem menuItem = binding.navigationView.getMenu().findItem(R.id.nav_login_logout);
        if (menuItem != null) {
            // Called from setupNavigation, onResume and after logout, so the label always follows
            // the stored user_login flag.
            menuItem.setTitle(PrefsHelper.getBoolean(this, "user_login") ? "Logout" : "Login");
        }
    }

    public void logout(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(message);
        // The dialog cannot be cancelled, so it closes only through one of its buttons.
        builder.cancelable(false);
        builder.positiveText(R.string.btn_yes);
        builder.negativeText(builder.getContext().getString(R.string.btn_no));
        builder.negativeColor(getResources().getColor(R.color.app_header_bg));
        builder.positiveColor(getResources().getColor(R.color.app_header_bg));
        // onNegative re-checks the dashboard item and dismisses the dialog. onPositive clears the
        // stored login, id, phone and CNIC, shows a toast and relabels the menu item.
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                binding.navigationView.setCheckedItem(R.id.nav_dashboard);
                dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                PrefsHelper.putBoolean(SlidingHomeActivity.this, false, "user_login");
                // Fields are set to empty strings rather than removed, and updateUserInfo treats
                // those as absent through its equalsIgnoreCase("") check. The header text itself
                // is not rebuilt here.
                PrefsHelper.putString(SlidingHomeActivity.this, "", "user_id");
                PrefsHelper.putString(SlidingHomeActivity.this, "", "user_phone");
                PrefsHelper.putString(SlidingHomeActivity.this, "", "user_cnic");
                Toast.makeText(SlidingHomeActivity.this, "لاگ آؤٹ ھو گیا ہے...", Toast.LENGTH_SHORT).show();
                updateLoginMenuTitle();
            }
        });
        builder.build().show();
    }

    public void initBinding() {
        // The header views are looked up from header 0 before updateUserInfo, which writes into
        // them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sliding_home);
        presenter = new StubPresenter(this);
        presenter.attachView(this);
        binding.setViewModel(presenter);
        navHeader = binding.navigationView.getHeaderView(0);
        userNameView = navHeader.findViewById(R.id.tv_user_name);
        versionView = navHeader.findViewById(R.id.tv_version);
        updateUserInfo();
        binding.calendarButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
    }

    public void initContext() {
        context = this;
        // The resources come from the application rather than this activity; setupHeaderBackground
        // uses them for the drawable and its colour.
        resources = InsafImdadApplication.getAppResources();
    }
}
