/*
 * Queues and runs uploads of dynamic posts one task at a time, keeping tasks as database records
 * so waiting and failed ones persist. putDynTask stores a task, reloads the wait and error lists
 * from the database and calls startDynTask, which makes the head of the wait list runningTask;
 * execute then uploads it on a pool thread. Progress and finish callbacks return through two
 * main-looper handlers. These persist state, delete a successful task's record, notify the
 * registered listeners and start the next waiting task. managerStatus is 1 idle, 2 uploading, 3
 * just finished.
 */
package com.belvilor.ability.protocol.issue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belvilor.ability.base.SaveUserData;
import com.belvilor.ability.db.DynamicIssueBean;
import com.belvilor.ability.db.UserDBManager;
import com.belvilor.ability.protocol.issue.base.QueueTask;
import com.belvilor.ability.qiniu.batch.MyThreadPool;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 动态发布基础功能管理器,接入动态管理模块实现功能
 */

public class BelvilorDynIssueManager {

    /**
     * Holder-class singleton: the JVM creates ISSUE_MANAGER the first time getIntence touches this
     * class, and class initialization guarantees it is created once.
     */
    private static class SingleDynIssueHoulder {
        private static final BelvilorDynIssueManager ISSUE_MANAGER = new BelvilorDynIssueManager();
    }

    public static BelvilorDynIssueManager getIntence() {
        return SingleDynIssueHoulder.ISSUE_MANAGER;
    }

    /**
     * The task being uploaded, or null when none; while set, its record is filtered out of the
     * lists reloaded from the database.
     */
    private ResourceTask runningTask;

    /**
     * Loaded lazily and refilled in place by updateDynIssueList, so a list obtained from
     * getWaitTasks or getErrorTasks stays the live list after reloads.
     */
    private List<ResourceTask> waitTasks;
    private List<ResourceTask> errorTasks;

    /**
     * Guarded by synchronizing on the set itself when adding, removing and notifying.
     */
    private Set<onDynIssueManagerListener> mManagerListeners = new HashSet<>();

    private ResourceBean.OnStatusChangeListener mOnStatusChangeListener;

    /**
     * Message codes for handler only; pHandler has its own codes 2 and 5, and the shared value 2
     * does not clash because each handler receives only its own messages.
     */
    private final int MANAGER_TRUE = 1;
    private final int MANAGER_FALSE = 2;


    private BelvilorDynIssueManager() {
        managerStatus = 1;
    }

    /*
        UI model */
    public void addManagerListener(onDynIssueManagerListener l) {
        synchronized (mManagerListeners) {
            mManagerListeners.add(l);
        }
    }


    /**
     * Callbacks run while the set is locked and being iterated, so a listener must not add or
     * remove listeners from inside a callback; other threads registering meanwhile wait for the
     * loop to end.
     */
    public void doOnManagerListeners(IDoOnManagerListenerCallback callback) {
        synchronized (mManagerListeners) {
            for (onDynIssueManagerListener l : mManagerListeners) {
                callback.doOn(l);
            }
        }
    }

    interface IDoOnManagerListenerCallback {
        void doOn(onDynIssueManagerListener l);
    }

    public interface onDynIssueManagerListener {
        /*
            开始上传 */
        void onStartUpload(List<ResourceBean> totalResouceList, int totalbytes);

        void onSingleResouceUploadSuccess(ResourceBean bean);

        /*
            实时上传进度 */
        void onProgress(int progress, int successCount);

        /*
            上传最终结果 */
        void onFinish(boolean issuccess, BaseResponse resp, int successCount);
    }

    /**
     * Listeners get only the size here; the resource list argument is null.
     */
    public void notifyTotalUploadSize(final int size) {
        doOnManagerListeners(new IDoOnManagerListenerCallback() {
            @Override
            public void doOn(onDynIssueManagerListener l) {
                if (l != null) {
                    l.onStartUpload(null, size);
                }
            }
        });
    }

    // 消除当前的动态发布记录
    public void clear() {
        // Affects only the database; runningTask and the in-memory wait and error lists keep their
        // entries until updateDynIssueList reloads them.
        UserDBManager tmp = new UserDBManager(SaveUserData.getIntence().getContext());
        tmp.deleteDynamicIssues();
        tmp.close();
    }

    // 从当前任务的资源列表中删除bean
    public void delete(ResourceBean bean) {
        // Changes only the in-memory task; the stored bundle reflects the removal the next time
        // updateDynTask writes the running task.
        if (runningTask != null) {
            runningTask.getListResource().remove(bean);
        }
    }

