// Stand-in for Forge's net.minecraftforge.eventbus.api.Event: base of every event posted on a bus; carries the canceled flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
