/*
 * Feeds a RecyclerView with rows inflated from row_notification, each wrapped in a
 * NotificationViewHolder that renders one list item through its bind method. The list reference is
 * stored as passed and read by position on every bind, so a caller that changes it must notify the
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.unsent.form.NotificationViewHolder;

import pk.valletia.gov.insafimdad.R;

public class NotificationAdapter extends RecyclerView.Adapter {

    public List<Object> items;
    public Context context;
    /**
     * Reassigned on every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    public View itemView;

    public NotificationAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a position from it.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new NotificationViewHolder(context, itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

}
