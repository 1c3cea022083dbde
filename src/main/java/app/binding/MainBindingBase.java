/*
 * Base type for the main screen's data binding, exposing the drawer layout, the navigation view
 * and the menu and calendar buttons. Subclasses pass every view positionally and implement
 * setViewModel for a StubPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.ui.StubPresenter;

import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class MainBindingBase extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final ImageView calendarButton;
    public final NavigationView navigationView;
    public final ImageView menuButton;
    /**
     * drawerContent, poweredByLayout, mainContent and versionText only keep the argument order
     * aligned with the subclass's casts; they are not stored.
     */
    public MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout drawerContent, DrawerLayout drawerLayout, ImageView calendarButton, ImageView menuButton, LinearLayout poweredByLayout, CoordinatorLayout mainContent, NavigationView navigationView, CustomTextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.calendarButton = calendarButton;
        this.navigationView = navigationView;
        this.menuButton = menuButton;
    }

    public abstract void setViewModel(@Nullable StubPresenter viewModel);
}
