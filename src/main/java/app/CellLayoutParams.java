package app;

/**
 * What a key does when it is used: the action type, the key code (positive codes are text,
 * negative ones function keys), the ids of the key and its item, and extra data. An ActionButton
 * keeps one per cell (cell 0 for a tap, cell 1 for a long press) and hands it to its
 * OnGridClickListener; the function-key code builds them from a small pool (obtain/recycle).
 */
public class CellLayoutParams {

    private static final int POOL_SIZE = 8;
    private static final CellLayoutParams[] sPool = new CellLayoutParams[POOL_SIZE];
    private static int sPoolCount;

    private int mActionType;
    private int mKeyCode;
    private int mKeyId;
    private int mTypeId;
    private int mGravity;
    private String mActionValue;
    private String mExtra;
    private Object mData;

    public CellLayoutParams() {
    }

    public CellLayoutParams(int keyCode) {
        mKeyCode = keyCode;
    }

    public static CellLayoutParams create(int actionType, int keyCode, int keyId, String extra) {
        CellLayoutParams params = new CellLayoutParams(keyCode);
        params.mActionType = actionType;
        params.mKeyId = keyId;
        params.mExtra = extra;
        return params;
    }

    /** A cleared params from the pool; give it back with recycle. */
    public static CellLayoutParams obtain() {
        synchronized (sPool) {
            if (sPoolCount > 0) {
                CellLayoutParams params = sPool[--sPoolCount];
                sPool[sPoolCount] = null;
                return params;
            }
        }
        return new CellLayoutParams();
    }

    public static CellLayoutParams obtain(int actionType, int keyCode) {
        CellLayoutParams params = obtain();
        params.mActionType = actionType;
        params.mKeyCode = keyCode;
        return params;
    }

    /** Clears the params and puts them back in the pool; they must not be used afterwards. */
    public void recycle() {
        mActionType = 0;
        mKeyCode = 0;
        mKeyId = 0;
        mTypeId = 0;
        mGravity = 0;
        mActionValue = null;
        mExtra = null;
        mData = null;
        synchronized (sPool) {
            if (sPoolCount < POOL_SIZE) {
                sPool[sPoolCount++] = this;
            }
        }
    }

    public void setActionType(int actionType) {
        mActionType = actionType;
    }

    public int getActionType() {
        return mActionType;
    }

    public void setKeyCode(int keyCode) {
        mKeyCode = keyCode;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public void setKeyId(int keyId) {
        mKeyId = keyId;
    }

    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    public void setActionValue(String actionValue) {
        mActionValue = actionValue;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setData(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
