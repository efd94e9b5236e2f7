/*
 * Parcelable callback that crosses processes as a binder: writing it sends a lazily made
 * ResultReceiverBinder, reading it back wraps the binder via ResultReceiverStub.asInterface, and
 * calls arriving on that binder end in onReceiveResult.
 */
package support.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final boolean isLocal;
    final Handler handler;
    ResultReceiverInterface receiver;

    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }

    /**
     * handler stays null, and receiver is null if the parcel held no binder.
     */
    ResultReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        receiver = ResultReceiverInterface.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock lets concurrent writers share one binder, so every parcel from this instance
        // carries the same receiver.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverBinder();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

     class ResultReceiverBinder extends ResultReceiverInterface.ResultReceiverStub {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Posted to the handler's thread when one exists; otherwise run on the thread
            // delivering the binder call.
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

     /**
      * Its run() reaches the enclosing ResultReceiver's onReceiveResult, since Runnable has no
      * such method.
      */
     class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int code, Bundle data) {
            resultCode = code;
            resultData = data;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
