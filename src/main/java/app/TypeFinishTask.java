/*
 * Background job that loads the type resource for the matched resolution folder. If one is found
 * its drawables are loaded, and the resource, or null, is reported through onTypeLoaded.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class TypeFinishTask implements Runnable
{
	final TypeResourceManager owner;
	final boolean forceReload;
	final OnTypeFinishListener listener;
	TypeFinishTask(TypeResourceManager owner, boolean forceReload,OnTypeFinishListener listener)
	{
		this.owner = owner;
		this.forceReload = forceReload;
		this.listener = listener;
	}
	@Override
	public void run() {
		TypeResourceLoader subLoader = (TypeResourceLoader)owner.loaderProvider.get();
		String matchDir = owner.matchResData(false, null, false).matched_dir;
		TypeResource type = subLoader.loadType(forceReload, matchDir);
		// A missing resource is still reported, so the listener always gets an answer.
		if (type == null)
		{
			owner.onTypeLoaded(forceReload, type, listener);
		}
		else
		{
			// Drawables are loaded before onTypeLoaded, so the listener receives a resource with
			// its drawables ready.
			type.loadDrawables(owner.context, owner,
					false, owner.theme, false, 1.0F);
			owner.onTypeLoaded(forceReload, type, listener);
		}
	}
}
