/*
 * Holds one process-wide unlock result and a flag beside it. Callers store them with the setters
 * and read them back through the instance that getInstance creates lazily on its first call.
 */
package britenex.buddha.book.constants;

import android.content.Context;

import britenex.buddha.entity.DtoUnLockResult;

public class BookUnLock {
    private Context mContext;
    /**
     * The field is volatile and getInstance repeats the null check inside the lock, so two threads
     * calling at once still create only one instance.
     */
    private static volatile BookUnLock instance = null;
    private DtoUnLockResult mDtoUnLockResult;
    private boolean isUnLockResult = false;
    protected BookUnLock() {
    }

    public static BookUnLock getInstance(Context context) {
        if (instance == null) {
            synchronized (BookUnLock.class) {
                if(instance == null){
                    // Only the application context is kept, so the shared instance does not hold
                    // on to whichever Activity happened to call first.
                    instance = new BookUnLock(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DtoUnLockResult getDtoUnLockResult() {
        return mDtoUnLockResult;
    }

    public boolean isUnLockResult() {
        return isUnLockResult;
    }

    public void setDtoUnLockResult(DtoUnLockResult dtoUnLockResult) {
        mDtoUnLockResult = dtoUnLockResult;
    }

    public void setUnLockResult(boolean unLockResult) {
        isUnLockResult = unLockResult;
    }

    protected BookUnLock(Context context) {
        mContext = context;
    }

}
