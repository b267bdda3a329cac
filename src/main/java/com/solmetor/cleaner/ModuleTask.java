/*
 * Module task that adds no behaviour; finish only delegates to BaseModuleTask.
 */
package com.solmetor.cleaner;

public class ModuleTask extends BaseModuleTask {
    public ModuleTask(ModuleManager manager, ModuleConfig moduleConfig, String tag) {
        super(manager, moduleConfig, tag);
    }

    @Override
    protected void finish() {
        super.finish();
    }

}
