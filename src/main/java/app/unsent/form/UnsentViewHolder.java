/*
 * Base row holder whose constructor calls bindViews and then setListeners. These run before
 * subclass constructor bodies and field initializers, so subclass fields set in bindViews must
 * have no initializer.
 */
package app.unsent.form;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnsentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public UnsentViewHolder(Context activity, View view) {
        super(view);
        bindViews(view);
        setListeners();
    }

    public void setListeners() {
    }

    public void bindViews(View view) {
    }

    @Override
    public void onClick(View v) {
    }
}
