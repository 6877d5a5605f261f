/*
 * Decides whether a notice-driven custom candidate (key id 3999) may appear in the candidate list,
 * loads its picture, and handles user operations on it. applyCustomNotice checks two BlcConfig
 * gates, the list layout through isCandidateListInvalid, the stored notice JSON and its time
 * window, then posts handler message 18 carrying this object. onFinish(Object) starts the network
 * image load, and onFinish(String, Bitmap) turns the result into the candidate icon and toggles
 * visibility through the callback. Separately, applyGreetingNotice swaps the drawable of entries
 * with key id 4013 for a greeting picture while that notice is in its window and restores it
 * afterwards. Edits mutate the shared candidateList and post message 14, while show and delete
 * requests go out as message 20.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomCandNoticeController implements CandidateOperationListener,
                                                OnImageLoadResultListener,
                                                OnSimpleFinishListener {
    public static final String TAG = CustomCandNoticeController.class.getSimpleName();

    /**
     * Package-private so that LaunchNoticeTask can read it to query packages and start activities.
     */
    Context context;
    private CustomCandVisibilityCallback callback;
    private Handler handler;
    private NetImageLoader imageLoader;
    /**
     * Built from the loaded bitmap in onFinish and attached to the new 3999 entry by
     * onCandidateOperation type 1; cleared whenever the notice is dropped.
     */
    private MyBitmapDrawable candidateIcon;
    /**
     * Package-private for RemoveNoticeTask; it stays null until setAssistService is called, and
     * notice removal is skipped silently while it is null.
     */
    AssistProcessService assistService;
    private CustomCandList candidateList;
    private CustomCandEntry selectedCandidate;
    /**
     * Notice parsed from RunConfig; null means no active notice, and every getter then falls back
     * to -1 or an empty string.
     */
    private volatile NoticeItem currentNotice;
    private NoticeItem greetingNotice;
    /**
     * Starts true and is set false on the first in-window call to applyGreetingNotice, so the
     * greeting picture is requested at most once.
     */
    private boolean pendingLoad = true;
    private boolean loadingImage;
    private MyBitmapDrawable greetingDrawable;
    /**
     * Drawable of the 4013 entry before the greeting picture replaced it, used to restore that
     * entry once the greeting window has passed.
     */
    private AbsDrawable originalDrawable;
    private CustomCandList greetingCandidateList;
    private FloatSettings settings;

    /**
     * The image loader is created lazily on first use, and the assist service is supplied later
     * through setAssistService.
     */
    public CustomCandNoticeController(Context context, CustomCandVisibilityCallback callback,
                                      Handler handler, FloatSettings customSettings) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        this.settings = customSettings;
    }

    public void setAssistService(AssistProcessService serviceRef) {
        this.assistService = serviceRef;
    }

    public NoticeItem getGreetingNotice() {
        return greetingNotice;
    }

    public AbsDrawable getGreetingDrawable() {
        return greetingDrawable;
    }

    // Get current action ID from notice
    public int getActionId() {
        // A negative result makes handleNoticeClick return without logging or launching anything.
        return currentNotice != null ? currentNotice.mActionId : -1;
    }

    // Get current open URL from notice
    public String getCurrentOpenUrl() {
        return currentNotice != null ? currentNotice.mOpenUrl : "";
    }

    // Apply custom notice content and perform validation checks
    public void applyCustomNotice(CustomCandList candListRef) {
        // When either gate is 0 the view is hidden before candidateList is reassigned, so the
        // controller keeps whatever list it held before.
        if (BlcConfig.getConfigValue("110137") == 0
                || BlcConfig.getConfigValue("110166") == 0) {
            callback.setVisible(false);
            return;
        }
        // This reference is shared with insertCandidate, onCandidateOperation and the request
        // methods, which all modify or inspect the same list.
        candidateList = candListRef;
        if (candidateList == null || candidateList.isEmpty()) {
            return;
        }
        // Mark the custom candidate entry (keyId 3999) as valid
        for (int i = 0; i < candidateList.getItemCount(); i++) {
            CustomCandEntry entry = candidateList.getItem(i);
            // Only the first 3999 entry is marked valid; the break stops the scan there.
            if (entry.getKeyId() == 3999) {
                entry.setValid(true);
                break;
            }
        }
        // The check can also write RunConfig flags (edited, first notice), so calling it has
        // lasting side effects.
        if (isCandidateListInvalid()) {
            // If candidate list is invalid, hide notice and cleanup
            currentNotice = null;
            // Clearing the stored JSON means later calls take the empty-string branch and hide the
            // view until new content is stored.
            RunConfig.setCustomNoticeContentString("");
            candidateIcon = null;
            callback.setVisible(false);
            return;
        }
        // Check if notice ID has changed to decide whether to update
        int previousId = RunConfig.getLastCustomCandNoticeID();
        int newId = RunConfig.getCurrentCustomCandNoticeID();
        // The notice is parsed only when none is held or the stored last and current IDs differ; a
        // repeat call with the same notice hides the view.
        if ((currentNotice == null) || (previousId != newId)) {
            String jsonString = RunConfig.getCustomNoticeContentString();
            if (TextUtils.isEmpty(jsonString)) {
                callback.setVisible(false);
                return;
            }
            currentNotice = new NoticeItem();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                currentNotice.fromJsonObject(jsonObject);
                // Recording the message id as the last ID makes the next call with unchanged IDs
                // take the hiding branch.
                RunConfig.setLastCustomCandNoticeID(currentNotice.mMsgId);
                // Check if current time falls within notice validity period
                long now = System.currentTimeMillis();
                // The window is half-open: with start 1000 and end 2000, now = 1999 passes while
                // now = 2000 hides the view.
                if (now >= currentNotice.mStartTime
                        && now < currentNotice.mEndTime) {
                    if ((candidateList.getItems() != null)
                            && !candidateList.getItems().isEmpty()) {
                        Iterator<CustomCandEntry> it = candidateList.getItems().iterator();
                        while (it.hasNext()) {
                            CustomCandEntry entry = it.next();
                            // An unselected 3999 entry ends the call without hiding or notifying,
                            // so the visibility is left as it was.
                            if (entry.getKeyId() == 3999 && !entry.isSelected()) {
                                return;
                            }
                        }
                    }
                } else {
                    callback.setVisible(false);
                    return;
                }
            } catch (JSONException e) {
                callback.setVisible(false);
                return;
            }
        } else {
            callback.setVisible(false);
            return;
        }
        // Reached only when the notice parsed, lies inside its window and no 3999 entry is
        // unselected.
        notifyNoticeReady();
    }

    /**
     * Does nothing while greetingNotice is null; the list is stored so that the image callback can
     * update its 4013 entry later.
     */
    public void applyGreetingNotice(CustomCandList candListRef) {
        if (greetingNotice != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "loadGreetingsToolIconReplaceNotice notice = " + greetingNotice);
            }
            greetingCandidateList = candListRef;
            long currentTime = System.currentTimeMillis();
            long startTime = greetingNotice.mStartTime;
            long endTime = greetingNotice.mEndTime;
            int msgId = greetingNotice.mMsgId;
            // Outside the window the 4013 entry gets its saved drawable back and the notice is
            // removed, which makes later calls no-ops.
            if ((currentTime < startTime) || (currentTime >= endTime)) {
                // Restore default drawable to the greetings candidate
                if (this.originalDrawable != null
                        && greetingCandidateList != null
                        && !greetingCandidateList.isEmpty()) {
                    for (int j = 0; j < greetingCandidateList.getItemCount(); j++) {
                        CustomCandEntry entry = greetingCandidateList.getItem(j);
                        // Only the first 4013 entry is restored, whereas applyGreetingDrawable
                        // replaces every 4013 entry.
                        if (entry.getKeyId() == 4013) {
                            entry.setDrawable(originalDrawable);
                            break;
                        }
                    }
                }
                // Remove the notice from the system
                greetingNotice = null;
                greetingDrawable = null;
                // Removal from the notice manager is skipped when the service or its manager is
                // not available.
                if (assistService != null) {
                    NoticeManager noticeMgr = assistService.getNoticeManager();
                    if (noticeMgr != null) {
                        noticeMgr.removeNoticeByMsgId(msgId);
                    }
                }
            } else {
                if (pendingLoad) {
                    pendingLoad = false;
                    if (imageLoader == null) {
                        imageLoader = new NetImageLoader(context);
                    }
                    // The message id string is the load key, and onFinish(String, Bitmap) compares
                    // it with greetingNotice.mMsgId to route the result.
                    imageLoader.loadDrawable(String.valueOf(msgId),
                            greetingNotice.mPicUrl, this);
                }
            }
        }
    }

    /**
     * The layout is checked only while the first-notice flag is set; any mismatch marks the list
     * as edited and clears that flag, so later calls go straight to the edited branch and stay
     * invalid.
     */
    private boolean isCandidateListInvalid() {
        boolean isInvalid = false;
        if (RunConfig.isFirstCustomCandNotice()) {
            ArrayList<CustomCandEntry> validItems = candidateList.getValidItems();
            // With four valid items, each slot must hold its default key or 3999: [4000, 3999,
            // 4002, 4003] passes, but [4001, 4000, 4002, 4003] fails.
            if (validItems.size() == 4) {
                int item1 = validItems.get(0).getKeyId();
                int item2 = validItems.get(1).getKeyId();
                int item3 = validItems.get(2).getKeyId();
                int item4 = validItems.get(3).getKeyId();
                if (!((item1 == 4000 || item1 == 3999)
                        && (item2 == 4001 || item2 == 3999)
                        && (item3 == 4002 || item3 == 3999)
                        && (item4 == 4003 || item4 == 3999))) {
                    isInvalid = true;
                    RunConfig.setIsCustomCandEdit(true);
                    RunConfig.setIsFirstCustomCandNotice(false);
                }
            } else if (validItems.size() == 5) {
                // Without a parsed notice a five-item list counts as invalid, but the RunConfig
                // flags are left untouched, so the check can pass once a notice is held.
                if (currentNotice == null) {
                    isInvalid = true;
                } else {
                    // A show position of 0 or below cannot place the extra item, so the list is
                    // treated as edited.
                    int pos = currentNotice.mCandShowPos;
                    if (pos <= 0) {
                        isInvalid = true;
                        RunConfig.setIsCustomCandEdit(true);
                        RunConfig.setIsFirstCustomCandNotice(false);
                    } else {
                        int item1 = validItems.get(0).getKeyId();
                        int item2 = validItems.get(1).getKeyId();
                        int item3 = validItems.get(2).getKeyId();
                        int item4 = validItems.get(3).getKeyId();
                        int item5 = validItems.get(4).getKeyId();

                        // For positions 1 to 4 the item at index pos-1 is left unchecked, the
                        // other first four must be 4000, 4001 and 4002 in order, and 4003 must be
                        // last; with pos 2 the list [4000, X, 4001, 4002, 4003] passes.
                        if (pos == 1) {
                            if (!(item5 == 4003
                                    && item2 == 4000
                                    && item3 == 4001
                                    && item4 == 4002)) {
                                isInvalid = true;
                                RunConfig.setIsCustomCandEdit(true);
                                RunConfig.setIsFirstCustomCandNotice(false);
                            }
                        } else if (pos == 2) {
                            if (!(item5 == 4003
                                    && item1 == 4000
                                    && item3 == 4001
                                    && item4 == 4002)) {
                                isInvalid = true;
                                RunConfig.setIsCustomCandEdit(true);
                                RunConfig.setIsFirstCustomCandNotice(false);
                            }
                        } else if (pos == 3) {
                            if (!(item5 == 4003
                                    && item1 == 4000
                                    && item2 == 4001
                                    && item4 == 4002)) {
                                isInvalid = true;
                                RunConfig.setIsCustomCandEdit(true);
                                RunConfig.setIsFirstCustomCandNotice(false);
                            }
                        } else if (pos == 4) {
                            if (!(item5 == 4003
                                    && item1 == 4000
                                    && item2 == 4001
                                    && item3 == 4002)) {
                                isInvalid = true;
                                RunConfig.setIsCustomCandEdit(true);
                                RunConfig.setIsFirstCustomCandNotice(false);
                            }
                        } else if (pos >= 5) {
                            if (!(item4 == 4003
                                    && item1 == 4000
                                    && item2 == 4001
                                    && item3 == 4002)) {
                                isInvalid = true;
                                RunConfig.setIsCustomCandEdit(true);
                                RunConfig.setIsFirstCustomCandNotice(false);
                            }
                        }
                    }
                }
            } else {
                // Any valid-item count other than four or five is treated as an edited list.
                isInvalid = true;
                RunConfig.setIsCustomCandEdit(true);
                RunConfig.setIsFirstCustomCandNotice(false);
            }
        } else {
            // Not the first notice: invalid once the user has edited the list
            if (RunConfig.isCustomCandEdit()) {
                isInvalid = true;
            }
        }
        return isInvalid;
    }

    private void notifyNoticeReady() {
        // loadingImage stays true until one of the image callbacks clears it.
        loadingImage = true;
        handler.obtainMessage(18, this).sendToTarget();
    }

    // Request the notice display that matches the notice's show id
    public void dispatchShowRequest() {
        if (currentNotice != null) {
            // Only show ids 2015 and 2014 post a request; any other show id posts nothing.
            if (currentNotice.mShowId == 2015) {
                postShowRequestForType2015();
            } else if (currentNotice.mShowId == 2014) {
                postShowRequestForType2014();
            }
        }
    }

    /**
     * Posts message 20 with arg1 set to the notice's show position and arg2 set to 1; the 2015
     * variant differs only in sending arg2 as 2.
     */
    private void postShowRequestForType2014() {
        if (candidateList != null) {
            int pos = currentNotice.mCandShowPos;
            if (pos > 0 && !candidateList.isEmpty()) {
                MessageHolder<Object> holder = new MessageHolder<>();
                holder.owner = this;
                handler.sendMessage(handler.obtainMessage(20, pos, 1, holder));
            }
        }
    }

    private void postShowRequestForType2015() {
        if (candidateList != null) {
            int pos = currentNotice.mCandShowPos;
            if (pos > 0 && !candidateList.isEmpty()) {
                MessageHolder<Object> holder = new MessageHolder<>();
                holder.owner = this;
                handler.sendMessage(handler.obtainMessage(20, pos, 2, holder));
            }
        }
    }

    // Request the delete operation; arg1 is 1 when only deselecting, -2 otherwise
    public void requestDeleteOperation(boolean deselectOnly) {
        if (candidateList != null && !candidateList.isEmpty()) {
            MessageHolder<Object> holder = new MessageHolder<>();
            holder.owner = this;
            // Message 20 with arg2 3; arg1 is 1 or -2, the same 1-versus-other split that
            // onCandidateOperation uses for type 3.
            handler.sendMessage(handler.obtainMessage(20, deselectOnly ? 1 : -2, 3, holder));
        }
    }

    @Override
    public void onFinish(String msgId, Bitmap bitmap) {
        loadingImage = false;
        // While a custom notice is held, any load whose key differs from its id hides the view,
        // including a finished greeting load.
        if (currentNotice != null) {
            if (TextUtils.equals(msgId, String.valueOf(currentNotice.mMsgId))) {
                // A failed decode (null bitmap) hides the custom candidate and skips the greeting
                // branch.
                if (bitmap == null) {
                    callback.setVisible(false);
                    return;
                }
                BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
                candidateIcon = new MyBitmapDrawable(bmpDrawable);
                callback.setVisible(true);
            } else {
                callback.setVisible(false);
            }
        }
        if (greetingNotice != null) {
            // A greeting result is used only with a matching key and a non-null bitmap; otherwise
            // the 4013 entry keeps its drawable.
            if (TextUtils.equals(msgId, String.valueOf(greetingNotice.mMsgId)) && bitmap != null) {
                BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
                greetingDrawable = new MyBitmapDrawable(bmpDrawable);
                // The drawable is swapped before message 14 is posted, so the posted list already
                // carries the greeting picture.
                applyGreetingDrawable();
                MessageHolder<Object> holder = new MessageHolder<>();
                holder.payload = greetingCandidateList;
                handler.obtainMessage(14, holder).sendToTarget();
            }
        }
    }

    @Override
    public void onError(String msgId, int errorCode) {
        loadingImage = false;
        if (currentNotice != null && TextUtils.equals(msgId, String.valueOf(currentNotice.mMsgId))) {
            callback.setVisible(false);
        }
    }

    @Override
    public void onFinish(Object extra) {
        if (imageLoader == null) {
            imageLoader = new NetImageLoader(context);
        }
        imageLoader.loadDrawable(String.valueOf(currentNotice.mMsgId),
                currentNotice.mPicUrl, this);
    }

    public void release() {
    }

    /**
     * Insert a custom candidate into the list at the specified index.
     * Handles the logic of appending or inserting, and triggers UI updates.
     * @param position The index where the item should be inserted
     * @param entry The candidate entry to add
     */
    @Override
    public void insertCandidate(int position, CustomCandEntry entry) {
        // Without a list the call does nothing; currentNotice must be set, because its id is read
        // for the log.
        if (candidateList != null) {
            // A position at or beyond the valid count appends: with four valid items, position 4
            // calls addItem, while position 2 calls insertItem at index 2.
            if (position >= candidateList.countValidItems()) {
                candidateList.addItem(entry);
            } else {
                candidateList.insertItem(position, entry);
            }
            candidateList.getValidItems();
            TreeMap<String, String> logParams = new TreeMap<>();
            logParams.put("opcode", "FT99003");
            logParams.put("d_noticeid", String.valueOf(currentNotice.mMsgId));
            LogAgent.collectOpLog(logParams, "oplog_settle");
            // Sets the flag for the delete guide after an insertion.
            RunConfig.setIsCustomCandDeleteGuideShow(true);
            MessageHolder<Object> holder = new MessageHolder<>();
            holder.payload = candidateList;
            // Message 14 carries the updated list as payload.
            handler.obtainMessage(14, holder).sendToTarget();
        }
    }

    /**
     * Handle different operations on candidates.
     * Processes adding, deselecting and deleting the custom candidate, and removing entries.
     * @param type Operation type (1: add the custom candidate, 3: deselect or delete it, 4: remove the given entry)
     * @param position Position of the candidate in the list, or the operation's argument
     * @param entry The candidate entry being operated on
     */
    @Override
    public void onCandidateOperation(int type, int position, CustomCandEntry entry) {
        if (candidateList != null) {
            // Type 1 removes the existing 3999 entry, restores selection on entries matching
            // selectedCandidate, and sends a new 3999 entry to the handler.
            if (type == 1) {
                List<CustomCandEntry> items = candidateList.getItems();
                // Scanning from the end removes the last 3999 entry only.
                for (int i = items.size() - 1; i >= 0; i--) {
                    CustomCandEntry item = items.get(i);
                    if (item.getKeyId() == 3999) {
                        candidateList.removeItem(item);
                        break;
                    }
                }
                if (selectedCandidate != null) {
                    for (int i = items.size() - 1; i >= 0; i--) {
                        CustomCandEntry item = items.get(i);
                        if (item.getKeyId() == selectedCandidate.getKeyId()) {
                            item.setSelected(true);
                        }
                    }
                    selectedCandidate = null;
                }
                // The new entry takes its icon, picture URL and show id from the current notice,
                // so currentNotice must be set.
                CustomCandEntry newEntry = new CustomCandEntry();
                newEntry.setSelected(true);
                newEntry.setName(context.getString(R.string.custom_cand_name));
                newEntry.setDesc(context.getString(R.string.custom_cand_desc));
                newEntry.setKeyCode(-1376);
                newEntry.setLongPressCode(-1377);
                newEntry.setKeyId(3999);
                newEntry.setDrawable(candidateIcon);
                newEntry.setImgPath(currentNotice.mPicUrl);
                newEntry.setShowType(currentNotice.mShowId);
                MessageHolder<Object> holder = new MessageHolder<>();
                holder.payload = newEntry;
                holder.owner = this;
                // Message 19 sends arg1 as position minus one: position 3 gives 2.
                handler.sendMessage(handler.obtainMessage(19,
                        position - 1, -1, holder));
            } else {
                if (type == 3) {
                    boolean needRefresh = false;
                    boolean pendingRefresh = false;
                    List<CustomCandEntry> items = candidateList.getItems();
                    int i = 0;
                    // Index-based loop because entries are removed during the scan; after a
                    // removal, i-- cancels the i++ so the next entry is not skipped: in [A, 3999,
                    // B], removing at index 1 leaves i at 1, which is B.
                    while ((items.size() != 0) && (i < items.size())) {
                        CustomCandEntry item = items.get(i);
                        if (item.getKeyId() == 3999) {
                            // Position 1 only deselects the entry and keeps the notice; any other
                            // value deletes the entry and drops the notice.
                            if (position == 1) {
                                item.setSelected(false);
                                pendingRefresh = true;
                            } else {
                                // Snapshot taken before currentNotice is cleared below, so the
                                // background task removes this notice.
                                NoticeItem noticeSnapshot = currentNotice;
                                AsyncExecutor.execute(new RemoveNoticeTask(this, noticeSnapshot));
                                candidateList.removeItem(item);
                                needRefresh = true;
                                candidateIcon = null;
                                currentNotice = null;
                                // Clearing the stored JSON makes later applyCustomNotice calls
                                // hide the view.
                                RunConfig.setCustomNoticeContentString("");
                                i--;
                            }
                        } else if ((selectedCandidate != null)
                                && (selectedCandidate.getKeyId() == item.getKeyId())) {
                            item.setSelected(true);
                        }
                        i++;
                    }
                    candidateList.getValidItems();
                    // Message 14 is posted only when a 3999 entry was changed; restoring selection
                    // alone posts nothing.
                    if (needRefresh || pendingRefresh) {
                        MessageHolder<Object> holder = new MessageHolder<>();
                        holder.payload = candidateList;
                        handler.obtainMessage(14, holder).sendToTarget();
                    }
                } else if ((type == 4) && (entry != null)) {
                    candidateList.removeItem(entry);
                    MessageHolder<Object> holder = new MessageHolder<>();
                    holder.payload = candidateList;
                    handler.obtainMessage(14, holder).sendToTarget();
                }
            }
        }
    }

    /**
     * Get the candidate show position from the current notice.
     * @return The position value, or -1 if no notice is active
     */
    public int getCandShowPos() {
        return currentNotice != null ? currentNotice.mCandShowPos : -1;
    }

    /**
     * Get the show ID from the current notice.
     * @return The show ID, or -1 if no notice is active
     */
    public int getShowId() {
        return currentNotice != null ? currentNotice.mShowId : -1;
    }

    /**
     * Get the advertising text of the current notice.
     * Without an active notice, returns the predefined delete tip.
     * @return The advertising text to display
     */
    public String getAdvertisingText() {
        return currentNotice != null ? currentNotice.mAdvertising : context.getResources().getString(R.string.custom_cand_delete_tips);
    }

    /**
     * Get the backup URL from the current notice.
     * @return Backup URL or empty string if no notice is active
     */
    public String getBackupUrl() {
        return currentNotice != null ? currentNotice.mBackupurl : "";
    }

    /**
     * Get the open URL from the current notice.
     * @return Open URL or empty string if no notice is active
     */
    public String getOpenUrl() {
        return currentNotice != null ? currentNotice.mOpenUrl : "";
    }

    /**
     * Get the wake-up package name from the current notice.
     * @return Package name or empty string if no notice is active
     */
    public String getWakeUpPkgName() {
        return currentNotice != null ? currentNotice.mWakeUpPkgName : "";
    }

    /**
     * Check if the delete operation is available.
     * Verifies that the custom candidate entry (key code -1376) is present in the candidate list.
     * @return True if delete is available, false otherwise
     */
    public boolean isDeleteAvailable() {
        if ((candidateList == null) || candidateList.isEmpty()) {
            return false;
        }
        return candidateList.containsSelectedKey(-1376);
    }

    public void handleNoticeClick() {
        // The action id and open URL come from the current notice; the log below uses the last
        // stored notice ID from RunConfig instead.
        int actionId = getActionId();
        String openUrl = getCurrentOpenUrl();
        if ((actionId < 0) || TextUtils.isEmpty(openUrl)) {
            return;
        }
        TreeMap<String, String> logData = new TreeMap<>();
        logData.put("opcode", "FT99004");
        logData.put("d_noticeid", String.valueOf(RunConfig.getLastCustomCandNoticeID()));
        LogAgent.collectOpLog(logData, "oplog_settle");
        // Action 3042 runs LaunchNoticeTask on AsyncExecutor, so the installed-app check happens
        // off the calling thread; 3001, 3004 and 3047 call launch helpers directly, and other ids
        // only log.
        if (actionId == 3042) {
            String packageName = getWakeUpPkgName();
            String backupOpenUrl = getBackupUrl();
            String url = getOpenUrl();
            AsyncExecutor.execute(new LaunchNoticeTask(this, packageName, url, backupOpenUrl));
        } else if (actionId == 3001) {
            CommonSettingUtils.launchBrowser(context, openUrl);
        } else if (actionId == 3004) {
            CommonSettingUtils.launchMmpActivity(context, openUrl, true, 2004);
        } else if (actionId == 3047) {
            CommonSettingUtils.launchMmpPopupActivity(context, openUrl, false, -1);
        }
    }


    private void applyGreetingDrawable() {
        if ((greetingDrawable != null) && (greetingCandidateList != null)
                && !greetingCandidateList.isEmpty()) {
            // There is no break, so every 4013 entry gets the greeting drawable, and
            // originalDrawable ends up holding the last matching entry's previous drawable.
            for (int i = 0; i < greetingCandidateList.getItemCount(); i++) {
                CustomCandEntry entry = greetingCandidateList.getItem(i);
                if (entry.getKeyId() == 4013) {
                    originalDrawable = entry.getDrawable();
                    entry.setDrawable(greetingDrawable);
                }
            }
        }
    }
}
