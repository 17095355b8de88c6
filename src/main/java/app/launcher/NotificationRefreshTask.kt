package app.launcher

import dralalio.launcher.notification.NotificationListener

/** Reads the posted notifications again, so a changed notification setting shows at once. */
class NotificationRefreshTask(owner: NotificationSetupHost) : Runnable {
    override fun run() {
        // Does nothing while no listener instance exists.
        NotificationListener.instance?.refreshSnapshot()
    }
}
