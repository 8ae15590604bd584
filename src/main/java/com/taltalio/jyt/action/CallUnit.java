package com.taltalio.jyt.action;

import java.util.LinkedList;
import java.util.Queue;

/**
 * State of one SingleCall chain: the checks still to run, in the order added, the check that ran
 * last, the action to run once all pass and the action to run when none is set.
 */
public class CallUnit {
    private final Queue<Valid> validQueue = new LinkedList<>();
    private Action action;
    private Action defaultAction;
    private Valid lastValid;

    public void addValid(Valid valid) {
        validQueue.add(valid);
    }

    public Queue<Valid> getValidQueue() {
        return validQueue;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Action getDefaultAction() {
        return defaultAction;
    }

    public void setDefaultAction(Action defaultAction) {
        this.defaultAction = defaultAction;
    }

    public Valid getLastValid() {
        return lastValid;
    }

    public void setLastValid(Valid lastValid) {
        this.lastValid = lastValid;
    }
}
