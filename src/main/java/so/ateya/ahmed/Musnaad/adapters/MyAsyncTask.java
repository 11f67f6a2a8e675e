/*
 * Runs an empty background step and then, on the main thread, reports success through an optional
 * callback, which must be set with setmCallBack before the task finishes to be heard.
 */
package so.ateya.ahmed.Musnaad.adapters;

import android.content.Context;
import android.os.AsyncTask;

public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context context_ = null;
    MyAsyncCallBack mCallBack = null;
    public MyAsyncTask(Context context_) {
        this.context_ = context_;
    }

    public interface MyAsyncCallBack {
        public void onSuccess(String message);

        public void onError(String message);
    }

    @Override
    protected Void doInBackground(Void... params) {
       return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void s) {

        super.onPostExecute(s);

        // Without a callback there is nobody to report to.
        if (mCallBack != null) {
            // The message is always the fixed string "Success", since doInBackground produces no
            // result to pass on.
            mCallBack.onSuccess("Success");
        }

    }

    public MyAsyncCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(MyAsyncCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

}
