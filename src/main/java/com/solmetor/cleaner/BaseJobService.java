/*
 * Keeps the app's background service started: schedule registers a persisted periodic job, and
 * each run of the job only starts SfMssiService and reports itself finished.
 */
package com.solmetor.cleaner;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The app's periodic job: each run starts the app's background service and ends at once.
 */
public class BaseJobService extends JobService {

    /**
     * A fixed id, so each schedule call replaces the earlier job instead of adding another.
     */
    static final int JOB_ID = 1001;
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    static final long INTERVAL_MS = 15 * 60 * 1000L;

    /**
     * Schedules service's job every 15 minutes (the shortest period the system allows), replacing
     * an earlier one.
     */
    public static void schedule(Context context, Class<? extends BaseJobService> service) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getSystemService may answer null; then nothing is scheduled.
        if (scheduler == null) {
            return;
        }
        // setPersisted keeps the job across reboots, which needs the RECEIVE_BOOT_COMPLETED
        // permission.
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, service))
                .setPeriodic(INTERVAL_MS)
                .setPersisted(true)
                .build();
        scheduler.schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            startService(new Intent(this, SfMssiService.class));
        } catch (IllegalStateException e) {
            // The system may refuse a background start; the next run tries again.
            ErrorLogger.log(e);
        }
        // False tells the system the work ended within this call, so no jobFinished is owed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False: an interrupted run is not rescheduled; the next period runs again anyway.
        return false;
    }
}
