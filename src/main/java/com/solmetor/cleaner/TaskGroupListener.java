/*
 * Callback set for a step group: every method except onStepError receives the group itself, while
 * onStepError gets the step's id, name, code and message.
 */
package com.solmetor.cleaner;

/**
 * Hears what happens to a SequentialTaskGroup.
 */
public interface TaskGroupListener {

    void onStepError(String stepId, String stepName, int code, String message);

    void onGroupEnded(SequentialTaskGroup group);

    void onCurrentChanged(SequentialTaskGroup group);

    void onStepStarted(SequentialTaskGroup group);

    void onStepCancelled(SequentialTaskGroup group);

    void onStepFinished(SequentialTaskGroup group);
}
