/*
 * Collects the check outcome for each bundle, keeping successes in order and the failure
 * separately. Overall success means no failure was added. The successes feed getPendingUpdates and
 * getProcessNames, which drive the store update and the process restart.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Not thread safe.
 */

public class CheckResults {
    private List<CheckResult> results = new ArrayList<>();
    private CheckResult failure;

    public boolean isSuccess() {
        return failure == null;
    }

    public CheckResults add(CheckResult result) {
        if (result.isSuccess()) {
            results.add(result);
        } else {
            // A later failure replaces an earlier one, and successes already added are kept.
            failure = result;
        }
        return this;
    }

    public CheckResult getFailure() {
        return failure;
    }

    /**
     * The failure must carry an info; its package name identifies the failed bundle in the install
     * result.
     */
    public String getFailedPackageName() {
        return failure != null ? failure.getInfo().getPackageName() : null;
    }

    public List<BundleInfo> getPendingUpdates() {
        List<BundleInfo> toUpdate = new ArrayList<>();
        for (CheckResult result : results) {
            if (result.getPendingInfo() != null) {
                toUpdate.add(result.getPendingInfo());
            }
        }
        return toUpdate;
    }

    /**
     * Returns the distinct process names of successful results in first-seen order; for example,
     * main, sync, main gives [main, sync].
     */
    public List<String> getProcessNames() {
        List<String> processNames = new ArrayList<>();
        for (CheckResult result : results) {
            if (!processNames.contains(result.getInfo().getProcessName())) {
                processNames.add(result.getInfo().getProcessName());
            }
        }
        return processNames;
    }
}
