/*
 * Row holder that shows a NotificationModel's title, its message and a relative time. bind parses
 * the notification's date string with a fixed pattern and falls back to reading it as epoch
 * milliseconds. The date view is hidden when no positive time results.
 */
package app.unsent.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.model.NotificationModel;
import app.format.AppUtils;

public class NotificationViewHolder extends UnsentViewHolder {

    public TextView taskNameView;
    public TextView titleView;
    public TextView dateView;
    public NotificationModel notification;

    public NotificationViewHolder(Context activity, View v) {
        super(activity, v);
    }

    @Override
    public void bindViews(View view) {
        taskNameView = view.findViewById(R.id.tv_task_name);
        titleView = view.findViewById(R.id.tv_title);
        dateView = view.findViewById(R.id.tv_date);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setListeners() {
    }

    /**
     * Items of other types leave the views unchanged, and any exception during binding is printed
     * and swallowed.
     */
    public void bind(Object item) {
        try {
            if (item instanceof NotificationModel) {
                notification = (NotificationModel) item;
                // The title goes into tv_task_name and the message into tv_title.
                taskNameView.setText(notification.getTitle());
                titleView.setText(notification.getMessage());
                String date = notification.getDateTime();
                long millis;
                // A string equal to the pattern text itself counts as having no date.
                if (date != null && !date.equalsIgnoreCase("EEE MMM dd yyyy hh:mm a")) {
                    // No Locale is given, so day and month names are parsed in the device's
                    // default locale.
                    SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
                    try {
                        Date d=format.parse(date);
                        if (d!=null){
                            millis=d.getTime();
                        }
                        else {
                            millis=0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Fall back to a raw epoch value
                        try {
                            // For example "12345" gives 12345 and shows the date; a non-numeric
                            // string ends at 0 and hides it.
                            millis = Long.parseLong(date);
                        }catch (Exception e2){
                            millis=0;
                        }
                    }
                } else {
                    millis = 0;
                }
                // Zero or negative times, whether from a failed parse or a negative epoch, hide
                // the date view.
                if (millis > 0) {
                    dateView.setVisibility(View.VISIBLE);
                    // getTimeAgo receives both the raw string and the parsed time.
                    dateView.setText(AppUtils.getTimeAgo(notification.getDateTime(), millis));
                } else {
                    dateView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
