/*
 * Background job queued by CustomCandManager.load when no list is cached. It reuses the cached
 * list if the mode still matches, and otherwise reloads and plugin-checks the list before handing
 * it to dispatchResult.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class CandLoadTask implements Runnable {
	final CustomCandManager manager;
	final OnSimpleFinishListener listener;
	CandLoadTask(CustomCandManager manager, OnSimpleFinishListener finish)
	{
		this.manager = manager;
		this.listener = finish;
	}
	@Override
	public void run() {
		// The single-hand flag is compared with the manager's supportCustom, which
		// reloadCandidates sets from this same flag. A mode change since the last load therefore
		// forces a rebuild.
		boolean init = manager.settings.isSingleHandMode();
		CustomCandList cachedCand = manager.getCurrentCand();
		//如果此时配置已改变，或者缓存的自定义候选为空，则重新加载自定义候选
		CustomCandList config;
		// Because async is false, dispatchResult posts the list and listener to the handler
		// instead of calling the listener on this worker thread.
		boolean async = false;
		if (init != manager.supportCustom || cachedCand == null)
		{
			config = manager.reloadCandidates(init, async);
			manager.checkPlugins(config);
			manager.dispatchResult(config, true, listener, async);
		}
		//无需重新加载
		else
		{
			config = cachedCand;
			manager.dispatchResult(config, true, listener, async);
		}
	}
}
