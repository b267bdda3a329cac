/*
 * Holds one running process for listing and selection: the process name, pid and uid given at
 * construction, plus app name, icon, memory, a system flag and a selection flag filled in later.
 */
package com.solmetor.cleaner;

import android.graphics.drawable.Drawable;

public class ProcessInfo {

    private String appName;
    private String processName;
    /**
     * process, cpu and threadsCount have no setters and are read only by toString, so they stay
     * null.
     */
    private String process;
    private int pid;
    private Drawable icon;
    private long memory;
    private String cpu;
    private String threadsCount;
    private int uid;
    private boolean system;
    /**
     * Public and also reached through isSelected and setSelected; both use the same flag.
     */
    public boolean selected;

    public ProcessInfo() {
    }

    /**
     * The other fields keep their defaults: null strings and icon, memory 0, system and selected
     * false.
     */
    public ProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProcessName() {
        return processName;
    }

    public int getUid() {
        return uid;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    @Override
    public String toString() {
        // Labels the output AppProcessInfo and includes every field except selected.
        return "AppProcessInfo{" +
                "appName='" + appName + '\'' +
                ", processName='" + processName + '\'' +
                ", process='" + process + '\'' +
                ", pid=" + pid +
                ", uid=" + uid +
                ", icon=" + icon +
                ", memory=" + memory +
                ", cpu='" + cpu + '\'' +
                ", threadsCount='" + threadsCount + '\'' +
                ", isSystem=" + system +
                '}';
    }
}
