/*
 * Serializable result of a merit operation that pairs a value, an operation id and a status flag
 * with a payload of any type T.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MeritResultObjectModel<T> implements Serializable {

    private int MeritValue;//	int		功德或修行值
    private int OpId;//	int		操作ID
    /**
     * T has no bound, so serializing the model succeeds only if RObject is null or of a
     * Serializable type.
     */
    private T RObject;//	T		实体对象
    private boolean Status;//	bool		操作状态

    public int getMeritValue() {
        return MeritValue;
    }

    public int getOpId() {
        return OpId;
    }

    public T getRObject() {
        return RObject;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setOpId(int opId) {
        OpId = opId;
    }

    public void setRObject(T RObject) {
        this.RObject = RObject;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
