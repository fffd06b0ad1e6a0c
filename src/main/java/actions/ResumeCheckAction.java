package actions;

import de.telsalia.free.activity.MainActivity;

public final class ResumeCheckAction implements Runnable {
    private final MainActivity main;
    private final int id;

    public ResumeCheckAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        // Only id 14 acts; other ids leave the screen as it is.
        switch (id) {
            case 14:
                // After resume: bring the screen in line with the tunnel state.
                main.checkVpnState();
                break;
            default:
                break;
        }
    }
}
