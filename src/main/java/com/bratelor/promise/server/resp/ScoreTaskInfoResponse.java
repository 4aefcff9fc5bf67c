/*
 * Holds a list of ScoreTaskInfo entries together with a scoreByFriends string, through plain
 * getters and setters with no name annotations, so any mapping goes by the field names.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 我的获取积分: 完成任务列表返回类
 *
 */
public class ScoreTaskInfoResponse implements Serializable {
    private List<ScoreTaskInfo> taskList;
    private String scoreByFriends;

    public String getScoreByFriends() {
        return scoreByFriends;
    }

    public List<ScoreTaskInfo> getTaskList() {
        return taskList;
    }

    public void setScoreByFriends(String scoreByFriends) {
        this.scoreByFriends = scoreByFriends;
    }

    public void setTaskList(List<ScoreTaskInfo> taskList) {
        this.taskList = taskList;
    }
}
