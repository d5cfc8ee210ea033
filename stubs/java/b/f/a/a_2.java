package b.f.a;

/**
 * Stand-in for the vivo push SDK's state listener (not served, obfuscated name kept): 0 is success.
 */
public interface a_2 {
    void onStateChanged(int state);
}
