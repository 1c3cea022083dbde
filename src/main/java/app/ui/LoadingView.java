/*
 * Switches a record list's binding between showing its data layout and showing its no-result text;
 * the constructor and the listener setter keep nothing.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.binding.RecordListBaseBinding;

public class LoadingView implements Handler {
    public RecordListBaseBinding binding;

    public LoadingView(Context context) {
    }

    public void setListener(Listener listener) {

    }

    /**
     * binding must be assigned before this call, because the constructor leaves it null.
     */
    public void setLoading(boolean value) {
        binding.dataLayout.setVisibility(value ? View.GONE : View.VISIBLE);
        binding.noResultText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public interface Listener {
    }
}
