/*
 * Background job that resolves the resource for one key id through TypeResourceManager. With a
 * cached key-type table, it reports that key's entry directly. Otherwise it loads the whole table
 * for the matched resolution folder, loads every entry's drawables, stores the table in the
 * manager and then reports the entry. Every branch reports through onKeyTypeLoaded.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class SparseLoadTask implements Runnable
{
	final TypeResourceManager owner;
	final int keyId;
	final boolean forceReload;
	final OnTypeFinishListener listener;
	SparseLoadTask(TypeResourceManager owner, int keyId,boolean forceReload, OnTypeFinishListener listener)
	{
		this.owner = owner;
		this.keyId = keyId;
		this.forceReload = forceReload;
		this.listener = listener;
	}
	@Override
	public void run() {
		SparseArray<KeyTypeResource> sparse = owner.getKeyTypeCache();
		KeyTypeResource type;
		// A cached table is used as it is; forceReload only affects the fresh load below and is
		// otherwise just passed on.
		if (sparse != null)
		{
			type = sparse.get(keyId);
			owner.onKeyTypeLoaded(keyId, forceReload, type, listener);
		}
	else
	{
	sparse = ((TypeResourceLoader)owner.loaderProvider.get()).loadKeyTypes(forceReload, owner.matchResData(false, null, false).matched_dir);
	if (sparse != null)
	{
		SparseArray<KeyTypeResource> finalResource = sparse;

			for (int i = 0; i < sparse.size(); i++)
			{
				// Every entry's drawables are loaded before setKeyTypeCache publishes the table.
				sparse.valueAt(i).loadDrawables(owner.context, owner, false, owner.theme, false, 1.0F);
			}
		owner.setKeyTypeCache(finalResource);
		type = finalResource.get(keyId);
		// After a fresh load the listener gets the entry, or null when the key is absent. A failed load
		// reports null.
		if (type != null)
		{
			owner.onKeyTypeLoaded(keyId, forceReload, type, listener);
		}
		else
		{
			owner.onKeyTypeLoaded(keyId, forceReload, (KeyTypeResource) null, listener);
		}
	}
	else
	{
		// The loader returned no table, so the listener gets null.
		owner.onKeyTypeLoaded(keyId, forceReload, (KeyTypeResource) null, listener);
	}}}
}
