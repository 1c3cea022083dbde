/*
 * Handles taps in the home screen's navigation drawer. The dashboard and application-status items
 * stay inside SlidingHomeActivity: each is remembered as its checkedMenuItem and switches its
 * content. The other items open a separate activity and re-check the remembered item. The
 * login/logout item either logs out through the activity or opens the login screen, depending on a
 * stored login flag. Every handled item closes the drawer.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import app.format.PrefsHelper;
import app.util.UtilityActivity;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.activity.FaqActivity;
import pk.valletia.gov.insafimdad.activity.LoginActivity;
import pk.valletia.gov.insafimdad.activity.NotificationActivity;
import pk.valletia.gov.insafimdad.activity.SlidingHomeActivity;
import pk.valletia.gov.insafimdad.activity.TableActivity;
import pk.valletia.gov.insafimdad.activity.UnsentActivity;

public class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read and written on each selection: its checkedMenuItem field, its binding and its
     * navigation methods are used directly.
     */
    public final SlidingHomeActivity activity;

    public DrawerItemListener(SlidingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Every item is checked first, including unknown ids; the branches for items that leave
        // the activity then re-check the remembered item.
        menuItem.setChecked(true);

        // The ifs are independent, but each menu id is distinct, so at most one branch runs for a
        // tap.
        if(menuItem.getItemId() == R.id.nav_dashboard) {
            // Within this listener, only the dashboard and status branches update checkedMenuItem.
            activity.checkedMenuItem = menuItem;
            activity.showDashboard();
            activity.binding.drawerLayout.closeDrawers();
        }

        if(menuItem.getItemId() == R.id.nav_application_status) {
            activity.checkedMenuItem = menuItem;
            activity.showSearchCnic();
            activity.binding.drawerLayout.closeDrawers();
        }


        if (menuItem.getItemId() == R.id.nav_unsent) {
            // checkedMenuItem is null when no in-activity item has been remembered yet, and the
            // check then skips the re-check.
            if (activity.checkedMenuItem != null)
                activity.checkedMenuItem.setChecked(true);

            UtilityActivity.navigateActivity(activity, UnsentActivity.class, false);
            activity.binding.drawerLayout.closeDrawers();
        }

        if (menuItem.getItemId() == R.id.nav_submitted_form) {
            if (activity.checkedMenuItem != null)
                activity.checkedMenuItem.setChecked(true);

            UtilityActivity.navigateActivity(activity, TableActivity.class, false);
            activity.binding.drawerLayout.closeDrawers();
        }

        if (menuItem.getItemId() == R.id.nav_notification) {
            if (activity.checkedMenuItem != null)
                activity.checkedMenuItem.setChecked(true);

            UtilityActivity.navigateActivity(activity, NotificationActivity.class, false);
            activity.binding.drawerLayout.closeDrawers();
        }

        if (menuItem.getItemId() == R.id.nav_faqs) {
            if (activity.checkedMenuItem != null)
                activity.checkedMenuItem.setChecked(true);

            UtilityActivity.navigateActivity(activity, FaqActivity.class, false);
            activity.binding.drawerLayout.closeDrawers();
        }

        if (menuItem.getItemId() == R.id.nav_login_logout) {
            if (activity.checkedMenuItem != null)
                activity.checkedMenuItem.setChecked(true);

            // The stored "user_login" flag picks the branch: when true, the activity is asked to
            // log out with the fixed message below; otherwise the login screen opens.
            if (PrefsHelper.getBoolean(activity, "user_login")) {
                String rawMessage = "\u06a9\u06cc\u0627 \u0622\u067e \u0644\u0627\u06af \u0622\u0624\u0679 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba";
                activity.logout(rawMessage);

            } else {
                UtilityActivity.navigateActivity(activity, LoginActivity.class, false);
            }

            activity.binding.drawerLayout.closeDrawers();
        }

        // Returning true shows the selected item as chosen, so only the items shown inside this
        // activity return it; the others keep the restored item checked.
        return menuItem.getItemId() == R.id.nav_dashboard || menuItem.getItemId() == R.id.nav_application_status;
    }


}
