/*
 * Background job that resolves the owner's channel id, logs it when debug logging is on, then
 * marks loading done.
 */
package app;

import com.iflytek.common.util.log.Logging;

class ChannelIdLoadTask implements Runnable {
	final ChannelIdPersistentHelper owner;
	
	ChannelIdLoadTask(ChannelIdPersistentHelper owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			// Any Throwable is swallowed, which leaves channelId null.
			owner.channelId = owner.resolveChannelId();
		} catch(Throwable e) {}
		if (Logging.isDebugLogging()) {
			Logging.d(ChannelIdPersistentHelper.TAG, "ChannelIdPersisitentHelper mChannelId = " + owner.channelId);
		}
		owner.loaded = true;
	}
}
