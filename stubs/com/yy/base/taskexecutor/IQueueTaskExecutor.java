// Stand-in for the host app's task executor (com.yy.base.taskexecutor): runs tasks one after
// another, in the order they were given.
package com.yy.base.taskexecutor;

public interface IQueueTaskExecutor {
    void execute(Runnable task, long delayMillis);
}
