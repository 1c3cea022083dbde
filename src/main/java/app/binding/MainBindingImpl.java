/*
 * Binding for the main screen, whose root is the DrawerLayout. The constructor resolves the seven
 * listed views plus the root once, passes them to MainBindingBase and schedules one rebind. No
 * view depends on data, so setViewModel is empty and executeBindings only zeroes the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.ui.StubPresenter;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class MainBindingImpl extends MainBindingBase {

    /**
     * Fills slots 1 to 7; slot 0 belongs to the DrawerLayout, whose tag the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.main_content, 1);
        VIEW_IDS.put(R.id.iv_menu, 2);
        VIEW_IDS.put(R.id.iv_calendar, 3);
        VIEW_IDS.put(R.id.drawer_content, 4);
        VIEW_IDS.put(R.id.nav_view, 5);
        VIEW_IDS.put(R.id.ll_powered_by, 6);
        VIEW_IDS.put(R.id.tv_version, 7);
    }

    /**
     * A nonzero value is what hasPendingBindings reports as pending work.
     */
    public long dirtyFlags = -1;


    /**
     * mapBindings gets 8 slots so that index 7, the version text, has a place.
     */
    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are looked up once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants drawerContent first, so slot 4 comes before slot 0. A wrong
        // index here can fail with ClassCastException during construction.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (DrawerLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[2], (LinearLayout) bindings[6], (CoordinatorLayout) bindings[1], (NavigationView) bindings[5], (CustomTextView) bindings[7]);
        this.drawerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set through their setters; no variable ids are generated here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    @Override
    public void setViewModel(@Nullable StubPresenter viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
