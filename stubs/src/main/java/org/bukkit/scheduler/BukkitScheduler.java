// Stand-in for Bukkit's BukkitScheduler: async tasks on other threads, which can be waited for.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "Async task");
        thread.setDaemon(true);
        return thread;
    });
    private final Queue<Future<?>> tasks = new ConcurrentLinkedQueue<>();

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        tasks.add(pool.submit(task));
    }

    /**
     * Returns once every task started so far, and every task they started, has ended; a task that
     * threw is reported.
     */
    public void awaitTasks() {
        Future<?> task;
        while ((task = tasks.poll()) != null) {
            try {
                task.get();
            } catch (ExecutionException e) {
                e.getCause().printStackTrace();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void shutdown() {
        pool.shutdown();
    }
}
