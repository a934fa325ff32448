/*
 * Fetches an identifier string from a bound service over raw Binder IPC. fetchIdFromService binds
 * with an intent built from decrypted strings, then blocks until BinderConnection hands over the
 * IBinder. It then wraps that binder in IdServiceProxy to run one transaction, and unbinds
 * afterwards. Must be called off the main thread, because the connection callback that releases
 * the wait is delivered there.
 */
package app.util;

import crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public class DeviceIdHelper {

    public static String fetchIdFromService(Context context) throws Exception {
        // On the main thread the blocking take() in getBinder could never be released, so a fixed
        // decrypted string is returned instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return StringDecryptor.decrypt(new byte[]{}, "");
        }
        // Serves as a presence check: if the package is not installed, the name-not-found
        // exception propagates to the caller.
        context.getPackageManager()
                .getPackageInfo(StringDecryptor.decrypt(new byte[]{}, ""), 0);
        BinderConnection connection = new BinderConnection();
        Intent intent =
                new Intent(StringDecryptor.decrypt(new byte[]{}, ""));
        intent.setPackage(StringDecryptor.decrypt(new byte[]{}, ""));
        // A false return from bindService yields an empty string rather than an exception.
        if (context.bindService(
                intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                return new IdServiceProxy(connection.getBinder()).getId();
            } finally {
                context.unbindService(connection);
            }
        } else {
            return "";
        }
    }

    private static final class IdServiceProxy implements IInterface {

        private IBinder binder;

        IdServiceProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Sends transaction code 1 with only the interface token, rethrows any remote exception
         * via readException, then reads one string from the reply.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecryptor.decrypt(new byte[]{}, ""));
                binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels come from a shared pool and are returned in finally regardless of
                // outcome.
                reply.recycle();
                data.recycle();
            }
        }

        public boolean setAdTrackingLimited(boolean limited) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecryptor.decrypt(new byte[]{}, ""));
                // Booleans travel as ints: true is written as 1, and any nonzero reply reads back
                // as true.
                data.writeInt(limited ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

    }

    private static final class BinderConnection implements ServiceConnection {

        /**
         * Capacity 1 is enough because each connection yields only one binder to one waiting
         * caller.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue =
                new LinkedBlockingQueue<>(1);
        boolean bound = false;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException ignored) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Blocks until onServiceConnected delivers a binder; a second call on the same connection
         * throws IllegalStateException.
         */
        IBinder getBinder() throws InterruptedException {
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            return binderQueue.take();
        }
    }
}
