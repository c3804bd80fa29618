package c.b.b.b.a;

/**
 * Stand-in for the ad network's ad listener: C() closed, q(code) failed to load, e() left the app,
 * w() opened, y() loaded.
 */
public abstract class c_2 {

    public void C() {
    }

    public void q(int errorCode) {
    }

    public void e() {
    }

    public void w() {
    }

    public void y() {
    }
}
