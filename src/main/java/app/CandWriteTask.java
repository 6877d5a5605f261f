/*
 * Serial background job queued by mergeCandidates. It saves the merged list's JSON as cand.ud in
 * the custom directory, loads the list's drawables, posts the manager's change message and finally
 * reports the list to the listener.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.io.File;

class CandWriteTask implements Runnable {
	final String json;
	final CustomCandManager manager;
	final CustomCandList config;
	final OnSimpleFinishListener listener;
	CandWriteTask(CustomCandManager manager,String json, CustomCandList config, OnSimpleFinishListener listener)
	{
		this.manager = manager;
		this.json = json;
		this.config = config;
		this.listener = listener;
	}
	@Override
	public void run() {
		String path = manager.getCustomDir(manager.context);
		// Creates the custom directory when it is missing, so the file written below has a parent.
		if (!FileUtils.isExist(path)) {
			new File(path).mkdirs();
		}
		path = path.concat("cand.ud");
		if (FileUtils.isExist(path)) {
			FileUtils.deleteFile(path);
		}
		FileUtils.writeStringToFile(json, path, true);
		// Drawables load before the change message and the listener call, so both see the list
		// with its drawables loaded.
		config.loadDrawables(manager.context, manager, false, manager.theme);
		manager.notifyCandChanged();
		// The listener is optional; without one the task ends after posting the change message.
		if (listener != null)
			listener.onFinish(config);
	}
}
