package c.b.b.b.j.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad network's remote ad manager: q() pause, F() resume, destroy(), q0() loaded.
 */
public final class tj2 {
    public boolean loaded;

    public void q() throws RemoteException {
    }

    public void F() throws RemoteException {
    }

    public void destroy() throws RemoteException {
    }

    public boolean q0() throws RemoteException {
        return loaded;
    }
}
