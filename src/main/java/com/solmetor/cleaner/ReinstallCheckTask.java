/*
 * Event task that hands a reinstall-check response to the ad tools module's reinstall checker,
 * then posts a message with the reinstall-check id to the manager.
 */
package com.solmetor.cleaner;

import android.os.Message;

public class ReinstallCheckTask extends EventTask {
    public ReinstallCheckTask(ModuleManager manager, EventCallback callback) {
        super(manager, callback);
    }

    @Override
    public void onEvent(ModuleEvent data) {
        // The cast throws ClassCastException if the event carries any other payload type.
        ReinstallCheckResponse response = (ReinstallCheckResponse) data.getData();
        ((AdToolsModule) manager.getModule("adtools_module")).getReinstallChecker().handleResponse(response);
        sendReinstallCheck();
    }

    public void sendReinstallCheck() {
        Message install = new Message();
        install.what = MessageIds.Type.msg_receive_reinstall_check_info;
        manager.sendMessage(install);
    }
}
