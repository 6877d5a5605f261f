/*
 * Property-change callback for BezelLessManager. It rereads the pads and the cutout, then triggers
 * a host relayout with the fresh values.
 */
package app;

class BezelLessRefresher implements Runnable {
    final BezelLessManager manager;

    BezelLessRefresher(BezelLessManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadCutoutInsets();
        manager.notifyLayoutChanged();
    }
}
