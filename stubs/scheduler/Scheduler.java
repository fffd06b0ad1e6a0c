// Stands in for the ssl mode's tunnel scheduler (scheduler.Scheduler in this build). The ssl mode runs its tunnel on
// the OpenVPN stand-in, so cancelling it ends that run.
package scheduler;

import de.blinkt.openvpn.core.OpenVPNService;

public final class Scheduler {

    public static void cancel() {
        OpenVPNService.stop();
    }
}
