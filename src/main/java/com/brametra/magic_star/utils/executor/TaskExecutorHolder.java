/*
 * Lazily creates one shared TaskExecutor with 5 core and 10 maximum threads, using double-checked
 * locking on the volatile instance field.
 */
package com.brametra.magic_star.utils.executor;

public class TaskExecutorHolder {

    static volatile TaskExecutor instance;

    public static TaskExecutor getInstance(){

        if(instance==null){
            synchronized (TaskExecutorHolder.class){
                if(instance==null){
                    instance=new TaskExecutor(5,10);
                }
            }
        }
        return instance;
    }

}
