/*
 * Installs new bundle versions in two phases. First each requested APK is verified and unpacked
 * into its versioned install directory. Then the verified infos are recorded as pending updates in
 * their process's BundleInfoStore. installBundles refreshes the store, resolves each item to its
 * current BundleInfo, runs the checks (stopping at the first failure, with each bundle tried up to
 * three times), and calls updateBundles only if every check passed. Afterwards the processes of
 * all requested bundles are stopped, and the checked bundles' processes are restarted only on
 * success.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BundleInstaller {
    private Context context;
    private BundleHost bundleHost;
    private ProcessStopper processStopper;
    private ProcessRestarter processRestarter;

    public BundleInstaller(Context context, BundleHost bundleHost, ProcessStopper processStopper, ProcessRestarter processRestarter) {
        this.context = context;
        this.processStopper = processStopper;
        this.processRestarter = processRestarter;
        this.bundleHost = bundleHost;
    }

    /**
     * Throws RuntimeException when items is null or empty, or when a package name is unknown to
     * the current process's store. Verification failures are returned instead, as an InstallResult
     * carrying the failed package, code, message and a low-space flag.
     */
    public InstallResult installBundles(List<BundleItem> items) {
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("can't update nothing");
        }

        // The store group is refreshed before the lookups below, so version comparisons see its
        // current contents.
        bundleHost.getBundleStore().refresh();

        List<BundleInfo> freshInfos = new ArrayList<>();
        for (BundleItem item : items) {
            // freshInfos stays index-aligned with items, and checkBundles relies on that when it
            // pairs them by position.
            BundleInfo freshInfo = bundleHost.getCurrentStore().getBundleInfo(item.mPackageName);
            if (freshInfo == null) {
                throw new RuntimeException("can't find bundle info by packageName : " + item.mPackageName);
            }
            freshInfos.add(freshInfo);
        }

        CheckResults checkResults = checkBundles(items, freshInfos);
        if (!checkResults.isSuccess() && DebugLog.isDebug()) {
            new InstallException(checkResults.getFailure()).printStackTrace();
        }

        InstallResult ret;
        if (!checkResults.isSuccess()) {
            ret = InstallResult.create()
                    .identify(checkResults.getFailedPackageName())
                    .code(checkResults.getFailure().getCode())
                    .message(checkResults.getFailure().getMessage())
                    .lowSpace(StorageChecker.isLowSpace(checkResults.getFailure().getError()));
        } else {
            ret = updateBundles(checkResults.getPendingUpdates());
        }


        // Processes of every requested bundle are stopped whether or not the install succeeded;
        // the restart below happens only on success and only for processes of bundles that passed
        // their checks.
        List<String> runningProcesses = BundleUtils.collectProcessNames(freshInfos);
        processStopper.stopProcesses(runningProcesses, true);

        if (ret.isSuccess()) {
            processRestarter.restartProcesses(checkResults.getProcessNames());
        }
        return ret;
    }

    /**
     * Groups the verified infos by process and takes that process's store lock for each group. The
     * whole group is rejected if any item's version is not above the stored version, or above the
     * pending version when one exists. Otherwise each item becomes the pending update,
     * need-degrade is cleared, and the store is written back. Example: stored 3, pending 5, new
     * item 5 gives a conflict with code 5.
     */
    private InstallResult updateBundles(List<BundleInfo> results) {
        Map<String, List<BundleInfo>> map = BundleUtils.groupByProcess(results);
        for (String processName : map.keySet()) {
            List<BundleInfo> items = map.get(processName);
            if (items.isEmpty()) {
                break;
            }
            StoreLock<BundleInfoStore> oLock = bundleHost.getBundleStore().lock(processName);
            try {
                BundleInfoStore oStore = oLock.read();

                boolean conflict = false;
                int ver = 0;
                int newVer = 0;
                BundleInfo freshItem = null;
                for (BundleInfo item : items) {
                    freshItem = oStore.getBundleInfo(item.getPackageName());
                    if (freshItem.isNeedUpdate()) {
                        ver = freshItem.getPendingUpdate().getVersion();
                    } else {
                        ver = freshItem.getVersion();
                    }
                    if (item.getVersion() <= ver) {
                        conflict = true;
                        newVer = item.getVersion();
                        break;
                    }
                }
                // A conflict returns early. The finally block still releases the lock, and groups
                // already written for earlier processes stay written.
                if (conflict) {
                    return InstallResult.create()
                            .identify(freshItem.getPackageName())
                            .code(5)
                            .message("Version", ver, newVer)
                            .lowSpace(StorageChecker.isLowSpace(null));
                } else {
                    for (BundleInfo item : items) {
                        freshItem = oStore.getBundleInfo(item.getPackageName());
                        freshItem.setPendingUpdate(item);
                        freshItem.setNeedDegrade(false);
                    }
                    // The store is written only when no item in the group conflicted, so a group
                    // is applied whole or not at all.
                    oLock.write(oStore);
                }
            } finally {
                oLock.release();
            }
        }

        return InstallResult.OK;
    }

    /**
     * Pairs items and infos by index and stops at the first failed check, so the result holds the
     * successes so far plus at most one failure.
     */
    private CheckResults checkBundles(List<BundleItem> items, List<BundleInfo> infos) {
        CheckResults allResults = new CheckResults();
        for (int i = 0; i < items.size(); i++) {
            BundleItem item = items.get(i);
            BundleInfo freshInfo = infos.get(i);
            CheckResult checkResult = checkBundleWithRetry(item, freshInfo);
            allResults.add(checkResult);
            if (!allResults.isSuccess()) {
                break;
            }
        }
        return allResults;
    }

    /**
     * Runs checkBundle up to three times and returns the last result, whether it succeeded or not.
     * After a failure that had already built pending info, that version's directory is deleted so
     * the next attempt copies again from scratch.
     */
    private CheckResult checkBundleWithRetry(BundleItem item, BundleInfo freshInfo) {
        CheckResult checkResult = null;
        for (int j = 0; j < 3; j++) {
            checkResult = checkBundle(item, freshInfo);
            if (checkResult.isSuccess()) {
                break;
            }
            if (checkResult.getPendingInfo() != null) {
                BundlePaths.deleteBundle(context, checkResult.getPendingInfo());
            }
        }
        return checkResult;
    }

    /**
     * Checks run in this order: newer version, APK present, MD5 match, parseable APK, package
     * name, library version, implemented API, dependent APIs, the APK's own version, and process.
     * The APK is then copied, its native libraries are extracted, and its dex is optimized. The
     * first failing step sets its code and returns.
     */
    private CheckResult checkBundle(BundleItem item, BundleInfo freshInfo) {
        CheckResult w = CheckResult.create().setInfo(freshInfo);

        int currentVersion = 0;
        // A pending update counts as the current version. Example: installed 4 with pending 6
        // makes an item of version 6 fail with code 5, while version 7 passes.
        if (freshInfo.isNeedUpdate()) {
            currentVersion = freshInfo.getPendingUpdate().getVersion();
        } else {
            currentVersion = freshInfo.getVersion();
        }
        if (item.mVersion <= currentVersion) {
            return w.setCode(5).setMismatch("Version", currentVersion, item.mVersion);
        }
        File apkFile = new File(item.mLocation);
        if (!apkFile.exists()) {
            return w.setCode(8);
        }
        String md5 = Md5Utils.md5EncodeFile(apkFile);
        // Fails if either MD5 is empty; the comparison ignores case.
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(item.mMD5) || !md5.equalsIgnoreCase(item.mMD5)) {
            return w.setCode(9).setMismatch("MD5", item.mMD5, md5);
        }
        BundleInfo fullInfo = BundleUtils.parseBundleInfo(context, apkFile);
        if (fullInfo == null) {
            return w.setCode(10);
        }

        if (!TextUtils.equals(item.mPackageName, fullInfo.getPackageName())) {
            return w.setCode(11).setMismatch("PackageName", item.mPackageName, fullInfo.getPackageName());
        }

        ProtocolVersion versions = fullInfo.getLibVersion();
        if (versions == null || !BundleUtils.isCompatible(RuntimeConfig.libVersion, versions)) {
            return w.setCode(15).setMismatch("Lib Version", BundleUtils.versionToString(RuntimeConfig.libVersion),
                    BundleUtils.versionToString(versions));
        }

        ProtocolVersion apiImpl = fullInfo.getAPIVersion();
        if (apiImpl != null) {
            // The host's API version is looked up by the bundle's API name. An API the host never
            // declared in applyConfig fails with code 16, just as an incompatible one does.
            ProtocolVersion hostApi = RuntimeConfig.apiVersions.get(apiImpl.getName());
            if (hostApi == null || !BundleUtils.isApiImplCompatible(hostApi, apiImpl)) {
                return w.setCode(16).setMismatch("Impl API Version", BundleUtils.versionToString(hostApi),
                        BundleUtils.versionToString(apiImpl));
            }
        }

        List<ProtocolVersion> dependApis = fullInfo.getDependAPIs();
        if (dependApis != null) {
            for (ProtocolVersion dependApi : dependApis) {
                // Each dependent API must be declared by the host and pass isCompatible; the first
                // one missing or incompatible stops the check with code 17.
                ProtocolVersion hostApi = RuntimeConfig.apiVersions.get(dependApi.getName());
                if (hostApi == null || !BundleUtils.isCompatible(hostApi, dependApi)) {
                    return w.setCode(17).setMismatch("Depend API Version", BundleUtils.versionToString(hostApi),
                            BundleUtils.versionToString(dependApi));
                }
            }
        }
        // These checks repeat the version test against the version parsed from the APK, and also
        // require it to equal the item's declared version.
        if (fullInfo.getVersion() <= currentVersion) {
            return w.setCode(5).setMismatch("Version in Apk", currentVersion, fullInfo.getVersion());
        }
        if (fullInfo.getVersion() != item.mVersion) {
            return w.setCode(5).setMismatch("Version between net and apk", item.mVersion, fullInfo.getVersion());
        }
        if (!freshInfo.getProcessName().equals(fullInfo.getProcessName())) {
            return w.setCode(14).setMismatch("Process", freshInfo.getProcessName(), fullInfo.getProcessName());
        }
        String packageName = fullInfo.getPackageName();
        int version = fullInfo.getVersion();
        // From this point pendingInfo is set, so any later failure lets checkBundleWithRetry
        // delete this version's directory before retrying.
        fullInfo.setWhole(false);
        fullInfo.setIsExtractApk(true);
        w.setPendingInfo(fullInfo);

        File localApkFile = BundlePaths.getInstalledZipFile(packageName, version);
        File localDexFile = BundlePaths.getInstalledDexFile(packageName, version);

        if (!FileUtils.copyFile(apkFile.getAbsolutePath(), localApkFile.getAbsolutePath(), true)) {
            return w.setCode(12);
        }
        if (!localApkFile.exists()) {
            return w.setCode(12).setMessage("file not exist");
        }
        // The message's expected value is the parsed info's size, while the comparison itself is
        // between the source and copied file lengths.
        if (localApkFile.length() != apkFile.length()) {
            return w.setCode(12).setMismatch("Size", fullInfo.getSize(), localApkFile.length());
        }

        File soDirFile = BundlePaths.getInstalledLibDir(packageName, version);
        // Only entries accepted by SoEntryFilter are unzipped into the version's lib directory,
        // and each resulting file is given the execute attribute.
        if (fullInfo.isHasSO()) {
            if (!ZipUtils.unZip(localApkFile, soDirFile, new SoEntryFilter())) {
                return w.setCode(7);
            }
            File[] libFiles = soDirFile.listFiles();
            if (libFiles != null) {
                for (File libSoFile : libFiles) {
                    FileUtils.addExecuteAttrToFile(libSoFile.getAbsolutePath());
                }
            }
        }

        if (!TextUtils.isEmpty(localApkFile.getAbsolutePath())
                && !TextUtils.isEmpty(localDexFile.getAbsolutePath())) {
            dalvik.system.DexFile localDex = null;
            try {
                // The dex output directory is created before loadDex writes the optimized file.
                // The DexFile is closed in finally whether or not loading succeeded, and errors
                // from close are ignored.
                localDexFile.getParentFile().mkdirs();
                localDex = dalvik.system.DexFile.loadDex(localApkFile.getAbsolutePath(), localDexFile.getAbsolutePath(), 0);
            } catch (IOException ex) {
                return w.setCode(13).setError(ex);
            } finally {
                if (null != localDex) {
                    try {
                        localDex.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // Marked installed only after every step passed; code 0 is what makes the result count as
        // success.
        fullInfo.setInstalled(true);
        return w.setCode(0);
    }
}
