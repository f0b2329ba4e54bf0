// Stand-in for the host mod (net.melverio.shadow_slave): server-tick task scheduler.
package net.melverio.shadow_slave.helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

public final class TaskSchedulerHelper {
    private interface Task {
        /** Runs this tick's part; true when the task is finished. */
        boolean run(long now);
    }

    private static final List<Task> TASKS = new ArrayList<>();
    private static long ticks;

    private TaskSchedulerHelper() {}

    /** Runs the task once, delayTicks server ticks later (0: at the next tick). */
    public static void schedule(Runnable task, int delayTicks) {
        long due = ticks + Math.max(1, delayTicks);
        TASKS.add(now -> {
            if (now < due) return false;
            task.run();
            return true;
        });
    }

    /** From the next tick on, runs body each tick while condition (checked first) holds; stops for good when it does not. */
    public static void scheduleWhile(BooleanSupplier condition, IntConsumer body) {
        int[] count = {0};
        TASKS.add(now -> {
            if (!condition.getAsBoolean()) return true;
            body.accept(count[0]++);
            return false;
        });
    }

    /** Called by the host once per server tick. Tasks added while ticking start on a later tick. */
    public static void tick() {
        ticks++;
        for (Task task : new ArrayList<>(TASKS)) {
            if (task.run(ticks)) TASKS.remove(task);
        }
    }

    /** Drops every pending task (a fresh world). */
    public static void clear() {
        TASKS.clear();
        ticks = 0;
    }

    public static int pending() {
        return TASKS.size();
    }
}
