/*
 * Runs an Action only after a queue of Valid checks passes, through one process-wide instance.
 * Callers set the action, then add checks and Bundle extras, then call doCall. A failed check
 * launches its own step and leaves the rest queued, so doCall can be called again to resume.
 * Activities recorded during that step are finished when the chain is cleared.
 */
package com.taltalio.jyt.action;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Stack;

public class SingleCall {
    CallUnit callUnit = new CallUnit();
    private Bundle mBundle = new Bundle();

    private Stack<Activity> activityStack = new Stack<>();
    private boolean recordActivity;

    /**
     * 添加验证单元
     *
     * @param valid
     * @return
     */
    public SingleCall addValid(Valid valid) {
        callUnit.addValid(valid);
        return this;
    }

    /**
     * 添加执行
     *
     * @param action
     * @return
     */
    public SingleCall addAction(Action action) {
        // Clears first, so any valids, extras and recorded activities set before this call are
        // lost; set the action before adding checks or extras.
        clear();
        callUnit.setAction(action);
        return this;
    }

    /**
     * 默认执行
     *
     * @param action
     * @return
     */
    public SingleCall addDefaultAction(Action action) {
        callUnit.setDefaultAction(action);
        return this;
    }

    /**
     * 开始执行
     */
    public void doCall() {
        // Example with two valids where the first passes and the second fails: the first is
        // polled, recursion polls the second, and that one starts its step. A later doCall finds
        // the queue empty and runs the action.
        if (callUnit.getValidQueue().size() == 0) {
            if (callUnit.getAction() != null) {
                callUnit.getAction().call(mBundle);
                // Only the main action clears afterwards; the default action leaves all state in
                // place.
                clear();
            } else {
                if (callUnit.getDefaultAction() != null) {
                    callUnit.getDefaultAction().call(mBundle);
                }
            }

        } else {
            Valid valid = callUnit.getValidQueue().poll();
            callUnit.setLastValid(valid);
            if (callUnit.getLastValid() != null) {
                if (callUnit.getLastValid().check()) {
                    doCall();
                } else {
                    // From here on recordActivity keeps activities opened during the validation
                    // step, so clear can finish them.
                    recordActivity = true;
                    callUnit.getLastValid().doValid();
                }
            }
        }
    }

    /**
     * 清除数据
     */
    public void clear() {
        callUnit.getValidQueue().clear();
        callUnit.setAction(null);
        callUnit.setLastValid(null);
        mBundle.clear();
        recordActivity = false;
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static SingleCall getInstance() {
        return SingletonHolder.mInstance;
    }

    private static class SingletonHolder {
        private static SingleCall mInstance = new SingleCall();
    }

    public SingleCall withInt(String key,  int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public SingleCall withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public SingleCall withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public SingleCall withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public void recordActivity(Activity activity) {
        if(recordActivity){
            activityStack.add(activity);
        }

    }


}
