/*
 * Runnable that only calls TypeResourceManager.loadAll, so the full load can be handed to an
 * executor.
 */
package app;

class TypeLoadTask implements Runnable
{
	final TypeResourceManager owner;
	TypeLoadTask(TypeResourceManager owner)
	{
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.loadAll();
	}
	
}
