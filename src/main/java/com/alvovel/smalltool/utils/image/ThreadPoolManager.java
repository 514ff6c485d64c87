/*
 * Process-wide executor with a fixed pool of twice the processor count. addTask submits work and
 * records its Future, so cancleTask can cancel every tracked task.
 */
package com.alvovel.smalltool.utils.image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolManager {
    private ThreadPoolExecutor service;
    private static final ThreadPoolManager manager = new ThreadPoolManager();
    private List threads  = null ;
    private Future future;

    public ThreadPoolManager(){
        service = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    public static ThreadPoolManager getInstance(){
        return manager;
    }

    public void addTask(Runnable thread){
        Future task = service.submit(thread);
        synchronized (this) {
            if(threads == null){
                threads = new ArrayList();
            }
            // Finished futures are pruned on each add, so the list keeps only tasks that were not
            // done at that moment.
            for(Iterator it = threads.iterator(); it.hasNext();){
                if(((Future) it.next()).isDone()){
                    it.remove();
                }
            }
            threads.add(task);
            // Keeps only the most recent submission.
            future = task;
        }
    }

    public synchronized void cancleTask(){
        if(future != null){
            future.cancel(true);
        }
        if(threads != null){
            for(Object runnable : threads){
                ((Future) runnable).cancel(true);
                // The Future from submit is the FutureTask that was queued, so remove can drop it
                // from the queue, and purge then clears cancelled entries.
                System.out.println("@@" + service.remove((Runnable) runnable)); 
            }
            threads.clear();
    	}
        service.purge();
    }

    /**
     * Shuts the pool down only while a task is active. After shutdown, later addTask calls are
     * rejected by the executor.
     */
    public void stopTask(){
        if(service.getActiveCount() > 0){
            service.shutdown();
        }
    }

}
