/*
 * Callback set for a task group's steps: start, error with code and message, cancel, finish, and
 * the step now current.
 */
package com.solmetor.cleaner;

/**
 * Hears what happens to the steps of a task group.
 */
public interface StepListener {

    void onStepError(TaskStep step, int code, String message);

    void setCurrent(TaskStep current);

    void onStepStarted(TaskStep step);

    void onStepCancelled(TaskStep step);

    void onStepFinished(TaskStep step);
}
