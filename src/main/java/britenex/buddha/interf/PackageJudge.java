package britenex.buddha.interf;

/**
 * Callbacks of PackageJudgeUtil, one for each package the app is built as.
 */
public interface PackageJudge {
    /**
     * Implementers supply all eight callbacks, even for packages they ignore.
     */
    void onBaifo();

    void onKyzhc();

    void onFj();

    void onBuddha();

    void onWnl();

    void onZhc();

    void onFjyy();

    void onSqy();
}