    public ResourceTask getRunningTask() {
        return runningTask;
    }

    public List<ResourceTask> getWaitTasks() {
        // The first access loads both lists from the database.
        if (waitTasks == null) {
            updateDynIssueList();
        }

        return waitTasks;
    }

    public List<ResourceTask> getErrorTasks() {
        if (errorTasks == null) {
            updateDynIssueList();
        }

        return errorTasks;
    }


    // 1: 空闲, 2: 执行中, 3: 已结束
    private int managerStatus = 1;

    public int getManagerStatus() {
        return managerStatus;
    }

  /*
        TODO要同步没有?*/


    public void execute() {
        // With a task: status 2, listeners get the resource list and its count, and the upload
        // runs on the pool. Without one: status 1, and every stored record but the failed (status 4)
        // ones is deleted.
        if (runningTask != null) {
            managerStatus = 2;
            doOnManagerListeners(new IDoOnManagerListenerCallback() {
                @Override
                public void doOn(onDynIssueManagerListener l) {
                    if (l != null) {
                        l.onStartUpload(runningTask.getListResource(), runningTask
                                .getListResource()
                                .size());
                    }
                }
            });
            // Attached again on each run, because tasks rebuilt from the database carry whatever
            // listener was set when they were loaded.
            runningTask.setOnStatusChangeListener(getOnStateChangeListener());
            LogN.i(runningTask.toJson().toString());
            MyThreadPool.getInstance().addRunable(new Runnable() {
                @Override
                public void run() {
                    // The queue listener is attached on the pool thread before runningTask.execute
                    // starts, so the first callback already has a receiver.
                    runningTask.setQueueTaskListener(new QueueTask
                            .OnQueueTaskListener() {
                        @Override
                        public void onProgress(int progress) {
                            // The value goes to the main thread as code 2 in arg1. The task's
                            // state is also written to the database from this pool thread on every
                            // report.
                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg1 = progress;
                            pHandler.sendMessage(msg);

                            updateDynTask();
                        }

                        @Override
                        public void onFinish(boolean success, BaseResponse response, int
                                successCount) {
                            // The final state is persisted before status 3 is set. Both messages
                            // are queued on the main looper in this order. So handler clears
                            // runningTask, deletes the record on success and reloads the lists
                            // before pHandler notifies listeners and calls startDynTask.
                            updateDynTask();
                            managerStatus = 3;
                            Message message = new Message();
                            message.what = success ? MANAGER_TRUE : MANAGER_FALSE;
                            handler.sendMessage(message);


                            Message pMessage = new Message();
                            pMessage.what = 5;
                            // arg1 carries 1 or -1 and the Bundle carries the success count, which
                            // pHandler unpacks for onFinish.
                            pMessage.arg1 = success ? 1 : -1;
                            pMessage.obj = response;

                            Bundle b = new Bundle();
                            b.putInt("successCount", successCount);
                            pMessage.setData(b);
                            pHandler.sendMessage(pMessage);
                        }

                        @Override
                        public void onSingleResouceUploadSuccess(final ResourceBean
                                uploadBean) {
                            // Posted so that per-resource callbacks reach listeners on the main
                            // thread.
                            pHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    doOnManagerListeners(new IDoOnManagerListenerCallback() {
                                        @Override
                                        public void doOn(onDynIssueManagerListener l) {
                                            if (l != null) {
                                                l.onSingleResouceUploadSuccess
                                                        (uploadBean);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                    runningTask.execute();
                }
            });
        } else {
            managerStatus = 1;
            removeStatusTask();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MANAGER_TRUE) {

                // runningTask is cleared before removeDynTask, which otherwise returns early for
                // the running task's ID and would leave the finished record in place.
                int finishedId = runningTask.getId();
                runningTask = null;
                removeDynTask(finishedId);


            }
            // Reached on failure too: the task is dropped from memory, and the reload places its
            // record in the wait or error list according to the status updateDynTask saved.
            runningTask = null;
            updateDynIssueList();
        }
    };


    // 2: 上传进度, 5: 上传结束
    private  Handler pHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Message msgCopy = msg;
            switch (msgCopy.what) {
                case 2:

                    // The success count is read from runningTask when the message is handled,
                    // falling back to 0 once handler has cleared it.
                    final int finalSuccessCount = runningTask != null ? runningTask
                            .getSuccessCount() : 0;
                    doOnManagerListeners(new IDoOnManagerListenerCallback() {
                        @Override
                        public void doOn(onDynIssueManagerListener l) {
                            if (l != null) {
                                l.onProgress(msgCopy.arg1, finalSuccessCount);
                            }
                        }
                    });

                    break;
                case 5:
                    // arg1 of 1 maps to success, -1 to failure.
                    final int isOk = msgCopy.arg1 > 0 ? 1 : 0;
                    final int finalSuccessCount1 = msgCopy.getData().getInt("successCount");
                    final BaseResponse response = msgCopy.obj == null ? null : (BaseResponse)
                            msgCopy.obj;
                    doOnManagerListeners(new IDoOnManagerListenerCallback() {
                        @Override
                        public void doOn(onDynIssueManagerListener l) {
                            if (l != null) {
                                l.onFinish(isOk > 0, response, finalSuccessCount1);
                            }
                        }
                    });

                    // By now handler has reset runningTask and reloaded the lists, so startDynTask
                    // can take the new head of the wait list.
                    startDynTask();
                    break;
            }
        }
    };

    /**
     * 开始发布动态
     */
    private void startDynTask() {
        // A call while uploading returns here, so new tasks wait until the current one finishes.
        // waitTasks must already be loaded. With an empty wait list runningTask is left as is, and
        // execute then sets status 1 if it is null.
        if (getManagerStatus() == 2) {
            return;
        }
        if (!waitTasks.isEmpty()) {
            this.runningTask = waitTasks.get(0);
            waitTasks.remove(0);
        }
        execute();
    }


    private ResourceBean.OnStatusChangeListener getOnStateChangeListener() {
        return mOnStatusChangeListener;
    }

    public void setOnStatusChangeListener(ResourceBean.OnStatusChangeListener
                                                  onStatusChangeListener) {
        this.mOnStatusChangeListener = onStatusChangeListener;
    }

    public void putDynTask(ResourceTask task) {
        if (task != null) {
            // The task that later runs is the one parsed back from the stored JSON during the
            // reload, not this object.
            UserDBManager dbManager = new UserDBManager(SaveUserData.getIntence().getContext());
            DynamicIssueBean bean = new DynamicIssueBean();

            bean.setBundle(task.toJson().toString());
            bean.setProgress(task.getProgress());
            bean.setStatus(task.getStatus());
            bean.setUserid(SaveUserData.getIntence().getUserId());
            bean.setTemp1(task.getDynDesc());

            for (ResourceBean b : task.getListResource()) {

                Log.i("--->", "putDynTask:" + b.toJson().toString());

                if (mOnStatusChangeListener != null) {
                    // Each resource is reported to the status listener at progress 0 before the
                    // record is stored.
                    mOnStatusChangeListener.onProgressChange(b, 0);
                }
            }

            dbManager.insertDynamicIssue(bean);
            dbManager.close();
            LogN.i("put:" + bean.toString());
        }
        // Runs even for a null task, so putDynTask(null) just reloads the lists and tries to start
        // the next waiting task.
        updateDynIssueList();
        startDynTask();
    }


    private void updateDynTask() {
        UserDBManager dbManager = new UserDBManager(SaveUserData.getIntence().getContext());
        if (runningTask != null) {
            DynamicIssueBean bean = new DynamicIssueBean();

            bean.setStatus(runningTask.getStatus());
            bean.setProgress(runningTask.getProgress());
            bean.setBundle(runningTask.toJson().toString());
            // The record is matched by task ID; nothing is written while no task is running.
            bean.setTaskid(runningTask.getId());
            dbManager.updateDynamicIssue(bean);
        }
        dbManager.close();
    }


    public void removeDynTask(int id) {

        // Returns without touching memory or the database when the ID belongs to the running task.
        if (runningTask != null && id == runningTask.getId()) {
            return;
        }
        List<ResourceTask> waitTasks = getWaitTasks();
        for (ResourceTask resourceTask : waitTasks) {
            if (resourceTask.getId() == id) {
                // Breaking right after the removal keeps the loop from advancing over the changed
                // list.
                getWaitTasks().remove(resourceTask);
                break;
            }
        }
        List<ResourceTask> errorTasks = getErrorTasks();
        for (ResourceTask resourceTask : errorTasks) {
            if (resourceTask.getId() == id) {
                getErrorTasks().remove(resourceTask);
                break;
            }
        }

        // 移除表中的
        UserDBManager dbManager = new UserDBManager(SaveUserData.getIntence().getContext());
        dbManager.deleteDynamicIssue(id);
        LogN.i("remove:" + id);
        dbManager.close();
    }


    public void removeStatusTask() {
        UserDBManager dbManager = new UserDBManager(SaveUserData.getIntence().getContext());
        dbManager.deleteExceptionDynamic(4);
        dbManager.close();
    }

    public void updateDynIssueList() {

        if (this.waitTasks == null) {
            this.waitTasks = new ArrayList<>();
        } else {
            waitTasks.clear();
        }

        if (this.errorTasks == null) {
            this.errorTasks = new ArrayList<>();
        } else {
            errorTasks.clear();
        }

        this.waitTasks.addAll(getWaitTask());
        this.errorTasks.addAll(getErrorTask());


    }

    public boolean resetDynTask(int id) {
        // Only an idle manager (status 1) accepts a retry; errorTasks must already be loaded, or
        // the isEmpty check hits null.
        int status = this.getManagerStatus();
        if (status == 2 || status == 3) {
            return false;
        }

        if (errorTasks.isEmpty()) {
            return false;
        }

        for (ResourceTask task : errorTasks) {
            if (id == task.getId()) {
                runningTask = task;
                // The method returns right after this removal, so the for-each never advances over
                // the changed list.
                errorTasks.remove(task);
                for (ResourceBean b : runningTask.getListResource()) {
                    // A resource counts as uploaded only with status 3 plus a non-empty resource
                    // ID and URL. For example, status 3 with an empty URL is reset to 1 and
                    // uploaded again.
                    if (b.getStatus() == 3 && !StringUtil.isEmpty(b.getBelvilorResId()) && !StringUtil.isEmpty(b.getBelvilorResUrl())) {
                        // 说明已经上传成功
                    } else {
                        b.setStatus(1); //wait
                    }
                }


                execute();
                return true;
            }
        }

        return false;
    }

    public void removeManagerListener(onDynIssueManagerListener l) {
        synchronized (mManagerListeners) {
            mManagerListeners.remove(l);
        }
    }


    private List<ResourceTask> getWaitTask() {
        UserDBManager tmp = new UserDBManager(SaveUserData.getIntence().getContext());
        List<DynamicIssueBean> list1 = new ArrayList<>();
        // Records with status 1 or 2 form the wait list and status 4 the error list; the running
        // task's record is dropped first so it is not queued twice.
        list1.addAll(tmp.selectDynamicIssueFromStatus(1));
        list1.addAll(tmp.selectDynamicIssueFromStatus(2));
        // 将正在执行的过滤排除
        removeTaskFromRunningtaskID(list1);
        List<ResourceTask> tasks = regainResourceTasks(list1);
        for (ResourceTask task : tasks) {
            task.setOnStatusChangeListener(getOnStateChangeListener());
        }
        tmp.close();
        return tasks;
    }

    private List<ResourceTask> getErrorTask() {
        UserDBManager tmp = new UserDBManager(SaveUserData.getIntence().getContext());
        List<DynamicIssueBean> list = new ArrayList<>();
        list.addAll(tmp.selectDynamicIssueFromStatus(4));

        this.removeTaskFromRunningtaskID(list);

        List<ResourceTask> tasks = regainResourceTasks(list);
        for (ResourceTask task : tasks) {
            task.setOnStatusChangeListener(getOnStateChangeListener());
        }
        tmp.close();
        return tasks;
    }

    private List<ResourceTask> regainResourceTasks(List<DynamicIssueBean> list) {
        List<ResourceTask> tasks = new ArrayList<>();

        ResourceTask task;
        for (DynamicIssueBean b : list) {
            task = regainResourceTask(b);
            // Tasks with no resources are dropped, so a record whose resource list parses empty
            // never shows up in either list.
            if (!task.getListResource().isEmpty()) {
                tasks.add(task);
            }
        }

        return tasks;
    }

    private ResourceTask regainResourceTask(DynamicIssueBean bean) {

        ResourceTask task = new ResourceTask();
        try {
            // If the bundle is not valid JSON, the exception skips setId, and the task keeps
            // whatever ID a new ResourceTask starts with.
            task.parseFrom(new JSONObject(bean.getBundle()));
            task.setId(bean.getTaskid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return task;
    }


    /*
        就算数据库掉了, 因为有runningTask 所以这里也可以去掉 waitTask or errorTask中去掉一下*/
    private void removeTaskFromRunningtaskID(List<DynamicIssueBean> list1) {
        if (this.getRunningTask() != null) {
            int id = this.getRunningTask().getId();
            // Only the first record with the running task's ID is removed; break ends the loop
            // before the iterator sees the changed list.
            for (DynamicIssueBean task : list1) {
                if (task.getTaskid() == id) {
                    list1.remove(task);
                    break;
                }
            }
        }
    }
}
