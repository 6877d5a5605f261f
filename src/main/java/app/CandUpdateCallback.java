/*
 * Reacts to candidate changes for CustomCandManager. A whole-list change refreshes the custom and
 * greeting notices. A single-entry change removes that entry from the current list and posts the
 * manager's change message.
 */
package app;

/**
 * 自定义候选变化回调
 *
 */
class CandUpdateCallback implements CandidateChangeListener {
	final CustomCandManager manager;

	CandUpdateCallback(CustomCandManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCandidateListChanged(CustomCandList cand) {
		if (manager.helper != null) {
			manager.helper.applyCustomNotice(cand);
			manager.helper.applyGreetingNotice(cand);
		}
	}

	@Override
	public void onCandidateChanged(CustomCandEntry item) {
		CustomCandList cand = manager.getCurrentCand();
		// Nothing happens when no list is loaded yet.
		if (cand == null) {
			return;
		}

		cand.removeItem(item);
		manager.notifyCandChanged();
	}
}
