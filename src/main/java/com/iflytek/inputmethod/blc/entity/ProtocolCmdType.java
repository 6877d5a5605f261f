package com.iflytek.inputmethod.blc.entity;

import android.util.SparseArray;

/**
 * Names of the BLC operations by operation type, for the interface monitor log of requests whose
 * cmd is a number.
 */
public class ProtocolCmdType {

    private static final SparseArray<String> CMDS = new SparseArray<>();

    static {
        CMDS.put(25, "getclassifydict");
        CMDS.put(38, "getplugin");
    }

    /**
     * The operation's name, or the type itself as text when it has none.
     */
    public static String getCmd(int operationType) {
        return CMDS.get(operationType, String.valueOf(operationType));
    }
}
