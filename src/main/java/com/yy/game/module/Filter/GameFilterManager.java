/*
 * Keeps three lists of game filters, sorted by priority and held by weak reference, and runs them
 * as a chain in front of a FilterRunnable. Bit 4, 8 or 16 of a flag selects the list. runFilters
 * passes each filter a ChainRunnable. A filter that returns true has taken over, and it can later
 * call run on that chain so the remaining filters and then the original action proceed. Each run
 * iterates over its own copy of the list.
 */
package com.yy.game.module.Filter;

import com.yy.game.utils.WeakReferenceListUtils;
import com.yy.hiyo.game.base.FilterRunnable;
import com.yy.hiyo.game.base.gamemode.IGameFliterInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameFilterManager {
    /**
     * Copy-on-write lists let adds, removes and sorts happen while a run is iterating. Weak
     * references mean a filter that has been garbage-collected is simply skipped.
     */
    private CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> flag4Filters = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> flag8Filters = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> flag16Filters = new CopyOnWriteArrayList<>();

    /**
     * 执行过滤规则
     */
    public boolean runFilters(int flag, FilterRunnable runnable) {
        CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> filters = null;
        // Only the first matching list is used, checked in the order 4, 8, 16. For example, flag
        // 12 runs only the flag4 filters.
        if(checkFlag4(flag)) {
            filters = new CopyOnWriteArrayList<>(flag4Filters);
        } else if(checkFlag8(flag)){
            filters = new CopyOnWriteArrayList<>(flag8Filters);
        } else if(checkFlag16(flag)){
            filters = new CopyOnWriteArrayList<>(flag16Filters);
        }

        // With none of the three bits set, false is returned and the original runnable has not
        // been run.
        if (filters == null) {
            return false;
        }
        ChainRunnable chainRunnable = new ChainRunnable(runnable, filters);
        for (WeakReference<IGameFliterInterface> reference : filters) {
            IGameFliterInterface filter = reference.get();
            if (null == filter) {
                continue;
            }
            // The reference is removed from the chain before the filter is asked. When the filter
            // later runs the chain, neither it nor any filter already passed is asked again.
            chainRunnable.removeReference(reference);
            if (filter.filter(chainRunnable)) {
                return true;
            }
        }
        // Every live filter declined. original.run was not called here, so running the action is
        // left to the caller.
        return false;
    }

    /**
     * 过滤规则链
     */
    class ChainRunnable extends FilterRunnable {
        FilterRunnable original;

        private CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> filters =
            new CopyOnWriteArrayList<>();

        public ChainRunnable(
            FilterRunnable original,
            CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> filters) {
            super(original.gameInfo,original.gameContext);
            this.original = original;
            this.filters.addAll(filters);
        }

        public void run() {
            // A fresh chain per run leaves this chain's own list unchanged, so calling run twice
            // replays the same remaining filters.
            ChainRunnable nextChain = new ChainRunnable(original, filters);
            for (WeakReference<IGameFliterInterface> reference : filters) {
                IGameFliterInterface filter = reference.get();
                if (null == filter) {
                    continue;
                }
                nextChain.removeReference(reference);
                if (filter.filter(nextChain)) {
                    return;
                }
            }
            // Reached only when no remaining live filter intercepts.
            original.run();
        }

        void removeReference(WeakReference<IGameFliterInterface> reference) {
            filters.remove(reference);
        }
    }

    /**
     * 添加规则
     */
    public void addFilter(int flag,IGameFliterInterface filter) {
        // Unlike runFilters, every matching bit registers the filter. For example, flag 12 adds it
        // to both the flag8 and flag4 lists.
        if(checkFlag8(flag)) {
            addTo(flag8Filters, filter);
        }
        if(checkFlag4(flag)) {
            addTo(flag4Filters, filter);
        }
        if(checkFlag16(flag)) {
            addTo(flag16Filters,filter);
        }
    }

    private void addTo(CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> filters, IGameFliterInterface filter) {
        if(null == filters || null == filter) {
            return;
        }
        // Re-sorting after each add keeps the list in ascending getFilterPriority order, so
        // filters with lower values run first.
        WeakReferenceListUtils.addIfAbsent(filters, filter);
        sortByPriority(filters);
    }

    /**
     * 删除规则
     */
    public void removeFilter(int flag,IGameFliterInterface filter) {
        // Removal is made from the list for each matching bit, as in addFilter.
        if(checkFlag8(flag)) {
            WeakReferenceListUtils.remove(flag8Filters, filter);
        }
        if(checkFlag4(flag)) {
            WeakReferenceListUtils.remove(flag4Filters, filter);
        }
        if(checkFlag16(flag)) {
            WeakReferenceListUtils.remove(flag16Filters,filter);
        }
    }

    /**
     * 将规则根据优先级排序
     */
    private static void sortByPriority(
        CopyOnWriteArrayList<WeakReference<IGameFliterInterface>> filters
    ) {
        // Sorts a copy, then writes it back with clear and addAll. A reader that already holds an
        // iterator keeps its earlier snapshot.
        List<WeakReference<IGameFliterInterface>> list = new ArrayList<>(filters);
        Collections.sort(list, new PriorityComparator());
        filters.clear();
        filters.addAll(list);
    }

    private boolean checkFlag8(int flag){
        return (flag & 8) > 0;
    }

    private boolean checkFlag4(int flag){
        return (flag & 4) > 0;
    }

    private boolean checkFlag16(int flag){
        return (flag & 0x10) > 0;
    }

    /**
     * 规则优先级排序
     */
    private static class PriorityComparator implements Comparator{

        public int comparePriority(
            WeakReference<IGameFliterInterface> left,
            WeakReference<IGameFliterInterface> right) {
            if (null == left || null == right) {
                return -1;
            }
            IGameFliterInterface leftFilter = left.get();
            IGameFliterInterface rightFilter = right.get();
            if (null == leftFilter) {
                return 0;
            }
            if (null == rightFilter) {
                return 1;
            }
            if(leftFilter.getFilterPriority() > rightFilter.getFilterPriority()) {
                return 1;
            }
            // Equal priorities return 0, and Collections.sort is stable, so filters with the same
            // priority keep the order in which they were added.
            if(leftFilter.getFilterPriority() == rightFilter.getFilterPriority()) {
                return 0;
            }
            return -1;
        }
        @Override
        public int compare(Object o1, Object o2) {
            return comparePriority((WeakReference<IGameFliterInterface>)o1, (WeakReference<IGameFliterInterface>)o2);
        }
    }

}
