/*
 * Describes one task: its name, memo and reward text, plus integer state and type codes read from
 * "taskState" and "taskType". The reward is kept as text, and the class attaches no meaning to
 * either integer code.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreTaskInfo implements Serializable {
    /**
     * These three fields have no annotation, so their JSON keys follow the field names under
     * Gson's default naming.
     */
    private String taskMemo;
    private String taskName;
    private String taskReward;
    @SerializedName("taskState")
    private int taskState;
    @SerializedName("taskType")
    private int taskType;

    public String getTaskMemo() {
        return taskMemo;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskReward() {
        return taskReward;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
