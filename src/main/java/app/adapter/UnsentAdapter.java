/*
 * Lists unsent forms in a RecyclerView. Each row is inflated from row_unsent into an
 * UnsentFormHolder. Binding copies an UnsentModel's title, CNIC, phone, tehsil/district and date
 * into the holder's text views, and records the bound model and adapter position on the holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.unsent.form.UnsentFormHolder;

import java.util.List;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.model.UnsentModel;

public class UnsentAdapter extends RecyclerView.Adapter {

    public List<Object> items;
    public Context context;
    public View itemView;

    public UnsentAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_unsent, parent, false);
        return new UnsentFormHolder(context, itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final UnsentFormHolder viewHolder = (UnsentFormHolder) holder;
        // This is set before the type check, so an item that is not an UnsentModel still updates
        // the holder's position while its text views keep what an earlier bind wrote.
        viewHolder.position = position;
        Object item = items.get(position);
        if (item instanceof UnsentModel) {
            viewHolder.unsentModel = (UnsentModel) item;
            // A null or empty title falls back to a numbered label: at position 0 with an empty
            // title the row shows "Unsent # 1".
            viewHolder.titleView.setText((viewHolder.unsentModel.getTitle() != null && !viewHolder.unsentModel.getTitle().equalsIgnoreCase("")) ?
                    viewHolder.unsentModel.getTitle()
                    : "Unsent # " + (position + 1));
            viewHolder.cnicView.setText("CNIC: " + viewHolder.unsentModel.getCnic());
            viewHolder.phoneView.setText("Phone No: " + viewHolder.unsentModel.getPhone());
            // Both branches set visibility because holders are recycled, so a row hidden for one
            // model must be shown again for the next model that has a value.
            if (viewHolder.unsentModel.getTehsilDistrict() != null && !viewHolder.unsentModel.getTehsilDistrict().equalsIgnoreCase("")) {
                viewHolder.districtTehsilView.setVisibility(View.VISIBLE);
                viewHolder.districtTehsilView.setText(viewHolder.unsentModel.getTehsilDistrict());
            } else {
                viewHolder.districtTehsilView.setVisibility(View.GONE);
            }
            viewHolder.dateView.setText("Date : " + viewHolder.unsentModel.getDateTime());
        }
    }
}
