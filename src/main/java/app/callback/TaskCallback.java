package app.callback;

/**

 This interface is used to implement callbacks for asynchronous tasks.

 It provides three methods that should be implemented by the classes that use this interface:

 1. onTaskStart(): This method is called when the task starts.
 2. runInBackground(): This method is called to run the task in the background.
 3. onFinish(): This method is called when the task is completed.

 This interface is used as a parameter in the CallbackTask class, which calls these methods at the
 matching points of the AsyncTask lifecycle.
 */
public interface TaskCallback {

    /**

     This method is called on the UI thread before the background work begins.
     */
    void onTaskStart();

    /**

     This method is called on a background thread to do the work of the task.
     */
    void runInBackground();

    /**

     This method is called on the UI thread after the background work is completed.
     */
    void onFinish();

}
