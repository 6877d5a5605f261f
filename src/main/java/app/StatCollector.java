package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

/**
 * Records one operation with one field (opcode, field name, value) in the operation log; the
 * function keys and the space speech popup use it for their statistics.
 */
public final class StatCollector {

    private StatCollector() {
    }

    public static void collectOp(String opcode, String key, String value) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("opcode", opcode);
        fields.put(key, value);
        LogAgent.collectOpLog(fields);
    }

    /**
     * The same record for a statistic counted on a panel or setting.
     */
    public static void collectStat(String opcode, String key, String value) {
        collectOp(opcode, key, value);
    }

    public static void collect(String opcode, String key, String value) {
        collectOp(opcode, key, value);
    }
}
