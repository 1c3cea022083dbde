/*
 * Turns a data binding layout into its binding object for DataBindingUtil, which reaches this
 * class through DataBinderMapperImpl. getLayoutId maps the tag on a layout's root view to a layout
 * id, and getDataBinder builds the binding class for that id from that one root view. Ten layouts
 * are known here. Any other tag gives 0 and any other id gives null, so this mapper contributes
 * nothing for them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.insafimdad.R;

/**
 * Maps each data binding layout of the app to its binding class, as the data binding compiler's
 * mapper does. No layout has a merge root and no variable ids are generated.
 */
public class AppBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The ids are distinct, so at most one test matches, and the view passed in is the
        // layout's root. For example, an activity_table root yields a SearchResultBinding.
        if (layoutId == R.layout.activity_splash) return new LoaderBindingImpl(component, view);
        if (layoutId == R.layout.activity_instructions) return new TutorialBindingImpl(component, view);
        if (layoutId == R.layout.activity_login) return new LoginBindingImpl(component, view);
        if (layoutId == R.layout.activity_sliding_home) return new MainBindingImpl(component, view);
        if (layoutId == R.layout.activity_faqs) return new QuestionRowBindingImpl(component, view);
        if (layoutId == R.layout.activity_notification) return new ListBindingImpl(component, view);
        if (layoutId == R.layout.activity_table) return new SearchResultBinding(component, view);
        if (layoutId == R.layout.fragment_dashboard) return new SearchFormBinding(component, view);
        if (layoutId == R.layout.fragment_search_cnic) return new SearchCnicBinding(component, view);
        if (layoutId == R.layout.fragment_unsent) return new RecordListBinding(component, view);
        // Null for any layout not listed above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This form takes an array of views and serves layouts whose root is a merge tag. No
        // layout here has one, so every id gives null.
        return null;
    }

    /**
     * A binding layout's root carries the tag "layout/<name>_0"; 0 means the tag is not one of
     * these layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (tag == null) return 0;
        switch (tag) {
            // Example: "layout/activity_login_0" gives R.layout.activity_login, while
            // "layout/registration_form_0" falls to the default and gives 0.
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/activity_instructions_0": return R.layout.activity_instructions;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_sliding_home_0": return R.layout.activity_sliding_home;
            case "layout/activity_faqs_0": return R.layout.activity_faqs;
            case "layout/activity_notification_0": return R.layout.activity_notification;
            case "layout/activity_table_0": return R.layout.activity_table;
            case "layout/fragment_dashboard_0": return R.layout.fragment_dashboard;
            case "layout/fragment_search_cnic_0": return R.layout.fragment_search_cnic;
            case "layout/fragment_unsent_0": return R.layout.fragment_unsent;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // No variable ids exist, so every id maps to null.
        return null;
    }
}
