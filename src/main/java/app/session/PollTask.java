/*
 * On each timer tick, asks the controller's notice queue to schedule its end notice, skipping
 * ticks while no queue exists.
 */
package app.session;

final class PollTask implements Runnable {

    public PollTask(PeriodicTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.controller.getDataLoader() != null) {
            this.owner.controller.getDataLoader().scheduleEndNotice();
        }
    }

    final PeriodicTimer owner;
}
