package britenex.buddha.interf;

/**
 * Lets a component receive window focus changes forwarded by its host.
 */
public interface fOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus) ;
}
