package hidden.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Android's hidden phone interface com.android.internal.telephony.ITelephony as it was
 * while it still had endCall. Android 15 dropped endCall from it, and a class under the platform's
 * own name is always taken from the platform, so the stand-in has a name of its own. The phone
 * service registers under the platform's descriptor; asInterface gives the interface it holds in
 * its binder, or null when the binder holds none.
 */
public interface ITelephony extends IInterface {
    boolean endCall() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITelephony asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ITelephony ? (ITelephony) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
