/*
 * Runs a list of TaskStep objects one after another and forwards their events to a
 * TaskGroupListener. When a step finishes or fails, the next step in the list is prepared and
 * started with this group as its listener. After the last step, the listener gets onGroupEnded.
 * setItems must be called before any step event arrives, because the handlers index into items.
 */
package com.solmetor.cleaner;

import java.util.ArrayList;
import java.util.List;

public class SequentialTaskGroup extends Category implements  StepListener{

    private TaskGroupListener listener;
    private List<TaskStep> items ;
    private TaskStep current;
    public SequentialTaskGroup(long id) {
        super(id);
    }


    @Override
    public List<CategoryItem> getItems() {
        List<CategoryItem> res = new ArrayList<>();
        // The result is a new list typed as CategoryItem, so changes to it do not reach items;
        // items must already be set.
        res.addAll(items);
        return res;
    }

    public void setItems(List<TaskStep> items){
        this.items = items;
    }

    @Override
    public void onStepError(TaskStep step, int code, String message) {
        if(listener!=null) listener.onStepError(step.getId(),step.getName(),code,message);
        // indexOf returns -1 for a step that is not in the list, so the first item is then
        // started; a step listed twice hands over from its first position.
        int currentIndex = items.indexOf(step);
        // a failed step hands over to the next one; after the last step the group ends
        if(currentIndex <(items.size()-1)){
            try{
                items.get(currentIndex+1).prepare();
                items.get(currentIndex+1).start(this);
            } catch (TaskException e){
                // A next step that fails to prepare or start is reported as that step's error,
                // which recurses here and moves on to the step after it.
                onStepError(items.get(currentIndex+1), -1, e.getMessage());
            }
        } else {
            if(listener!=null) listener.onGroupEnded(this);
        }


    }

    @Override
    public void setCurrent(TaskStep current) {
        this.current = current;
        if(listener!=null) listener.onCurrentChanged(this);

    }

    @Override
    public void onStepStarted(TaskStep step) {
        if(listener!=null) listener.onStepStarted(this);
    }

    @Override
    public void onStepCancelled(TaskStep step) {
        if(listener!=null) listener.onStepCancelled(this);

    }

    @Override
    public void onStepFinished(TaskStep step) {
        if(listener!=null) listener.onStepFinished(this);
        // a finished step hands over to the next one, as a failed one does
        int next = items.indexOf(step) + 1;
        if(next < items.size()){
            try{
                items.get(next).prepare();
                items.get(next).start(this);
            } catch (TaskException e){
                onStepError(items.get(next), -1, e.getMessage());
            }
        } else {
            if(listener!=null) listener.onGroupEnded(this);
        }
    }
}
