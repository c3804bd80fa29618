package c.b.b.b.e.k.h;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.b.e.k.c_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Stand-in for the play services' API client. There is no games server here: connecting signs a
 * local player in at once, on the given looper.
 */
public final class f0 extends c_2 {
    public final Handler handler;
    public final List<c_2.a_2> connectionCallbacks;
    public final Map<Object, c.b.b.b.e.k.a_2.f_2> clients;
    public boolean connected;

    public f0(Context context, Lock lock, Looper looper, c.b.b.b.e.m.c_2 settings, c.b.b.b.e.e_2 availability,
              c.b.b.b.e.k.a_2.a_3 signInClientBuilder, Map optionalApis, ArrayList<c_2.a_2> connectionCallbacks,
              ArrayList<c_2.b_2> failedListeners, Map clients, int clientId, int signInMode, ArrayList<w1> callbacks) {
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.clients = clients;
    }

    /** The sign-in mode for these clients: 2 (optional) when none needs sign-in. */
    public static int n(Collection<c.b.b.b.e.k.a_2.f_2> clients, boolean optional) {
        for (c.b.b.b.e.k.a_2.f_2 client : clients) {
            if (client.e()) {
                return 1;
            }
        }
        return 2;
    }

    @Override
    public void d() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                for (c_2.a_2 callback : connectionCallbacks) {
                    callback.K0(null);
                }
            }
        });
    }

    @Override
    public void e() {
        connected = false;
    }

    @Override
    public boolean k() {
        return connected;
    }
}
