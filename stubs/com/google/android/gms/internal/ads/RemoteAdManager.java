package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the ad network's remote ad manager.
 */
public final class RemoteAdManager {
    public boolean loaded;

    /**
     * Empty bodies: nothing is sent to the ad service.
     */
    public void pause() throws RemoteException {
    }

    public void resume() throws RemoteException {
    }

    public void destroy() throws RemoteException {
    }

    public boolean isReady() throws RemoteException {
        return loaded;
    }
}
