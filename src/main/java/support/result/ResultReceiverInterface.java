/*
 * Binder contract carrying one call, onReceiveResult(code, bundle). ResultReceiverStub is the
 * receiving end and decodes transactions in onTransact; asInterface hands callers either the stub
 * itself, when it lives in this process, or a ResultReceiverProxy that encodes each call into a
 * parcel. One descriptor string ties the stub, asInterface, onTransact and the proxy together, so
 * all four uses must match.
 */
package support.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {

    void onReceiveResult(int code, Bundle data);

    abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {

        public ResultReceiverStub() {
            // Registers this object under the descriptor so queryLocalInterface can find it in the
            // same process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultReceiverInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface != null && iInterface instanceof ResultReceiverInterface) {
                return (ResultReceiverInterface) iInterface;
            }
            // A binder from another process, or one registered under another descriptor, gets
            // wrapped in a proxy.
            return new ResultReceiverProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    // Layout is interface token, int code, then a flag int where nonzero means a
                    // Bundle follows; for code 3 with a bundle the parcel holds token, 3, 1,
                    // bundle, and with null it holds token, 3, 0. No reply is written.
                    onReceiveResult(data.readInt(), 0 != data.readInt() ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ResultReceiverProxy implements ResultReceiverInterface {
            private IBinder remote;

            ResultReceiverProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Writes the call in the layout that onTransact reads back.
            @Override
            public void onReceiveResult(int code, Bundle data) {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    parcel.writeInt(code);
                    if (data != null) {
                        parcel.writeInt(1);
                        data.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply parcel: the call returns without waiting for
                    // the receiver.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // The receiving process is gone; the result is dropped.
                } finally {
                    parcel.recycle();
                }
            }
        }
    }
}
