package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadingView;
import lib.binding.BindingComponent;
import lib.binding.res.ViewIds;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class RecordListBinding extends RecordListBaseBinding {

    /**
     * Slot 0 is the root layout. Ids fill slots 1 to 6, so the bindings array has 7 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.rl_data, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_no_result, 6);
    }

    public RecordListBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 7, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private RecordListBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The loader is cast to plain View, so any view type may sit under that id.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[1]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (CustomTextView) bindings[6]);
        this.rootLayout.setTag(null);
        root.setTag(ViewIds.dataBinding, this);
        markAllDirty();
    }

    @Override
    public void a() {
        synchronized (this) {
            // No expressions are bound here, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2, which is the state a new binding starts from after the constructor.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        d();
    }

    @Override
    public void setPresenter(LoadingView presenter) {
    }
}
