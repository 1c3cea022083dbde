package app.task;

import android.os.AsyncTask;

import app.callback.TaskCallback;

/**
 * Runs a TaskCallback through AsyncTask: onTaskStart and onFinish on the UI thread,
 * runInBackground on a worker thread.
 */
public class CallbackTask extends AsyncTask<Void, Void, Void> {

    public TaskCallback callback;

    public CallbackTask(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // A null callback turns each step into a no-op, and the task still runs to completion.
        if (callback != null) {
            callback.onTaskStart();
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (callback != null) {
            callback.runInBackground();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            callback.onFinish();
        }

    }


}
